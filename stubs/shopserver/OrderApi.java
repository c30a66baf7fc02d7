/* Stand-in shop server: checkout and order endpoints (pre-order, create, to-pay, list, cancel, paid tip), written from FragmentShop, PayActivity, OrderFragment and OrderSection. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * /user/order/*. An order is created unpaid (status 110); an online order stays unpaid until
 * Store.markPaid is called (as a payment provider's callback would), a cash-on-delivery order goes
 * straight to 210 (processing). Statuses: 110 unpaid, 210 processing, 310 shipped, 410 delivered,
 * 510 cancelled; the list's status filter is OrderActivity's tab (AfterSaleApi.tab, "0" = all).
 */
public class OrderApi {

    /** Seconds an unpaid order may wait for payment. */
    static final long PAY_WINDOW_S = 30 * 60;

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // FragmentShop.preOrder / PayActivity.getData → {hasNotAddress} or PayBean.
        server.route("/user/order/pre", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                List<Store.CartLine> lines = lines(store, req.session, req.p("cartUniqueIds"));
                Store.Address address = chosenAddress(u, req.p("userAddressUniqueId"));
                if (address == null) {
                    JSONObject d = new JSONObject(true);
                    d.put("hasNotAddress", "true");
                    return d;
                }
                return preview(store, u, lines, CheckoutApi.chosenGift(store, req.session), address, payType(req.p("payType")),
                        req.p("couponCode"), req.p("couponTabType"), "true".equals(req.p("useCashBalance")));
            }
        });

        // PayActivity.saveOrder: creates the order from the chosen cart lines, takes the stock and
        // empties those lines; data {orderUniqueId, needToPayOnline}.
        server.route("/user/order/saveOrder", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                List<Store.CartLine> lines = lines(store, req.session, req.p("cartUniqueIds"));
                Store.Address address = chosenAddress(u, req.p("userAddressUniqueId"));
                if (address == null) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please add a shipping address");
                }
                for (Store.CartLine line : lines) {
                    if (line.quantity > line.sku.stock) {
                        throw new ShopServer.ApiError(ShopServer.TOAST, line.sku.goods.name + ": only "
                                + line.sku.stock + " left in stock");
                    }
                }
                String[] refusal = new String[1];
                JSONObject coupon = CheckoutApi.applied(store, u, goodsAmount(store, lines), req.p("couponCode"), req.p("couponTabType"), refusal);
                if (refusal[0] != null) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, refusal[0]);
                }
                Store.Order o = new Store.Order();
                o.id = store.newId("ord");
                o.createdAt = System.currentTimeMillis();
                o.address = address;
                o.payType = payType(req.p("payType"));
                o.remark = req.p("orderUserMark");
                for (Store.CartLine line : lines) {
                    Store.OrderLine ol = new Store.OrderLine();
                    ol.sku = line.sku;
                    ol.quantity = line.quantity;
                    ol.price = PromoApi.price(store, line);
                    o.lines.add(ol);
                    line.sku.stock -= line.quantity;
                    line.sku.goods.sales += line.quantity;
                }
                o.goodsAmount = goodsAmount(store, lines);
                o.shipping = shipping(store, o.goodsAmount);
                if (o.goodsAmount.compareTo(CheckoutApi.ID_CHECK_OVER) >= 0) {
                    o.idCard = CheckoutApi.idCard(u, req.p("authenticationId"));
                }
                o.total = o.goodsAmount.add(o.shipping).subtract(discount(coupon));
                if ("true".equals(req.p("useCashBalance"))) {
                    o.balanceUsed = cash(store, u).min(o.total);
                    o.total = o.total.subtract(o.balanceUsed);
                    u.balances.put(store.currency, cash(store, u).subtract(o.balanceUsed));
                    o.balanceFrom = u.balances;
                    o.balanceCurrency = store.currency;
                }
                if (coupon != null) {
                    o.couponCode = coupon.getString("code");
                    PromoApi.held(store, u).put(o.couponCode, o.createdAt);
                }
                Store.Sku gift = CheckoutApi.chosenGift(store, req.session);
                if (gift != null) {
                    Store.OrderLine ol = new Store.OrderLine();
                    ol.sku = gift;
                    ol.quantity = 1;
                    ol.price = BigDecimal.ZERO;
                    o.lines.add(ol);
                    gift.stock -= 1;
                    req.session.giftSku = "";
                }
                boolean cod = "CashOnDelivery".equals(o.payType);
                // An order the balance pays in full is paid now; PayActivity then goes to PaySucceActivity.
                o.paid = !cod && o.total.signum() == 0;
                o.status = cod || o.paid ? "210" : "110";
                u.orders.add(0, o);
                store.cart(req.session).removeAll(lines);
                JSONObject d = new JSONObject(true);
                d.put("orderUniqueId", o.id);
                d.put("needToPayOnline", cod || o.paid ? "false" : "true");
                return d;
            }
        });

        // PayActivity2.getData (the order list's "pay" of an unpaid order): PayBean of the order as placed, with the pay methods.
        server.route("/user/order/pre-for-order", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = order(req.user(), req.p("orderUniqueId"));
                if (!"110".equals(o.status)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "This order does not need payment");
                }
                String payType = req.p("payType").isEmpty() ? o.payType : req.p("payType");
                JSONObject d = new JSONObject(true);
                d.put("payTypeTitle", "Payment method");
                JSONArray methods = new JSONArray();
                methods.add(method("Card", "Credit / debit card", "pm-card", payType));
                d.put("paymentMethods", methods);
                int pieces = 0;
                JSONArray products = new JSONArray();
                for (Store.OrderLine l : o.lines) {
                    pieces += l.quantity;
                    products.add(product(store, l.sku, l.quantity, "", l.price));
                }
                d.put("productList", products);
                d.put("skuQuantity", "" + pieces);
                d.put("address", AddressApi.view(store, o.address));
                d.put("payInfo", priceLines(store, o));
                JSONObject totalParam = new JSONObject(true);
                totalParam.put("key", "Total");
                totalParam.put("value", Views.price(store, o.total));
                d.put("orderTotalAmountParam", totalParam);
                d.put("orderTips", new JSONArray());
                d.put("deliveryDay", "Delivery in 3-5 days");
                return d;
            }
        });

        // PayActivity.toPay: data.url, the payment page of an unpaid order on this server's host
        // (PayApi: the billing service takes no payment here, the order stays unpaid).
        server.route("/user/order/toPay", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = order(req.user(), req.p("orderUniqueId"));
                if (!"110".equals(o.status)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "This order does not need payment");
                }
                JSONObject d = new JSONObject(true);
                d.put("url", "http://" + req.headers.get("host") + "/pay/checkout?orderUniqueId=" + o.id + "&pmId=" + req.p("pmId"));
                return d;
            }
        });

        // PaySucceActivity / PayFailedActivity: data {tip, tip2, notificationSwitch}, from the order's state.
        server.route("/user/order/paid/tip", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = order(req.user(), req.p("orderUniqueId"));
                JSONObject d = new JSONObject(true);
                d.put("orderUniqueId", o.id);
                d.put("status", o.status);
                d.put("paid", o.paid ? "true" : "false");
                if ("110".equals(o.status)) {
                    d.put("tip", "Your order is waiting for payment");
                } else if ("CashOnDelivery".equals(o.payType)) {
                    d.put("tip", "Order placed, pay on delivery");
                } else {
                    d.put("tip", "Payment received");
                }
                d.put("tip2", "Total " + Views.price(store, o.total));
                Store.User u = req.user();
                if (!"510".equals(o.status) && !u.verifiedPhones.contains(o.address.tel)) {
                    // the courier's phone is confirmed once (AccountApi's verification code)
                    JSONObject country = store.region(o.address.countryId);
                    JSONObject phone = new JSONObject(true);
                    phone.put("regionId", o.address.countryId);
                    phone.put("rpc", country == null ? "" : country.getString("callingCode"));
                    phone.put("phone", o.address.tel);
                    phone.put("skipSeconds", 60);
                    phone.put("addressId", o.address.id);
                    phone.put("orderAddressId", o.id);
                    phone.put("desc", "Please confirm the phone number the courier will call");
                    d.put("verificationPhone", phone);
                }
                // the notification type the pay result screens prompt for (/user/notification-switch/info)
                d.put("notificationSwitch", "510".equals(o.status) ? "" : "order_successful");
                JSONArray buttons = new JSONArray();
                buttons.add(button("View order", "1", Views.action("my_order_detail", o.id)));
                buttons.add(button("Back to home", "0", Views.action("home", "")));
                d.put("buttonList", buttons);
                return d;
            }
        });

        // OrderFragment.getOrderList: status ("0" all, 100..500) + pageNumber; data.list of OrderListBean.
        server.route("/user/order/list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                String status = req.p("status");
                List<Store.Order> list = new ArrayList<>();
                for (Store.Order o : u.orders) {
                    expire(o);
                    if (status.isEmpty() || "0".equals(status) || AfterSaleApi.tab(store, o).equals(status)) {
                        list.add(o);
                    }
                }
                JSONArray out = new JSONArray();
                for (Store.Order o : Views.page(list, req.intP("pageNumber", 1))) {
                    out.add(listItem(store, o));
                }
                JSONObject d = new JSONObject(true);
                d.put("list", out);
                return d;
            }
        });

        // OrderSection / OrderDetailsActivity cancel: an unpaid or processing order is cancelled and its stock returned.
        server.route("/user/order/cancel", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.Order o = order(req.user(), req.p("orderUniqueId"));
                if (!"110".equals(o.status) && !"210".equals(o.status)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "This order can no longer be cancelled");
                }
                cancel(o, req.p("reason"));
                return new ShopServer.Reply("Order cancelled", null);
            }
        });
    }

    private static JSONObject button(String title, String style, JSONObject action) {
        JSONObject b = new JSONObject(true);
        b.put("title", title);
        b.put("style", style);
        b.put("action", action);
        return b;
    }

    private static String payType(String payType) {
        return payType.isEmpty() ? "Card" : payType;
    }

    private static void cancel(Store.Order o, String reason) {
        o.status = "510";
        o.cancelReason = reason;
        for (Store.OrderLine l : o.lines) {
            l.sku.stock += l.quantity;
        }
        if (o.balanceUsed.signum() > 0) {
            o.balanceFrom.merge(o.balanceCurrency, o.balanceUsed, BigDecimal::add);
        }
    }

    /** An unpaid order past its payment window is cancelled. */
    private static void expire(Store.Order o) {
        if ("110".equals(o.status) && System.currentTimeMillis() - o.createdAt > PAY_WINDOW_S * 1000) {
            cancel(o, "timeout");
        }
    }

    static Store.Order order(Store.User u, String id) {
        for (Store.Order o : u.orders) {
            if (o.id.equals(id)) {
                expire(o);
                return o;
            }
        }
        throw new ShopServer.ApiError(ShopServer.TOAST, "Order not found");
    }

    private static Store.Address chosenAddress(Store.User u, String id) {
        for (Store.Address a : u.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return AddressApi.defaultAddress(u);
    }

    /** The cart lines named (comma separated; the free gift's aside), each buyable; none named or found is a 400080. */
    private static List<Store.CartLine> lines(Store store, Store.Session s, String ids) {
        List<Store.CartLine> out = new ArrayList<>();
        for (String id : CartApi.ids(ids)) {
            if (CartApi.GIFT_LINE.equals(id)) {
                continue;
            }
            Store.CartLine line = CartApi.line(store, s, id);
            if (line.sku.stock <= 0) {
                throw new ShopServer.ApiError(ShopServer.TOAST, line.sku.goods.name + " is out of stock");
            }
            out.add(line);
        }
        if (out.isEmpty()) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "Please choose the items to buy");
        }
        return out;
    }

    private static BigDecimal goodsAmount(Store store, List<Store.CartLine> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.CartLine l : lines) {
            sum = sum.add(PromoApi.price(store, l).multiply(new BigDecimal(l.quantity)));
        }
        return sum;
    }

    private static BigDecimal shipping(Store store, BigDecimal goods) {
        return goods.compareTo(store.freeShippingOver) >= 0 ? BigDecimal.ZERO : store.shippingFee;
    }

    private static BigDecimal discount(JSONObject coupon) {
        return coupon == null ? BigDecimal.ZERO : new BigDecimal(coupon.getString("amount"));
    }

    /** PayBean for PayActivity.loadData. */
    private static JSONObject preview(Store store, Store.User u, List<Store.CartLine> lines, Store.Sku gift, Store.Address address,
                                      String payType, String couponCode, String couponTab, boolean useCash) {
        BigDecimal goods = goodsAmount(store, lines);
        BigDecimal ship = shipping(store, goods);
        String[] refusal = new String[1];
        JSONObject coupon = CheckoutApi.applied(store, u, goods, couponCode, couponTab, refusal);
        BigDecimal cash = cash(store, u);
        BigDecimal used = useCash ? cash.min(goods.add(ship).subtract(discount(coupon))) : BigDecimal.ZERO;
        BigDecimal total = goods.add(ship).subtract(discount(coupon)).subtract(used);
        int pieces = 0;
        JSONArray products = new JSONArray();
        for (Store.CartLine l : lines) {
            pieces += l.quantity;
            products.add(product(store, l.sku, l.quantity, l.id, PromoApi.price(store, l)));
        }
        if (gift != null) {
            // the free gift the order takes (saveOrder), at 0
            pieces++;
            products.add(product(store, gift, 1, CartApi.GIFT_LINE, BigDecimal.ZERO));
        }
        JSONObject d = new JSONObject(true);
        d.put("hasNotAddress", "false");
        d.put("payTypeTitle", "Payment method");
        JSONArray methods = new JSONArray();
        methods.add(method("Card", "Credit / debit card", "pm-card", payType));
        methods.add(method("CashOnDelivery", "Cash on delivery", "pm-cod", payType));
        d.put("paymentMethods", methods);
        d.put("productList", products);
        d.put("skuQuantity", "" + pieces);
        d.put("address", AddressApi.view(store, address));
        JSONArray info = new JSONArray();
        info.add(payInfo("goods", "Subtotal", Views.price(store, goods)));
        info.add(payInfo("shipping", "Shipping", ship.signum() == 0 ? "Free" : Views.price(store, ship)));
        if (coupon != null) {
            info.add(payInfo("coupon", "Coupon " + coupon.getString("code"), "-" + Views.price(store, discount(coupon))));
        }
        if (used.signum() > 0) {
            info.add(payInfo("balance", "Balance", "-" + Views.price(store, used)));
        }
        d.put("payInfo", info);
        d.put("accountBalance", accountBalance(store, cash, useCash));
        JSONObject totalParam = new JSONObject(true);
        totalParam.put("key", "Total");
        totalParam.put("value", Views.price(store, total));
        totalParam.put("currentTitle", "");
        totalParam.put("currentAmount", "");
        totalParam.put("returnAmount", "");
        totalParam.put("returnAmountTip", "");
        d.put("orderTotalAmountParam", totalParam);
        d.put("userCoupons", CheckoutApi.userCoupons(store, u, goods, coupon));
        if ("2".equals(couponTab) && (coupon != null || refusal[0] != null)) {
            JSONObject desc = new JSONObject(true);
            desc.put("title", coupon != null ? "Code " + coupon.getString("code") + ": -" + Views.price(store, discount(coupon)) : refusal[0]);
            desc.put("foreground", coupon != null ? "#333333" : "#E02020");
            d.put("couponDesc", desc);
        }
        d.put("deliveryDay", "Delivery in 3-5 days");
        d.put("freeShipping", ship.signum() == 0 ? "true" : "false");
        d.put("usdGoodsAmount", store.money(goods));
        d.put("newUsdGoodsAmount", store.money(goods));
        d.put("cnyGoodsAmount", store.money(goods));
        d.put("usdOrderAmount", store.money(total));
        d.put("needAuthentication", goods.compareTo(CheckoutApi.ID_CHECK_OVER) >= 0 ? "true" : "false");
        d.put("authentication", CheckoutApi.authentication(store));
        return d;
    }

    /** An order's price lines as placed (PayInfoBean): subtotal, shipping, the coupon's discount and the balance used. */
    static JSONArray priceLines(Store store, Store.Order o) {
        JSONArray info = new JSONArray();
        info.add(payInfo("goods", "Subtotal", Views.price(store, o.goodsAmount)));
        info.add(payInfo("shipping", "Shipping", o.shipping.signum() == 0 ? "Free" : Views.price(store, o.shipping)));
        if (!o.couponCode.isEmpty()) {
            info.add(payInfo("coupon", "Coupon " + o.couponCode, "-" + Views.price(store, o.goodsAmount.add(o.shipping).subtract(o.balanceUsed).subtract(o.total))));
        }
        if (o.balanceUsed.signum() > 0) {
            info.add(payInfo("balance", "Balance", "-" + Views.price(store, o.balanceUsed)));
        }
        return info;
    }

    /** The user's cash balance in the shop currency (balances credited in other currencies are not used here). */
    static BigDecimal cash(Store store, Store.User u) {
        BigDecimal cash = u.balances.get(store.currency);
        return cash == null ? BigDecimal.ZERO : cash;
    }

    /**
     * PayPreviewAccountBean: the cash balance (selected "1" in use, "0" not, "3" nothing to use) and
     * the gift balance, which the Store does not hold (0, no other currencies: PayActivity hides its row).
     */
    private static JSONObject accountBalance(Store store, BigDecimal cash, boolean useCash) {
        JSONObject c = new JSONObject(true);
        c.put("title", "Balance");
        c.put("amount", store.money(cash));
        c.put("currency", store.currency);
        c.put("selected", cash.signum() <= 0 ? "3" : useCash ? "1" : "0");
        c.put("questionTip", "");
        c.put("warningText", "");
        JSONObject g = new JSONObject(true);
        g.put("title", "Gift balance");
        g.put("amount", "0.00");
        g.put("currency", store.currency);
        g.put("selected", "3");
        g.put("questionTip", "");
        g.put("warningText", "");
        g.put("tipText", "");
        g.put("diaLogTipText", "");
        g.put("moreGiftBalances", new JSONArray());
        JSONObject a = new JSONObject(true);
        a.put("cashBalance", c);
        a.put("giftBalance", g);
        return a;
    }

    private static JSONObject method(String payType, String title, String pmId, String chosen) {
        JSONObject m = new JSONObject(true);
        m.put("payType", payType);
        m.put("payTypeTitle", title);
        m.put("pmId", pmId);
        m.put("status", payType.equals(chosen) ? 1 : 2);
        m.put("iconUrl", "");
        m.put("payTypeFee", "");
        m.put("disCountText", "");
        return m;
    }

    static JSONObject payInfo(String type, String key, String value) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("key", key);
        o.put("value", value);
        o.put("color", "#333333");
        o.put("bold", "false");
        o.put("linkUrl", "");
        return o;
    }

    /** PayProductListBean (also the order list's product row). */
    static JSONObject product(Store store, Store.Sku sku, int quantity, String cartId) {
        return product(store, sku, quantity, cartId, sku.goods.price);
    }

    /** The same at the price the line costs (a promotion's price, a free gift's 0). */
    static JSONObject product(Store store, Store.Sku sku, int quantity, String cartId, BigDecimal price) {
        JSONObject p = new JSONObject(true);
        p.put("cartUniqueId", cartId);
        p.put("skuUniqueId", sku.id);
        p.put("itemUniqueId", sku.goods.id);
        p.put("name", sku.goods.name);
        p.put("categoryName", sku.goods.name);
        p.put("cover", store.image(sku.goods.cover()));
        p.put("quantity", "" + quantity);
        p.put("salePrice", Views.price(store, price));
        p.put("salePriceAmount", store.money(price));
        p.put("salePriceCurrency", store.currency);
        JSONArray props = new JSONArray();
        props.add(sku.color);
        props.add(sku.size);
        p.put("propViews", props);
        p.put("canUpdateSku", "false");
        p.put("ajAuthPic", "");
        return p;
    }

    static String statusTitle(String status) {
        switch (status) {
            case "110":
                return "Unpaid";
            case "210":
                return "Processing";
            case "310":
                return "Shipped";
            case "410":
                return "Delivered";
            default:
                return "Cancelled";
        }
    }

    /** OrderListBean with its action buttons (AfterSaleApi.actions). */
    private static JSONObject listItem(Store store, Store.Order o) {
        JSONObject d = new JSONObject(true);
        d.put("uniqueId", o.id);
        d.put("status", o.status);
        d.put("title", statusTitle(o.status));
        long left = PAY_WINDOW_S - (System.currentTimeMillis() - o.createdAt) / 1000;
        d.put("countdown", "110".equals(o.status) ? "" + Math.max(0, left) : "0");
        d.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(o.createdAt)));
        int pieces = 0;
        JSONArray products = new JSONArray();
        for (Store.OrderLine l : o.lines) {
            pieces += l.quantity;
            products.add(product(store, l.sku, l.quantity, "", l.price));
        }
        d.put("productList", products);
        d.put("desc", pieces + (pieces == 1 ? " item" : " items") + ", total " + Views.price(store, o.total));
        d.put("abnormal", "");
        d.put("returnAmountDesc", "");
        d.put("actions", AfterSaleApi.actions(store, o, false));
        return d;
    }

    static JSONObject action(String code, String text, String color, String back) {
        JSONObject a = new JSONObject(true);
        a.put("action", code);
        a.put("text", text);
        a.put("color", color);
        a.put("backColor", back);
        a.put("borderColor", "#333333");
        return a;
    }
}
