package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.Store;

/** The cart screen (CartActivity holding FragmentShop) and the way on to checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    @Before
    public void noEarlierRequestsInFlight() {
        ShopTestSupport.quiet();
    }

    @After
    public void closeScreens() {
        ShopTestSupport.closeAll();
    }

    private static CartActivity openCart(Intent intent) {
        CartActivity a = ShopTestSupport.start(CartActivity.class, intent);
        TextView total = a.findViewById(R.id.tv_sub);
        ShopTestApp.idleUntil(() -> total.getText().length() > 0, 5000);
        return a;
    }

    private static String total(CartActivity a) {
        return ((TextView) a.findViewById(R.id.tv_sub)).getText().toString();
    }

    /** Row i of the cart list, as its adapter draws it. */
    private static View row(CartActivity a, int i) {
        Fragment shop = a.getSupportFragmentManager().getFragments().get(0);
        BaseAdapter adapter = (BaseAdapter) ShopTestSupport.field(shop, "shopCarAdapterSingle");
        return adapter.getView(i, null, new FrameLayout(a));
    }

    @Test
    public void goodsAddedOnTheGoodsPageShowInTheCartAndQuantityAndSelectionChangeTheTotal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("GOODS_ID", "g1002");
        GoodsDetailsActivity goods = ShopTestSupport.start(GoodsDetailsActivity.class, intent);
        ShopTestApp.idleUntil(() -> ((TextView) goods.findViewById(R.id.tv_price)).getText().length() > 0, 5000);
        goods.findViewById(R.id.rl_add).performClick();
        ShopTestApp.idleUntil(() -> (Boolean) ShopTestSupport.field(goods, "isLoadPop"), 5000);
        ((android.app.Dialog) ShopTestSupport.field(goods, "myPopWindow")).findViewById(R.id.btn_yes).performClick();
        ShopTestApp.idleUntil(() -> !ShopTestSupport.cart().isEmpty(), 5000);

        goods.findViewById(R.id.rl_shop).performClick();
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
        CartActivity cart = openCart(next);
        assertEquals("99.00 SAR", total(cart));

        row(cart, 0).findViewById(R.id.btnIncrease).performClick();
        ShopTestApp.idleUntil(() -> total(cart).startsWith("198"), 5000);
        assertEquals("198.00 SAR", total(cart));
        assertEquals(2, ShopTestSupport.cart().get(0).quantity);

        row(cart, 0).findViewById(R.id.rl_check_item).performClick();
        ShopTestApp.idleUntil(() -> total(cart).startsWith("0.00"), 5000);
        assertEquals("0.00 SAR", total(cart));
        assertTrue(!ShopTestSupport.cart().get(0).selected);
    }

    @Test
    public void placingTheOrderCreatesItUnpaidAndEmptiesThoseLines() {
        Store.User u = ShopTestSupport.signIn();
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            Store.Address addr = new Store.Address();
            addr.id = store.newId("addr");
            addr.fullName = "Test Buyer";
            addr.countryId = "AE";
            addr.stateId = "AE-DU";
            addr.cityId = "AE-DU-DXB";
            addr.districtId = "";
            addr.line1 = "1 Marina Walk";
            addr.line2 = "";
            addr.tel = "500000000";
            addr.isDefault = true;
            u.addresses.add(addr);
            Store.Session s = store.sessions.get((String) com.allerel.ajmall.utils.SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""));
            store.addToCart(s, store.skus.get("s1004-1"), 2);
        }
        CartActivity cart = openCart(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        assertEquals("118.00 SAR", total(cart));

        cart.findViewById(R.id.rl_buttom_btn).performClick();
        ShopTestApp.idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayActivity pay = ShopTestSupport.start(PayActivity.class, next);
        ShopTestApp.idleUntil(() -> !((List<?>) ShopTestSupport.field(pay, "orderPayMethodList")).isEmpty(), 5000);
        pay.findViewById(R.id.btn_pay).performClick();
        ShopTestApp.idleUntil(() -> !u.orders.isEmpty(), 5000);

        assertEquals(1, u.orders.size());
        Store.Order order = u.orders.get(0);
        assertEquals("110", order.status);
        assertEquals(false, order.paid);
        assertEquals("133.00", order.total.setScale(2).toPlainString());
        assertTrue(ShopTestSupport.cart().isEmpty());
    }
}
