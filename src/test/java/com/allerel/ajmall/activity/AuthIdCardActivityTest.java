/*
 * Drives the ID-card screen end to end against the in-process shop server. A signed-in user types
 * both names and the ID number, picks a photo, and confirms. The test then reads what the server
 * stored for that user: the two name fields must not be swapped, and the saved picture URL must
 * point at one of the images the server received as uploads. The @After hook closes every screen
 * the helpers opened.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import shopserver.Store;

/** The ID for customs: names, number and a picked photo of the card, saved on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the run command draws and decodes pictures
public class AuthIdCardActivityTest {

    @After
    public void closeScreens() {
        ShopTestSupport.closeAll();
    }

    @Test
    public void theIdIsSavedWithItsPhotoAndTheNamesTheRightWayRound() throws Exception {
        // Signing in comes first because the saved card is read back from this user's idCards
        // list, so the screen must act for this same account.
        Store.User user = ShopTestSupport.signIn();
        AuthIdCardActivity auth = ShopTestSupport.start(AuthIdCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthIdCardActivity.class));
        Screen.type(auth.etName, "Haddad"); // the field the screen asks as the last name
        Screen.type(auth.etName1, "Amira");
        Screen.type(auth.etIdcard, "784-1990-1234567-1");
        AfterSaleFixture.pickPhoto(auth, auth.rlUpload);
        // the uploaded photo takes the place of the blank card
        assertTrue(ShopTestApp.idleUntil(() -> !auth.llIdBg.isShown(), 5000));

        Screen.tap(auth.btnOk);
        // The screen finishing is the sign that the server's answer arrived; reading idCards
        // before this would race the save.
        assertTrue(ShopTestApp.idleUntil(auth::isFinishing, 5000));
        // Index 0 holds because a freshly signed-in user is expected to start with no cards, so
        // the only entry is the one just saved.
        JSONObject card = user.idCards.get(0);
        assertEquals("Amira", card.getString("firstName"));
        assertEquals("Haddad", card.getString("lastName"));
        String photo = card.getString("picUrl");
        // The URL must end in /img/ plus some upload name plus .png; an upload named abc matches a
        // picUrl ending in /img/abc.png.
        assertTrue(ShopTestApp.server().store().uploads.stream().anyMatch(n -> photo.endsWith("/img/" + n + ".png")));
    }
}
