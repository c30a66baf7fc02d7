/* Stand-in shop server: goods comments (list with score summary), written from GoodsCommentsActivity and GoodsDetailsActivity. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** /ic/item/comments (the detail page's comment block comes from here too) and /share/getShortUrlByType. */
public class GoodsApi {

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // GoodsCommentsActivity.getData: itemUniqueId + pageNumber → GoodsToCommentsBean {commentStatView, list}.
        server.route("/ic/item/comments", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Goods g = CatalogApi.goods(store, req.p("itemUniqueId"));
                List<JSONObject> all = comments(store, g);
                JSONObject d = new JSONObject(true);
                d.put("commentStatView", statView(all));
                JSONArray list = new JSONArray();
                for (JSONObject c : Views.page(all, req.intP("pageNumber", 1))) {
                    list.add(commentBean(store, c));
                }
                d.put("list", list);
                return d;
            }
        });

        // ShareUtils.shareUrl: the short link of a shared page (type + id), as data.shortUrl.
        server.route("/share/getShortUrlByType", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                if (req.p("id").isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Nothing to share");
                }
                JSONObject d = new JSONObject(true);
                d.put("shortUrl", server.baseUrl() + "/s/" + req.p("type") + "/" + req.p("id"));
                return d;
            }
        });
    }

    /** The goods' comments from the seed, in seed order (newest first). */
    static List<JSONObject> comments(Store store, Store.Goods g) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.comments) {
            JSONObject c = (JSONObject) o;
            if (g.id.equals(c.getString("goodsId"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** Fills the detail page's comment fields: commentNumber, hasMoreComments, comments (two), commentStatView. */
    static void detailComments(Store store, Store.Goods g, JSONObject item) {
        List<JSONObject> all = comments(store, g);
        item.put("commentNumber", "" + all.size());
        item.put("hasMoreComments", all.isEmpty() ? "false" : "true");
        JSONArray first = new JSONArray();
        for (int i = 0; i < Math.min(2, all.size()); i++) {
            first.add(commentBean(store, all.get(i)));
        }
        item.put("comments", first);
        item.put("commentStatView", statView(all));
    }

    /** Average score with one decimal ("4.3"), and the share of each fit answer in whole percent; null without comments. */
    static JSONObject statView(List<JSONObject> all) {
        if (all.isEmpty()) {
            return null;
        }
        BigDecimal sum = BigDecimal.ZERO;
        Map<String, Integer> fits = new LinkedHashMap<>();
        for (JSONObject c : all) {
            sum = sum.add(new BigDecimal(c.getString("score")));
            String fit = c.getString("fit");
            if (fit != null && !fit.isEmpty()) {
                fits.put(fit, fits.getOrDefault(fit, 0) + 1);
            }
        }
        JSONObject v = new JSONObject(true);
        v.put("avgScore", sum.divide(new BigDecimal(all.size()), 1, RoundingMode.HALF_UP).toPlainString());
        v.put("title", all.size() + (all.size() == 1 ? " review" : " reviews"));
        JSONArray percents = new JSONArray();
        for (Map.Entry<String, Integer> e : fits.entrySet()) {
            JSONObject p = new JSONObject(true);
            p.put("key", e.getKey());
            p.put("value", "" + Math.round(e.getValue() * 100f / all.size()));
            percents.add(p);
        }
        v.put("sizePercents", percents);
        return v;
    }

    /** CommentBean. */
    static JSONObject commentBean(Store store, JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("avatarUrl", "");
        o.put("comment", c.getString("comment"));
        o.put("date", c.getString("date"));
        o.put("score", c.getString("score"));
        JSONArray options = new JSONArray();
        Store.Sku sku = store.skus.get(c.getString("sku"));
        if (sku != null) {
            options.add(sku.color + " / " + sku.size);
        }
        if (c.getString("fit") != null) {
            options.add(c.getString("fit"));
        }
        o.put("selectOptions", options);
        JSONArray pics = new JSONArray();
        JSONArray seedPics = c.getJSONArray("pics");
        if (seedPics != null) {
            for (Object p : seedPics) {
                pics.add(store.image((String) p));
            }
        }
        o.put("smallPicUrls", pics);
        o.put("bigPicUrls", pics);
        return o;
    }
}
