package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods page as its callers open it (extra GOODS_ID). */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    private GoodsDetailsActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        TextView price = a.findViewById(R.id.tv_price);
        ShopTestApp.idleUntil(() -> price.getText().length() > 0, 5000);
        return a;
    }

    @Test
    public void showsTheGoods() {
        GoodsDetailsActivity a = open("g1001");
        assertEquals("129.00", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
    }
}
