/* Stand-in shop server: the cart's free gift choice, coupons applied at checkout and ID records for customs, written from DialogForCartFreeGift, PayActivity, CouponListActivityForPay, DialogForIdAuth and AuthIdCardActivity. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

/**
 * /user/grab-gift/*: with the selected goods (free gifts aside) reaching the free gift threshold,
 * the cart offers one gift of the seed's "freeGift" goods, added free to the order.
 * Coupons: the order is priced with at most one coupon; on the coupon tab the one chosen (or,
 * none chosen, the biggest the user holds), on the code tab any running coupon typed; each is
 * used once, when an order takes it, and needs its minimum spend on the goods.
 * /user/my/*authentication*: an order of ID_CHECK_OVER or more asks for an ID record.
 */
public class CheckoutApi {

    /** Goods amount from which customs need the buyer's ID. */
    static final BigDecimal ID_CHECK_OVER = new BigDecimal("500");

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // DialogForCartFreeGift.updateGift: skuUniqueId of the gift chosen.
        server.route("/user/grab-gift/update", req -> {
            JSONObject gift = grabGift(store, req.session);
            for (Object o : gift.getJSONArray("skus")) {
                JSONObject sku = (JSONObject) o;
                if (sku.getString("skuUniqueId").equals(req.p("skuUniqueId"))) {
                    if ("2".equals(sku.getString("checkStatus"))) {
                        throw new ShopServer.ApiError(ShopServer.TOAST, gift.getString("headerTitle"));
                    }
                    req.session.giftSku = req.p("skuUniqueId");
                    return new ShopServer.Reply("Gift chosen", null);
                }
            }
            throw new ShopServer.ApiError(ShopServer.TOAST, "This gift is not offered");
        });

        // DialogForCartFreeGift.delGift: no gift.
        server.route("/user/grab-gift/delete", req -> {
            req.session.giftSku = "";
            return new ShopServer.Reply("Gift removed", null);
        });

        // PayActivity.getAuthInfos: data.list of AuthInfoListBean.
        server.route("/user/my/authentication-list", req -> {
            JSONObject d = new JSONObject(true);
            d.put("list", new JSONArray(new java.util.ArrayList<Object>(req.user().idCards)));
            return d;
        });

        // AuthIdCardActivity.getData: warningTips and bottomTip.
        server.route("/user/my/add-authentication", req -> {
            JSONObject d = new JSONObject(true);
            JSONArray tips = new JSONArray();
            tips.add("Customs need the buyer's ID for orders of " + Views.price(store, ID_CHECK_OVER) + " or more.");
            tips.add("The name must match the ID.");
            d.put("warningTips", tips);
            d.put("bottomTip", "Your ID is only used for customs clearance.");
            return d;
        });

        // AuthIdCardActivity.getUploadInfos: where the ID photo goes.
        server.route("/user/my/get-upload-url", req -> AfterSaleApi.uploadParams(store, req, "idcard"));

        // AuthIdCardActivity.toSave: firstName, lastName, idNumber, picUrl.
        server.route("/user/my/save-authentication", req -> {
            Store.User u = req.user();
            if (req.p("idNumber").isEmpty() || req.p("picUrl").isEmpty()) {
                throw new ShopServer.ApiError(ShopServer.TOAST, "Please give the ID number and its photo");
            }
            JSONObject card = new JSONObject(true);
            card.put("id", store.newId("idc"));
            card.put("firstName", req.p("firstName"));
            card.put("lastName", req.p("lastName"));
            card.put("idNumber", req.p("idNumber"));
            card.put("picUrl", req.p("picUrl"));
            card.put("flag", 0);
            u.idCards.add(0, card);
            return new ShopServer.Reply("ID saved", null);
        });
    }

    /** The ID record the order names, or null. */
    static JSONObject idCard(Store.User u, String id) {
        for (JSONObject c : u.idCards) {
            if (c.getString("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** PayBean.authentication: the prompt shown when the buyer has no ID record yet. */
    static JSONObject authentication(Store store) {
        JSONObject a = new JSONObject(true);
        a.put("tip", "Orders of " + Views.price(store, ID_CHECK_OVER) + " or more need the buyer's ID for customs.");
        a.put("upload", "Upload ID");
        a.put("dontUpload", "Not now");
        return a;
    }

    // ---- free gift ----

    /** What the selected goods (free gifts aside) come to. */
    private static BigDecimal spent(Store store, Store.Session s, JSONArray giftGoods) {
        BigDecimal spent = BigDecimal.ZERO;
        for (Store.CartLine line : store.cart(s)) {
            if (line.selected && line.sku.stock > 0 && !giftGoods.contains(line.sku.goods.id)) {
                spent = spent.add(PromoApi.price(store, line).multiply(new BigDecimal(line.quantity)));
            }
        }
        return spent;
    }

    /**
     * GrabGiftBean for the cart view: a gift SKU per gift goods, checkStatus "1" chosen, "0" may be
     * chosen, "2" not yet (threshold not reached or no stock); a choice is dropped when the
     * threshold is no longer reached. Null when the cart is empty.
     */
    static JSONObject grabGift(Store store, Store.Session s) {
        JSONObject promo = store.promotions.getJSONObject("freeGift");
        if (promo == null || store.cart(s).isEmpty()) {
            return null;
        }
        JSONArray giftGoods = promo.getJSONArray("goods");
        BigDecimal threshold = new BigDecimal(promo.getString("threshold"));
        BigDecimal spent = spent(store, s, giftGoods);
        boolean reached = spent.compareTo(threshold) >= 0;
        if (!reached) {
            s.giftSku = "";
        }
        JSONArray skus = new JSONArray();
        for (Object id : giftGoods) {
            Store.Goods g = store.goods.get((String) id);
            Store.Sku sku = null;
            for (Store.Sku k : g.skus) {
                if (k.stock > 0 && sku == null) {
                    sku = k;
                }
            }
            if (sku == null) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("skuUniqueId", sku.id);
            o.put("cover", store.image(g.cover()));
            o.put("salePrice", Views.price(store, g.price));
            o.put("bottomTip", "Free");
            o.put("checkStatus", !reached ? "2" : sku.id.equals(s.giftSku) ? "1" : "0");
            o.put("checkStatus2", "");
            o.put("flag", 0);
            skus.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("status", reached ? "1" : "0");
        d.put("title", promo.getString("title"));
        d.put("headerTitle", reached ? "Choose 1 free gift"
                : "Add " + Views.price(store, threshold.subtract(spent)) + " more to choose a free gift");
        d.put("skus", skus);
        d.put("flag", 0);
        d.put("whichPager", 0);
        return d;
    }

    /** The gift SKU the order gets, or null. */
    static Store.Sku chosenGift(Store store, Store.Session s) {
        JSONObject gift = grabGift(store, s);
        Store.Sku sku = s.giftSku.isEmpty() ? null : store.skus.get(s.giftSku);
        return gift != null && sku != null && sku.stock > 0 ? sku : null;
    }

    // ---- coupons ----

    /** Whether the user may use the coupon on goods of that amount now. */
    private static boolean usable(Store store, Store.User u, JSONObject c, BigDecimal goods, long now) {
        Long usedAt = PromoApi.held(store, u).get(c.getString("code"));
        return (usedAt == null || usedAt == 0) && now >= PromoApi.startMs(c) && now <= PromoApi.endMs(c)
                && goods.compareTo(new BigDecimal(c.getString("minSpend"))) >= 0;
    }

    /**
     * The coupon the order is priced with, or null. On the code tab ("2") a refusal for a code
     * that cannot be used is put in refusal[0].
     */
    static JSONObject applied(Store store, Store.User u, BigDecimal goods, String code, String tab, String[] refusal) {
        long now = System.currentTimeMillis();
        if ("2".equals(tab)) {
            JSONObject c = PromoApi.coupon(store, code);
            if (c != null && usable(store, u, c, goods, now)) {
                return c;
            }
            if (!code.isEmpty()) {
                refusal[0] = "The code " + code + " cannot be used for this order";
            }
            return null;
        }
        JSONObject best = null;
        for (String held : PromoApi.held(store, u).keySet()) {
            JSONObject c = PromoApi.coupon(store, held);
            if (c == null || !usable(store, u, c, goods, now)) {
                continue;
            }
            if (c.getString("code").equalsIgnoreCase(code)) {
                return c;
            }
            if (best == null || new BigDecimal(c.getString("amount")).compareTo(new BigDecimal(best.getString("amount"))) > 0) {
                best = c;
            }
        }
        return code.isEmpty() ? best : null;
    }

    /** PayBean.userCoupons: the user's coupons, valid "1" when usable on these goods, selected "1" for the one applied. */
    static JSONArray userCoupons(Store store, Store.User u, BigDecimal goods, JSONObject applied) {
        long now = System.currentTimeMillis();
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Long> e : PromoApi.held(store, u).entrySet()) {
            JSONObject c = PromoApi.coupon(store, e.getKey());
            if (c == null) {
                continue;
            }
            JSONObject v = PromoApi.couponView(store, c, e.getValue(), now, false);
            boolean ok = usable(store, u, c, goods, now);
            v.put("valid", ok ? "1" : "0");
            v.put("enabled", ok ? "1" : "0");
            v.put("selected", c == applied ? "1" : "0");
            out.add(v);
        }
        return out;
    }
}
