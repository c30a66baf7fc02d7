/* Stand-in shop server: the cash gift of a scanned QR code (FragmentMe's scan, DialogForSwitchAccount, DialogForQR), written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * /qrcode/gift. The gift codes are the seed's share codes of page "qr_code_gift" (/jump gives their
 * target_id); each user claims a code's amount once, into the balance of the currency chosen.
 */
public class QrGiftApi {

    public static void register(final ShopServer server) {
        final Store store = server.store();
        final Set<String> claimed = new HashSet<>();

        // FragmentMe.getAccountList: without a currency data.balanceList to choose from; with one
        // data.giftInfo (GiftBean) once the amount is credited.
        server.route("/qrcode/gift", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                JSONObject code = null;
                for (Object o : store.home.getJSONArray("shareCodes")) {
                    JSONObject c = (JSONObject) o;
                    if ("qr_code_gift".equals(c.getString("page")) && c.getString("targetId").equals(req.p("uniqueId"))) {
                        code = c;
                    }
                }
                if (code == null) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "This gift code is not valid");
                }
                synchronized (claimed) {
                    if (claimed.contains(u.id + "/" + req.p("uniqueId"))) {
                        throw new ShopServer.ApiError(ShopServer.TOAST, "You have already claimed this gift");
                    }
                    JSONObject d = new JSONObject(true);
                    if (req.p("currency").isEmpty()) {
                        d.put("balanceList", AccountApi.balanceList(store, u));
                        return d;
                    }
                    claimed.add(u.id + "/" + req.p("uniqueId"));
                    BigDecimal amount = new BigDecimal(code.getString("amount"));
                    BigDecimal held = u.balances.get(req.p("currency"));
                    u.balances.put(req.p("currency"), (held == null ? BigDecimal.ZERO : held).add(amount));
                    JSONObject gift = new JSONObject(true);
                    gift.put("giftAmount", amount.setScale(2).toPlainString());
                    gift.put("displayGiftAmount", amount.setScale(2).toPlainString());
                    gift.put("cur", req.p("currency"));
                    d.put("giftInfo", gift);
                    return d;
                }
            }
        });
    }
}
