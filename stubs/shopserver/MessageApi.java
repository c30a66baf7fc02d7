/* Stand-in shop server: system messages and the customer-service conversation (MsgActivity, ServiceActivity, MsgDetailsActivity2), written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * /user/consult/feedback/* and /user/consult/conversation|ask. A user's system messages are made
 * from the account and its orders; the conversation keeps what the user sends, after the service's
 * greeting. Rows are ConversationBean: type "1" the user's side, "2" the service's.
 */
public class MessageApi {

    /** What the server remembers per user id. */
    static class Box {
        final List<JSONObject> conversation = new ArrayList<>();
        final Set<String> read = new HashSet<>();
        final Map<String, String> callDates = new HashMap<>();
        final long created = System.currentTimeMillis();
    }

    public static void register(final ShopServer server) {
        final Store store = server.store();
        final Map<String, Box> boxes = new HashMap<>();

        // MsgActivity: data {title, messageList (newest first, paged)}.
        server.route("/user/consult/feedback/system-message", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                List<JSONObject> all = systemMessages(u, box(boxes, u));
                JSONObject d = new JSONObject(true);
                d.put("title", "Messages");
                d.put("messageList", new JSONArray(new ArrayList<Object>(Views.page(all, req.intP("pageNumber", 1)))));
                return d;
            }
        });

        server.route("/user/consult/feedback/system-message/markAllAsRead", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                Box b = box(boxes, u);
                for (JSONObject m : systemMessages(u, b)) {
                    b.read.add(m.getString("id"));
                }
                return null;
            }
        });

        // MsgActivity.commitTime: a time (seconds) when the courier may call about an order.
        server.route("/user/consult/feedback/system-message/submitCallDate", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                Box b = box(boxes, u);
                String id = req.p("messageId");
                boolean known = false;
                for (JSONObject m : systemMessages(u, b)) {
                    known |= m.getString("id").equals(id);
                }
                if (!known || !req.p("date").matches("\\d+")) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Message not found");
                }
                // Kept as the date the user reads in the message (the app shows it as given).
                b.callDates.put(id, AfterSaleApi.date(Long.parseLong(req.p("date")) * 1000));
                return new ShopServer.Reply("We will call you at the time you chose", null);
            }
        });

        // ServiceActivity header: title, tips and the quick entries (modules).
        server.route("/user/consult/feedback/header", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject d = new JSONObject(true);
                d.put("title", "Customer service");
                d.put("sourceParam", "");
                d.put("sourceScene", "");
                JSONArray modules = new JSONArray();
                JSONObject orders = Views.action("my_order_list", "");
                orders.put("title", "My orders");
                modules.add(orders);
                d.put("modules", modules);
                return d;
            }
        });

        // ServiceActivity: data {contents (pages newest first, each page oldest first), input}.
        server.route("/user/consult/feedback/list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                List<JSONObject> rows = new ArrayList<>(conversation(u, box(boxes, u)));
                java.util.Collections.reverse(rows);
                // Pages go back in time; each page oldest first, as ServiceActivity flips it to the input bar.
                List<JSONObject> page = Views.page(rows, req.intP("pageNumber", 1));
                java.util.Collections.reverse(page);
                JSONObject d = new JSONObject(true);
                d.put("contents", new JSONArray(new ArrayList<Object>(page)));
                JSONObject input = new JSONObject(true);
                JSONObject ask = new JSONObject(true);
                ask.put("text", "Send");
                ask.put("color", "#FFFFFF");
                ask.put("backColor", "#333333");
                input.put("askButton", ask);
                input.put("inputText", "Type your question");
                input.put("moreButton", photoButtons());
                d.put("input", input);
                return d;
            }
        });

        ShopServer.Handler ask = new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                String content = req.p("content");
                if (content.isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please enter your question");
                }
                Box b = box(boxes, u);
                conversation(u, b);
                String format = req.p("format").isEmpty() ? "text" : req.p("format");
                JSONObject row = row(u, "1", format, content, System.currentTimeMillis());
                // ServiceActivity opened from an order or a goods page sends its id: the row is its card (ServiceInfoAdapter).
                if ("order".equals(format)) {
                    row.getJSONObject("formatData").put("order", orderCard(store, OrderApi.order(u, content)));
                } else if ("item".equals(format)) {
                    row.getJSONObject("formatData").put("item", goodsCard(store, CatalogApi.goods(store, content)));
                }
                b.conversation.add(row);
                JSONObject d = new JSONObject(true);
                d.put("batchId", batch(u));
                return d;
            }
        };
        server.route("/user/consult/feedback/ask", ask);
        server.route("/user/consult/ask", ask);

        // The rating prompt (FeedbackDialogActivity): button types 1 rate in the market, 2 tell us, 3 not now.
        server.route("/user/rating/alert", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONArray buttons = new JSONArray();
                String[] titles = {"Rate us", "Tell us what to improve", "Not now"};
                for (int i = 0; i < titles.length; i++) {
                    buttons.add(new JSONObject().fluentPut("type", String.valueOf(i + 1)).fluentPut("title", titles[i]));
                }
                String name = req.session.user == null ? "" : ", " + req.session.user.nickname;
                return new JSONObject().fluentPut("id", store.newId("rating")).fluentPut("title", "Enjoying the app" + name + "?")
                        .fluentPut("content", "Your rating helps other shoppers.").fluentPut("buttons", buttons);
            }
        });

        // MsgDetailsActivity2: data {title, prompt, action, ajmallIcon, avatarIcon, moreActions, contents (oldest first)}.
        server.route("/user/consult/conversation", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                if (!batch(u).equals(req.p("batchId"))) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Conversation not found");
                }
                List<JSONObject> rows = new ArrayList<>(conversation(u, box(boxes, u)));
                java.util.Collections.reverse(rows);
                List<JSONObject> page = Views.page(rows, req.intP("pageNumber", 1));
                java.util.Collections.reverse(page);
                JSONObject d = new JSONObject(true);
                d.put("title", "Customer service");
                d.put("prompt", "Type your question");
                JSONObject action = new JSONObject(true);
                action.put("text", "Send");
                d.put("action", action);
                d.put("ajmallIcon", "");
                d.put("avatarIcon", "");
                d.put("batchId", batch(u));
                d.put("moreActions", photoButtons());
                d.put("contents", new JSONArray(new ArrayList<Object>(page)));
                return d;
            }
        });

        // ServiceActivity.getPushMsg: data.messages "true" while a system message is unread.
        server.route("/user/badge/new-message", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                boolean unread = false;
                Store.User u = req.session.user;
                if (u != null) {
                    Box b = box(boxes, u);
                    for (JSONObject m : systemMessages(u, b)) {
                        unread |= !b.read.contains(m.getString("id"));
                    }
                }
                JSONObject d = new JSONObject(true);
                d.put("messages", unread ? "true" : "false");
                return d;
            }
        });
    }

    private static Box box(Map<String, Box> boxes, Store.User u) {
        Box b = boxes.get(u.id);
        if (b == null) {
            b = new Box();
            boxes.put(u.id, b);
        }
        return b;
    }

    private static String batch(Store.User u) {
        return "batch-" + u.id;
    }

    /** The conversation, opened by the service's greeting. */
    private static List<JSONObject> conversation(Store.User u, Box b) {
        if (b.conversation.isEmpty()) {
            b.conversation.add(row(u, "2", "text", "Hi " + u.nickname + ", how can we help you?", b.created));
        }
        return b.conversation;
    }

    private static JSONObject row(Store.User u, String type, String format, String content, long time) {
        JSONObject formatData = new JSONObject(true);
        formatData.put("content", content);
        formatData.put("clickable", "0");
        if ("image".equals(format)) {
            formatData.put("pic", content);
            formatData.put("bigPic", content);
        }
        JSONObject o = new JSONObject(true);
        o.put("id", "");
        o.put("batchId", batch(u));
        o.put("type", type);
        o.put("format", format);
        o.put("formatData", formatData);
        o.put("time", "" + time);
        o.put("avatar", "");
        o.put("messageType", "text");
        o.put("callableTime", "");
        return o;
    }

    /** FormatDataBean.OrderBean: the order's number, state and goods pictures; its button (btnStatus "0") opens the order. */
    private static JSONObject orderCard(Store store, Store.Order o) {
        JSONArray pics = new JSONArray();
        for (Store.OrderLine l : o.lines) {
            pics.add(store.image(l.sku.goods.cover()));
        }
        JSONObject c = new JSONObject(true);
        c.put("orderNo", o.id);
        c.put("status", OrderApi.statusTitle(o.status));
        c.put("btnText", "View order");
        c.put("btnStatus", "0");
        c.put("picList", pics);
        c.put("action", Views.action("my_order_detail", o.id));
        return c;
    }

    /** FormatDataBean.ItemBean: the goods' picture and tags; its button (btnStatus "0") opens the goods. */
    private static JSONObject goodsCard(Store store, Store.Goods g) {
        JSONObject c = new JSONObject(true);
        c.put("itemUniqueId", g.id);
        c.put("cover", store.image(g.cover()));
        c.put("tags", new JSONArray(new ArrayList<Object>(g.tags)));
        c.put("btnText", "View item");
        c.put("btnStatus", "0");
        c.put("action", Views.action("item_detail", g.id));
        return c;
    }

    /** Newest first: one message per order (its state), then the welcome of the account. */
    private static List<JSONObject> systemMessages(Store.User u, Box b) {
        List<JSONObject> out = new ArrayList<>();
        for (Store.Order o : u.orders) {
            String text;
            String type = "push_order_status";
            switch (o.status) {
                case "110": text = "Order " + o.id + " is waiting for payment"; break;
                case "210": text = "Order " + o.id + " is being prepared"; type = "push_order_cannot_reach"; break;
                case "310": text = "Order " + o.id + " has been shipped"; break;
                case "510": text = "Order " + o.id + " was cancelled"; break;
                default: text = "Order " + o.id + " is complete"; break;
            }
            out.add(system(b, "m-" + o.id, type, text, o.createdAt));
        }
        out.add(system(b, "m-welcome-" + u.id, "push_welcome", "Welcome to AJMall, " + u.nickname + "!", b.created));
        return out;
    }

    private static JSONObject system(Box b, String id, String type, String text, long time) {
        JSONObject formatData = new JSONObject(true);
        formatData.put("content", text);
        formatData.put("clickable", "push_order_cannot_reach".equals(type) ? "1" : "0");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("batchId", "");
        o.put("type", "2");
        o.put("format", "text");
        o.put("formatData", formatData);
        o.put("messageType", type);
        o.put("callableTime", b.callDates.containsKey(id) ? b.callDates.get(id) : "");
        o.put("time", "" + time);
        o.put("avatar", "");
        o.put("read", b.read.contains(id) ? "1" : "0");
        return o;
    }

    private static JSONArray photoButtons() {
        JSONArray a = new JSONArray();
        JSONObject gallery = new JSONObject(true);
        gallery.put("icon", "");
        gallery.put("message", "Photos");
        a.add(gallery);
        JSONObject camera = new JSONObject(true);
        camera.put("icon", "");
        camera.put("message", "Camera");
        a.add(camera);
        return a;
    }
}
