/* Stand-in shop server: catalogue endpoints (category tree, goods details and SKUs, recommendations, search), written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** /cms/category/list, /ic/item/*, /recommend/list, /search/*. */
public class CatalogApi {

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // FragmentType / FragmentTypeChild → TypePageBean {category1List, category2List, category3List}.
        // parentId "" → top level; a top category → its children, with the sections of the first child;
        // a second-level category → its own sections.
        server.route("/cms/category/list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String parentId = req.p("parentId");
                List<String> roots = store.categoryChildren("");
                JSONObject d = new JSONObject(true);
                d.put("category1List", categoryRefs(store, roots));
                String level1 = parentId;
                String level2 = "";
                Store.Category parent = store.categories.get(parentId);
                if (parentId.isEmpty()) {
                    level1 = roots.isEmpty() ? "" : roots.get(0);
                } else if (parent == null) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Category not found");
                } else if (!parent.parentId.isEmpty()) {
                    level1 = parent.parentId;
                    level2 = parentId;
                }
                List<String> seconds = store.categoryChildren(level1);
                if (level2.isEmpty() && !seconds.isEmpty()) {
                    level2 = seconds.get(0);
                }
                d.put("category2List", categoryRefs(store, seconds));
                d.put("category3List", sections(store, level2));
                return d;
            }
        });

        // GoodsDetailsActivity.getDataTop: data.item (GoodsDetailsBean), data.item.itemDesc, data.share.
        server.route("/ic/item/detail", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Goods g = goods(store, req.p("itemUniqueId"));
                JSONObject d = new JSONObject(true);
                d.put("item", detail(store, req.session, g, req.p("sourceScene")));
                JSONObject share = new JSONObject(true);
                share.put("facebook", "");
                d.put("share", share);
                return d;
            }
        });

        // GoodsDetailsActivity colour/size popup: data {totalStock, list:[GoodsPopBean], sizeTableMap}.
        // AddCartUtil sends a SKU id under the same name, so a SKU id stands for its goods.
        server.route("/ic/item/get-item", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Sku sku = store.skus.get(req.p("itemUniqueId"));
                Store.Goods g = sku != null ? sku.goods : goods(store, req.p("itemUniqueId"));
                JSONObject d = new JSONObject(true);
                d.put("totalStock", "" + g.stock());
                d.put("list", colours(store, g, PromoApi.price(store, g, req.p("sourceScene"))));
                d.put("sizeTableMap", sizeTableMap(g));
                JSONObject feature = new JSONObject(true);
                feature.put("targetUrl", store.imageBase + "/goods/size-chart?itemUniqueId=" + g.id);
                d.put("feature", feature);
                return d;
            }
        });

        // The size chart and freight pages the goods page opens (tabFeatures, H5Activity).
        server.route("/goods/size-chart", req -> {
            Store.Goods g = goods(store, req.p("itemUniqueId"));
            StringBuilder html = new StringBuilder("<html><head><title>Size Chart</title></head><body><h3>")
                    .append(g.name).append("</h3><table border=\"1\">");
            for (Map.Entry<String, Object> e : sizeTableMap(g).entrySet()) {
                html.append("<tr><th>").append(e.getKey()).append("</th>");
                for (Object m : (JSONArray) e.getValue()) {
                    html.append("<td>").append(((JSONObject) m).getString("k")).append(' ')
                            .append(((JSONObject) m).getString("v")).append("</td>");
                }
                html.append("</tr>");
            }
            return new ShopServer.Page(html.append("</table></body></html>").toString(), null);
        });
        server.route("/goods/freight", req -> {
            Store.Goods g = goods(store, req.p("itemUniqueId"));
            return new ShopServer.Page("<html><head><title>Shipping</title></head><body><h3>" + g.name + "</h3>"
                    + "<p>Shipping fee " + Views.price(store, store.shippingFee) + "</p>"
                    + "<p>Free shipping on orders over " + Views.price(store, store.freeShippingOver) + "</p>"
                    + "</body></html>", null);
        });

        // GoodsDetailsActivity recommendations: data.items, goods of the same top category, paged.
        server.route("/ic/item/recommends", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Goods g = goods(store, req.p("itemUniqueId"));
                String top = topCategory(store, g.categoryId);
                List<Store.Goods> list = new ArrayList<>();
                for (Store.Goods o : store.goods.values()) {
                    if (o != g && store.inCategory(o, top)) {
                        list.add(o);
                    }
                }
                JSONObject d = new JSONObject(true);
                d.put("items", Views.goodsCards(store, req.session,
                        Views.page(Views.sort(list, "0"), req.intP("pageNumber", 1))));
                return d;
            }
        });

        // Recommendation lists (cart, follows): data {title, list_style, list}; goods not in the cart, best-selling first;
        // type "follow-store" gives brands instead (FragmentAttentionRight).
        server.route("/recommend/list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                if ("follow-store".equals(req.p("type"))) {
                    return BrowseApi.recommendedBrands(store, req);
                }
                List<Store.Goods> list = new ArrayList<>();
                for (Store.Goods o : store.goods.values()) {
                    boolean inCart = false;
                    for (Store.CartLine line : store.cart(req.session)) {
                        inCart |= line.sku.goods == o;
                    }
                    if (!inCart) {
                        list.add(o);
                    }
                }
                JSONObject d = new JSONObject(true);
                d.put("title", "You may also like");
                d.put("list_style", "g");
                d.put("list", Views.goodsCards(store, req.session,
                        Views.page(Views.sort(list, "0"), req.intP("pageNumber", 1))));
                return d;
            }
        });

        // SearchActivity: data {searchTerms:[{term, action}], view:[{key, hot}]} from the best sellers.
        server.route("/search/pre", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONArray terms = new JSONArray();
                JSONArray view = new JSONArray();
                List<Store.Goods> best = Views.sort(new ArrayList<>(store.goods.values()), "0");
                for (int i = 0; i < Math.min(6, best.size()); i++) {
                    String key = best.get(i).name;
                    JSONObject hot = new JSONObject(true);
                    hot.put("key", key);
                    hot.put("hot", i < 2);
                    view.add(hot);
                    if (i < 3) {
                        JSONObject t = new JSONObject(true);
                        t.put("term", key);
                        JSONObject action = Views.action("search", "");
                        JSONObject text = new JSONObject(true);
                        text.put("name", "text");
                        text.put("value", key);
                        action.getJSONArray("params").add(text);
                        t.put("action", action);
                        terms.add(t);
                    }
                }
                JSONObject d = new JSONObject(true);
                d.put("searchTerms", terms);
                d.put("view", view);
                return d;
            }
        });

        // SearchActivity suggestions: data.suggestList, names of goods and categories containing the keywords.
        server.route("/search/suggest", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String q = req.p("keywords").toLowerCase(Locale.ROOT);
                JSONArray list = new JSONArray();
                if (!q.isEmpty()) {
                    for (Store.Category c : store.categories.values()) {
                        if (c.name.toLowerCase(Locale.ROOT).contains(q) && list.size() < 10) {
                            list.add(c.name);
                        }
                    }
                    for (Store.Goods g : store.goods.values()) {
                        if (g.name.toLowerCase(Locale.ROOT).contains(q) && list.size() < 10) {
                            list.add(g.name);
                        }
                    }
                }
                JSONObject d = new JSONObject(true);
                d.put("suggestList", list);
                return d;
            }
        });

        // SearchResultActivity.getGoodInfos: sort tabs, tags (the categories among the matches),
        // the brand whose name matches, and the matching categories.
        server.route("/search/tags", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                List<Store.Goods> found = search(store, req.p("keywords"), req.p("appendType"), req.p("appendParam"), "");
                JSONObject d = new JSONObject(true);
                d.put("sortTypeList", Views.sortTypes(store, req.language()));
                d.put("activityList", new JSONArray());
                JSONArray tags = new JSONArray();
                JSONObject all = new JSONObject(true);
                all.put("tagId", "");
                all.put("name", "All");
                all.put("nameCN", "全部");
                all.put("flag", 1);
                tags.add(all);
                Map<String, Store.Category> cats = new LinkedHashMap<>();
                for (Store.Goods g : found) {
                    Store.Category c = store.categories.get(g.categoryId);
                    if (c != null) {
                        cats.put(c.id, c);
                    }
                }
                for (Store.Category c : cats.values()) {
                    JSONObject t = new JSONObject(true);
                    t.put("tagId", c.id);
                    t.put("name", c.name);
                    t.put("nameCN", c.name);
                    t.put("flag", 0);
                    tags.add(t);
                }
                d.put("tagList", tags);
                JSONArray categories = new JSONArray();
                for (Store.Category c : cats.values()) {
                    JSONObject o = new JSONObject(true);
                    o.put("categoryId", c.id);
                    o.put("name", c.name);
                    o.put("logoUrl", store.image(c.logo));
                    o.put("sourceParam", "");
                    o.put("sourceScene", "");
                    o.put("action", Views.action("category", c.id));
                    categories.add(o);
                }
                d.put("categories", categories);
                String q = req.p("keywords").toLowerCase(Locale.ROOT);
                for (Store.Brand b : store.brands.values()) {
                    if (!q.isEmpty() && b.name.toLowerCase(Locale.ROOT).contains(q)) {
                        d.put("store", brand(store, req.session, b));
                        break;
                    }
                }
                return d;
            }
        });

        // SearchResultActivity.getSearchResult: data {list_style, list}, filtered by keywords and tag, sorted, paged.
        server.route("/search/items", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                List<Store.Goods> found = search(store, req.p("keywords"), req.p("appendType"), req.p("appendParam"), req.p("tagId"));
                JSONObject d = new JSONObject(true);
                d.put("list_style", "g");
                d.put("list", Views.goodsCards(store, req.session,
                        Views.page(Views.sort(found, req.p("sortType")), req.intP("pageNumber", 1))));
                return d;
            }
        });
    }

    static Store.Goods goods(Store store, String id) {
        Store.Goods g = store.goods.get(id);
        if (g == null) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "This item is no longer available");
        }
        return g;
    }

    static String topCategory(Store store, String categoryId) {
        String id = categoryId;
        Store.Category c = store.categories.get(id);
        while (c != null && !c.parentId.isEmpty()) {
            id = c.parentId;
            c = store.categories.get(id);
        }
        return id;
    }

    /**
     * Goods whose name, category (or a parent's) name or brand name holds every keyword; appendType
     * "category" with appendParam limits to that category; tagId (a category id) narrows further.
     */
    static List<Store.Goods> search(Store store, String keywords, String appendType, String appendParam, String tagId) {
        String[] words = keywords.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Store.Goods> out = new ArrayList<>();
        for (Store.Goods g : store.goods.values()) {
            StringBuilder text = new StringBuilder(g.name);
            String cid = g.categoryId;
            while (cid != null && store.categories.containsKey(cid)) {
                Store.Category c = store.categories.get(cid);
                text.append(' ').append(c.name);
                cid = c.parentId;
            }
            Store.Brand b = store.brands.get(g.brandId);
            if (b != null) {
                text.append(' ').append(b.name);
            }
            String hay = text.toString().toLowerCase(Locale.ROOT);
            boolean match = true;
            for (String w : words) {
                if (!w.isEmpty() && !hay.contains(w)) {
                    match = false;
                }
            }
            if ("category".equals(appendType) && !appendParam.isEmpty()) {
                match &= store.inCategory(g, appendParam);
            }
            if (!tagId.isEmpty()) {
                match &= store.inCategory(g, tagId);
            }
            if (match) {
                out.add(g);
            }
        }
        return out;
    }

    private static JSONArray categoryRefs(Store store, List<String> ids) {
        JSONArray a = new JSONArray();
        for (String id : ids) {
            Store.Category c = store.categories.get(id);
            JSONObject o = new JSONObject(true);
            o.put("categoryId", c.id);
            o.put("name", c.name);
            o.put("flag", 0);
            a.add(o);
        }
        return a;
    }

    /** Category3ListBean sections of a second-level category: one "category" section of its children. */
    private static JSONArray sections(Store store, String level2) {
        JSONArray a = new JSONArray();
        Store.Category c = store.categories.get(level2);
        if (c == null) {
            return a;
        }
        List<String> children = store.categoryChildren(level2);
        if (children.isEmpty()) {
            children.add(level2);
        }
        JSONArray views = new JSONArray();
        for (String id : children) {
            Store.Category child = store.categories.get(id);
            JSONObject v = new JSONObject(true);
            v.put("categoryId", child.id);
            v.put("name", child.name);
            v.put("logoUrl", store.image(child.logo));
            v.put("bannerScale", "1:1");
            v.put("sourceParam", "");
            v.put("sourceScene", "");
            v.put("action", Views.action("category", child.id));
            views.add(v);
        }
        JSONObject module = new JSONObject(true);
        module.put("moduleName", c.name);
        module.put("categoryViews", views);
        JSONObject section = new JSONObject(true);
        section.put("type", "category");
        section.put("title", c.name);
        section.put("categoryModule", module);
        a.add(section);
        return a;
    }

    /** Brand block (GoodsDetailsBean.BrandBean / search "store"). */
    static JSONObject brand(Store store, Store.Session s, Store.Brand b) {
        JSONObject o = new JSONObject(true);
        o.put("brandId", b.id);
        o.put("brandName", b.name);
        o.put("logoUrl", store.image(b.logo));
        o.put("backgroundUrl", store.image(b.background));
        boolean followed = s.user != null && s.user.followedBrands.contains(b.id);
        o.put("followed", followed ? "true" : "false");
        o.put("followNumber", "" + (b.followers + (followed ? 1 : 0)));
        int count = 0;
        List<Store.Goods> items = new ArrayList<>();
        for (Store.Goods g : store.goods.values()) {
            if (b.id.equals(g.brandId)) {
                count++;
                if (items.size() < 3) {
                    items.add(g);
                }
            }
        }
        o.put("saleTip", count + " items");
        o.put("itemViewList", Views.goodsCards(store, s, items));
        o.put("sourceParam", "");
        o.put("sourceScene", "");
        return o;
    }

    /** The colours of a goods (GoodsPopBean), each with its sizes (GoodsPopBean.ListBean). */
    static JSONArray colours(Store store, Store.Goods g, java.math.BigDecimal price) {
        Map<String, List<Store.Sku>> byColour = new LinkedHashMap<>();
        for (Store.Sku s : g.skus) {
            List<Store.Sku> l = byColour.get(s.color);
            if (l == null) {
                l = new ArrayList<>();
                byColour.put(s.color, l);
            }
            l.add(s);
        }
        JSONArray a = new JSONArray();
        int index = 0;
        for (Map.Entry<String, List<Store.Sku>> e : byColour.entrySet()) {
            String pic = g.images.isEmpty() ? "" : store.image(g.images.get(Math.min(index, g.images.size() - 1)));
            index++;
            int stock = 0;
            JSONArray sizes = new JSONArray();
            for (Store.Sku s : e.getValue()) {
                stock += s.stock;
                JSONObject size = new JSONObject(true);
                size.put("name", s.size);
                size.put("sizeDesc", s.size);
                size.put("skuUniqueId", s.id);
                size.put("availableStock", "" + s.stock);
                size.put("quantity", "1");
                size.put("sizeTable", "");
                size.put("batchNumberTip", "");
                size.put("selected", "false");
                sizes.add(size);
            }
            JSONObject c = new JSONObject(true);
            c.put("name", e.getKey());
            c.put("cover", pic);
            c.put("bigCover", pic);
            c.put("hasSalePropPic", "true");
            c.put("skuUniqueId", e.getValue().get(0).id);
            c.put("availableStock", "" + stock);
            c.put("salePrice", Views.price(store, price));
            c.put("disCountDesc", "");
            c.put("selected", "false");
            c.put("list", sizes);
            a.add(c);
        }
        return a;
    }

    /**
     * GoodsDetailsBean. Reached from a running flash sale or flash go (sourceScene), the goods show
     * that promotion's price and its countdown (activityType 1, expiredTimes its end); goods in a
     * running flash go reached otherwise offer it (flashGoDesc, a popup to FastShopActivity).
     */
    private static JSONObject detail(Store store, Store.Session s, Store.Goods g, String scene) {
        long now = System.currentTimeMillis();
        java.math.BigDecimal scenePrice = PromoApi.promoPrice(store, g, scene, now);
        java.math.BigDecimal price = scenePrice == null ? g.price : scenePrice;
        JSONObject flash = PromoApi.runningFlash(store, g, now);
        JSONObject o = new JSONObject(true);
        o.put("itemUniqueId", g.id);
        o.put("itemId", g.id);
        o.put("itemName", g.name);
        o.put("title", g.name);
        // no SKU in stock: GoodsDetailsActivity greys its add button (its totalStock "0" state gives way to this one)
        o.put("offshelve", g.stock() > 0 ? "false" : "true");
        o.put("salePrice", Views.price(store, price));
        o.put("salePriceAmount", store.money(price));
        o.put("salePriceCurrency", store.currency);
        o.put("marketPrice", Views.price(store, g.marketPrice));
        o.put("usdSalePrice", store.money(price));
        int off = g.marketPrice.signum() == 0 ? 0
                : 100 - price.multiply(new java.math.BigDecimal(100)).divide(g.marketPrice, 0, java.math.RoundingMode.HALF_UP).intValue();
        o.put("disCountDesc", off > 0 ? off + "% OFF" : "");
        JSONArray pics = new JSONArray();
        for (String img : g.images) {
            pics.add(store.image(img));
        }
        o.put("smallPics", pics);
        o.put("minimumPics", pics);
        o.put("bigPics", pics);
        o.put("picType", "2");
        o.put("tags", new JSONArray(new ArrayList<Object>(g.tags)));
        boolean followed = s.user != null && s.user.followedGoods.contains(g.id);
        o.put("followed", followed ? "true" : "false");
        o.put("followNumber", "" + (g.followers + (followed ? 1 : 0)));
        Store.Brand b = store.brands.get(g.brandId);
        if (b != null) {
            o.put("brand", brand(store, s, b));
        }
        GoodsApi.detailComments(store, g, o);
        JSONArray promotions = new JSONArray();
        JSONObject coupons = PromoApi.couponBlock(store, s);
        if (!coupons.getJSONArray("coupons").isEmpty()) {
            JSONObject promo = new JSONObject(true);
            promo.put("type", "coupon");
            promo.put("title", "Coupons " + coupons.getString("totalAmount"));
            promo.put("coupon", coupons);
            promotions.add(promo);
        }
        o.put("promotions", promotions);
        JSONArray tabs = new JSONArray();
        tabs.add(tab("1", store.imageBase + "/goods/size-chart?itemUniqueId=" + g.id));
        tabs.add(tab("2", store.imageBase + "/goods/freight?itemUniqueId=" + g.id));
        o.put("tabFeatures", tabs);
        JSONObject ship = new JSONObject(true);
        ship.put("from", "Ships from Riyadh");
        ship.put("eta", "Delivery in 3-5 days");
        ship.put("tabs", new JSONArray());
        o.put("shippingDescription", ship);
        o.put("activityInfo", "");
        o.put("activityType", scenePrice == null ? 0 : 1);
        o.put("vat", "VAT included");
        o.put("ajAuthPic", "");
        o.put("ajAuthTips", new JSONArray());
        o.put("topCoverUrl", "");
        o.put("expiredTimes", scenePrice == null ? "" : "" + PromoApi.promoEnd(store, g, scene, now));
        o.put("flashGoDesc", flash == null || scenePrice != null ? ""
                : flash.getString("title") + ": " + flash.getIntValue("discountPercent") + "% off");
        o.put("description", g.description);
        o.put("itemDesc", g.attributes);
        JSONObject skuView = new JSONObject(true);
        skuView.put("totalStock", "" + g.stock());
        skuView.put("list", colours(store, g, price));
        o.put("skuView", skuView);
        return o;
    }

    private static JSONObject tab(String type, String url) {
        JSONObject t = new JSONObject(true);
        t.put("tabType", type);
        t.put("v", url);
        return t;
    }

    /**
     * The size table of a goods (GoodsPopBean.ListBean.SizeTableMap rows by size name), computed
     * from each size's name: letter sizes give bust and waist, kids' ages ("6Y") a height,
     * numbers ("32", inches) a waist.
     */
    static JSONObject sizeTableMap(Store.Goods g) {
        List<String> letters = java.util.Arrays.asList("XS", "S", "M", "L", "XL", "XXL");
        JSONObject map = new JSONObject(true);
        for (Store.Sku s : g.skus) {
            JSONArray rows = new JSONArray();
            int letter = letters.indexOf(s.size);
            if (letter >= 0) {
                rows.add(measure("Bust", 80 + 4 * letter));
                rows.add(measure("Waist", 62 + 4 * letter));
            } else if (s.size.matches("\\d+Y")) {
                rows.add(measure("Height", 80 + 6 * Integer.parseInt(s.size.substring(0, s.size.length() - 1))));
            } else if (s.size.matches("\\d+")) {
                rows.add(measure("Waist", Math.round(Integer.parseInt(s.size) * 2.54f)));
            }
            map.put(s.size, rows);
        }
        return map;
    }

    private static JSONObject measure(String name, int cm) {
        JSONObject m = new JSONObject(true);
        m.put("k", name);
        m.put("v", cm + " cm");
        return m;
    }
}
