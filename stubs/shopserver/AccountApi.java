/* Stand-in shop server: password reset, codes the server "sends" (kept in Store.sentCodes, no mail or SMS service here), and the account screens' endpoints, written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONArray;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/** /login/forgot-password, /login/reset-password, /user/balance/list. */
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

    /** A six-digit code. */
    static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
