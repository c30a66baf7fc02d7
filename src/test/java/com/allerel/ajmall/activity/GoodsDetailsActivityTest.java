/*
 * Opens the goods page the way its callers do, with the GOODS_ID extra, and checks its parts
 * against the shared server Store. The parts checked are the SKU sheet and its colour, size and
 * stock rules, the cart badge, coupons, following, comments, sharing, and the screens the page
 * starts. open waits for the price text as the sign that the goods detail has loaded. Most tests
 * then tap views and poll with ShopTestApp.idleUntil until the server's answer shows. Started
 * screens are read from the shadow's started intents and, where their content matters, built with
 * ShopTestSupport.start.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import shopserver.Store;

/** The goods page as its callers open it (extra GOODS_ID), tried as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    @Before
    public void noEarlierRequestsInFlight() {
        // Runs before each test, so every test opens its page after ShopTestSupport.quiet.
        ShopTestSupport.quiet();
    }

    @After
    public void closeScreens() {
        // Closes the screens started during the test.
        ShopTestSupport.closeAll();
    }

    private GoodsDetailsActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        GoodsDetailsActivity a = ShopTestSupport.start(GoodsDetailsActivity.class, intent);
        TextView price = a.findViewById(R.id.tv_price);
        // The result of the wait is not checked. A page that never loads fails at the test's first
        // price assertion instead.
        ShopTestApp.idleUntil(() -> price.getText().length() > 0, 5000);
        return a;
    }

    /** Add to cart opens the SKU choice pop-up, as loaded from the server. */
    private static Dialog openSkuPop(GoodsDetailsActivity a) {
        // The sheet is polled for because its data comes from the server. It is found as the
        // dialog that holds btn_yes.
        Screen.tap(a.findViewById(R.id.rl_add));
        ShopTestApp.idleUntil(() -> skuPop() != null, 5000);
        return skuPop();
    }

    private static Dialog skuPop() {
        return Screen.dialogHolding(R.id.btn_yes);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void choosingAColourSizeAndQuantityPutsThemInTheCartAndRaisesTheBadge() {
        GoodsDetailsActivity a = open("g1001");
        assertEquals("129.00", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("SAR", ((TextView) a.findViewById(R.id.tv_price_unit)).getText().toString());

        Dialog pop = openSkuPop(a);
        // Blue S is the selection the sheet starts with.
        assertTrue(text(pop, R.id.tv_selected).contains("Blue S"));
        Screen.tap(Screen.row(pop.findViewById(R.id.rv_color), 1));   // Pink
        Screen.tap(Screen.row(pop.findViewById(R.id.rv_size), 1));    // M
        // One tap on increase takes the quantity from 1 to 2, which both the cart line and the
        // badge must show.
        Screen.tap(pop.findViewById(R.id.btnIncrease));
        assertTrue(text(pop, R.id.tv_selected).contains("Pink M"));
        assertTrue(text(pop, R.id.tv_stock).endsWith(":4"));
        Screen.tap(pop.findViewById(R.id.btn_yes));
        // The badge number is read from the activity's private badge field. Waiting for it to rise
        // above zero marks the add-to-cart answer.
        ShopTestApp.idleUntil(() -> ShopTestSupport.badgeNumber(ShopTestSupport.field(a, "badge")) > 0, 5000);

        List<Store.CartLine> cart = ShopTestSupport.cart();
        assertEquals(1, cart.size());
        // s1001-4 is the Pink M SKU on the server.
        assertEquals("s1001-4", cart.get(0).sku.id);
        assertEquals(2, cart.get(0).quantity);
        assertEquals(2, ShopTestSupport.badgeNumber(ShopTestSupport.field(a, "badge")));
        // the count shows on the cart icon, whole
        Rect bubble = Screen.drawn(a.findViewById(R.id.rl_shop), a.getResources().getColor(R.color.red_FE3824));
        assertTrue(bubble.toString(), !bubble.isEmpty() && bubble.width() >= bubble.height());
    }

    /** In Arabic the sheet is mirrored: its price shows beside the picture and its OK adds. */
    @Test
    public void inArabicTheSheetShowsItsPriceAndAdds() {
        // The language is saved before the page is created, so the page opens in Arabic.
        SPUtils.put(RuntimeEnvironment.getApplication(), "language_check", "ar");
        GoodsDetailsActivity a = open("g1001");
        Dialog pop = openSkuPop(a);
        // A width above zero shows that the mirrored sheet gave its price room to lay out.
        assertTrue(pop.findViewById(R.id.tv_price).getWidth() > 0);
        Screen.tap(pop.findViewById(R.id.btn_yes));
        assertTrue(ShopTestApp.idleUntil(() -> ShopTestSupport.cartHolds("g1001"), 5000));
    }

    @Test
    public void aSkuOutOfStockCannotBeAdded() {
        GoodsDetailsActivity a = open("g1001");
        Dialog pop = openSkuPop(a);
        Screen.tap(Screen.row(pop.findViewById(R.id.rv_color), 1));   // Pink: its size S has no stock

        Button yes = pop.findViewById(R.id.btn_yes);
        assertTrue(text(pop, R.id.tv_selected).contains("Pink S"));
        // With a stock of 0, the OK button is both unclickable and relabelled with
        // goods_available, and the page's own add row is disabled too.
        assertTrue(text(pop, R.id.tv_stock).endsWith(":0"));
        assertFalse(yes.isClickable());
        assertEquals(a.getString(R.string.goods_available), yes.getText().toString());
        assertFalse(a.findViewById(R.id.rl_add).isClickable());
    }

    /** A size chosen under one colour falls back to the first size of a colour that lacks it. */
    @Test
    public void aColourWithoutTheChosenSizeTakesItsFirstSize() {
        GoodsDetailsActivity a = open("g2001");
        Dialog pop = openSkuPop(a);
        // Size first, then colour, so the colour change meets a size it lacks.
        Screen.tap(Screen.row(pop.findViewById(R.id.rv_size), 1));    // L
        Screen.tap(Screen.row(pop.findViewById(R.id.rv_color), 1));   // White comes in L only
        assertTrue(text(pop, R.id.tv_selected).contains("White L"));
        pop.dismiss();

        // the same on the page's own rows
        Screen.tap(Screen.row(a.findViewById(R.id.rv_color), 0));     // Light Blue
        Screen.tap(Screen.row(a.findViewById(R.id.rv_size), 1));      // L
        Screen.tap(Screen.row(a.findViewById(R.id.rv_color), 1));     // White
        assertTrue(text(pop, R.id.tv_selected).contains("White L"));   // the sheet keeps the page's choice
    }

    @Test
    public void theSizeChartAndFreightRowsOpenTheServersPages() throws Exception {
        GoodsDetailsActivity a = open("g1001");
        // rl_chima is the size chart row. page reads the web screen it starts.
        Screen.tap(a.findViewById(R.id.rl_chima));
        assertEquals("Bust 84 cm", cell(page(a), "S", 0));
        Screen.tap(a.findViewById(R.id.rl_where));
        assertTrue(page(a).contains("Shipping fee 15.00 SAR"));
    }

    /** The page the next started web screen loads, as its WebView would show it. */
    private static String page(GoodsDetailsActivity a) throws Exception {
        // Robolectric's WebView does not fetch anything. The last URL handed to it is therefore
        // fetched directly from the test server with java.net.URL and decoded as UTF-8.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        H5Activity web = ShopTestSupport.start(H5Activity.class, next);
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The column-th measure in the size chart's row of size. */
    private static String cell(String html, String size, int column) {
        // For example, with "<th>S</th><td>Bust 84 cm</td>", splitting on <td> gives
        // ["<th>S</th>", "Bust 84 cm</td>"]. Column 0 takes index 1, and cutting at </td> leaves
        // "Bust 84 cm". A size missing from the page makes indexOf return -1, and substring then
        // throws.
        String row = html.substring(html.indexOf("<th>" + size + "</th>"));
        return row.split("<td>")[column + 1].split("</td>")[0];
    }

    @Test
    public void followingShowsInTheWishlistAndCommentsOpenTheirList() {
        Store.User u = ShopTestSupport.signIn();
        GoodsDetailsActivity a = open("g1001");
        Screen.tap(a.findViewById(R.id.iv_attr_goods));
        // The wait result is not checked. The next assertion fails if the follow never reached the
        // server.
        ShopTestApp.idleUntil(() -> u.followedGoods.contains("g1001"), 5000);
        assertEquals("g1001", u.followedGoods.get(0));

        // The count in brackets is the number of comments, which is three.
        assertTrue(((TextView) a.findViewById(R.id.tv_comment_num)).getText().toString().endsWith("(3)"));
        Screen.tap(a.findViewById(R.id.ll_comments));
        // 4.3 in half stars (the page's step), drawn whole: five star pictures side by side
        RatingBar stars = a.findViewById(R.id.rb_motion);
        // 4.3 with the page's half-star step is shown as 4.5.
        assertEquals(4.5f, stars.getRating(), 0.01f);
        // The bar is exactly five star images wide at their natural width, so the stars are not
        // scaled.
        assertEquals(5 * a.getResources().getDrawable(R.mipmap.iv_star_big_true1, null).getIntrinsicWidth(), stars.getWidth());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsCommentsActivity.class.getName(), next.getComponent().getClassName());
        GoodsCommentsActivity comments = ShopTestSupport.start(GoodsCommentsActivity.class, next);
        // mList is the comments screen's private list, read by reflection and polled until all
        // three comments have loaded.
        List<?> list = (List<?>) ShopTestSupport.field(comments, "mList");
        ShopTestApp.idleUntil(() -> list.size() == 3, 5000);
        assertEquals(3, list.size());
        assertTrue(Screen.shows(comments, "4.3"));
        // Asks for row 2, so the third comment must exist as a laid-out row.
        Screen.row(((com.handmark.pulltorefresh.library.PullToRefreshRecyclerView) comments.findViewById(R.id.pre_comments)).getRefreshableView(), 2);
    }

    @Test
    public void aCouponIsTakenFromTheListAndTheRestAtOnce() {
        Store.User u = ShopTestSupport.signIn();
        GoodsDetailsActivity a = open("g1001");
        // Two coupon chips on the page, one for each coupon that is still open.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_hs_view_coupon)).getChildCount());

        Screen.tap(a.findViewById(R.id.ll_coupon_more));
        Dialog coupons = Screen.dialogHolding(R.id.lv_coup);
        // Row 0 of the coupon dialog is NEW10, and its btn_use takes only that coupon.
        Screen.tap(Screen.row(coupons.findViewById(R.id.lv_coup), 0).findViewById(R.id.btn_use));
        ShopTestApp.idleUntil(() -> held(u).size() == 1, 5000);
        assertTrue(held(u).containsKey("NEW10"));
        Screen.tap(coupons.findViewById(R.id.iv_close));
        assertFalse(coupons.isShowing());

        TextView getIt = a.findViewById(R.id.tv_get_it);
        assertEquals(a.getString(R.string.get_it), getIt.getText().toString());
        // get_it takes the rest. Once it is disabled, both coupons are held and the label has
        // changed to got_over.
        Screen.tap(getIt);
        ShopTestApp.idleUntil(() -> !getIt.isEnabled(), 5000);
        assertTrue(held(u).containsKey("NEW10") && held(u).containsKey("SUMMER20"));
        assertEquals(a.getString(R.string.got_over), getIt.getText().toString());
    }

    /** The coupons the server holds for the user. */
    private static Map<String, Long> held(Store.User u) {
        // The copy is made under the store lock, so the caller gets a snapshot without holding the
        // lock. A user without a coupon map gets an empty map rather than null.
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            Map<String, Long> m = store.userCoupons.get(u.id);
            return m == null ? new java.util.HashMap<>() : new java.util.HashMap<>(m);
        }
    }

    @Test
    public void sharingOffersTheShortLinkToTheSystemChooser() {
        GoodsDetailsActivity a = open("g1001");
        Screen.tap(a.findViewById(R.id.iv_share));
        ShopTestApp.idleUntil(() -> Screen.dialogHolding(R.id.ll_more) != null, 5000);
        Screen.tap(Screen.dialogHolding(R.id.ll_more).findViewById(R.id.ll_more));
        // The one-element array lets the polling lambda keep the intent it finds, because
        // getNextStartedActivity removes each intent as it returns it.
        Intent[] chooser = new Intent[1];
        ShopTestApp.idleUntil(() -> (chooser[0] = shadowOf(a).getNextStartedActivity()) != null, 5000);

        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the server's short link for this goods.
        assertEquals(ShopTestApp.server().baseUrl() + "/s/item_detail/g1001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theMorePopupLeadsToTheFollowedGoods() {
        GoodsDetailsActivity a = open("g1001");
        Screen.tap(a.findViewById(R.id.iv_more));
        // The more menu is a PopupWindow, so it is reached through the application shadow's latest
        // popup.
        View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screen.tap(more.findViewById(R.id.ll_toattr));
        assertEquals(AttentionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBrandBlockWithItsFollowersLeadsToTheBrand() {
        GoodsDetailsActivity a = open("g1001");
        // The tap goes to the follower count, tv_num, inside the brand block, and that must lead
        // to brand b1.
        Screen.tap(a.findViewById(R.id.rl_brand_root).findViewById(R.id.tv_num));
        Intent brand = shadowOf(a).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("b1", brand.getStringExtra("brand_id"));
    }

    @Test
    public void theImagesAndTheSkuPictureOpenFullScreen() {
        GoodsDetailsActivity a = open("g1001");
        ViewPager pager = a.findViewById(R.id.vp_banner);
        Screen.tap(pager.getChildAt(0));
        Intent photos = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        PhotoViewActivity viewer = ShopTestSupport.start(PhotoViewActivity.class, photos);
        // 1/2 shows that the viewer opened on the first of the goods' two images.
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_image_count)).getText().toString());

        Screen.tap(openSkuPop(a).findViewById(R.id.iv_pic));
        Intent skuPhotos = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoViewActivityForGoods.class.getName(), skuPhotos.getComponent().getClassName());
        PhotoViewActivityForGoods skuViewer = ShopTestSupport.start(PhotoViewActivityForGoods.class, skuPhotos);
        assertEquals("1/2", ((TextView) skuViewer.findViewById(R.id.tv_image_count)).getText().toString());
    }

    @Test
    public void theDescriptionRowOpensTheServersAttributes() {
        GoodsDetailsActivity a = open("g1001");
        // The summary joins name:value pairs with two spaces. Row 1 of the dialog holds the second
        // attribute, Length, whose value is Maxi.
        assertEquals("Material:Viscose  Length:Maxi", ((TextView) a.findViewById(R.id.tv_desc_infos)).getText().toString());
        Screen.tap(a.findViewById(R.id.rl_desc));
        ListView rows = Screen.dialogHolding(R.id.lv_desc).findViewById(R.id.lv_desc);
        assertEquals(2, rows.getAdapter().getCount());
        View row = Screen.row(rows, 1);
        assertEquals("Maxi", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
    }
}
