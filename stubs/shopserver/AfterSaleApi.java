/* Stand-in shop server: an order after it is placed (details, action buttons, cancel reasons, receipt, buy again, the order's address), return requests and the photo uploads they need; written from OrderSection, OrderDetailsActivity and the SalesReturn* screens. */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * /user/order/detail, cancel-reason, confirm-receipt, again-add-cart, address/*;
 * /user/return/order/*; /upload.
 * <p>
 * OrderActivity's tabs ask for "100" to pay (110), "200" to confirm (no order waits for a
 * confirmation here), "300" processing (210), "400" shipped (310) and "500" to review (410 with a
 * line not reviewed yet); a cancelled (510) or fully reviewed order is only under "0" (all). No
 * seller runs here: an order is shipped and delivered by a test's own change of its status.
 * <p>
 * A return is taken at once ("approved") for goods of a delivered order, waits for the goods
 * ("shipped" once the tracking number is given) or is cancelled. Its amount is the price of the
 * goods returned, plus the shipping fee when it makes the whole order returned.
 */
public class AfterSaleApi {

    /** Days a customer has to send returned goods back. */
    static final long RETURN_DAYS = 7;
    static final int MAX_PHOTOS = 3;

    static final String[][] CANCEL_REASONS = {
            {"1", "I don't want it any more", ""},
            {"2", "I want to change the address", "You can change the address in the order details"},
            {"3", "I found a better price", ""},
            {"31", "I want to pay on delivery", ""}};
    static final String[][] RETURN_REASONS = {
            {"1", "Wrong size"}, {"2", "Damaged or defective"}, {"3", "Not as described"}, {"4", "Changed my mind"}};

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // OrderDetailsActivity.getData → OrderDetailsBean.
        server.route("/user/order/detail", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                return detail(store, OrderApi.order(req.user(), req.p("orderUniqueId")));
            }
        });

        // OrderSection / OrderDetailsActivity: CancelReasonRootBean; refund choices for a paid order.
        server.route("/user/order/cancel-reason", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = OrderApi.order(req.user(), req.p("orderUniqueId"));
                if (!cancellable(o)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "This order can no longer be cancelled");
                }
                JSONArray list = new JSONArray();
                for (String[] r : CANCEL_REASONS) {
                    JSONObject o1 = new JSONObject(true);
                    o1.put("key", r[0]);
                    o1.put("value", r[1]);
                    o1.put("changeTip", r[2]);
                    list.add(o1);
                }
                JSONArray refund = new JSONArray();
                if (o.paid) {
                    refund.add(refundType("1", "Back to the original payment"));
                    refund.add(refundType("2", "To my AJMall balance"));
                }
                JSONObject d = new JSONObject(true);
                d.put("cancelTip", "");
                d.put("list", list);
                d.put("refundToTypes", refund);
                return d;
            }
        });

        // Action 50: a shipped order is delivered.
        server.route("/user/order/confirm-receipt", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = OrderApi.order(req.user(), req.p("orderUniqueId"));
                if (!"310".equals(o.status)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "This order has not been shipped");
                }
                o.status = "410";
                return new ShopServer.Reply("Receipt confirmed, thank you", null);
            }
        });

        // Action 70: the order's goods go back into the cart; data.alertMsg names what is sold out
        // (OrderDetailsActivity opens the cart after it), no data when everything was added.
        server.route("/user/order/again-add-cart", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = OrderApi.order(req.user(), req.p("orderUniqueId"));
                List<String> soldOut = new ArrayList<>();
                for (Store.OrderLine l : o.lines) {
                    if (l.sku.stock <= 0) {
                        soldOut.add(l.sku.goods.name);
                    } else {
                        store.addToCart(req.session, l.sku, Math.min(l.quantity, l.sku.stock));
                    }
                }
                if (soldOut.size() == o.lines.size()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "These items are sold out");
                }
                JSONObject d = null;
                if (!soldOut.isEmpty()) {
                    d = new JSONObject(true);
                    d.put("alertMsg", "Sold out: " + String.join(", ", soldOut) + ". The other items are in your cart.");
                }
                return new ShopServer.Reply("Added to your cart", d);
            }
        });

        // AddrAddActivity in order mode (page_type 1): the order's own copy of its address.
        server.route("/user/order/address/detail", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = orderOfAddress(req.user(), req.p("orderAddressId"));
                JSONObject d = AddressApi.detail(store, o.address);
                d.put("bottomTip", "The new address is used for this order only");
                return d;
            }
        });

        server.route("/user/order/address/update", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = OrderApi.order(req.user(), req.p("orderUniqueId"));
                if (!cancellable(o)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "The address can no longer be changed");
                }
                Store.Address a = new Store.Address();
                a.id = store.newId("oaddr");
                AddressApi.fill(store, a, req);
                if (!a.countryId.equals(o.address.countryId)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "The country of an order cannot change");
                }
                a.isDefault = false;
                o.address = a;
                return new ShopServer.Reply("Address changed", AddressApi.idData(a));
            }
        });

        registerReturns(server, store);

        // The upload target of get-upload-param: the file is the multipart body, its name in the query.
        server.route("/upload", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                if (req.p("name").isEmpty() || !"POST".equals(req.method)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Nothing uploaded");
                }
                store.uploads.add(req.p("name"));
                return null;
            }
        });
    }

    private static void registerReturns(ShopServer server, final Store store) {
        // SalesReturnActivity.getData / OrderDetailsActivity.isCanReturn → SalesReturnBean.
        server.route("/user/return/order/pre-apply", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = OrderApi.order(req.user(), req.p("orderUniqueId"));
                if (!"410".equals(o.status)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Only delivered orders can be returned");
                }
                JSONArray skus = new JSONArray();
                for (int i = 0; i < o.lines.size(); i++) {
                    int left = returnable(store, o, i);
                    if (left > 0) {
                        JSONObject s = returnItem(store, o, i, left);
                        s.put("availableQuantity", "" + left);
                        s.put("canSelect", "true");
                        s.put("selected", "true");
                        skus.add(s);
                    }
                }
                JSONArray reasons = new JSONArray();
                for (String[] r : RETURN_REASONS) {
                    JSONObject o1 = new JSONObject(true);
                    o1.put("code", r[0]);
                    o1.put("reason", r[1]);
                    o1.put("selected", "false");
                    reasons.add(o1);
                }
                JSONObject d = new JSONObject(true);
                d.put("orderUniqueId", o.id);
                d.put("orderSkus", skus);
                d.put("refundAmount", Views.price(store, amount(store, o, allReturnable(store, o))));
                d.put("refundTip", "Refunded to the way you paid");
                d.put("reasons", reasons);
                d.put("reasonCodes", "");
                d.put("reasonDesc", "");
                d.put("applyDesc", "");
                d.put("certUrls", new JSONArray());
                d.put("maxCertCount", MAX_PHOTOS);
                d.put("bottomTip", "Questions? Contact customer service");
                return d;
            }
        });

        // SalesReturnActivity.loadGoodsMoney: the amount of the goods chosen.
        server.route("/user/return/order/calculate", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = OrderApi.order(req.user(), req.p("orderUniqueId"));
                JSONObject d = new JSONObject(true);
                d.put("refundAmount", Views.price(store, amount(store, o, quantities(store, o, req.p("orderSkuQuantityJson")))));
                d.put("refundTip", "Refunded to the way you paid");
                return d;
            }
        });

        server.route("/user/return/order/save-apply", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                Store.Order o = OrderApi.order(u, req.p("orderUniqueId"));
                if (!"410".equals(o.status)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Only delivered orders can be returned");
                }
                Map<Integer, Integer> q = quantities(store, o, req.p("orderSkuQuantityJson"));
                if (q.isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please choose the goods to return");
                }
                if (req.p("reasonCodes").isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please choose a reason");
                }
                List<String> pics = split(req.p("certUrls"));
                if (pics.isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please add a photo");
                }
                Store.ReturnOrder r = new Store.ReturnOrder();
                r.id = store.newId("ret");
                r.order = o;
                r.user = u;
                r.createdAt = System.currentTimeMillis();
                r.status = "approved";
                r.quantities.putAll(q);
                r.amount = amount(store, o, q);
                r.reasonCodes = req.p("reasonCodes");
                r.description = req.p("applyDesc");
                r.certUrls.addAll(pics);
                store.returns.add(0, r);
                JSONObject d = new JSONObject(true);
                d.put("returnOrderId", r.id);
                return new ShopServer.Reply("Return request submitted", d);
            }
        });

        // SalesReturnListActivity: data.returnOrders, newest first, pageSize a page.
        server.route("/user/return/order/list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                List<Store.ReturnOrder> mine = new ArrayList<>();
                for (Store.ReturnOrder r : store.returns) {
                    if (r.user == u) {
                        mine.add(r);
                    }
                }
                int size = Math.max(1, req.intP("pageSize", 10));
                int from = (Math.max(1, req.intP("pageNumber", 1)) - 1) * size;
                JSONArray list = new JSONArray();
                for (int i = from; i < Math.min(mine.size(), from + size); i++) {
                    Store.ReturnOrder r = mine.get(i);
                    JSONObject o = new JSONObject(true);
                    o.put("returnOrderId", r.id);
                    o.put("showStatus", statusText(r));
                    o.put("refundAmount", Views.price(store, r.amount));
                    o.put("returnOrderSkuViews", returnItems(store, r));
                    list.add(o);
                }
                JSONObject d = new JSONObject(true);
                d.put("returnOrders", list);
                d.put("bottomTip", "");
                return d;
            }
        });

        // SalesReturnDetailsActivity → SalesReturnDetailsBean; buttons 1 cancel, 3 shipping, 4 view shipping.
        server.route("/user/return/order/detail", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.ReturnOrder r = returnOrder(store, req.user(), req.p("returnOrderId"));
                boolean approved = "approved".equals(r.status);
                JSONObject d = new JSONObject(true);
                d.put("returnOrderId", r.id);
                d.put("orderUniqueId", r.order.id);
                d.put("statusTip", approved ? "Approved: please send the goods back to our warehouse"
                        : "shipped".equals(r.status) ? "Your parcel is on its way back; the refund follows when it arrives"
                        : "You cancelled this request");
                d.put("time", approved ? "" + (r.createdAt + RETURN_DAYS * 24 * 3600 * 1000) : "");
                d.put("timeTip", approved ? "Time left to send the goods" : "");
                d.put("refundAmount", Views.price(store, r.amount));
                int pieces = 0;
                for (int n : r.quantities.values()) {
                    pieces += n;
                }
                d.put("refundQuantity", "" + pieces);
                d.put("returnOrderSkuViews", returnItems(store, r));
                JSONArray buttons = new JSONArray();
                if (approved) {
                    buttons.add(button("Cancel request", "1"));
                    buttons.add(button("Fill in shipping", "3"));
                } else if ("shipped".equals(r.status)) {
                    buttons.add(button("View shipping", "4"));
                }
                d.put("buttons", buttons);
                JSONArray steps = new JSONArray();
                steps.add(step("Submitted", "1"));
                if ("cancelled".equals(r.status)) {
                    steps.add(step("Cancelled", "2"));
                } else {
                    steps.add(step("Approved", "1"));
                    steps.add(step("Goods sent back", approved ? "3" : "1"));
                    steps.add(step("Refunded", "3"));
                }
                d.put("steps", steps);
                JSONArray infos = new JSONArray();
                infos.add(keyValue("Reason", reasonNames(r.reasonCodes)));
                infos.add(keyValue("Description", r.description));
                infos.add(keyValue("Requested", date(r.createdAt)));
                infos.add(keyValue("Return No", r.id));
                d.put("refundInfos", infos);
                d.put("bottomTip", "Questions? Contact customer service");
                return d;
            }
        });

        server.route("/user/return/order/cancel", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.ReturnOrder r = returnOrder(store, req.user(), req.p("returnOrderId"));
                if (!"approved".equals(r.status)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "This request can no longer be cancelled");
                }
                r.status = "cancelled";
                return new ShopServer.Reply("Return request cancelled", null);
            }
        });

        // SalesReturnShipActivity.getData → ReturnShipBean.
        server.route("/user/return/order/shipping-detail", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                Store.ReturnOrder r = returnOrder(store, u, req.p("returnOrderId"));
                JSONObject d = new JSONObject(true);
                d.put("receiptWarehouse", "AJMall returns centre");
                d.put("receiptAddress", "Warehouse 4, Al Sulay, Riyadh 14322, Saudi Arabia");
                d.put("shippingCompany", r.shippingCompany);
                d.put("shippingCode", r.shippingCode);
                Store.Address a = r.pickup != null ? r.pickup : AddressApi.defaultAddress(u);
                if (a != null) {
                    d.put("address", AddressApi.view(store, a));
                }
                d.put("maxCertCount", MAX_PHOTOS);
                JSONArray goods = new JSONArray();
                for (Map.Entry<Integer, Integer> e : r.quantities.entrySet()) {
                    Store.OrderLine l = r.order.lines.get(e.getKey());
                    goods.add(OrderApi.product(store, l.sku, e.getValue(), "", l.price));
                }
                d.put("returnOrderSkuViews", goods);
                d.put("shippingCertPics", new JSONArray(new ArrayList<Object>(r.shippingPics)));
                d.put("smallShippingCertPics", new JSONArray(new ArrayList<Object>(r.shippingPics)));
                d.put("bottomTip", "");
                return d;
            }
        });

        server.route("/user/return/order/save-shipping", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                Store.ReturnOrder r = returnOrder(store, u, req.p("returnOrderId"));
                if (!"approved".equals(r.status)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "This request does not wait for goods");
                }
                if (req.p("shippingCompany").isEmpty() || req.p("shippingCode").isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please fill in the carrier and the tracking number");
                }
                List<String> pics = split(req.p("shippingCertPic"));
                if (pics.isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please add a photo of the receipt");
                }
                r.pickup = req.p("userAddressUniqueId").isEmpty() ? null : AddressApi.address(u, req.p("userAddressUniqueId"));
                r.shippingCompany = req.p("shippingCompany");
                r.shippingCode = req.p("shippingCode");
                r.shippingPics.clear();
                r.shippingPics.addAll(pics);
                r.status = "shipped";
                return new ShopServer.Reply("Shipping saved", null);
            }
        });

        // Proof photos: type 1 (a request, by orderUniqueId) or 2 (a parcel, by returnOrderId).
        server.route("/user/return/order/get-upload-param", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                if ("2".equals(req.p("type"))) {
                    returnOrder(store, u, req.p("returnOrderId"));
                } else {
                    OrderApi.order(u, req.p("orderUniqueId"));
                }
                return uploadParams(store, req, "return");
            }
        });
    }

    /* ---- orders ---- */

    /** The tab of OrderActivity an order is listed under besides "all" ("" for none). */
    static String tab(Store store, Store.Order o) {
        switch (o.status) {
            case "110":
                return "100";
            case "210":
                return "300";
            case "310":
                return "400";
            case "410":
                return toReview(store, o) ? "500" : "";
            default:
                return "";
        }
    }

    static boolean cancellable(Store.Order o) {
        return "110".equals(o.status) || "210".equals(o.status);
    }

    /** True when a line of a delivered order has no review yet. */
    static boolean toReview(Store store, Store.Order o) {
        for (int i = 0; i < o.lines.size(); i++) {
            if (ReviewApi.review(store, o, i) == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The buttons of an order in its state (list and details): 10 pay, 20 review, 30 cancel, 50
     * confirm receipt, 60 contact us, 70 buy again, and in the details 110 return.
     */
    static JSONArray actions(Store store, Store.Order o, boolean detail) {
        JSONArray a = new JSONArray();
        switch (o.status) {
            case "110":
                a.add(OrderApi.action("10", "Pay now", "#FFFFFF", "#333333"));
                a.add(OrderApi.action("30", "Cancel", "#333333", "#FFFFFF"));
                break;
            case "210":
                a.add(OrderApi.action("30", "Cancel", "#333333", "#FFFFFF"));
                break;
            case "310":
                a.add(OrderApi.action("50", "Confirm receipt", "#FFFFFF", "#333333"));
                break;
            case "410":
                if (toReview(store, o)) {
                    a.add(OrderApi.action("20", "Review", "#FFFFFF", "#333333"));
                }
                if (detail && !allReturnable(store, o).isEmpty()) {
                    a.add(OrderApi.action("110", "Return", "#333333", "#FFFFFF"));
                }
                a.add(OrderApi.action("70", "Buy again", "#333333", "#FFFFFF"));
                break;
            default:
                a.add(OrderApi.action("70", "Buy again", "#333333", "#FFFFFF"));
        }
        a.add(OrderApi.action("60", "Contact us", "#333333", "#FFFFFF"));
        return a;
    }

    static JSONObject detail(Store store, Store.Order o) {
        JSONObject d = new JSONObject(true);
        d.put("uniqueId", o.id);
        d.put("orderAddressId", o.address.id);
        d.put("canUpdateAddress", cancellable(o) ? "true" : "false");
        long left = OrderApi.PAY_WINDOW_S - (System.currentTimeMillis() - o.createdAt) / 1000;
        d.put("countdown", "110".equals(o.status) ? "" + Math.max(0, left) : "0");
        d.put("freeShippingCurrency", Views.price(store, store.freeShippingOver));
        d.put("actions", actions(store, o, true));
        d.put("address", AddressApi.view(store, o.address));
        JSONObject point = new JSONObject(true);
        point.put("is_shipping_free", o.shipping.signum() == 0 ? "true" : "false");
        point.put("cod_permission", "true");
        point.put("payment_type", o.payType);
        d.put("buryingPoint", point);

        JSONArray pairs = new JSONArray();
        pairs.add(pair(OrderApi.statusTitle(o.status), statusTip(o)));
        pairs.add(pair("Order No:" + o.id, ""));
        if ("310".equals(o.status) || "410".equals(o.status)) {
            pairs.add(pair("Logistics: ", "AJMall Express, tracking AJX" + o.id.replaceAll("\\D", "")));
        } else {
            pairs.add(pair("Placed on ", date(o.createdAt)));
        }
        d.put("pairList", pairs);

        JSONArray info = OrderApi.priceLines(store, o);
        info.add(OrderApi.payInfo("payment", "Payment", "CashOnDelivery".equals(o.payType) ? "Cash on delivery" : o.paid && o.total.signum() == 0 ? "Paid from balance"
                : o.paid ? "Paid by card" : "Card, not paid"));
        d.put("payInfo", info);
        JSONObject view = new JSONObject(true);
        view.put("key", "Total");
        view.put("value", Views.price(store, o.total));
        view.put("currentTitle", "");
        view.put("currentAmount", "");
        BigDecimal refunded = BigDecimal.ZERO;
        for (Store.ReturnOrder r : store.returns) {
            if (r.order == o && !"cancelled".equals(r.status)) {
                refunded = refunded.add(r.amount);
            }
        }
        view.put("returnAmount", refunded.signum() == 0 ? "" : "Returned " + Views.price(store, refunded));
        view.put("returnAmountTip", refunded.signum() == 0 ? "" : "Refunds are paid when the goods are back at our warehouse");
        d.put("payView", view);
        d.put("paymentMethods", new JSONArray());
        JSONArray products = new JSONArray();
        for (int i = 0; i < o.lines.size(); i++) {
            Store.OrderLine l = o.lines.get(i);
            JSONObject p = OrderApi.product(store, l.sku, l.quantity, "", l.price);
            p.put("orderSkuUniqueId", lineId(o, i));
            products.add(p);
        }
        d.put("productList", products);
        d.put("packageList", new JSONArray());
        return d;
    }

    private static String statusTip(Store.Order o) {
        switch (o.status) {
            case "110":
                return "Pay within 30 minutes or the order is cancelled";
            case "210":
                return "We are preparing your parcel";
            case "310":
                return "Your parcel is on its way";
            case "410":
                return "Your parcel has arrived";
            default:
                return o.cancelReason.isEmpty() ? "" : "Cancelled: " + reasonName(o.cancelReason);
        }
    }

    private static String reasonName(String key) {
        for (String[] r : CANCEL_REASONS) {
            if (r[0].equals(key)) {
                return r[1];
            }
        }
        return key;
    }

    /** An order line's id (orderSkuUniqueId): the order id and the line's number. */
    static String lineId(Store.Order o, int index) {
        return o.id + "-" + (index + 1);
    }

    /** The order of one of the user's line ids, or a 400080. */
    static Store.Order lineOrder(Store.User u, String lineId) {
        int dash = lineId.lastIndexOf('-');
        if (dash > 0) {
            for (Store.Order o : u.orders) {
                if (o.id.equals(lineId.substring(0, dash)) && lineIndex(o, lineId) >= 0) {
                    return o;
                }
            }
        }
        throw new ShopServer.ApiError(ShopServer.TOAST, "Item not found");
    }

    static int lineIndex(Store.Order o, String lineId) {
        for (int i = 0; i < o.lines.size(); i++) {
            if (lineId(o, i).equals(lineId)) {
                return i;
            }
        }
        return -1;
    }

    private static Store.Order orderOfAddress(Store.User u, String addressId) {
        for (Store.Order o : u.orders) {
            if (o.address.id.equals(addressId)) {
                return o;
            }
        }
        throw new ShopServer.ApiError(ShopServer.TOAST, "Address not found");
    }

    /* ---- returns ---- */

    /** Units of a line not in a request that is still open or done. */
    static int returnable(Store store, Store.Order o, int line) {
        int left = o.lines.get(line).quantity;
        for (Store.ReturnOrder r : store.returns) {
            if (r.order == o && !"cancelled".equals(r.status) && r.quantities.containsKey(line)) {
                left -= r.quantities.get(line);
            }
        }
        return left;
    }

    private static Map<Integer, Integer> allReturnable(Store store, Store.Order o) {
        Map<Integer, Integer> q = new java.util.LinkedHashMap<>();
        for (int i = 0; i < o.lines.size(); i++) {
            if (returnable(store, o, i) > 0) {
                q.put(i, returnable(store, o, i));
            }
        }
        return q;
    }

    /** The app's orderSkuQuantityJson as line → quantity; a line or quantity it may not return is a 400080. */
    static Map<Integer, Integer> quantities(Store store, Store.Order o, String json) {
        Map<Integer, Integer> q = new java.util.LinkedHashMap<>();
        JSONArray array = json.isEmpty() ? new JSONArray() : JSON.parseArray(json);
        for (Object item : array) {
            JSONObject e = (JSONObject) item;
            int line = lineIndex(o, e.getString("orderSkuUniqueId"));
            int n = e.getIntValue("quantity");
            if (line < 0 || n <= 0 || n > returnable(store, o, line)) {
                throw new ShopServer.ApiError(ShopServer.TOAST, "This quantity cannot be returned");
            }
            q.put(line, n);
        }
        return q;
    }

    /** The goods' price times the quantities, plus the shipping fee once nothing of the order is left. */
    static BigDecimal amount(Store store, Store.Order o, Map<Integer, Integer> q) {
        BigDecimal sum = BigDecimal.ZERO;
        boolean all = true;
        for (int i = 0; i < o.lines.size(); i++) {
            int n = q.containsKey(i) ? q.get(i) : 0;
            sum = sum.add(o.lines.get(i).price.multiply(new BigDecimal(n)));
            all &= n == returnable(store, o, i);
        }
        return all && !q.isEmpty() ? sum.add(o.shipping) : sum;
    }

    /** Open requests (waiting for or bringing back goods): the account tab's "refund" count. */
    static int openReturns(Store store, Store.User u) {
        int n = 0;
        for (Store.ReturnOrder r : store.returns) {
            if (r.user == u && !"cancelled".equals(r.status)) {
                n++;
            }
        }
        return n;
    }

    private static Store.ReturnOrder returnOrder(Store store, Store.User u, String id) {
        for (Store.ReturnOrder r : store.returns) {
            if (r.user == u && r.id.equals(id)) {
                return r;
            }
        }
        throw new ShopServer.ApiError(ShopServer.TOAST, "Return request not found");
    }

    private static String statusText(Store.ReturnOrder r) {
        switch (r.status) {
            case "approved":
                return "Waiting for your parcel";
            case "shipped":
                return "Parcel on its way back";
            default:
                return "Cancelled";
        }
    }

    /** SalesReturnGoodsItem of a line with a quantity. */
    private static JSONObject returnItem(Store store, Store.Order o, int line, int quantity) {
        Store.OrderLine l = o.lines.get(line);
        JSONObject s = new JSONObject(true);
        s.put("orderSkuUniqueId", lineId(o, line));
        s.put("name", l.sku.goods.name);
        s.put("cover", store.image(l.sku.goods.cover()));
        JSONArray props = new JSONArray();
        props.add(l.sku.color);
        props.add(l.sku.size);
        s.put("propViews", props);
        s.put("quantity", "" + quantity);
        s.put("refundPrice", Views.price(store, l.price));
        s.put("refundPriceAmount", store.money(l.price));
        s.put("refundPriceCurrency", store.currency);
        return s;
    }

    private static JSONArray returnItems(Store store, Store.ReturnOrder r) {
        JSONArray a = new JSONArray();
        for (Map.Entry<Integer, Integer> e : r.quantities.entrySet()) {
            a.add(returnItem(store, r.order, e.getKey(), e.getValue()));
        }
        return a;
    }

    private static String reasonNames(String codes) {
        List<String> names = new ArrayList<>();
        for (String c : split(codes)) {
            for (String[] r : RETURN_REASONS) {
                if (r[0].equals(c)) {
                    names.add(r[1]);
                }
            }
        }
        return String.join(", ", names);
    }

    /* ---- shared shapes ---- */

    /** GetUploadParams: post the file (multipart "file") to uploadUrl; it is then at accessUrl. */
    static JSONObject uploadParams(Store store, ShopServer.Req req, String kind) {
        String suffix = req.p("fileSuffix").replaceAll("[^A-Za-z0-9]", "");
        String name = store.newId(kind) + "-" + (suffix.isEmpty() ? "jpg" : suffix);
        JSONObject d = new JSONObject(true);
        d.put("uploadUrl", "http://" + req.headers.get("host") + "/upload?name=" + name);
        JSONArray params = new JSONArray();
        JSONObject p = new JSONObject(true);
        p.put("key", "key");
        p.put("value", name);
        params.add(p);
        d.put("params", params);
        d.put("accessUrl", "http://" + req.headers.get("host") + "/img/" + name + ".png");
        return d;
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(ms));
    }

    private static JSONObject refundType(String type, String desc) {
        JSONObject o = new JSONObject(true);
        o.put("refundToType", type);
        o.put("desc", desc);
        return o;
    }

    private static JSONObject pair(String title, String subTitle) {
        JSONObject o = new JSONObject(true);
        o.put("title", title);
        o.put("subTitle", subTitle);
        o.put("rows", "1");
        o.put("subIconUrl", "");
        o.put("targetUrl", "");
        return o;
    }

    private static JSONObject button(String text, String type) {
        JSONObject o = new JSONObject(true);
        o.put("text", text);
        o.put("type", type);
        return o;
    }

    private static JSONObject step(String desc, String type) {
        JSONObject o = new JSONObject(true);
        o.put("desc", desc);
        o.put("type", type);
        return o;
    }

    private static JSONObject keyValue(String key, String value) {
        JSONObject o = new JSONObject(true);
        o.put("key", key);
        o.put("value", value);
        return o;
    }
}
