/* Stand-in shop server: the guide screens' endpoints (GuideThreeActivity's category pick), written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** /ic/category/list: the top categories, as TypeBean1 {categoryId, logoUrl, name}, under data.childrenList. */
public class GuideApi {

    public static void register(final ShopServer server) {
        final Store store = server.store();

        server.route("/ic/category/list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONArray list = new JSONArray();
                for (String id : store.categoryChildren("")) {
                    Store.Category c = store.categories.get(id);
                    JSONObject o = new JSONObject(true);
                    o.put("categoryId", c.id);
                    o.put("logoUrl", store.image(c.logo));
                    o.put("name", c.name);
                    list.add(o);
                }
                JSONObject d = new JSONObject(true);
                d.put("childrenList", list);
                return d;
            }
        });
    }
}
