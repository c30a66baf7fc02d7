package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import shopserver.Store;

/** The category pick after the gender step: the server's top categories, the picked ones saved. */
@RunWith(RobolectricTestRunner.class)
public class GuideThreeActivityTest {

    @Test
    public void pickedCategoriesAreSavedForTheSession() {
        Store store = ShopTestApp.server().store();
        Store.Session session;
        synchronized (store) {
            session = store.session(null, null);
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", session.id);
        Intent intent = new Intent().putExtra("isFromSex", true); // as SexSelectActivity opens it
        GuideThreeActivity guide = Robolectric.buildActivity(GuideThreeActivity.class, intent).setup().get();
        RecyclerView list = guide.findViewById(R.id.recyclerview_category);
        assertTrue(ShopTestApp.idleUntil(() -> list.getChildCount() == 3, 5000));
        assertEquals("Women", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        list.getChildAt(2).findViewById(R.id.iv_pic).performClick();
        guide.findViewById(R.id.btn_nex).performClick();
        assertTrue(ShopTestApp.idleUntil(guide::isFinishing, 5000));
        assertEquals("c3,c1", session.preferences);
    }
}
