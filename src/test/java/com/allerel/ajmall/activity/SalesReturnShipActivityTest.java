/*
 * Follows an approved return from its details to the shipping screen. It types the carrier, gets
 * the tracking code from the QR scanner activity, adds a receipt photo and submits. Robolectric
 * records started activities but does not run them. So the scanner is started from the recorded
 * intent, and its result is handed back by hand with receiveResult. The server's return record is
 * then checked for the shipped state, carrier and code.
 */
package com.allerel.ajmall.activity;

import static com.allerel.ajmall.AfterSaleFixture.texts;
import static com.allerel.ajmall.AfterSaleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.R;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import shopserver.Store;

/** The goods of an approved return are sent back: carrier, tracking number scanned, receipt photo. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnShipActivityTest {

    @After
    public void closeScreens() {
        AfterSaleFixture.closeAll();
    }

    @Test
    public void theParcelIsShippedWithAScannedTrackingNumber() throws Exception {
        Store.User u = AfterSaleFixture.signIn();
        Store.ReturnOrder r = AfterSaleFixture.requestReturn(AfterSaleFixture.order(u, "410", "s1004-1"));
        SalesReturnDetailsActivity details = AfterSaleFixture.open(SalesReturnDetailsActivity.class,
                new Intent().putExtra(SalesReturnDetailsActivity.RETURNORDERID, r.id));
        View root = details.getWindow().getDecorView();
        assertTrue(AfterSaleFixture.waitFor(() -> withText(root, "Fill in shipping") != null, 5000));
        Screen.tap(withText(root, "Fill in shipping"));
        SalesReturnShipActivity ship = AfterSaleFixture.open(SalesReturnShipActivity.class,
                Shadows.shadowOf(details).getNextStartedActivity());
        View page = ship.getWindow().getDecorView();
        assertTrue(AfterSaleFixture.waitFor(() -> texts(page).contains("AJMall returns centre"), 5000));

        Screen.type(ship.findViewById(R.id.et_company), "Aramex");
        // The camera permission is granted on the application before the scan tap, which must then
        // start the scanner.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Screen.tap(ship.findViewById(R.id.ll_qrcode));
        Intent toScanner = Shadows.shadowOf(ship).getNextStartedActivity();
        CaptureActivity scanner = AfterSaleFixture.open(CaptureActivity.class, toScanner);
        // The scanner stand-in takes the code as typed text (its form: hint, code field, OK).
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        Screen.type((EditText) form.getChildAt(1), "AWB12345");
        Screen.tap(withText(scanner.getWindow().getDecorView(), "OK"));
        ShadowActivity scanned = Shadows.shadowOf(scanner);
        // The result code and intent the scanner set are delivered to the shipping screen, which
        // fills et_code from them.
        Shadows.shadowOf(ship).receiveResult(toScanner, scanned.getResultCode(), scanned.getResultIntent());
        assertEquals("AWB12345", ((EditText) ship.findViewById(R.id.et_code)).getText().toString());

        AfterSaleFixture.pickPhoto(ship, ship.findViewById(R.id.rl_btn_img));
        assertTrue(AfterSaleFixture.waitFor(() -> texts(page).contains("1/3"), 5000));
        Screen.tap(ship.findViewById(R.id.btn_check));
        // The page finishes once the answer is in, after it has opened the return's details.
        assertTrue(AfterSaleFixture.waitFor(ship::isFinishing, 5000));
        assertEquals("shipped", r.status);
        // Company and code are joined with a space, so one check covers both.
        assertEquals("Aramex AWB12345", r.shippingCompany + " " + r.shippingCode);
        // The details screen's intent was recorded before the page finished, so it can still be
        // read.
        assertEquals(SalesReturnDetailsActivity.class.getName(),
                Shadows.shadowOf(ship).getNextStartedActivity().getComponent().getClassName());
    }
}
