package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import shopserver.Store;

/** The goods page as its callers open it (extra GOODS_ID), tried as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    @Before
    public void noEarlierRequestsInFlight() {
        ShopTestSupport.quiet();
    }

    @After
    public void closeScreens() {
        ShopTestSupport.closeAll();
    }

    private GoodsDetailsActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        GoodsDetailsActivity a = ShopTestSupport.start(GoodsDetailsActivity.class, intent);
        TextView price = a.findViewById(R.id.tv_price);
        ShopTestApp.idleUntil(() -> price.getText().length() > 0, 5000);
        return a;
    }

    /** Add to cart opens the SKU choice pop-up, as loaded from the server. */
    private static Dialog openSkuPop(GoodsDetailsActivity a) {
        a.findViewById(R.id.rl_add).performClick();
        ShopTestApp.idleUntil(() -> skuPop() != null, 5000);
        return skuPop();
    }

    private static Dialog skuPop() {
        return shown(R.id.btn_yes);
    }

    /** The dialog on show that holds the given view. */
    private static Dialog shown(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingASkuAndAddingPutsItInTheCartAndRaisesTheBadge() {
        GoodsDetailsActivity a = open("g1001");
        assertEquals("129.00", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("SAR", ((TextView) a.findViewById(R.id.tv_price_unit)).getText().toString());

        Dialog pop = openSkuPop(a);
        assertTrue(text(pop, R.id.tv_selected).contains("Blue S"));
        assertTrue(text(pop, R.id.tv_stock).endsWith(":5"));
        pop.findViewById(R.id.btn_yes).performClick();
        ShopTestApp.idleUntil(() -> ShopTestSupport.badgeNumber(ShopTestSupport.field(a, "badge")) == 1, 5000);

        List<Store.CartLine> cart = ShopTestSupport.cart();
        assertEquals(1, cart.size());
        assertEquals("s1001-1", cart.get(0).sku.id);
        assertEquals(1, cart.get(0).quantity);
        assertEquals(1, ShopTestSupport.badgeNumber(ShopTestSupport.field(a, "badge")));
    }

    @Test
    public void aSkuOutOfStockCannotBeAdded() {
        GoodsDetailsActivity a = open("g1001");
        Dialog pop = openSkuPop(a);
        RecyclerView colours = pop.findViewById(R.id.rv_color);
        colours.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        colours.layout(0, 0, 720, colours.getMeasuredHeight());
        colours.getChildAt(1).performClick();   // Pink: its size S has no stock

        Button yes = pop.findViewById(R.id.btn_yes);
        assertTrue(text(pop, R.id.tv_selected).contains("Pink S"));
        assertTrue(text(pop, R.id.tv_stock).endsWith(":0"));
        assertFalse(yes.isClickable());
        assertEquals(a.getString(R.string.goods_available), yes.getText().toString());
        assertFalse(a.findViewById(R.id.rl_add).isClickable());
    }

    @Test
    public void followingShowsInTheWishlistAndCommentsOpenTheirList() {
        Store.User u = ShopTestSupport.signIn();
        GoodsDetailsActivity a = open("g1001");
        a.findViewById(R.id.iv_attr_goods).performClick();
        ShopTestApp.idleUntil(() -> u.followedGoods.contains("g1001"), 5000);
        assertEquals("g1001", u.followedGoods.get(0));

        assertTrue(((TextView) a.findViewById(R.id.tv_comment_num)).getText().toString().endsWith("(3)"));
        a.findViewById(R.id.ll_comments).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsCommentsActivity.class.getName(), next.getComponent().getClassName());
        GoodsCommentsActivity comments = ShopTestSupport.start(GoodsCommentsActivity.class, next);
        List<?> list = (List<?>) ShopTestSupport.field(comments, "mList");
        ShopTestApp.idleUntil(() -> list.size() == 3, 5000);
        assertEquals(3, list.size());
        assertEquals("4.3", ((TextView) comments.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void theGoodsCouponsAreListedAndTakenAtOnce() {
        Store.User u = ShopTestSupport.signIn();
        GoodsDetailsActivity a = open("g1001");
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_hs_view_coupon)).getChildCount());

        a.findViewById(R.id.ll_coupon_more).performClick();
        Dialog coupons = shown(R.id.lv_coup);
        assertEquals(2, ((ListView) coupons.findViewById(R.id.lv_coup)).getAdapter().getCount());
        coupons.dismiss();

        TextView getIt = a.findViewById(R.id.tv_get_it);
        assertEquals(a.getString(R.string.get_it), getIt.getText().toString());
        getIt.performClick();
        ShopTestApp.idleUntil(() -> !getIt.isEnabled(), 5000);
        Map<String, Long> held = ShopTestApp.server().store().userCoupons.get(u.id);
        assertTrue(held.containsKey("NEW10") && held.containsKey("SUMMER20"));
        assertEquals(a.getString(R.string.got_over), getIt.getText().toString());
    }

    @Test
    public void sharingOffersTheShortLinkToTheSystemChooser() {
        GoodsDetailsActivity a = open("g1001");
        a.findViewById(R.id.iv_share).performClick();
        ShopTestApp.idleUntil(() -> shown(R.id.ll_more) != null, 5000);
        shown(R.id.ll_more).findViewById(R.id.ll_more).performClick();
        Intent[] chooser = new Intent[1];
        ShopTestApp.idleUntil(() -> (chooser[0] = shadowOf(a).getNextStartedActivity()) != null, 5000);

        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ShopTestApp.server().baseUrl() + "/s/item_detail/g1001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theImagesAndTheSkuPictureOpenFullScreen() {
        GoodsDetailsActivity a = open("g1001");
        ViewPager pager = a.findViewById(R.id.vp_banner);
        pager.getChildAt(0).performClick();
        Intent photos = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        PhotoViewActivity viewer = ShopTestSupport.start(PhotoViewActivity.class, photos);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_image_count)).getText().toString());

        openSkuPop(a).findViewById(R.id.iv_pic).performClick();
        Intent skuPhotos = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoViewActivityForGoods.class.getName(), skuPhotos.getComponent().getClassName());
        PhotoViewActivityForGoods skuViewer = ShopTestSupport.start(PhotoViewActivityForGoods.class, skuPhotos);
        assertEquals("1/2", ((TextView) skuViewer.findViewById(R.id.tv_image_count)).getText().toString());
    }

    @Test
    public void theDescriptionRowOpensTheServersAttributes() {
        GoodsDetailsActivity a = open("g1001");
        assertEquals("Material:Viscose  Length:Maxi", ((TextView) a.findViewById(R.id.tv_desc_infos)).getText().toString());
        a.findViewById(R.id.rl_desc).performClick();
        ListView rows = shown(R.id.lv_desc).findViewById(R.id.lv_desc);
        assertEquals(2, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Maxi", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
    }
}
