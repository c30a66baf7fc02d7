/* Stand-in shop server: reviews of delivered goods (goods to review, the review form, saving, photo upload) and the goods' comment list, written from CommentGoodsActivity, PublishCommentActivity and GoodsCommentsActivity. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * /user/order/comment-list, pre-comment, comment/save, comment/get-upload-param (a review saved joins the goods' comments of GoodsApi).
 * Each line of a delivered order (410) may be reviewed once: 1 to 5 stars, a text, a size fit and
 * up to three uploaded photos.
 */
public class ReviewApi {

    static final String[][] FITS = {{"small", "Small"}, {"fit", "True to size"}, {"large", "Large"}};

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // CommentGoodsActivity: data.list of CommentGoodsBean; action 20 review, 22 see the review.
        server.route("/user/order/comment-list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = OrderApi.order(req.user(), req.p("orderUniqueId"));
                if (!"410".equals(o.status)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Only delivered orders can be reviewed");
                }
                JSONArray list = new JSONArray();
                for (int i = 0; i < o.lines.size(); i++) {
                    Store.OrderLine l = o.lines.get(i);
                    JSONObject g = new JSONObject(true);
                    g.put("orderSkuUniqueId", AfterSaleApi.lineId(o, i));
                    g.put("name", l.sku.goods.name);
                    g.put("cover", store.image(l.sku.goods.cover()));
                    g.put("propViews", props(l.sku));
                    g.put("tags", new JSONArray(new ArrayList<Object>(l.sku.goods.tags)));
                    g.put("quantity", "" + l.quantity);
                    g.put("salePriceAmount", store.money(l.price));
                    g.put("salePriceCurrency", store.currency);
                    JSONObject action = new JSONObject(true);
                    boolean done = review(store, o, i) != null;
                    action.put("action", done ? "22" : "20");
                    action.put("text", done ? "See my review" : "Review");
                    g.put("action", action);
                    list.add(g);
                }
                JSONObject d = new JSONObject(true);
                d.put("list", list);
                return d;
            }
        });

        // PublishCommentActivity.getData: the goods, the size-fit choice and, once reviewed, the review.
        server.route("/user/order/pre-comment", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String lineId = req.p("orderSkuUniqueId");
                Store.Order o = AfterSaleApi.lineOrder(req.user(), lineId);
                int line = AfterSaleApi.lineIndex(o, lineId);
                Store.Sku sku = o.lines.get(line).sku;
                Store.Review r = review(store, o, line);
                JSONObject d = new JSONObject(true);
                JSONObject s = new JSONObject(true);
                s.put("name", sku.goods.name);
                s.put("cover", store.image(sku.goods.cover()));
                s.put("propViews", props(sku));
                s.put("tags", new JSONArray(new ArrayList<Object>(sku.goods.tags)));
                d.put("sku", s);
                JSONObject dim = new JSONObject(true);
                dim.put("paramName", "size");
                dim.put("viewName", "Size");
                JSONArray options = new JSONArray();
                for (String[] f : FITS) {
                    JSONObject opt = new JSONObject(true);
                    opt.put("name", f[1]);
                    opt.put("value", f[0]);
                    opt.put("pic", "");
                    opt.put("selected", r != null && f[0].equals(r.size) ? "true" : "false");
                    options.add(opt);
                }
                dim.put("commentOptions", options);
                JSONArray dims = new JSONArray();
                dims.add(dim);
                d.put("commentDimensions", dims);
                d.put("comment", r == null ? "" : r.text);
                d.put("stars", r == null ? "5" : "" + r.stars);
                d.put("picUrls", new JSONArray(r == null ? new ArrayList<Object>() : new ArrayList<Object>(r.pics)));
                return d;
            }
        });

        server.route("/user/order/comment/save", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                String lineId = req.p("orderSkuUniqueId");
                Store.Order o = AfterSaleApi.lineOrder(u, lineId);
                int line = AfterSaleApi.lineIndex(o, lineId);
                if (!"410".equals(o.status)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Only delivered goods can be reviewed");
                }
                if (review(store, o, line) != null) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "You have already reviewed this item");
                }
                int stars = req.intP("stars", 0);
                if (stars < 1 || stars > 5) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please give 1 to 5 stars");
                }
                if (req.p("comment").isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please write your review");
                }
                Store.Review r = new Store.Review();
                r.order = o;
                r.line = line;
                r.user = u;
                r.createdAt = System.currentTimeMillis();
                r.stars = stars;
                r.text = req.p("comment");
                r.size = req.p("size");
                r.pics.addAll(AfterSaleApi.split(req.p("picUrls")));
                store.reviews.add(0, r);
                // The goods' comments (GoodsApi) list it first, in the seed's shape.
                JSONObject c = new JSONObject(true);
                c.put("goodsId", o.lines.get(line).sku.goods.id);
                c.put("sku", o.lines.get(line).sku.id);
                c.put("user", u.nickname);
                c.put("score", "" + stars);
                for (String[] f : FITS) {
                    if (f[0].equals(r.size)) {
                        c.put("fit", f[1]);
                    }
                }
                c.put("date", AfterSaleApi.date(r.createdAt));
                c.put("comment", r.text);
                c.put("pics", new JSONArray(new ArrayList<Object>(r.pics)));
                store.comments.add(0, c);
                return new ShopServer.Reply("Thanks for your review", null);
            }
        });

        server.route("/user/order/comment/get-upload-param", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                AfterSaleApi.lineOrder(req.user(), req.p("orderSkuUniqueId"));
                return AfterSaleApi.uploadParams(store, req, "review");
            }
        });
    }

    /** The review of an order line, or null. */
    static Store.Review review(Store store, Store.Order o, int line) {
        for (Store.Review r : store.reviews) {
            if (r.order == o && r.line == line) {
                return r;
            }
        }
        return null;
    }

    private static JSONArray props(Store.Sku sku) {
        JSONArray props = new JSONArray();
        props.add(sku.color);
        props.add(sku.size);
        return props;
    }
}
