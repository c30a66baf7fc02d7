/* Stand-in shop server: the JSON shapes shared by several endpoints (goods cards, actions, sort tabs, paging), written from the app's beans. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Builders for the shapes the app's beans read (GoodsListBean, ActionPagerBean, IndexTabParamsBean). */
public class Views {

    public static final int PAGE_SIZE = 6;

    /** ActionPagerBean: {"page", "params":[{"name":"target_id","value"}]} (see AdverUtils). */
    public static JSONObject action(String page, String targetId) {
        JSONObject a = new JSONObject(true);
        a.put("page", page);
        JSONArray params = new JSONArray();
        if (targetId != null && !targetId.isEmpty()) {
            params.add(param("target_id", targetId));
        }
        a.put("params", params);
        a.put("sourceParam", "");
        a.put("sourceScene", "");
        return a;
    }

    /** An action's parameter {name, value}. */
    public static JSONObject param(String name, String value) {
        JSONObject p = new JSONObject(true);
        p.put("name", name);
        p.put("value", value);
        return p;
    }

    public static String price(Store store, java.math.BigDecimal v) {
        return store.money(v) + " " + store.currency;
    }

    /** GoodsListBean / ItemsBeanX: one goods card of a list. */
    public static JSONObject goodsCard(Store store, Store.Session s, Store.Goods g) {
        JSONObject o = new JSONObject(true);
        o.put("itemUniqueId", g.id);
        o.put("itemName", g.name);
        o.put("title", g.name);
        o.put("coverUrl", store.image(g.cover()));
        o.put("salePrice", price(store, g.price));
        o.put("salePriceAmount", store.money(g.price));
        o.put("salePriceCurrency", store.currency);
        o.put("marketPrice", price(store, g.marketPrice));
        o.put("marketPriceAmount", store.money(g.marketPrice));
        o.put("currency", store.currency);
        o.put("tags", new JSONArray(new ArrayList<Object>(g.tags)));
        boolean followed = s.user != null && s.user.followedGoods.contains(g.id);
        o.put("followed", followed ? "true" : "false");
        int followers = g.followers + (followed ? 1 : 0);
        o.put("followNumber", "" + followers);
        o.put("followNumberStr", "" + followers);
        o.put("stockNumber", "" + g.stock());
        o.put("saleQuantityStr", g.sales + " sold");
        o.put("span", "1");
        o.put("status", g.stock() > 0 ? 1 : 0);
        o.put("itemTip", "");
        o.put("ajAuthPic", "");
        o.put("sourceParam", "");
        o.put("sourceScene", "");
        o.put("spm", "");
        o.put("action", action("item_detail", g.id));
        return o;
    }

    public static JSONArray goodsCards(Store store, Store.Session s, List<Store.Goods> list) {
        JSONArray a = new JSONArray();
        for (Store.Goods g : list) {
            a.add(goodsCard(store, s, g));
        }
        return a;
    }

    /**
     * The sort tabs (IndexTabParamsBean): recommended (0), newest (9), price low→high (1) / high→low (2).
     * The first value of a tab is the sortType the app sends; its key, the word shown, is in the app's language.
     */
    public static JSONArray sortTypes(Store store, String language) {
        JSONArray a = new JSONArray();
        a.add(sortTab(store.word(language, "Recommend"), "推荐", 1, 0));
        a.add(sortTab(store.word(language, "New"), "新品", 0, 9));
        a.add(sortTab(store.word(language, "Price"), "价格", 0, 1, 2));
        return a;
    }

    private static JSONObject sortTab(String key, String nameCN, int flag, Integer... val) {
        JSONObject o = new JSONObject(true);
        o.put("key", key);
        o.put("nameCN", nameCN);
        o.put("flag", flag);
        o.put("imageUrl", "");
        o.put("scale", "");
        JSONArray v = new JSONArray();
        Collections.addAll(v, (Object[]) val);
        o.put("val", v);
        return o;
    }

    /** Sorts a copy: 9 newest first, 1 price ascending, 2 price descending, else best-selling first. */
    public static List<Store.Goods> sort(List<Store.Goods> in, String sortType) {
        List<Store.Goods> out = new ArrayList<>(in);
        Comparator<Store.Goods> c;
        if ("9".equals(sortType)) {
            c = new Comparator<Store.Goods>() {
                public int compare(Store.Goods a, Store.Goods b) {
                    return b.added.compareTo(a.added);
                }
            };
        } else if ("1".equals(sortType)) {
            c = new Comparator<Store.Goods>() {
                public int compare(Store.Goods a, Store.Goods b) {
                    return a.price.compareTo(b.price);
                }
            };
        } else if ("2".equals(sortType)) {
            c = new Comparator<Store.Goods>() {
                public int compare(Store.Goods a, Store.Goods b) {
                    return b.price.compareTo(a.price);
                }
            };
        } else {
            c = new Comparator<Store.Goods>() {
                public int compare(Store.Goods a, Store.Goods b) {
                    return Integer.compare(b.sales, a.sales);
                }
            };
        }
        Collections.sort(out, c);
        return out;
    }

    /** Page pageNumber (1-based) of PAGE_SIZE; past the end gives an empty list. */
    public static <T> List<T> page(List<T> in, int pageNumber) {
        int from = Math.max(0, (pageNumber - 1) * PAGE_SIZE);
        if (from >= in.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(in.subList(from, Math.min(in.size(), from + PAGE_SIZE)));
    }
}
