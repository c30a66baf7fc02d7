/* Stand-in shop server: password reset, codes the server "sends" (kept in Store.sentCodes, no mail or SMS service here), and the account screens' endpoints, written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONArray;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/** /login/forgot-password, /login/reset-password, /login/sms/*, /user/my/preferences, /user/balance/list. */
public class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // LoginForgetPasswordActivity(2): a code for the account's email, kept as if mailed.
        server.route("/login/forgot-password", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String email = req.p("email");
                if (store.userByEmail(email) == null) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "No account uses this email");
                }
                store.sentCodes.put(email.toLowerCase(), newCode());
                return new ShopServer.Reply("A code has been sent to " + email, null);
            }
        });

        // LoginForgetPasswordActivity2: the mailed code sets the new password (its MD5, as sign-in sends it).
        server.route("/login/reset-password", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String email = req.p("email").toLowerCase();
                Store.User u = store.userByEmail(email);
                String code = store.sentCodes.get(email);
                if (u == null || code == null || !code.equals(req.p("code"))) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "The code is not correct");
                }
                if (req.p("password").isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please enter a new password");
                }
                u.password = Store.md5(req.p("password"));
                store.sentCodes.remove(email);
                return new ShopServer.Reply("Your password has been changed", null);
            }
        });

        // SMS sign-in, step 0 (LoginPhoneAndEmailActivity.checkPhone): the number must be digits.
        server.route("/login/sms/check", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                checkPhone(req.p("phone"));
                return null;
            }
        });

        // Step 1: a code for the phone, kept as if texted; data {seconds, token, prompt, image_auth}.
        // The token names this phone in step 2.
        final Map<String, String> smsTokens = new ConcurrentHashMap<>();
        server.route("/login/sms/step1", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String phone = req.p("phone");
                checkPhone(phone);
                store.sentCodes.put(phone, newCode());
                String token = "sms-" + UUID.randomUUID();
                smsTokens.put(token, phone);
                JSONObject d = new JSONObject(true);
                d.put("seconds", "60");
                d.put("token", token);
                d.put("prompt", "A code was sent to " + phone);
                d.put("image_auth", "0");
                if (store.userByPhone(phone) == null) {
                    JSONObject welcome = welcome(store);
                    d.put("successMap", welcome);
                    d.put("topBanner", welcome.getString("successPicUrl"));
                }
                return new ShopServer.Reply("Code sent", d);
            }
        });

        // Step 2 (BindPhoneActivityNew / BindPhoneActivity): the texted code signs the session in to
        // the phone's account, made on first use (data.newRegister "1").
        server.route("/login/sms/step2", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String phone = textedPhone(store, smsTokens, req);
                boolean isNew = false;
                Store.User u;
                synchronized (store) {
                    u = store.userByPhone(phone);
                    if (u == null) {
                        u = store.addUser("", "");
                        u.phone = phone;
                        u.nickname = phone;
                        u.type = "phone";
                        isNew = true;
                    }
                }
                store.signIn(req.session, u);
                JSONObject d = new JSONObject(true);
                d.put("uniqueId", u.id);
                d.put("newRegister", isNew ? "1" : "");
                return d;
            }
        });

        // SexSelectActivity: the kept sex, birthday and preferred top categories (SexSelectBean).
        server.route("/user/my/preferences", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.session.user;
                JSONObject d = new JSONObject(true);
                // As SexSelectActivity reads it and the first-start choice sends it: "1" man, "2" woman.
                d.put("sex", u != null ? u.sex : req.session.sex);
                d.put("sexDesc", "Tell us who you shop for");
                d.put("birthday", u != null ? u.birthday : req.session.birthday);
                d.put("birthdayDesc", "We have a gift for your birthday");
                // Top categories by number ("3,1," as the app sends them), as /ic/category/list sends them.
                JSONArray ids = new JSONArray();
                for (String id : (u != null ? u.preferences : req.session.preferences).split("[^0-9]+")) {
                    if (!id.isEmpty()) {
                        ids.add(Integer.valueOf(id));
                    }
                }
                JSONObject prefs = new JSONObject(true);
                prefs.put("category1Ids", ids);
                d.put("preferences", prefs);
                return d;
            }
        });

        // DialogForPhoneVerity (the pay result screens' phone check of an order): a code for the
        // courier's phone, texted as for sign-in (step 1); data {seconds, token}.
        server.route("/user/order/send-verification-code", req -> {
            req.user();
            return server.handler("/login/sms/step1").handle(req);
        });

        // The code of that token confirms the phone for the order (orderAddressId: the order), which
        // the courier now calls; data.orderUserMark, the order's note.
        server.route("/user/order/check-verification-code", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                Store.Order o = OrderApi.order(u, req.p("orderAddressId"));
                String phone = textedPhone(store, smsTokens, req);
                o.address.tel = phone;
                u.verifiedPhones.add(phone);
                JSONObject d = new JSONObject(true);
                d.put("orderUserMark", o.remark);
                return new ShopServer.Reply("Phone number confirmed", d);
            }
        });

        // PaySucceActivity / PayFailedActivity: the prompt to turn notifications on for a type
        // (EvaluateFeedbackBean: title, content, buttons; type "1" opens the settings).
        server.route("/user/notification-switch/info", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                return store.home.getJSONObject("notificationPrompts").getJSONObject(req.p("type"));
            }
        });

        // AccountActivity: data.balanceList of AccountBean.
        server.route("/user/balance/list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject d = new JSONObject(true);
                d.put("balanceList", balanceList(store, req.user()));
                return d;
            }
        });
    }

    /** The user's balances: the shop currency first (0 when nothing was credited), then any other held. */
    static JSONArray balanceList(Store store, Store.User u) {
        Map<String, BigDecimal> all = new LinkedHashMap<>();
        all.put(store.currency, BigDecimal.ZERO);
        all.putAll(u.balances);
        JSONArray list = new JSONArray();
        for (Map.Entry<String, BigDecimal> e : all.entrySet()) {
            String amount = e.getValue().setScale(2, RoundingMode.HALF_UP).toPlainString();
            JSONObject o = new JSONObject(true);
            o.put("uniqueId", u.id + "-" + e.getKey());
            o.put("cur", e.getKey());
            o.put("name", e.getKey() + " balance");
            o.put("balance", amount);
            o.put("displayBalance", amount);
            o.put("displayCashBalance", amount);
            o.put("displayGiftBalance", "0.00");
            list.add(o);
        }
        return list;
    }

    /**
     * Step1Bean.SuccessMapBean for a new account (RegistSuccessActivity): the seed's coupons for
     * new users as its lines, its button opens the user's coupons.
     */
    static JSONObject welcome(Store store) {
        JSONObject nu = store.promotions.getJSONObject("newUser");
        JSONArray lines = new JSONArray();
        JSONArray coupons = store.promotions.getJSONArray("coupons");
        for (int i = 0; i < coupons.size(); i++) {
            JSONObject c = coupons.getJSONObject(i);
            if (c.getBooleanValue("forNewUsers")) {
                JSONObject line = new JSONObject(true);
                line.put("t", c.getString("amount") + " " + store.currency + " off orders over "
                        + c.getString("minSpend") + " (" + c.getString("code") + ")");
                line.put("c", "");
                lines.add(line);
            }
        }
        JSONObject button = Views.action("my_coupons", "");
        button.put("title", "My coupons");
        JSONObject w = new JSONObject(true);
        w.put("successTile", "Welcome! " + nu.getString("title"));
        JSONArray goods = nu.getJSONArray("goods");
        Store.Goods first = goods.isEmpty() ? null : store.goods.get(goods.getString(0));
        w.put("successPicUrl", first == null ? "" : store.image(first.cover()));
        w.put("button", button);
        w.put("list", lines);
        return w;
    }

    /** The phone whose texted code (step 1's token) the request gives, both then used up; else the code is refused. */
    private static String textedPhone(Store store, Map<String, String> smsTokens, ShopServer.Req req) {
        String phone = smsTokens.get(req.p("token"));
        String code = phone == null ? null : store.sentCodes.get(phone);
        if (code == null || !code.equals(req.p("code"))) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "The code is not correct");
        }
        store.sentCodes.remove(phone);
        smsTokens.remove(req.p("token"));
        return phone;
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("[0-9]{6,15}")) {
            throw new ShopServer.ApiError("400000", "Please enter a valid phone number");
        }
    }

    /** A six-digit code. */
    static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
