/*
 * Drives the add and edit address form against the server. Each test signs in a user through
 * AfterSaleFixture and opens its screens through it, and the screens are closed after every test.
 * pickRegion, fill and save wrap the form's steps, and save always passes the phone confirmation
 * dialog. Assertions on the store run only after the page or the list has reacted to the server's
 * answer.
 */
package com.allerel.ajmall.activity;

import static com.allerel.ajmall.AfterSaleFixture.texts;
import static com.allerel.ajmall.AfterSaleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.view.widget.DialogForBase;

import ch.ielse.view.SwitchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Adding and editing an address from the address book, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddrAddActivityTest {

    @After
    public void closeScreens() {
        AfterSaleFixture.closeAll();
    }

    @Test
    public void anAddressAddedWithARegionIsListed() {
        Store.User u = AfterSaleFixture.signIn();
        AddrManagerActivity list = AfterSaleFixture.open(AddrManagerActivity.class, null);
        Screen.tap(list.findViewById(R.id.title_bar_right_img));
        AddrAddActivity add = opened(list, AddrAddActivity.class);
        // The name field is prefilled with the user's nickname once the page's data arrives, which
        // marks the form as loaded.
        assertTrue(AfterSaleFixture.waitFor(() -> text(add, R.id.et_name1).equals(u.nickname), 5000));

        // Picks the first country, state and city and the second district, in the order the picker
        // lists them.
        pickRegion(add, 0, 0, 0, 1);
        assertEquals("Saudi Arabia,Riyadh Province,Riyadh,Olaya", text(add, R.id.tv_country));
        fill(add, "Amira Saleh", "7 Tahlia Street", "555000111");
        save(add);
        // The page finishes only after the server answers the save, so the store is read once it
        // has.
        assertTrue(AfterSaleFixture.waitFor(add::isFinishing, 5000));
        // get(0) expects the saved address to be the user's first.
        Store.Address a = u.addresses.get(0);
        assertEquals("SA-01-RUH-OLAYA", a.districtId);
        View root = list.getWindow().getDecorView();
        // The list row joins name, phone and address with line breaks, and the address runs from
        // the street to the country.
        assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains(
                "Amira Saleh\n555000111\n7 Tahlia Street, Olaya, Riyadh, Riyadh Province, Saudi Arabia"), 5000));
    }

    @Test
    public void anEditedAddressChangesOnTheServer() {
        Store.User u = AfterSaleFixture.signIn();
        Store.Address a = AfterSaleFixture.address(u, "Old Name", true);
        AddrManagerActivity list = AfterSaleFixture.open(AddrManagerActivity.class, null);
        View root = list.getWindow().getDecorView();
        // Waits for the list to load before tapping its Edit link.
        assertTrue(AfterSaleFixture.waitFor(() -> withText(root, "Edit") != null, 5000));
        Screen.tap(withText(root, "Edit"));
        AddrAddActivity edit = opened(list, AddrAddActivity.class);
        assertTrue(AfterSaleFixture.waitFor(() -> text(edit, R.id.et_name1).equals("Old Name"), 5000));
        assertEquals("Saudi Arabia,Riyadh Province,Riyadh,Olaya", text(edit, R.id.tv_country));

        Screen.type(edit.findViewById(R.id.et_name1), "New Name");
        save(edit);
        // The list reloads once the save is answered, so the server has then set every field.
        assertTrue(AfterSaleFixture.waitFor(() -> texts(root).contains("New Name"), 5000));
        // Only the name was changed; the region, type and default flag must survive the save.
        assertEquals("New Name", a.fullName);
        assertEquals("SA-01-RUH-OLAYA", a.districtId);
        assertEquals("home", a.type);
        assertTrue(a.isDefault);
    }

    @Test
    public void theFormRefusesMissingFieldsAndTheSwitchDecidesTheDefault() {
        Store.User u = AfterSaleFixture.signIn();
        Store.Address old = AfterSaleFixture.address(u, "Old Default", true);
        AddrAddActivity add = AfterSaleFixture.open(AddrAddActivity.class,
                new android.content.Intent().putExtra(AddrAddActivity.PAGE_FLAG, 0));
        assertTrue(AfterSaleFixture.waitFor(() -> !text(add, R.id.et_name1).isEmpty(), 5000));
        // The country list comes in its own answer, under the loading spinner.
        assertTrue(AfterSaleFixture.waitFor(() -> add.getFragmentManager().findFragmentByTag("ProgressDialog") == null, 5000));

        // Only the suggested country, no state yet.
        fill(add, "", "1 Palm Road", "555000222");
        Screen.tap(add.findViewById(R.id.tv_saveBtn));
        // The missing state is reported before the empty name, so the name check is not reached
        // yet.
        assertEquals("Please select a state", ShadowToast.getTextOfLatestToast());
        // A region (one without districts to pick: "Not selected") but an empty name.
        pickRegion(add, 1, 0, 0, 0);
        // Only three parts are shown, because the chosen region has no district to pick.
        assertEquals("United Arab Emirates,Dubai,Dubai", text(add, R.id.tv_country));
        Screen.tap(add.findViewById(R.id.tv_saveBtn));
        assertEquals("Please enter your first name", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog opens while a field is missing, and the store still holds only
        // the old address.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogForBase);
        assertEquals(1, u.addresses.size());

        // With the default switch on (as it starts) the new address takes the default over.
        assertTrue(((SwitchView) add.findViewById(R.id.switchView)).isOpened());
        Screen.type(add.findViewById(R.id.et_name1), "New Default");
        save(add);
        // The page closes once the save is answered, so the server has then moved the default.
        assertTrue(AfterSaleFixture.waitFor(add::isFinishing, 5000));
        assertEquals(2, u.addresses.size());
        Store.Address added = u.addresses.get(1);
        // With no district picked, the stored district id is empty.
        assertEquals("", added.districtId);
        assertTrue(added.isDefault);
        // A user keeps a single default, so the new address takes it over from the old one.
        assertFalse(old.isDefault);
    }

    /** Opens the region picker and taps country, state, city and district rows by position. */
    private static void pickRegion(AddrAddActivity add, int... rows) {
        // The picker opens as the latest dialog; its one list shows countries, then states, cities
        // and districts in turn.
        Screen.tap(add.findViewById(R.id.tv_country));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView lv = picker.findViewById(R.id.lv_infos);
        for (int row : rows) {
            // Each level's rows come from the server, so the count is awaited before the tap.
            assertTrue(AfterSaleFixture.waitFor(() -> lv.getAdapter().getCount() > row, 5000));
            Screen.tap(Screen.row(lv, row));
            // A wait that is never met, which always lasts 300 ms, so the picker can replace its
            // rows before the next level is read.
            AfterSaleFixture.waitFor(() -> false, 300);
        }
        // The picker closes itself after the last level.
        assertTrue(AfterSaleFixture.waitFor(() -> !picker.isShowing(), 5000));
    }

    private static void fill(AddrAddActivity add, String name, String line1, String phone) {
        Screen.type(add.findViewById(R.id.et_name1), name);
        Screen.type(add.findViewById(R.id.et_addr), line1);
        Screen.type(add.findViewById(R.id.et_phone), phone);
    }

    /** Save, then OK on the phone confirmation. */
    private static void save(AddrAddActivity add) {
        Screen.tap(add.findViewById(R.id.tv_saveBtn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // On failure the message names the dialog and all of its text.
        assertTrue(confirm + texts(confirm.getWindow().getDecorView()), texts(confirm.getWindow().getDecorView()).startsWith("Please confirm your phone number: "));
        Screen.tap(confirm.findViewById(R.id.btn_ok));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Checks the class of the activity that from asked to start, then opens it through the
        // fixture so it is closed after the test.
        android.content.Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return AfterSaleFixture.open(type, next);
    }
}
