/* Stand-in shop server: cart endpoints (list, add, quantity, select, delete), written from FragmentShop, ShopCarAdapterSingle and the add-to-cart callers. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** /user/cart/*. A tourist has a cart of the session; signing in moves it into the user's cart. */
public class CartApi {

    /** The cartUniqueId of the free gift's line (the session's giftSku, not a cart line). */
    static final String GIFT_LINE = "gift";

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // FragmentShop.getData → loadRefreshInfos(data).
        server.route("/user/cart/listByActivity", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                return cartView(store, req.session);
            }
        });

        // GoodsDetailsActivity.addCar / AddCartUtil: skuUniqueId + quantity.
        server.route("/user/cart/add", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Sku sku = store.skus.get(req.p("skuUniqueId"));
                if (sku == null) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please choose a colour and size");
                }
                int quantity = Math.max(1, req.intP("quantity", 1));
                int already = 0;
                for (Store.CartLine line : store.cart(req.session)) {
                    if (line.sku == sku) {
                        already = line.quantity;
                    }
                }
                if (sku.stock < already + quantity) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, sku.stock == 0 ? "Out of stock"
                            : "Only " + sku.stock + " left in stock");
                }
                JSONObject gift = PromoApi.freeGiftCheck(store, req, sku);
                if (gift != null) {
                    // a gift claimed on FreeGiftActivity is the session's gift, free with the order (CheckoutApi)
                    if ("0".equals(gift.getString("errorCode"))) {
                        req.session.giftSku = sku.id;
                    }
                    return gift;
                }
                Store.CartLine line = store.addToCart(req.session, sku, quantity);
                if (PromoApi.promoPrice(store, sku.goods, req.p("sourceScene"), System.currentTimeMillis()) != null) {
                    line.promo = req.p("sourceScene");
                }
                JSONObject d = new JSONObject(true);
                d.put("cartUniqueId", line.id);
                d.put("quantity", "" + line.quantity);
                return d;
            }
        });

        // ShopCarAdapterSingle: cartUniqueId + quantity (skuUniqueId may switch the line's SKU); data.cartView.
        server.route("/user/cart/update", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.CartLine line = line(store, req.session, req.p("cartUniqueId"));
                Store.Sku sku = store.skus.get(req.p("skuUniqueId"));
                if (sku != null && sku.goods == line.sku.goods) {
                    line.sku = sku;
                }
                int quantity = req.intP("quantity", line.quantity);
                if (quantity < 1) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "The quantity must be at least 1");
                }
                if (quantity > line.sku.stock) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Only " + line.sku.stock + " left in stock");
                }
                line.quantity = quantity;
                return withView(store, req.session);
            }
        });

        // FragmentShop.updateCart: cartUniqueIds (comma separated) + select "true"/"false"; data.cartView.
        server.route("/user/cart/update-select", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                boolean select = "true".equals(req.p("select")) || "1".equals(req.p("select"));
                for (String id : ids(req.p("cartUniqueIds"))) {
                    if (!GIFT_LINE.equals(id)) {
                        line(store, req.session, id).selected = select;
                    }
                }
                return withView(store, req.session);
            }
        });

        // FragmentShop delete: cartUniqueIds; ShopCarAdapterSingle's row delete: cartUniqueId; data.cartView.
        server.route("/user/cart/delete", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                List<String> ids = ids(req.p("cartUniqueIds") + "," + req.p("cartUniqueId"));
                if (ids.contains(GIFT_LINE)) {
                    req.session.giftSku = "";
                }
                Iterator<Store.CartLine> it = store.cart(req.session).iterator();
                while (it.hasNext()) {
                    if (ids.contains(it.next().id)) {
                        it.remove();
                    }
                }
                return withView(store, req.session);
            }
        });

        // FragmentShop: removes the lines that cannot be bought (no stock); data.cartView.
        server.route("/user/cart/delete-invalid", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Iterator<Store.CartLine> it = store.cart(req.session).iterator();
                while (it.hasNext()) {
                    if (it.next().sku.stock <= 0) {
                        it.remove();
                    }
                }
                return withView(store, req.session);
            }
        });
    }

    static List<String> ids(String commaSeparated) {
        List<String> out = new ArrayList<>();
        for (String s : Arrays.asList(commaSeparated.replace("[", "").replace("]", "").replace("\"", "").split(","))) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    static Store.CartLine line(Store store, Store.Session s, String id) {
        for (Store.CartLine line : store.cart(s)) {
            if (line.id.equals(id)) {
                return line;
            }
        }
        throw new ShopServer.ApiError(ShopServer.TOAST, "This item is no longer in your cart");
    }

    private static JSONObject withView(Store store, Store.Session s) {
        JSONObject d = new JSONObject(true);
        d.put("cartView", cartView(store, s));
        return d;
    }

    /**
     * The cart as FragmentShop.loadRefreshInfos reads it: groups (type "1" buyable, "2" lines out of
     * stock) of CartListBean.SkusBean, the invalid ids, the select-all flag, the selected total and
     * quantity.
     */
    static JSONObject cartView(Store store, Store.Session s) {
        JSONArray valid = new JSONArray();
        JSONArray invalid = new JSONArray();
        JSONArray invalidIds = new JSONArray();
        boolean allSelected = true;
        BigDecimal total = BigDecimal.ZERO;
        int selectedQuantity = 0;
        for (Store.CartLine line : store.cart(s)) {
            boolean buyable = line.sku.stock > 0;
            JSONObject sku = sku(store, line, buyable);
            if (buyable) {
                valid.add(sku);
                allSelected &= line.selected;
                if (line.selected) {
                    total = total.add(PromoApi.price(store, line).multiply(new BigDecimal(line.quantity)));
                    selectedQuantity += line.quantity;
                }
            } else {
                invalid.add(sku);
                invalidIds.add(line.id);
            }
        }
        Store.Sku gift = CheckoutApi.chosenGift(store, s);
        if (gift != null) {
            // the claimed free gift, free with the order: shown ticked, its quantity and size fixed
            JSONObject g = sku(store, gift, GIFT_LINE, 1, BigDecimal.ZERO, true);
            g.put("readOnly", "true");
            g.put("tipDesc", "Free gift");
            valid.add(g);
        }
        JSONArray groups = new JSONArray();
        if (!valid.isEmpty()) {
            groups.add(group("valid", "1", allSelected, valid));
        }
        if (!invalid.isEmpty()) {
            groups.add(group("invalid", "2", false, invalid));
        }
        JSONObject d = new JSONObject(true);
        d.put("groups", groups);
        d.put("invalidCartUniqueIds", invalidIds);
        d.put("selected", !valid.isEmpty() && allSelected ? "true" : "false");
        d.put("showDelInvalidBtn", invalid.isEmpty() ? "false" : "true");
        d.put("totalPrice", Views.price(store, total));
        d.put("discount", "");
        d.put("selectedQuantity", "" + selectedQuantity);
        d.put("grabGift", CheckoutApi.grabGift(store, s));
        return d;
    }

    private static JSONObject group(String id, String type, boolean selected, JSONArray skus) {
        JSONObject g = new JSONObject(true);
        g.put("groupId", id);
        g.put("type", type);
        g.put("hasHeader", "false");
        g.put("selected", selected ? "true" : "false");
        g.put("name", "");
        g.put("brandLogoUrl", "");
        g.put("time", "");
        g.put("actionText", "");
        g.put("iconText", "");
        g.put("leftText", "");
        g.put("shipTime", "");
        g.put("skus", skus);
        return g;
    }

    private static JSONObject sku(Store store, Store.CartLine line, boolean buyable) {
        JSONObject o = sku(store, line.sku, line.id, line.quantity, PromoApi.price(store, line), buyable && line.selected);
        o.put("tick", buyable ? "true" : "false");
        o.put("readOnly", buyable ? "false" : "true");
        o.put("tipDesc", buyable && line.sku.stock <= 3 ? "Only " + line.sku.stock + " left" : (buyable ? "" : "Out of stock"));
        if (!buyable) {
            // ShopCarAdapterSingle: a line that cannot be bought shows this button in place of +/-;
            // it opens SimilarItemActivity with goods like the line's.
            JSONObject similar = new JSONObject(true);
            similar.put("actionText", "Similar items");
            JSONObject action = Views.action("similar_item", line.sku.id);
            action.getJSONArray("params").add(Views.param("title", "Similar items"));
            similar.put("action", action);
            o.put("similarItemBtn", similar);
        }
        return o;
    }

    /** CartListBean.SkusBean of a SKU at a price. */
    private static JSONObject sku(Store store, Store.Sku sku, String id, int quantity, BigDecimal price, boolean selected) {
        Store.Goods g = sku.goods;
        JSONObject o = new JSONObject(true);
        o.put("cartUniqueId", id);
        o.put("skuUniqueId", sku.id);
        o.put("itemUniqueId", g.id);
        o.put("categoryName", g.name);
        JSONArray props = new JSONArray();
        props.add(sku.color);
        props.add(sku.size);
        o.put("propViews", props);
        o.put("cover", store.image(g.cover()));
        o.put("salePriceAmount", store.money(price));
        o.put("salePriceCurrency", store.currency);
        o.put("quantity", "" + quantity);
        o.put("availableStock", "" + sku.stock);
        o.put("selected", selected ? "true" : "false");
        o.put("tick", "true");
        o.put("offshelve", "false");
        o.put("viewDetail", "true");
        o.put("ajAuthPic", "");
        o.put("sourceParam", "");
        o.put("sourceScene", "");
        return o;
    }
}
