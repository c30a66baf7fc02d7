/*
 * Runs checkout and payment end to end against the test shop server for a freshly signed-in buyer
 * who has an address. checkout puts a SKU into the server cart and then taps from CartActivity
 * into PayActivity. placeAndOpenPayment taps pay and starts the H5PayActivity that the app asked
 * for. followPaymentLink acts as the web view: it fetches the page over HTTP, reads one link,
 * takes the redirect's target without following it, and hands that URL to the view's
 * WebViewClient. The assertions then read the server's Store for orders, coupons, balances and id
 * cards, taking the store's lock wherever test code writes to it.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.Store;

/** Checkout (PayActivity, opened from the cart) and payment (H5PayActivity and the pages after it). */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * The server's record of the buyer signed in by freshBuyer. Its orders, balances and id cards
     * are read after the app's requests to see what the server stored.
     */
    private Store.User user;

    @Before
    public void freshBuyer() {
        ShopTestSupport.quiet();
        user = ShopTestSupport.signIn();
        // Every test checks out, so the buyer needs an address before any checkout screen opens.
        AfterSaleFixture.address(user, "Test Buyer", true);
    }

    @After
    public void closeScreens() {
        ShopTestSupport.closeAll();
    }

    /** Puts the SKU in the cart and goes on from the cart to checkout, as the user does. */
    private static PayActivity checkout(String skuId, int quantity) {
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            // The cart line goes under the session id the app saved, so the cart screen loads this
            // buyer's cart. The write holds the store's lock, as every write here does.
            Store.Session s = store.sessions.get((String) com.allerel.ajmall.utils.SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""));
            store.addToCart(s, store.skus.get(skuId), quantity);
        }
        // One test checks out twice. Without this reset, the second tap on the cart's checkout
        // button would fall within the guard and be dropped.
        for (java.lang.reflect.Field f : com.allerel.ajmall.utils.OtherUtils.class.getDeclaredFields()) {
            if (f.getName().startsWith("lastClickTime")) {
                org.robolectric.util.ReflectionHelpers.setStaticField(f, 0L); // a later tap, past the 2 s guard
            }
        }
        CartActivity cart = ShopTestSupport.start(CartActivity.class, new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        TextView total = cart.findViewById(R.id.tv_sub);
        // Waits until the cart total shows, so the tap below hits a loaded cart; the poll's result
        // is not asserted.
        ShopTestApp.idleUntil(() -> total.getText().length() > 0, 5000);
        Screen.tap(cart.findViewById(R.id.rl_buttom_btn));
        // Robolectric only records started intents. The intent is peeked until it exists, then
        // taken and started for real as the PayActivity.
        ShopTestApp.idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null, 5000);
        PayActivity pay = ShopTestSupport.start(PayActivity.class, shadowOf(cart).getNextStartedActivity());
        // The payment methods field is read by reflection; once it is non-empty, the checkout data
        // has come back from the server.
        ShopTestApp.idleUntil(() -> !((List<?>) ShopTestSupport.field(pay, "orderPayMethodList")).isEmpty(), 5000);
        return pay;
    }

    /** Places the order and opens the payment page the app goes to. */
    private H5PayActivity placeAndOpenPayment(PayActivity pay) {
        Screen.tap(pay.findViewById(R.id.btn_pay));
        ShopTestApp.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(pay).getNextStartedActivity();
        // Asserting the target class first makes a wrong next screen fail here instead of inside
        // start.
        assertEquals(H5PayActivity.class.getName(), next.getComponent().getClassName());
        return ShopTestSupport.start(H5PayActivity.class, next);
    }

    /** What the payment page's web view does: load the page, follow its link, hand the result URL to the app. */
    private static Intent followPaymentLink(H5PayActivity h5, String linkId) throws Exception {
        WebView web = h5.findViewById(R.id.webview);
        String pageUrl = shadowOf(web).getLastLoadedUrl();
        // Captures the href of the anchor whose id is linkId. The attribute order must be id then
        // href, as the page writes it.
        Matcher m = Pattern.compile("id=\"" + linkId + "\" href=\"([^\"]+)\"").matcher(get(pageUrl, null));
        assertTrue(m.find());
        // The href may be relative, so it is resolved against the page's own URL.
        URL link = new URL(new URL(pageUrl), m.group(1));
        String[] location = new String[1];
        get(link.toString(), location);
        // With no Location header the link itself is the result; otherwise the redirect target,
        // resolved against the link, is what the web view would have loaded next.
        String result = location[0] == null ? link.toString() : new URL(link, location[0]).toString();
        // The app learns the payment result only through this override, which starts the next
        // screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, result);
        return shadowOf(h5).getNextStartedActivity();
    }

    private static String get(String url, String[] location) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are turned off so that the 3xx response's Location header can be read instead
        // of being followed.
        c.setInstanceFollowRedirects(false);
        if (location != null) {
            location[0] = c.getHeaderField("Location");
        }
        // getInputStream throws on an error status, so a failing server response fails the test
        // here.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void thePaymentServiceAnswersUnpaidUntilTheProviderMarksTheOrderPaid() throws Exception {
        H5PayActivity h5 = placeAndOpenPayment(checkout("s1004-1", 1));
        Store.Order order = user.orders.get(0);
        // The page carries the id of the buyer's only order, the one just placed.
        assertEquals(order.id, ShopTestSupport.field(h5, "orderId"));

        // Before the provider marks the order paid, the same link leads back to the order's
        // details, and the order stays unpaid with its status unchanged.
        Intent failed = followPaymentLink(h5, "pay");
        assertEquals(OrderDetailsActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals(order.id, failed.getStringExtra("orderId"));
        assertFalse(order.paid);
        assertEquals("110", order.status);

        ShopTestApp.server().store().markPaid(order.id);
        // The payment page is started again from the same intent, so the second visit differs from
        // the first only in the server's paid flag.
        H5PayActivity again = ShopTestSupport.start(H5PayActivity.class, h5.getIntent());
        Intent paid = followPaymentLink(again, "pay");
        assertEquals(PaySucceActivity.class.getName(), paid.getComponent().getClassName());
        PaySucceActivity done = ShopTestSupport.start(PaySucceActivity.class, paid);
        ShopTestApp.idleUntil(() -> Screen.shows(done, "Payment received", "View order"), 5000);
        assertTrue(Screen.shows(done, "Payment received", "View order", "Back to home"));

        // Row 0 of the result page's buttons is the one that opens the order's details; it also
        // finishes the result page.
        Screen.tap(Screen.row(done.findViewById(R.id.listview_btn), 0));
        Intent details = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(order.id, details.getStringExtra("orderId"));
        assertTrue(done.isFinishing());
    }

    @Test
    public void leavingCheckoutKeepsTheCartAndLeavingThePaymentPageLeavesTheOrderUnpaid() throws Exception {
        PayActivity pay = checkout("s1005-1", 1);
        // Back on checkout asks first; choosing leave finishes the screen without placing an
        // order, and the cart line is still there.
        Screen.tap(pay.findViewById(R.id.title_bar_back));
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave));
        assertTrue(pay.isFinishing());
        assertTrue(user.orders.isEmpty());
        assertEquals(1, ShopTestSupport.cart().size());

        // Checking out again adds the same SKU to the cart that was kept above.
        H5PayActivity h5 = placeAndOpenPayment(checkout("s1005-1", 1));
        Screen.tap(h5.findViewById(R.id.title_bar_back));
        // Confirming the leave dialog on the payment page goes to the order list. The order was
        // already placed and the cart emptied, but the order stays unpaid.
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals(OrderActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, user.orders.size());
        assertEquals("110", user.orders.get(0).status);
        assertFalse(user.orders.get(0).paid);
        assertTrue(ShopTestSupport.cart().isEmpty());

        // Paying it later from the order list ("cart_ids" names the order) opens the same payment page.
        Intent later = new Intent(RuntimeEnvironment.getApplication(), PayActivity2.class).putExtra("cart_ids", user.orders.get(0).id);
        PayActivity2 pay2 = ShopTestSupport.start(PayActivity2.class, later);
        ShopTestApp.idleUntil(() -> Screen.shows(pay2, "Total", "105.00 SAR"), 5000);
        Screen.tap(pay2.findViewById(R.id.btn_pay));
        ShopTestApp.idleUntil(() -> shadowOf(pay2).peekNextStartedActivity() != null, 5000);
        Intent page = shadowOf(pay2).getNextStartedActivity();
        assertEquals(H5PayActivity.class.getName(), page.getComponent().getClassName());
        // The payment page for the old order is addressed by the order's id in the checkout URL.
        assertTrue(page.getStringExtra("url").contains("/pay/checkout?orderUniqueId=" + user.orders.get(0).id));

        // once paid there, the pay result shows
        ShopTestApp.server().store().markPaid(user.orders.get(0).id);
        Intent paid = followPaymentLink(ShopTestSupport.start(H5PayActivity.class, page), "pay");
        assertEquals(PaySucceActivity.class.getName(), paid.getComponent().getClassName());
        PaySucceActivity done = ShopTestSupport.start(PaySucceActivity.class, paid);
        assertTrue(ShopTestApp.idleUntil(() -> Screen.shows(done, "Payment received", "View order"), 5000));
    }

    private static String total(PayActivity pay) {
        // Reads the amount shown at the bottom of checkout, formatted like "238.00 SAR".
        return ((TextView) pay.findViewById(R.id.tv_price_buttom)).getText().toString();
    }

    @Test
    public void theCouponAppliedChangesTheServersPriceAndIsUsedByTheOrder() {
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            java.util.Map<String, Long> held = new java.util.LinkedHashMap<>();
            // Each held code starts at 0; a value above 0 marks it used, as the last assertion
            // checks.
            held.put("NEW10", 0L);
            held.put("SUMMER20", 0L);
            store.userCoupons.put(user.id, held);
        }
        PayActivity pay = checkout("s1001-1", 2);
        // Two units give a subtotal of 258.00. SUMMER20 is applied on entry, so 258.00 − 20.00 =
        // 238.00.
        assertEquals("238.00 SAR", total(pay));
        assertTrue(Screen.shows(pay, "Subtotal", "258.00 SAR", "Coupon SUMMER20", "-20.00 SAR"));

        Screen.tap(pay.findViewById(R.id.ll_coupon_right));
        Screen.type(pay.findViewById(R.id.et_code), "SPRING15");
        Screen.tap(pay.findViewById(R.id.tv_ok));
        TextView tip = pay.findViewById(R.id.tv_code_tip);
        ShopTestApp.idleUntil(() -> tip.getText().toString().contains("SPRING15"), 5000);
        // The rejected code is named in the tip, and the total goes back to the full 258.00, so no
        // coupon is on the order at that point.
        assertEquals("The code SPRING15 cannot be used for this order", tip.getText().toString());
        assertEquals("258.00 SAR", total(pay));

        Screen.tap(pay.findViewById(R.id.iv_coupon_status));
        // Tapping the coupon's status icon brings the 20.00 discount back.
        ShopTestApp.idleUntil(() -> total(pay).startsWith("238"), 5000);
        Screen.tap(pay.findViewById(R.id.ll_coupon));
        CouponListActivityForPay list = ShopTestSupport.start(CouponListActivityForPay.class, shadowOf(pay).getNextStartedActivity());
        com.handmark.pulltorefresh.library.PullToRefreshListView coupons = list.findViewById(R.id.lv_infos);
        // The first coupon row comes after the list's header views, so the header count is the row
        // index used. That row is NEW10: 258.00 − 10.00 = 248.00.
        Screen.tap(Screen.row(coupons.getRefreshableView(), coupons.getRefreshableView().getHeaderViewsCount()).findViewById(R.id.rl_coupon));
        Screen.tap(list.findViewById(R.id.btn_go));
        ShopTestApp.idleUntil(() -> total(pay).startsWith("248"), 5000);
        assertEquals("248.00 SAR", total(pay));

        Screen.tap(pay.findViewById(R.id.btn_pay));
        ShopTestApp.idleUntil(() -> !user.orders.isEmpty(), 5000);
        // setScale(2) makes the server's BigDecimal print with two decimals, matching what
        // checkout showed.
        assertEquals("248.00", user.orders.get(0).total.setScale(2).toPlainString());
        assertEquals("NEW10", user.orders.get(0).couponCode);
        assertTrue(store.userCoupons.get(user.id).get("NEW10") > 0);
    }

    @Test
    public void theCashBalanceTickedLowersTheTotalAndIsTakenByTheOrder() {
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            // The balance is keyed by the store's currency, and that is the key checkout reads.
            user.balances.put(store.currency, new java.math.BigDecimal("20.00"));
        }
        PayActivity pay = checkout("s1006-1", 1);
        assertEquals("50.00 SAR", total(pay));
        assertTrue(Screen.shows(pay, "Balance", "20.00 SAR"));
        // Only a cash balance was set, so no gift balance row appears.
        assertFalse(Screen.shows(pay, "Gift balance"));

        Screen.tap(pay.findViewById(R.id.rl_account_parent));
        // Ticking the balance takes all 20.00 off the 50.00 total, leaving 30.00; the row shows
        // the deduction as negative.
        ShopTestApp.idleUntil(() -> total(pay).startsWith("30"), 5000);
        assertEquals("30.00 SAR", total(pay));
        assertTrue(Screen.shows(pay, "Balance", "-20.00 SAR"));

        placeAndOpenPayment(pay);
        Store.Order order = user.orders.get(0);
        assertEquals("20.00", order.balanceUsed.setScale(2).toPlainString());
        assertEquals("30.00", order.total.setScale(2).toPlainString());
        // The order takes the whole balance, so the buyer's balance drops to zero. The remaining
        // 30.00 is still unpaid.
        assertEquals(0, user.balances.get(store.currency).signum());
        assertEquals("110", order.status);
        assertFalse(order.paid);
    }

    @Test
    public void cashOnDeliveryChosenAtCheckoutPlacesTheOrderToPayWhenItArrives() {
        PayActivity pay = checkout("s1006-1", 1);
        android.support.v7.widget.RecyclerView methods = pay.findViewById(R.id.rv_pay_method);
        // Row 1 of the method list is cash on delivery, as the label check confirms before the
        // tap.
        android.view.View cod = Screen.row(methods, 1);
        assertEquals("Cash on delivery", ((TextView) cod.findViewById(R.id.tv_pay_method)).getText().toString());
        Screen.tap(cod.findViewById(R.id.rl_root));
        TextView button = pay.findViewById(R.id.btn_pay);
        // The pay button's label follows the chosen method, which shows that the choice took
        // effect.
        ShopTestApp.idleUntil(() -> button.getText().toString().startsWith("Cash on delivery"), 5000);

        Screen.tap(button);
        ShopTestApp.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        // Cash on delivery skips the payment page and goes straight to the result page. The order
        // gets its own pay type and status and stays unpaid.
        assertEquals(PaySucceActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        Store.Order order = user.orders.get(0);
        assertEquals("CashOnDelivery", order.payType);
        assertEquals("210", order.status);
        assertFalse(order.paid);
    }

    @Test
    public void aBigOrderAsksForTheBuyersIdAndCarriesTheOneAdded() throws Exception {
        // Four units make the order big enough that paying first asks for the buyer's id; no order
        // exists until one is given.
        PayActivity pay = checkout("s1003-1", 4);
        Screen.tap(pay.findViewById(R.id.btn_pay));
        ShopTestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.allerel.ajmall.view.widget.DialogForBase, 5000);
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Upload ID", ((TextView) prompt.findViewById(R.id.btn_ok)).getText().toString());
        Screen.tap(prompt.findViewById(R.id.btn_ok));
        AuthIdCardActivity auth = ShopTestSupport.start(AuthIdCardActivity.class, shadowOf(pay).getNextStartedActivity());
        assertTrue(user.orders.isEmpty());

        java.io.File photo = new java.io.File(auth.getCacheDir(), "id.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A real 40×30 PNG is written, so the page can decode the picked file.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getPath())));
        // Hands the file path to the page's result callback directly, in the form a picker would
        // return it.
        auth.onActivityResult(17, android.app.Activity.RESULT_OK, picked);
        // The id placeholder hides and the photo view shows once the picked image is loaded.
        ShopTestApp.idleUntil(() -> auth.findViewById(R.id.ll_id_bg).getVisibility() == android.view.View.GONE, 5000);
        assertEquals(android.view.View.VISIBLE, auth.findViewById(R.id.iv_photo).getVisibility());
        Screen.type(auth.findViewById(R.id.et_name), "Amira");
        Screen.type(auth.findViewById(R.id.et_name1), "Haddad");
        Screen.type(auth.findViewById(R.id.et_idcard), "784-1990-1234567-1");
        Screen.tap(auth.findViewById(R.id.btn_ok));
        ShopTestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.allerel.ajmall.view.widget.DialogForIdAuth, 5000);
        // Saving finishes the id page, stores one id card on the server and shows the id picker on
        // checkout.
        assertTrue(auth.isFinishing());
        assertEquals(1, user.idCards.size());

        android.app.Dialog ids = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView list = ids.findViewById(R.id.rv_infos);
        // Picking the first card and confirming places the order with that card's number attached.
        Screen.tap(Screen.row(list, 0).findViewById(R.id.rl_root));
        Screen.tap(ids.findViewById(R.id.btn_ok));
        ShopTestApp.idleUntil(() -> !user.orders.isEmpty(), 5000);
        assertEquals("784-1990-1234567-1", user.orders.get(0).idCard.getString("idNumber"));
    }
}
