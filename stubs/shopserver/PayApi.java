/* Stand-in shop server: the payment service's pages (checkout, submit, result) that H5PayActivity opens, written from H5PayActivity and PayActivity.toPay. */
package shopserver;

/**
 * /pay/*: the billing service's pages. The checkout page shows the order's amount and two links:
 * "Pay now" (/pay/submit) and "Cancel". The stand-in takes no payment: submit answers with the
 * result page of the order's own state, "failed" while it is unpaid; only Store.markPaid (a
 * provider's callback, called by tests) makes it "success". H5PayActivity reads the
 * /pay/result?status= URL the page goes to.
 */
public class PayApi {

    public static void register(final ShopServer server) {
        final Store store = server.store();

        server.route("/pay/checkout", req -> {
            Store.Order o = find(store, req.p("orderUniqueId"));
            String id = o.id;
            return new ShopServer.Page("<html><head><title>Payment</title></head><body>"
                    + "<p>Order " + id + "</p><p>Amount " + Views.price(store, o.total) + "</p>"
                    + "<a id=\"pay\" href=\"/pay/submit?orderUniqueId=" + id + "\">Pay now</a> "
                    + "<a id=\"cancel\" href=\"/pay/result?status=cancel&orderUniqueId=" + id + "\">Cancel</a>"
                    + "</body></html>", null);
        });

        server.route("/pay/submit", req -> {
            Store.Order o = find(store, req.p("orderUniqueId"));
            return new ShopServer.Page(null, "/pay/result?status=" + (o.paid ? "success" : "failed") + "&orderUniqueId=" + o.id);
        });

        server.route("/pay/result", req -> new ShopServer.Page("<html><head><title>Payment</title></head><body><p>Payment "
                + req.p("status").replaceAll("[^a-z]", "") + "</p></body></html>", null));
    }

    private static Store.Order find(Store store, String id) {
        for (Store.User u : store.users.values()) {
            for (Store.Order o : u.orders) {
                if (o.id.equals(id)) {
                    return o;
                }
            }
        }
        throw new ShopServer.ApiError(ShopServer.TOAST, "Order not found");
    }
}
