/* Stand-in shop server: browsing endpoints (category pages, goods lists, search posters, similar items, viewing history, add-on goods, brands and brand follows), written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** /ic/category/*, /search/pictorial, /similar-item/list, /user/my/flow, add-on goods, /ic/brand/*, brand follows. */
public class BrowseApi {

    /** The one add-on offer the server runs: goods that top the cart up to free shipping. */
    public static final String FREE_SHIPPING = "free-shipping";

    /** Price ranges of the add-on page (value "min-max", max empty for no upper bound). */
    private static final String[][] PRICE_RANGES = {{"All", ""}, {"Under 50", "0-50"}, {"50 - 100", "50-100"}, {"100 and over", "100-"}};

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // GuideThreeActivity: data.childrenList, the top categories to pick preferences from, by
        // the number in their id ("c3" is 3) as /user/my/preferences answers the saved ones.
        server.route("/ic/category/list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONArray list = new JSONArray();
                for (String id : store.categoryChildren("")) {
                    Store.Category c = store.categories.get(id);
                    JSONObject o = new JSONObject(true);
                    o.put("categoryId", c.id.replaceAll("[^0-9]", ""));
                    o.put("name", c.name);
                    o.put("logoUrl", store.image(c.logo));
                    list.add(o);
                }
                JSONObject d = new JSONObject(true);
                d.put("childrenList", list);
                return d;
            }
        });

        // CategoryActivity (siblings: the category itself, then its children as tabs) and
        // FragmentCatePager (sortTypeList) both read this header.
        server.route("/ic/category/detail/header", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Category c = category(store, req.p("categoryId"));
                JSONArray siblings = new JSONArray();
                siblings.add(ref(c));
                for (String id : store.categoryChildren(c.id)) {
                    siblings.add(ref(store.categories.get(id)));
                }
                JSONObject share = new JSONObject(true);
                share.put("facebook", "");
                JSONObject d = new JSONObject(true);
                d.put("categoryId", c.id);
                d.put("name", c.name);
                d.put("share", share);
                d.put("siblings", siblings);
                d.put("sortTypeList", Views.sortTypes(store, req.language()));
                return d;
            }
        });

        // FragmentCatePager: data {list_style, list}, the category's goods (its subcategories' too), sorted, paged.
        server.route("/ic/category/detail/items", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Category c = category(store, req.p("categoryId"));
                List<Store.Goods> list = new ArrayList<>();
                for (Store.Goods g : store.goods.values()) {
                    if (store.inCategory(g, c.id)) {
                        list.add(g);
                    }
                }
                return goodsPage(store, req, list, "list");
            }
        });

        // SearchActivity posters under the hot words: one per top category with a few of its goods;
        // each opens the search results for that category.
        server.route("/search/pictorial", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONArray list = new JSONArray();
                for (String id : Views.page(store.categoryChildren(""), req.intP("pageNumber", 1))) {
                    Store.Category c = store.categories.get(id);
                    List<Store.Goods> in = new ArrayList<>();
                    for (Store.Goods g : store.goods.values()) {
                        if (store.inCategory(g, c.id)) {
                            in.add(g);
                        }
                    }
                    JSONArray views = new JSONArray();
                    for (Store.Goods g : Views.sort(in, "0").subList(0, Math.min(3, in.size()))) {
                        JSONObject v = new JSONObject(true);
                        v.put("itemUniqueId", g.id);
                        v.put("coverUrl", store.image(g.cover()));
                        views.add(v);
                    }
                    JSONObject action = Views.action("search", "");
                    action.getJSONArray("params").add(Views.param("text", c.name));
                    action.getJSONArray("params").add(Views.param("appendType", "category"));
                    action.getJSONArray("params").add(Views.param("appendParam", c.id));
                    JSONObject o = new JSONObject(true);
                    o.put("id", c.id);
                    o.put("name", c.name);
                    o.put("itemCount", in.size() + " items");
                    o.put("itemViews", views);
                    o.put("action", action);
                    list.add(o);
                }
                JSONObject d = new JSONObject(true);
                d.put("list", list);
                return d;
            }
        });

        // SimilarItemActivity: data {sortTypeList, items}, goods of the same category (else the same
        // top category) as the SKU's or goods' own, without it.
        server.route("/similar-item/list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Sku sku = store.skus.get(req.p("skuUniqueId"));
                Store.Goods g = sku != null ? sku.goods : CatalogApi.goods(store, req.p("skuUniqueId"));
                Store.Category c = store.categories.get(g.categoryId);
                String near = c != null && !c.parentId.isEmpty() ? c.parentId : g.categoryId;
                List<Store.Goods> list = new ArrayList<>();
                for (Store.Goods o : store.goods.values()) {
                    if (o != g && store.inCategory(o, near)) {
                        list.add(o);
                    }
                }
                if (list.isEmpty()) {
                    String top = CatalogApi.topCategory(store, g.categoryId);
                    for (Store.Goods o : store.goods.values()) {
                        if (o != g && store.inCategory(o, top)) {
                            list.add(o);
                        }
                    }
                }
                JSONObject d = goodsPage(store, req, list, "items");
                d.put("sortTypeList", Views.sortTypes(store, req.language()));
                return d;
            }
        });

        // GoodsHistoryActivity / the "me" page: type "history" gives the goods of ids (the ids the
        // app keeps of goods it opened, oldest first), newest first; any other type the wishlist.
        server.route("/user/my/flow", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                List<Store.Goods> list = new ArrayList<>();
                if ("history".equals(req.p("type"))) {
                    for (String id : req.p("ids").split(",")) {
                        Store.Goods g = store.goods.get(id.trim());
                        if (g != null) {
                            list.remove(g);
                            list.add(0, g);
                        }
                    }
                } else if (req.session.user != null) {
                    for (String id : req.session.user.followedGoods) {
                        list.add(store.goods.get(id));
                    }
                }
                JSONObject d = new JSONObject(true);
                d.put("list", Views.goodsCards(store, req.session, Views.page(list, req.intP("pageNumber", 1))));
                return d;
            }
        });

        // PackUpGoodsActivity header: the offer, price ranges (header1), categories (header2), sort tabs.
        server.route("/ic/item/addon-item-header", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                offer(req);
                JSONArray prices = new JSONArray();
                for (int i = 0; i < PRICE_RANGES.length; i++) {
                    prices.add(header(PRICE_RANGES[i][0], PRICE_RANGES[i][1], i == 0));
                }
                JSONArray cats = new JSONArray();
                cats.add(header("All", "", true));
                for (String id : store.categoryChildren("")) {
                    cats.add(header(store.categories.get(id).name, id, false));
                }
                JSONObject d = new JSONObject(true);
                d.put("discount", "Free shipping on orders over " + Views.price(store, store.freeShippingOver));
                d.put("header1", prices);
                d.put("header2", cats);
                d.put("sortTypeList", Views.sortTypes(store, req.language()));
                return d;
            }
        });

        // PackUpGoodsActivity list: data.items, goods in stock within the price range (value1) and
        // category (value2), sorted, paged.
        server.route("/ic/item/addon-items", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                offer(req);
                String range = req.p("value1");
                BigDecimal min = null;
                BigDecimal max = null;
                if (!range.isEmpty()) {
                    String[] mm = range.split("-", -1);
                    min = mm[0].isEmpty() ? null : new BigDecimal(mm[0]);
                    max = mm.length < 2 || mm[1].isEmpty() ? null : new BigDecimal(mm[1]);
                }
                String cat = req.p("value2");
                List<Store.Goods> list = new ArrayList<>();
                for (Store.Goods g : store.goods.values()) {
                    boolean in = g.stock() > 0 && (cat.isEmpty() || store.inCategory(g, cat))
                            && (min == null || g.price.compareTo(min) >= 0)
                            && (max == null || g.price.compareTo(max) < 0);
                    if (in) {
                        list.add(g);
                    }
                }
                return goodsPage(store, req, list, "items");
            }
        });

        // PackUpGoodsActivity price line: what the selected cart lines come to and what is left for free shipping.
        server.route("/user/cart/discount-cart", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                offer(req);
                BigDecimal sum = BigDecimal.ZERO;
                for (Store.CartLine line : store.cart(req.session)) {
                    if (line.selected) {
                        sum = sum.add(line.sku.goods.price.multiply(new BigDecimal(line.quantity)));
                    }
                }
                BigDecimal left = store.freeShippingOver.subtract(sum);
                JSONObject d = new JSONObject(true);
                d.put("title", "Subtotal: <b>" + Views.price(store, sum) + "</b>");
                d.put("desc", left.signum() > 0 ? "Add " + Views.price(store, left) + " more for free shipping"
                        : "You get free shipping");
                return d;
            }
        });

        // BrandActivity: data {header: BrandHeaderBean, share}.
        server.route("/ic/brand/header", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Brand b = brand(store, req.p("brandId"));
                JSONObject share = new JSONObject(true);
                share.put("facebook", "");
                JSONObject d = new JSONObject(true);
                d.put("header", CatalogApi.brand(store, req.session, b));
                d.put("share", share);
                return d;
            }
        });

        // FragmentBrand: data {list_style, list}, the brand's goods, type "hot" best-selling first, "new" newest first.
        server.route("/ic/brand/items", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Brand b = brand(store, req.p("brandId"));
                List<Store.Goods> list = new ArrayList<>();
                for (Store.Goods g : store.goods.values()) {
                    if (b.id.equals(g.brandId)) {
                        list.add(g);
                    }
                }
                list = Views.sort(list, "new".equals(req.p("type")) ? "9" : "0");
                JSONObject d = new JSONObject(true);
                d.put("list_style", "g");
                d.put("list", Views.goodsCards(store, req.session, Views.page(list, req.intP("pageNumber", 1))));
                return d;
            }
        });

        // BrandRecommendActivity: data.list of every brand (AttenBean), most followed first.
        server.route("/ic/brand/list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                List<Store.Brand> list = new ArrayList<>(store.brands.values());
                list.sort((a, b) -> Integer.compare(b.followers, a.followers));
                JSONObject d = new JSONObject(true);
                d.put("list", brandCards(store, req.session, Views.page(list, req.intP("pageNumber", 1))));
                return d;
            }
        });

        // FragmentAttentionRight: data.list of the brands the user follows, newest follow first.
        server.route("/user/follow/brand/follows", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                List<Store.Brand> list = new ArrayList<>();
                for (String id : req.user().followedBrands) {
                    list.add(store.brands.get(id));
                }
                JSONObject d = new JSONObject(true);
                d.put("list", brandCards(store, req.session, Views.page(list, req.intP("pageNumber", 1))));
                return d;
            }
        });
    }

    /** Brands the user does not follow (AttenBean), for "recommended brands": data {title, list}. */
    static JSONObject recommendedBrands(Store store, ShopServer.Req req) {
        List<Store.Brand> list = new ArrayList<>();
        for (Store.Brand b : store.brands.values()) {
            if (req.session.user == null || !req.session.user.followedBrands.contains(b.id)) {
                list.add(b);
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("title", "Brands you may like");
        d.put("list", brandCards(store, req.session, Views.page(list, req.intP("pageNumber", 1))));
        return d;
    }

    /** AttenBean rows: the brand block plus "status", the followed flag the follow lists read. */
    private static JSONArray brandCards(Store store, Store.Session s, List<Store.Brand> brands) {
        JSONArray a = new JSONArray();
        for (Store.Brand b : brands) {
            JSONObject o = CatalogApi.brand(store, s, b);
            o.put("status", o.getString("followed"));
            a.add(o);
        }
        return a;
    }

    private static JSONObject goodsPage(Store store, ShopServer.Req req, List<Store.Goods> list, String key) {
        JSONObject d = new JSONObject(true);
        d.put("list_style", "g");
        d.put(key, Views.goodsCards(store, req.session,
                Views.page(Views.sort(list, req.p("sortType")), req.intP("pageNumber", 1))));
        return d;
    }

    private static void offer(ShopServer.Req req) {
        if (!FREE_SHIPPING.equals(req.p("discountId"))) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "This offer has ended");
        }
    }

    private static Store.Category category(Store store, String id) {
        Store.Category c = store.categories.get(id);
        if (c == null) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "Category not found");
        }
        return c;
    }

    private static Store.Brand brand(Store store, String id) {
        Store.Brand b = store.brands.get(id);
        if (b == null) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "Store not found");
        }
        return b;
    }

    private static JSONObject ref(Store.Category c) {
        JSONObject o = new JSONObject(true);
        o.put("categoryId", c.id);
        o.put("name", c.name);
        return o;
    }

    private static JSONObject header(String name, String value, boolean selected) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("value", value);
        o.put("selected", selected ? "true" : "false");
        return o;
    }
}
