/* Stand-in shop server: promotion endpoints (activity lists, flash sale and flash go, templates, free gifts, venues, spread pages, new customer zone, coupons), written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything is computed from the seed's "promotions" section and the store's state: the goods of
 * an activity come from its categories, times are minutes from the store's start, and coupons a
 * user takes are kept in Store.userCoupons.
 */
public class PromoApi {

    /** Coupon states, as CouponListActivity's tabs number them. */
    public static final int UNUSED = 0;
    public static final int USED = 1;
    public static final int EXPIRED = 2;

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // HotPageActivity / HotPagePopuActivity: activityId, sortType, pageNumber.
        server.route("/ic/item/activity-items", req -> {
            JSONObject act = activity(store, req.p("activityId"));
            String sortType = req.p("sortType").isEmpty() ? "0" : req.p("sortType");
            JSONObject d = new JSONObject(true);
            d.put("list_style", act.getString("listStyle"));
            d.put("header", header(store, act));
            d.put("share", share());
            JSONArray sorts = new JSONArray();
            String[][] options = {{"0", "Recommended"}, {"9", "Newest"}, {"1", "Price: low to high"}, {"2", "Price: high to low"}};
            for (String[] o : options) {
                JSONObject sb = new JSONObject(true);
                sb.put("sortType", o[0]);
                sb.put("title", o[1]);
                sb.put("flag", o[0].equals(sortType) ? 1 : 0);
                sorts.add(sb);
            }
            d.put("sortTypes", sorts);
            List<Store.Goods> goods = Views.sort(inCategories(store, act.getJSONArray("categoryIds"), ""), sortType);
            d.put("list", cards(store, req.session, Views.page(goods, req.intP("pageNumber", 1)), "activity"));
            return d;
        });

        // NotIndexActivity (header, category tabs) and FragmentNotIndex (cmsCategoryId, sortType, pageNumber).
        server.route("/ic/item/activity-normal-items", req -> {
            JSONObject act = find(store, "activities", "id", req.p("activityId"), "Activity not found");
            JSONObject d = new JSONObject(true);
            d.put("name", act.getString("name"));
            d.put("categoryId", "");
            d.put("logoUrl", "");
            JSONObject header = header(store, act);
            if (header != null) {
                header.put("special", "");
                header.put("type", "");
            }
            d.put("header", header);
            d.put("share", share());
            JSONArray cats = new JSONArray();
            cats.add(category("", "All"));
            for (Object c : act.getJSONArray("categoryIds")) {
                cats.add(category((String) c, store.categories.get(c).name));
            }
            d.put("headerCategory", cats);
            d.put("sortTypeList", Views.sortTypes(store, req.language()));
            d.put("list_style", act.getString("listStyle"));
            List<Store.Goods> goods = Views.sort(inCategories(store, act.getJSONArray("categoryIds"), req.p("cmsCategoryId")), req.p("sortType"));
            d.put("list", cards(store, req.session, Views.page(goods, req.intP("pageNumber", 1)), "special-activity"));
            return d;
        });

        // SeckillingActivity header: the running session (or the next one) with its countdown.
        server.route("/seckilling/index", req -> seckillHeader(store, System.currentTimeMillis()));

        // SeckillingActivity goods list: the flash go activity's goods.
        server.route("/flash/items-in-seckilling", req -> {
            JSONObject flash = find(store, "flash", "id", req.p("activityId"), "Activity not found");
            List<Store.Goods> goods = flashGoods(store, flash, null, "");
            JSONObject d = new JSONObject(true);
            d.put("flashTipLeft", flash.getString("title") + " · " + flash.getIntValue("discountPercent") + "% off");
            d.put("flashTipRight", soldCount(goods) + " sold");
            d.put("items", flashCards(store, req.session, flash, Views.page(goods, req.intP("pageNumber", 1))));
            return d;
        });

        // FragmentPopu3 (FastShopActivity): the flash go header with its end time and sold ratio.
        server.route("/flash/header", req -> {
            JSONObject flash = firstOr(store, "flash", req.p("activityId"));
            List<Store.Goods> goods = flashGoods(store, flash, null, "");
            JSONObject f = new JSONObject(true);
            f.put("activityId", flash.getString("id"));
            int sold = soldCount(goods);
            int stock = 0;
            for (Store.Goods g : goods) {
                stock += g.stock();
            }
            f.put("buyPeoplesTitle", sold + " sold");
            f.put("ratio", "" + (sold + stock == 0 ? 0 : sold * 100 / (sold + stock)));
            f.put("time", store.startedAt + flash.getLongValue("endsInMinutes") * 60000L);
            JSONObject d = new JSONObject(true);
            d.put("share", share());
            JSONArray list = new JSONArray();
            list.add(f);
            d.put("list", list);
            return d;
        });

        // FragmentPopu3.getItem: activityId, tabId, categoryId, pageNumber.
        server.route("/flash/detail", req -> {
            JSONObject flash = firstOr(store, "flash", req.p("activityId"));
            JSONArray tabs = flash.getJSONArray("tabs");
            JSONObject tab = tabs.getJSONObject(0);
            for (Object o : tabs) {
                if (((JSONObject) o).getString("id").equals(req.p("tabId"))) {
                    tab = (JSONObject) o;
                }
            }
            String categoryId = req.p("categoryId");
            JSONObject d = new JSONObject(true);
            if (flash.getString("banner") != null) {
                JSONObject action = Views.action("flash_go", flash.getString("id"));
                action.put("picUrl", store.image(flash.getString("banner")));
                d.put("action", action);
            }
            JSONArray children = new JSONArray();
            children.add(child("", "All", categoryId.isEmpty()));
            for (String c : store.categoryChildren(tab.getString("categoryId"))) {
                children.add(child(c, store.categories.get(c).name, c.equals(categoryId)));
            }
            d.put("children", children);
            JSONArray siblings = new JSONArray();
            for (Object o : tabs) {
                JSONObject t = (JSONObject) o;
                JSONObject s = new JSONObject(true);
                s.put("tabId", t.getString("id"));
                s.put("name", t.getString("name"));
                s.put("current", t == tab ? "true" : "false");
                siblings.add(s);
            }
            d.put("siblings", siblings);
            d.put("list_style", "r"); // HotGoodsAdapter4 lays out rows (item type 1) only
            List<Store.Goods> goods = flashGoods(store, flash, tab, categoryId);
            d.put("items", flashCards(store, req.session, flash, Views.page(goods, req.intP("pageNumber", 1))));
            return d;
        });

        // SaleActivity / FragmentSale: the template with its modules, tabs and goods.
        server.route("/h5module/template", req -> {
            JSONObject t = find(store, "templates", "id", req.p("id"), "Page not found");
            JSONObject d = new JSONObject(true);
            d.put("title", t.getString("title"));
            d.put("shareTitle", t.getString("title"));
            d.put("shareUrl", "");
            d.put("shareDesc", "");
            d.put("sharePic", store.image(t.getString("banner")));
            d.put("bannerScale", t.getString("bannerScale"));
            JSONObject action = Views.action("activity", "act-summer");
            action.put("picUrl", store.image(t.getString("banner")));
            d.put("action", action);
            JSONArray modules = new JSONArray();
            int n = 0;
            for (Object o : t.getJSONArray("modules")) {
                JSONObject m = (JSONObject) o;
                JSONArray cats = m.getJSONArray("categoryIds");
                JSONObject mo = new JSONObject(true);
                mo.put("name", m.getString("name"));
                mo.put("subId", t.getString("id") + "-" + (++n));
                mo.put("rowSize", "2");
                mo.put("backgroundColor", "");
                mo.put("backgroundUrl", "");
                mo.put("items", cards(store, req.session, Views.sort(inCategories(store, cats, ""), "0"), "h5-module-page"));
                JSONArray tabs = new JSONArray();
                if (cats.size() > 1) {
                    for (Object c : cats) {
                        JSONObject tab = new JSONObject(true);
                        tab.put("name", store.categories.get(c).name);
                        tab.put("tabId", c);
                        tab.put("flag", 0);
                        tab.put("items", cards(store, req.session, Views.sort(inCategories(store, cats, (String) c), "0"), "h5-module-page"));
                        tabs.add(tab);
                    }
                }
                mo.put("tabs", tabs);
                modules.add(mo);
            }
            d.put("modules", modules);
            return d;
        });

        // FragmentFreeGift header and its goods.
        server.route("/free/gift", req -> {
            JSONObject gift = store.promotions.getJSONObject("freeGift");
            JSONObject d = new JSONObject(true);
            d.put("title", gift.getString("title"));
            d.put("topPic", store.image(gift.getString("topPic")));
            d.put("topScale", "375:160");
            d.put("backGroundColor", "#141314");
            d.put("modules", new JSONArray());
            return d;
        });
        server.route("/free/gift/list", req -> {
            JSONObject d = new JSONObject(true);
            d.put("itemList", giftCards(store, req.session, Views.page(goodsList(store, store.promotions.getJSONObject("freeGift").getJSONArray("goods")), req.intP("pageNumber", 1))));
            return d;
        });

        // FragmentMainVenueFestival: the venue's tabs, then each tab's goods.
        server.route("/mainvenue", req -> {
            JSONObject v = firstOr(store, "venues", req.p("uniqueId"));
            JSONObject d = new JSONObject(true);
            d.put("topPic", store.image(v.getString("topPic")));
            d.put("topScale", "375:200");
            d.put("backGroundColor", v.getString("backGroundColor"));
            d.put("recommendPic", "");
            d.put("recommendScale", "");
            d.put("modules", new JSONArray());
            d.put("tabs", pages(v.getJSONArray("pages"), "pageId", "title"));
            return d;
        });
        server.route("/mainvenue/item", req -> {
            JSONObject page = page(firstOr(store, "venues", req.p("uniqueId")), "pageId", req.p("pageId"));
            JSONObject d = itemList(store, req, inCategory(store, page.getString("categoryId")), req.intP("pageNumber", 1), "main-venue");
            for (Object o : d.getJSONArray("itemList")) {
                ((JSONObject) o).getJSONObject("data").remove("action"); // MainVenueGoodsAdapter draws an entry with an action as a banner
            }
            return d;
        });

        // FragmentSpreadLand / FragmentSpreadLandChild: the spread page's tabs and its picks.
        server.route("/promotion/index", req -> {
            JSONObject sp = firstOr(store, "spreads", req.p("uniqueId"));
            JSONObject d = new JSONObject(true);
            JSONArray homePages = new JSONArray();
            for (Object o : sp.getJSONArray("pages")) {
                JSONObject p = (JSONObject) o;
                JSONObject hp = new JSONObject(true);
                hp.put("pageId", p.getString("pageId"));
                hp.put("pageTitle", p.getString("title"));
                hp.put("pageTitleCN", p.getString("title"));
                hp.put("spm", "");
                homePages.add(hp);
            }
            d.put("homePages", homePages);
            JSONObject view = new JSONObject(true);
            JSONObject promotion = new JSONObject(true);
            promotion.put("title", sp.getString("title"));
            promotion.put("promotionItems", cards(store, req.session, goodsList(store, sp.getJSONArray("goods")), "spread"));
            view.put("promotion", promotion);
            d.put("promotionView", view);
            return d;
        });
        server.route("/promotion/items", req -> {
            JSONObject page = null;
            for (Object o : store.promotions.getJSONArray("spreads")) {
                for (Object p : ((JSONObject) o).getJSONArray("pages")) {
                    if (((JSONObject) p).getString("pageId").equals(req.p("pageId"))) {
                        page = (JSONObject) p;
                    }
                }
            }
            if (page == null) {
                throw new ShopServer.ApiError(ShopServer.TOAST, "Page not found");
            }
            List<Store.Goods> goods = Views.sort(inCategory(store, page.getString("categoryId")), req.p("sortType"));
            return itemList(store, req, goods, req.intP("pageNumber", 1), "spread");
        });

        // FragmentPopu1 (PopuHomeActivity): the spread promotion with its coupons and free gifts.
        server.route("/promotion/detail", req -> {
            JSONObject sp = firstOr(store, "spreads", req.p("uniqueId"));
            JSONObject promo = new JSONObject(true);
            promo.put("bannerList", new JSONArray());
            JSONArray category = new JSONArray();
            for (Object o : sp.getJSONArray("pages")) {
                Store.Category c = store.categories.get(((JSONObject) o).getString("categoryId"));
                JSONObject cb = new JSONObject(true);
                cb.put("categoryId", c.id);
                cb.put("logoUrl", store.image(c.logo));
                cb.put("name", c.name);
                cb.put("subTitle", inCategory(store, c.id).size() + " items");
                category.add(cb);
            }
            promo.put("category", category);
            promo.put("categoryList", new JSONArray());
            promo.put("coupon", couponBlock(store, req.session));
            JSONObject gift = store.promotions.getJSONObject("freeGift");
            JSONObject fg = new JSONObject(true);
            fg.put("action", Views.action("free_gift", ""));
            fg.put("icon", store.image(gift.getString("topPic")));
            fg.put("title", gift.getString("title"));
            fg.put("items", giftCards(store, req.session, goodsList(store, gift.getJSONArray("goods"))));
            promo.put("freeGift", fg);
            JSONObject notice = new JSONObject(true);
            notice.put("text", sp.getString("notice"));
            notice.put("textColor", "FFFFFF");
            notice.put("backgroundColor", "222222");
            promo.put("notice", notice);
            JSONObject d = new JSONObject(true);
            d.put("homeUrl", "");
            d.put("promotion", promo);
            return d;
        });
        server.route("/promotion/topPicks", req -> {
            JSONObject sp = firstOr(store, "spreads", req.p("uniqueId"));
            JSONObject d = new JSONObject(true);
            d.put("itemList", cards(store, req.session, Views.page(goodsList(store, sp.getJSONArray("goods")), req.intP("pageNumber", 1)), "spread"));
            // a tourist is offered the spread's gift for signing in (FragmentPopu1's DialogForAction)
            d.put("loginDialog", "" + (req.session.user == null && sp.containsKey("loginDialog")));
            if (sp.containsKey("loginDialog")) {
                d.putAll(sp.getJSONObject("loginDialog"));
            }
            return d;
        });
        // PopuHomeActivity / SpreadLandActivity going home: acknowledged.
        server.route("/promotion/backHome", req -> {
            JSONObject d = new JSONObject(true);
            d.put("uniqueId", req.p("uniqueId"));
            return d;
        });

        // NewCustomerActivity: the zone (coupons for new customers, goods) and its goods tabs.
        server.route("/user/newuser", req -> {
            JSONObject nu = store.promotions.getJSONObject("newUser");
            JSONObject d = new JSONObject(true);
            d.put("title", nu.getString("title"));
            JSONArray modules = new JSONArray();
            JSONObject coupon = new JSONObject(true);
            coupon.put("type", "coupon");
            coupon.put("couponList", couponBlock(store, req.session).getJSONArray("coupons"));
            modules.add(coupon);
            d.put("moudleList", modules);
            JSONArray pages = new JSONArray();
            for (Object o : nu.getJSONArray("pages")) {
                JSONObject p = (JSONObject) o;
                JSONObject rp = new JSONObject(true);
                rp.put("pageTitle", p.getString("title"));
                rp.put("pageTitleCN", p.getString("title"));
                rp.put("type", p.getString("type"));
                pages.add(rp);
            }
            d.put("recommendPages", pages);
            return d;
        });
        server.route("/user/newuser/list", req -> {
            JSONObject page = page(store.promotions.getJSONObject("newUser"), "type", req.p("type"));
            return itemList(store, req, Views.sort(inCategory(store, page.getString("categoryId")), "0"), req.intP("pageNumber", 1), "new-user");
        });

        // CoupListFragment: the user's coupons in one state (0 unused, 1 used, 2 expired), paged.
        server.route("/user/coupons/list", req -> {
            JSONArray list = new JSONArray();
            if (req.session.user != null) {
                int status = req.intP("status", UNUSED);
                long now = System.currentTimeMillis();
                List<JSONObject> mine = new ArrayList<>();
                for (Map.Entry<String, Long> e : held(store, req.session.user).entrySet()) {
                    JSONObject c = coupon(store, e.getKey());
                    if (state(c, e.getValue(), now) == status) {
                        mine.add(couponView(store, c, e.getValue(), now, false));
                    }
                }
                list.addAll(Views.page(mine, req.intP("pageNumber", 1)));
            }
            JSONObject d = new JSONObject(true);
            d.put("list", list);
            return d;
        });

        // FragmentPopu1 / CouponItemHostAdapter: take one coupon by code.
        server.route("/user/coupons/take", req -> {
            Store.User u = req.user();
            JSONObject c = coupon(store, req.p("couponCode"));
            if (c == null) {
                throw new ShopServer.ApiError(ShopServer.TOAST, "No such coupon");
            }
            JSONObject d = new JSONObject(true);
            d.put("available", "false");
            Map<String, Long> held = held(store, u);
            if (held.containsKey(c.getString("code"))) {
                return new ShopServer.Reply("You already have this coupon", d);
            }
            if (!takeable(store, u, c, System.currentTimeMillis())) {
                throw new ShopServer.ApiError(ShopServer.TOAST, "This coupon can no longer be taken");
            }
            held.put(c.getString("code"), 0L);
            return new ShopServer.Reply("Coupon received", d);
        });

        // FragmentPopu1 / DialogForGoodsCoup / HostActivitysAdapter2: take every coupon still open.
        server.route("/user/coupons/takeAll", req -> {
            Store.User u = req.user();
            long now = System.currentTimeMillis();
            BigDecimal total = BigDecimal.ZERO;
            int n = 0;
            for (JSONObject c : seedCoupons(store)) {
                if (takeable(store, u, c, now)) {
                    held(store, u).put(c.getString("code"), 0L);
                    total = total.add(new BigDecimal(c.getString("amount")));
                    n++;
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("title", store.currency + " " + total.stripTrailingZeros().toPlainString());
            d.put("desc", n == 0 ? "No coupons left to take" : n + " coupon" + (n == 1 ? "" : "s") + " added to your account");
            d.put("coupon", couponBlock(store, req.session));
            return new ShopServer.Reply(n == 0 ? "No coupons left to take" : "Coupons received", d);
        });
    }

    /** Store: the seed's coupons given to users before the server started ("grantedCoupons"). */
    static void grantSeedCoupons(Store store) {
        JSONArray granted = store.promotions.getJSONArray("grantedCoupons");
        if (granted == null) {
            return;
        }
        for (Object o : granted) {
            JSONObject g = (JSONObject) o;
            Store.User u = store.users.get(g.getString("userId"));
            if (u != null) {
                held(store, u).put(g.getString("code"), 0L);
            }
        }
    }

    /**
     * CartApi's /user/cart/add with sourceScene "free_gift": the free gift answer (PaySuccessItemBtnBean
     * with errorCode "0" = may be added, "1" = refused; errorMsg is what the free gift page's dialogs show, tip what others show), or null when the SKU is no free gift.
     */
    static JSONObject freeGiftCheck(Store store, ShopServer.Req req, Store.Sku sku) {
        JSONObject gift = store.promotions.getJSONObject("freeGift");
        if (gift == null || !"free_gift".equals(req.p("sourceScene")) || !gift.getJSONArray("goods").contains(sku.goods.id)) {
            return null;
        }
        BigDecimal threshold = new BigDecimal(gift.getString("threshold"));
        BigDecimal spent = BigDecimal.ZERO;
        boolean hasGift = false;
        for (Store.CartLine line : store.cart(req.session)) {
            if (gift.getJSONArray("goods").contains(line.sku.goods.id)) {
                hasGift = true;
            } else if (line.selected) {
                spent = spent.add(price(store, line).multiply(new BigDecimal(line.quantity)));
            }
        }
        hasGift |= CheckoutApi.chosenGift(store, req.session) != null;
        JSONObject d = new JSONObject(true);
        JSONArray buttons = new JSONArray();
        JSONObject b = new JSONObject(true);
        d.put("buttonList", buttons);
        buttons.add(b);
        if (hasGift) {
            d.put("errorCode", "1");
            d.put("errorMsg", "Only one free gift per order: your cart already holds one.");
            d.put("tip", "Only one free gift per order: your cart already holds one.");
            b.put("title", "View cart");
            b.put("style", "black");
            b.put("action", Views.action("cart", ""));
        } else if (spent.compareTo(threshold) < 0) {
            d.put("errorCode", "1");
            d.put("errorMsg", "Add " + Views.price(store, threshold.subtract(spent)) + " more to your cart to get a free gift.");
            d.put("tip", "Add " + Views.price(store, threshold.subtract(spent)) + " more to your cart to get a free gift.");
            b.put("title", "Go shopping");
            b.put("style", "black");
            b.put("action", Views.action("home", ""));
        } else {
            d.put("errorCode", "0");
            d.put("errorMsg", "Your free gift is in the cart.");
            b.put("title", "View cart");
            b.put("style", "black");
            b.put("action", Views.action("cart", ""));
        }
        return d;
    }

    // ---- coupons ----

    static List<JSONObject> seedCoupons(Store store) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = store.promotions.getJSONArray("coupons");
        if (a != null) {
            for (Object o : a) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    static JSONObject coupon(Store store, String code) {
        for (JSONObject c : seedCoupons(store)) {
            if (c.getString("code").equalsIgnoreCase(code)) {
                return c;
            }
        }
        return null;
    }

    /** The user's coupons: code → when used (0 = not yet), in the order taken. */
    static Map<String, Long> held(Store store, Store.User u) {
        Map<String, Long> m = store.userCoupons.get(u.id);
        if (m == null) {
            m = new LinkedHashMap<>();
            store.userCoupons.put(u.id, m);
        }
        return m;
    }

    /** Start of the coupon's first day, UTC, in ms. */
    static long startMs(JSONObject c) {
        return LocalDate.parse(c.getString("start")).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /** End of the coupon's last day, UTC, in ms. */
    static long endMs(JSONObject c) {
        return LocalDate.parse(c.getString("end")).plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() - 1;
    }

    /** A held coupon's state: used once an order used it, else expired after its last day, else unused. */
    public static int state(JSONObject c, long usedAt, long now) {
        if (usedAt > 0) {
            return USED;
        }
        return now > endMs(c) ? EXPIRED : UNUSED;
    }

    /** Open to take: running now, not held yet, and a new-customer coupon only before the first order. */
    static boolean takeable(Store store, Store.User u, JSONObject c, long now) {
        if (now < startMs(c) || now > endMs(c)) {
            return false;
        }
        if (u != null && held(store, u).containsKey(c.getString("code"))) {
            return false;
        }
        return !(c.getBooleanValue("forNewUsers") && u != null && !u.orders.isEmpty());
    }

    /** PossibleCouponsBean. */
    static JSONObject couponView(Store store, JSONObject c, long usedAt, long now, boolean available) {
        int state = state(c, usedAt, now);
        JSONObject o = new JSONObject(true);
        o.put("couponCode", c.getString("code"));
        o.put("amount", c.getString("amount"));
        o.put("currency", store.currency);
        o.put("desc", "Orders over " + Views.price(store, new BigDecimal(c.getString("minSpend"))));
        o.put("subDesc", "Code " + c.getString("code"));
        o.put("startTime", "" + startMs(c));
        o.put("endTime", "" + endMs(c));
        o.put("endTimeDesc", (state == EXPIRED ? "Expired " : "Valid until ") + c.getString("end"));
        o.put("displayStatus", state == USED ? "used" : state == EXPIRED ? "expired" : "unused");
        o.put("valid", state == UNUSED ? "1" : "0");
        o.put("enabled", state == UNUSED ? "1" : "0");
        o.put("available", available ? "true" : "false");
        o.put("selected", "false");
        o.put("hideBtn", false);
        o.put("itemType", 0);
        return o;
    }

    /** CouponBean: the coupons running now, each "available" while the session's user may still take it. */
    public static JSONObject couponBlock(Store store, Store.Session s) {
        long now = System.currentTimeMillis();
        JSONArray coupons = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        boolean open = false;
        for (JSONObject c : seedCoupons(store)) {
            if (now < startMs(c) || now > endMs(c)) {
                continue;
            }
            boolean can = takeable(store, s.user, c, now);
            boolean mine = s.user != null && held(store, s.user).containsKey(c.getString("code"));
            if (!can && !mine) {
                continue;
            }
            open |= can;
            total = total.add(new BigDecimal(c.getString("amount")));
            coupons.add(couponView(store, c, 0, now, can));
        }
        JSONObject o = new JSONObject(true);
        o.put("totalAmount", store.currency + " " + total.stripTrailingZeros().toPlainString());
        o.put("hasUntookCoupons", open ? "1" : "0");
        o.put("coupons", coupons);
        return o;
    }

    // ---- flash sale ----

    /** SeckillingHeaderBean at the given time: the running session, else the next one. */
    public static JSONObject seckillHeader(Store store, long now) {
        JSONObject sk = store.promotions.getJSONObject("seckill");
        JSONObject current = null;
        JSONObject next = null;
        for (Object o : sk.getJSONArray("sessions")) {
            JSONObject s = (JSONObject) o;
            long start = store.startedAt + s.getLongValue("startsInMinutes") * 60000L;
            long end = store.startedAt + s.getLongValue("endsInMinutes") * 60000L;
            if (start <= now && now < end && current == null) {
                current = s;
            } else if (start > now && (next == null || s.getLongValue("startsInMinutes") < next.getLongValue("startsInMinutes"))) {
                next = s;
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("title", sk.getString("title"));
        d.put("flashGoUniqueId", sk.getString("flashId"));
        if (current != null) {
            d.put("status", "1");
            d.put("time", store.startedAt + current.getLongValue("endsInMinutes") * 60000L);
            d.put("topItems", seckillItems(store, current, true));
            d.put("middleItems", next == null ? new JSONArray() : seckillItems(store, next, false));
        } else if (next != null) {
            d.put("status", "0");
            d.put("time", store.startedAt + next.getLongValue("startsInMinutes") * 60000L);
            d.put("topItems", seckillItems(store, next, false));
            d.put("middleItems", new JSONArray());
        } else {
            d.put("status", "2");
            d.put("time", now);
            d.put("topItems", new JSONArray());
            d.put("middleItems", new JSONArray());
        }
        return d;
    }

    /** TopItemsBean: "1" on sale, "2" sold out (with the tip), "0" not started. */
    private static JSONArray seckillItems(Store store, JSONObject session, boolean running) {
        JSONArray a = new JSONArray();
        for (Object o : session.getJSONArray("goods")) {
            JSONObject sg = (JSONObject) o;
            Store.Goods g = store.goods.get(sg.getString("goodsId"));
            JSONObject it = new JSONObject(true);
            it.put("itemUniqueId", g.id);
            it.put("seckillingItemId", session.getString("id") + "-" + g.id);
            it.put("coverUrl", store.image(g.cover()));
            it.put("salePrice", Views.price(store, new BigDecimal(sg.getString("price"))));
            String status = !running ? "0" : g.stock() > 0 ? "1" : "2";
            it.put("status", status);
            it.put("seckillingUserTip", "2".equals(status) ? "Sold out" : "");
            it.put("sourceParam", "");
            it.put("sourceScene", "seckilling");
            a.add(it);
        }
        return a;
    }

    /** The flash activity's goods: one tab (or all tabs), narrowed to a category when given; best-selling first. */
    private static List<Store.Goods> flashGoods(Store store, JSONObject flash, JSONObject tab, String categoryId) {
        JSONArray cats = new JSONArray();
        for (Object o : flash.getJSONArray("tabs")) {
            if (tab == null || o == tab) {
                cats.add(((JSONObject) o).getString("categoryId"));
            }
        }
        return Views.sort(inCategories(store, cats, categoryId), "0");
    }

    private static JSONArray flashCards(Store store, Store.Session s, JSONObject flash, List<Store.Goods> goods) {
        JSONArray a = new JSONArray();
        for (Store.Goods g : goods) {
            JSONObject card = Views.goodsCard(store, s, g);
            BigDecimal price = flashPrice(g, flash);
            card.put("salePrice", Views.price(store, price));
            card.put("salePriceAmount", store.money(price));
            card.put("marketPrice", Views.price(store, g.price));
            card.put("marketPriceAmount", store.money(g.price));
            card.put("sourceScene", "flash-go");
            a.add(card);
        }
        return a;
    }

    private static BigDecimal flashPrice(Store.Goods g, JSONObject flash) {
        BigDecimal keep = new BigDecimal(100 - flash.getIntValue("discountPercent")).divide(new BigDecimal(100));
        return g.price.multiply(keep).setScale(2, RoundingMode.HALF_UP);
    }

    /** The flash go running now whose tabs hold the goods, or null. */
    static JSONObject runningFlash(Store store, Store.Goods g, long now) {
        JSONArray all = store.promotions.getJSONArray("flash");
        for (Object o : all == null ? new JSONArray() : all) {
            JSONObject flash = (JSONObject) o;
            if (now < store.startedAt + flash.getLongValue("endsInMinutes") * 60000L && flashGoods(store, flash, null, "").contains(g)) {
                return flash;
            }
        }
        return null;
    }

    /** The flash sale session running now, or null. */
    static JSONObject runningSession(Store store, long now) {
        for (Object o : store.promotions.getJSONObject("seckill").getJSONArray("sessions")) {
            JSONObject s = (JSONObject) o;
            if (store.startedAt + s.getLongValue("startsInMinutes") * 60000L <= now && now < store.startedAt + s.getLongValue("endsInMinutes") * 60000L) {
                return s;
            }
        }
        return null;
    }

    /**
     * The goods' price in the promotion a user reached it from (sourceScene "seckilling": the running
     * flash sale session's, "flash-go": the running flash go's), or null when that promotion does not
     * run now or does not hold the goods.
     */
    static BigDecimal promoPrice(Store store, Store.Goods g, String scene, long now) {
        JSONObject session = "seckilling".equals(scene) ? runningSession(store, now) : null;
        if (session != null) {
            for (Object o : session.getJSONArray("goods")) {
                if (((JSONObject) o).getString("goodsId").equals(g.id)) {
                    return new BigDecimal(((JSONObject) o).getString("price"));
                }
            }
        }
        JSONObject flash = "flash-go".equals(scene) ? runningFlash(store, g, now) : null;
        return flash == null ? null : flashPrice(g, flash);
    }

    /** What goods reached from a scene cost: that promotion's price while it runs, else the goods' price. */
    static BigDecimal price(Store store, Store.Goods g, String scene) {
        BigDecimal p = promoPrice(store, g, scene, System.currentTimeMillis());
        return p == null ? g.price : p;
    }

    /** What a cart line costs a piece: the price of the promotion it was added from. */
    static BigDecimal price(Store store, Store.CartLine line) {
        return price(store, line.sku.goods, line.promo);
    }

    /** When the promotion of that scene ends for the goods (ms), or 0. */
    static long promoEnd(Store store, Store.Goods g, String scene, long now) {
        JSONObject running = "seckilling".equals(scene) ? runningSession(store, now) : runningFlash(store, g, now);
        return running == null ? 0 : store.startedAt + running.getLongValue("endsInMinutes") * 60000L;
    }

    private static int soldCount(List<Store.Goods> goods) {
        int n = 0;
        for (Store.Goods g : goods) {
            n += g.sales;
        }
        return n;
    }

    // ---- shared ----

    /** The entry of promotions[listName] whose key equals id, else ApiError with the message. */
    private static JSONObject find(Store store, String listName, String key, String id, String missing) {
        JSONArray a = store.promotions.getJSONArray(listName);
        if (a != null) {
            for (Object o : a) {
                if (((JSONObject) o).getString(key).equals(id)) {
                    return (JSONObject) o;
                }
            }
        }
        throw new ShopServer.ApiError(ShopServer.TOAST, missing);
    }

    /** An activity of the seed, or a category standing for its own (a home floor's "View All" sends its category as activity id). */
    private static JSONObject activity(Store store, String id) {
        Store.Category c = store.categories.get(id);
        if (c == null) {
            return find(store, "activities", "id", id, "Activity not found");
        }
        JSONObject a = new JSONObject(true);
        a.put("id", c.id);
        a.put("name", c.name);
        JSONArray cats = new JSONArray();
        cats.add(c.id);
        a.put("categoryIds", cats);
        a.put("banner", "");
        a.put("listStyle", "g");
        return a;
    }

    /** The entry with that id, or the first one when no id is given. */
    private static JSONObject firstOr(Store store, String listName, String id) {
        if (id.isEmpty()) {
            return store.promotions.getJSONArray(listName).getJSONObject(0);
        }
        return find(store, listName, "id", id, "Activity not found");
    }

    private static JSONObject page(JSONObject owner, String key, String id) {
        JSONArray pages = owner.getJSONArray("pages");
        for (Object o : pages) {
            if (((JSONObject) o).getString(key).equals(id)) {
                return (JSONObject) o;
            }
        }
        if (id.isEmpty()) {
            return pages.getJSONObject(0);
        }
        throw new ShopServer.ApiError(ShopServer.TOAST, "Page not found");
    }

    /** MainVenueTabBean list. */
    private static JSONArray pages(JSONArray specs, String idKey, String titleKey) {
        JSONArray a = new JSONArray();
        for (Object o : specs) {
            JSONObject p = (JSONObject) o;
            JSONObject t = new JSONObject(true);
            t.put("pageId", p.getString(idKey));
            t.put("title", p.getString(titleKey));
            t.put("picUrl", "");
            t.put("scale", "");
            a.add(t);
        }
        return a;
    }

    private static JSONObject header(Store store, JSONObject act) {
        String banner = act.getString("banner");
        if (banner == null || banner.isEmpty()) {
            return null;
        }
        JSONObject h = new JSONObject(true);
        h.put("backgroundUrl", store.image(banner));
        h.put("bannerScale", act.getString("bannerScale"));
        return h;
    }

    private static JSONObject share() {
        JSONObject s = new JSONObject(true);
        s.put("facebook", "");
        return s;
    }

    private static JSONObject category(String id, String name) {
        JSONObject c = new JSONObject(true);
        c.put("categoryId", id);
        c.put("name", name);
        return c;
    }

    private static JSONObject child(String id, String name, boolean current) {
        JSONObject c = category(id, name);
        c.put("current", current);
        return c;
    }

    /** Goods in any of the categories (or below), narrowed to one category when only is not empty. */
    private static List<Store.Goods> inCategories(Store store, JSONArray categoryIds, String only) {
        List<Store.Goods> out = new ArrayList<>();
        for (Store.Goods g : store.goods.values()) {
            boolean in = false;
            for (Object c : categoryIds) {
                in |= store.inCategory(g, (String) c);
            }
            if (in && (only == null || only.isEmpty() || store.inCategory(g, only))) {
                out.add(g);
            }
        }
        return out;
    }

    private static List<Store.Goods> inCategory(Store store, String categoryId) {
        JSONArray a = new JSONArray();
        a.add(categoryId);
        return inCategories(store, a, "");
    }

    private static List<Store.Goods> goodsList(Store store, JSONArray ids) {
        List<Store.Goods> out = new ArrayList<>();
        for (Object id : ids) {
            Store.Goods g = store.goods.get(id);
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    private static JSONArray cards(Store store, Store.Session s, List<Store.Goods> goods, String scene) {
        JSONArray a = Views.goodsCards(store, s, goods);
        for (Object o : a) {
            ((JSONObject) o).put("sourceScene", scene);
        }
        return a;
    }

    /** Free gift cards: free of charge, the usual price shown as the market price. */
    private static JSONArray giftCards(Store store, Store.Session s, List<Store.Goods> goods) {
        JSONArray a = cards(store, s, goods, "free_gift");
        for (int i = 0; i < a.size(); i++) {
            JSONObject card = a.getJSONObject(i);
            JSONObject decoration = new JSONObject(true);
            decoration.put("label", goods.get(i).sales + " claimed");
            card.put("decoration", decoration);
            card.put("marketPrice", card.getString("salePrice"));
            card.put("marketPriceAmount", card.getString("salePriceAmount"));
            card.put("salePrice", Views.price(store, BigDecimal.ZERO));
            card.put("salePriceAmount", store.money(BigDecimal.ZERO));
            card.put("cover", card.getString("coverUrl"));
        }
        return a;
    }

    /** HostActivitysBean with itemList [GoodsListParentBean {type, flag, data}], one page. */
    private static JSONObject itemList(Store store, ShopServer.Req req, List<Store.Goods> goods, int pageNumber, String scene) {
        JSONArray itemList = new JSONArray();
        for (Object card : cards(store, req.session, Views.page(goods, pageNumber), scene)) {
            JSONObject entry = new JSONObject(true);
            entry.put("type", "item");
            entry.put("flag", 0);
            entry.put("data", card);
            itemList.add(entry);
        }
        JSONObject d = new JSONObject(true);
        d.put("type", "home-list");
        d.put("sortTypeList", Views.sortTypes(store, req.language()));
        d.put("itemList", itemList);
        return d;
    }
}
