/* Stand-in shop server: the curve fashion tab's endpoints (/instalook/*) and the home video (/play/video), written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Computed from the seed's home.instalook section: its modules (built as a home page's), its
 * looks (a picture and the goods worn in it; hottest first by the goods' sales) and its posts
 * (the feed, paged). A post's likes are kept on it as "likedBy": user ids (session ids for tourists).
 */
public class InsLookApi {

    public static void register(final ShopServer server) {
        final Store store = server.store();
        final JSONObject ins = store.home.getJSONObject("instalook");

        // FragmentInsLook.getDataForActivity: data.activities, the tab's modules.
        server.route("/instalook/activities", req -> {
            JSONObject d = new JSONObject(true);
            d.put("activities", HomeApi.modules(store, req.session, ins));
            return d;
        });

        // FragmentInsLook.getDataForHot → data.hotSameItems [InsHotBean {id, logoUrl, action, itemViews}].
        server.route("/instalook/hot-same", req -> {
            List<JSONObject> looks = new ArrayList<>();
            for (Object o : ins.getJSONArray("looks")) {
                looks.add((JSONObject) o);
            }
            looks.sort((a, b) -> sales(store, b) - sales(store, a));
            JSONArray hot = new JSONArray();
            for (JSONObject look : looks) {
                JSONObject h = new JSONObject(true);
                h.put("id", look.getString("id"));
                h.put("logoUrl", store.image(look.getString("picUrl")));
                JSONArray views = new JSONArray();
                for (Object id : look.getJSONArray("goods")) {
                    JSONObject v = Views.goodsCard(store, req.session, store.goods.get((String) id));
                    v.put("salePrice", v.getString("salePriceAmount"));
                    v.put("priceColor", "#FF3B30");
                    views.add(v);
                }
                h.put("itemViews", views);
                h.put("action", views.getJSONObject(0).getJSONObject("action"));
                hot.add(h);
            }
            JSONObject d = new JSONObject(true);
            d.put("hotSameItems", hot);
            return d;
        });

        // FragmentInsLook.getDataForCommend → data.list [InsFallListBean], pageNumber.
        server.route("/instalook/feed", req -> {
            List<JSONObject> posts = new ArrayList<>();
            for (Object o : ins.getJSONArray("posts")) {
                posts.add((JSONObject) o);
            }
            JSONArray list = new JSONArray();
            for (JSONObject p : Views.page(posts, req.intP("pageNumber", 1))) {
                String id = p.getString("postId");
                JSONArray likedBy = p.getJSONArray("likedBy") == null ? new JSONArray() : p.getJSONArray("likedBy");
                JSONObject f = new JSONObject(true);
                f.put("postId", id);
                f.put("type", "post");
                f.put("flag", 0);
                f.put("picUrl", store.image(p.getString("picUrl")));
                f.put("scale", p.getString("scale"));
                f.put("relationItemUniqueId", p.getString("goodsId"));
                f.put("followed", likedBy.contains(liker(req)) ? "true" : "false");
                f.put("followNumberStr", "" + (p.getIntValue("followers") + likedBy.size()));
                f.put("bottomText", store.goods.get(p.getString("goodsId")).name);
                f.put("bottomAction", Views.action("item_detail", p.getString("goodsId")));
                list.add(f);
            }
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return d;
        });

        // FallGoodsAdapter's like / unlike of a post (postId).
        server.route("/instalook/follow", req -> {
            JSONArray likedBy = likedBy(ins, req.p("postId"));
            if (!likedBy.contains(liker(req))) {
                likedBy.add(liker(req));
            }
            return null;
        });
        server.route("/instalook/unfollow", req -> {
            likedBy(ins, req.p("postId")).remove(liker(req));
            return null;
        });

        // HomeVideoActivity.getVideo: data.video {videoUrl, items}, the home-video module of the
        // activity; each answer counts a play.
        server.route("/play/video", req -> {
            for (Object o : ins.getJSONArray("modules")) {
                JSONObject m = (JSONObject) o;
                if ("home-video".equals(m.getString("type")) && m.getString("activityId").equals(req.p("activityId"))) {
                    m.put("plays", m.getIntValue("plays") + 1);
                    JSONArray items = new JSONArray();
                    for (Object id : m.getJSONArray("goods")) {
                        items.add(Views.goodsCard(store, req.session, store.goods.get((String) id)));
                    }
                    JSONObject v = new JSONObject(true);
                    v.put("videoUrl", store.image(m.getString("videoUrl")));
                    v.put("items", items);
                    JSONObject d = new JSONObject(true);
                    d.put("video", v);
                    return d;
                }
            }
            throw new ShopServer.ApiError(ShopServer.TOAST, "Video not found");
        });
    }

    private static String liker(ShopServer.Req req) {
        return req.session.user != null ? req.session.user.id : req.session.id;
    }

    private static JSONArray likedBy(JSONObject ins, String postId) {
        for (Object o : ins.getJSONArray("posts")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("postId").equals(postId)) {
                if (p.getJSONArray("likedBy") == null) {
                    p.put("likedBy", new JSONArray());
                }
                return p.getJSONArray("likedBy");
            }
        }
        throw new ShopServer.ApiError(ShopServer.TOAST, "Post not found");
    }

    private static int sales(Store store, JSONObject look) {
        int n = 0;
        for (Object id : look.getJSONArray("goods")) {
            n += store.goods.get((String) id).sales;
        }
        return n;
    }
}
