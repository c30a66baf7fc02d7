/* Stand-in shop server: the rating feedback (FeedBackActivity's text and photos) and the push token (MyFirebaseMessagingService), written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONObject;

/** /user/rating/submit-feedback, /user/rating/get-upload-url, /home/message-token. */
public class FeedbackApi {

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // FeedBackActivity.getUploadParams: GetUploadParams for one photo of the prompt's feedback.
        server.route("/user/rating/get-upload-url", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                prompt(req);
                return AfterSaleApi.uploadParams(store, req, "feedback");
            }
        });

        // FeedBackActivity.commitInfos: the text (required) and the photos' access URLs, comma-separated.
        server.route("/user/rating/submit-feedback", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String id = prompt(req);
                if (req.p("feedbackContent").isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please tell us what to improve");
                }
                JSONObject f = new JSONObject(true);
                f.put("id", id);
                f.put("userId", req.session.user == null ? "" : req.session.user.id);
                f.put("content", req.p("feedbackContent"));
                f.put("pics", AfterSaleApi.split(req.p("feedbackPics")));
                synchronized (store.feedbacks) {
                    store.feedbacks.add(f);
                }
                return new ShopServer.Reply("Thank you for your feedback", null);
            }
        });

        // The device's push token, kept for the session (and its user) that sent it.
        server.route("/home/message-token", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                if (req.p("token").isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "No token");
                }
                store.pushTokens.put(req.session.id, req.p("token"));
                return null;
            }
        });
    }

    /** The rating prompt's id the request answers (given out by /user/rating/alert). */
    private static String prompt(ShopServer.Req req) {
        if (!req.p("id").startsWith("rating")) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "Unknown feedback");
        }
        return req.p("id");
    }
}
