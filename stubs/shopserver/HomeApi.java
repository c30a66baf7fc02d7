/* Stand-in shop server: start-up and home tab endpoints (settings, version, home header, page modules, page goods, popups), written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** /home/*, /app/upgrade, /user/badge/*, /sensors/uploadPresetProperties. */
public class HomeApi {

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // MyApp: data.timestamp, the server clock in ms (used to correct request timestamps).
        server.route("/home/defaultSettings", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject d = new JSONObject(true);
                d.put("timestamp", "" + System.currentTimeMillis());
                // MainActivity saves these: seconds before a page asks for its popup, home goods page that asks.
                d.putAll(store.home.getJSONObject("popupSettings"));
                return d;
            }
        });

        // VersionChecker (data.version) and FragmentIndex.getUpdateInfos → VersionBean: the seed's
        // latest release; offered (show) when the app's versionCode (header appv) is older, forced
        // when it is older than the release's minVersionCode.
        server.route("/app/upgrade", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject release = store.home.getJSONObject("release");
                int appv;
                try {
                    appv = Integer.parseInt(req.headers.getOrDefault("appv", "0").trim());
                } catch (NumberFormatException e) {
                    appv = 0;
                }
                JSONObject d = new JSONObject(true);
                d.put("version", release.getString("version"));
                d.put("iconType", release.getString("iconType"));
                d.put("downloadUrl", release.getString("downloadUrl"));
                d.put("show", "" + (appv < release.getIntValue("versionCode")));
                d.put("force", "" + (appv < release.getIntValue("minVersionCode")));
                d.put("title", release.getString("title"));
                d.put("message", release.getString("message"));
                return d;
            }
        });

        // FragmentIndex.postQrCode: a shared code (kl) copied to the clipboard → data.jump {title, banner, action}.
        server.route("/jump", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String kl = req.p("kl");
                for (Object o : store.home.getJSONArray("shareCodes")) {
                    JSONObject c = (JSONObject) o;
                    if (c.getString("code").equalsIgnoreCase(kl)) {
                        JSONObject jump = new JSONObject(true);
                        jump.put("title", c.getString("title"));
                        jump.put("banner", store.image(c.getString("banner")));
                        jump.put("action", Views.action(c.getString("page"), c.getString("targetId")));
                        JSONObject d = new JSONObject(true);
                        d.put("jump", jump);
                        return d;
                    }
                }
                throw new ShopServer.ApiError(ShopServer.TOAST, "This share code has expired");
            }
        });

        // FragmentIndex.getDataForHeader → IndexHeaderBean; "activities" are page 0's modules.
        server.route("/home/header", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONArray pages = store.home.getJSONArray("pages");
                JSONObject d = new JSONObject(true);
                JSONArray homePages = new JSONArray();
                for (Object o : pages) {
                    JSONObject p = (JSONObject) o;
                    JSONObject hp = new JSONObject(true);
                    hp.put("pageId", p.getString("pageId"));
                    hp.put("pageTitle", store.word(req.language(), p.getString("title")));
                    hp.put("pageTitleCN", p.getString("titleCN"));
                    hp.put("spm", "");
                    homePages.add(hp);
                }
                d.put("homePages", homePages);
                d.put("activities", pages.isEmpty() ? new JSONArray()
                        : modules(store, req.session, (JSONObject) pages.get(0)));
                d.put("leftTopAction", new JSONArray());
                d.put("banner", new JSONArray());
                JSONObject share = new JSONObject(true);
                share.put("facebook", "");
                d.put("share", share);
                return d;
            }
        });

        // FragmentIndexChild.getDataForActivity: data.activities of one home page.
        server.route("/home/pageDetail", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject page = page(store, req.p("pageId"));
                JSONObject d = new JSONObject(true);
                d.put("activities", modules(store, req.session, page));
                return d;
            }
        });

        // FragmentIndexChild.getDataForCommend → HostActivitysBean {sortTypeList, itemList:[GoodsListParentBean]}.
        server.route("/home/pageItemList", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject page = page(store, req.p("pageId"));
                List<Store.Goods> goods = new ArrayList<>();
                JSONArray cats = page.getJSONArray("categoryIds");
                for (Store.Goods g : store.goods.values()) {
                    boolean in = cats == null || cats.isEmpty();
                    if (!in) {
                        for (Object c : cats) {
                            in |= store.inCategory(g, (String) c);
                        }
                    }
                    if (in) {
                        goods.add(g);
                    }
                }
                List<Store.Goods> shown = Views.page(Views.sort(goods, req.p("sortType")), req.intP("pageNumber", 1));
                JSONArray itemList = new JSONArray();
                for (Store.Goods g : shown) {
                    JSONObject entry = new JSONObject(true);
                    entry.put("type", "item");
                    entry.put("flag", 0);
                    entry.put("data", Views.goodsCard(store, req.session, g));
                    itemList.add(entry);
                }
                JSONObject d = new JSONObject(true);
                d.put("type", "home-list");
                d.put("sortTypeList", Views.sortTypes(store, req.language()));
                d.put("itemList", itemList);
                return d;
            }
        });

        // The advert popup of a page (AdvertHomeBean): the seed's first popup for the page whose
        // audience fits (firstSession "1": only a first session) and not yet shown to this session;
        // a coupon advert only while the user can still take its coupon. None: data null.
        server.route("/home/popup", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                for (Object o : store.home.getJSONArray("popups")) {
                    JSONObject p = (JSONObject) o;
                    if (!p.getString("page").equals(req.p("page"))
                            || (p.containsKey("firstSession") && !p.getString("firstSession").equals(req.p("isFirstSession")))
                            || (p.getJSONArray("shownTo") != null && p.getJSONArray("shownTo").contains(req.session.id))) {
                        continue;
                    }
                    JSONObject d = new JSONObject(true);
                    d.put("adId", p.getString("adId"));
                    d.put("adImage", store.image(p.getString("adImage")));
                    d.put("bannerScale", p.getString("bannerScale"));
                    String code = p.getString("coupon");
                    if (code == null) {
                        d.put("action", Views.action(p.getString("action"), p.getString("targetId")));
                        return d;
                    }
                    JSONObject c = PromoApi.coupon(store, code);
                    if (!PromoApi.takeable(store, req.session.user, c, System.currentTimeMillis())) {
                        continue;
                    }
                    d.put("action", Views.action("coupon_take", code));
                    JSONObject coupon = new JSONObject(true);
                    coupon.put("amount", c.getString("amount"));
                    coupon.put("currency", store.currency);
                    coupon.put("title", p.getString("title"));
                    coupon.put("desc", p.getString("desc"));
                    d.put("coupon", coupon);
                    return d;
                }
                return null;
            }
        });

        // DialogFirstInstallUtils.postEvent: an advert popup's show / click / close report; a shown
        // popup is kept on it ("shownTo": session ids), so a session is shown each popup once.
        server.route("/event", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                for (Object o : store.home.getJSONArray("popups")) {
                    JSONObject p = (JSONObject) o;
                    if ("ad_pop_show".equals(req.p("eventType")) && p.getString("adId").equals(req.p("adId"))) {
                        if (p.getJSONArray("shownTo") == null) {
                            p.put("shownTo", new JSONArray());
                        }
                        p.getJSONArray("shownTo").add(req.session.id);
                    }
                }
                return null;
            }
        });

        // MainActivity.getFloatingWindow: data.action absent = no floating window.
        server.route("/home/floatingWindow", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                return new JSONObject(true);
            }
        });

        // DialogForPush.getABDeeplinkConfig: data is a replacement deeplink, "" keeps the original.
        server.route("/home/deeplink-jump", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                return "";
            }
        });

        // SelectCateActivity: one SelectCateBean per audience, from the top categories' audience.
        server.route("/home/shopping-demand", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject d = new JSONObject(true);
                d.put("men", audience(store, "men"));
                d.put("women", audience(store, "women"));
                d.put("kidsMom", audience(store, "kids"));
                return d;
            }
        });

        // MainActivity.getShopCarSize: data.cart, the number of pieces in the cart.
        server.route("/user/badge/count", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                int n = 0;
                for (Store.CartLine line : store.cart(req.session)) {
                    n += line.quantity;
                }
                JSONObject d = new JSONObject(true);
                d.put("cart", n);
                return d;
            }
        });

        // H5Activity: a web page of the seed's "webPages" (a menu cell's "h5" action leads here).
        server.route("/page", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                for (Object o : store.home.getJSONArray("webPages")) {
                    JSONObject p = (JSONObject) o;
                    if (p.getString("id").equals(req.p("id"))) {
                        return new ShopServer.Page("<html><head><title>" + p.getString("title") + "</title></head><body><h1>"
                                + p.getString("title") + "</h1><p>" + p.getString("text") + "</p></body></html>", null);
                    }
                }
                return new ShopServer.Page("<html><body><p>Page not found</p></body></html>", null);
            }
        });

        server.route("/sensors/uploadPresetProperties", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                return null;
            }
        });
    }

    static JSONObject page(Store store, String pageId) {
        for (Object o : store.home.getJSONArray("pages")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("pageId").equals(pageId)) {
                return p;
            }
        }
        throw new ShopServer.ApiError(ShopServer.TOAST, "Page not found");
    }

    private static JSONObject audience(Store store, String audience) {
        StringBuilder ids = new StringBuilder();
        for (Store.Category c : store.categories.values()) {
            if (c.parentId.isEmpty() && audience.equals(c.audience)) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(c.id);
            }
        }
        // The app sends these back as they come: sex "1" man, "2" woman ("" for kids), top
        // categories by the number in their id ("c3" is 3), as /user/my/preferences and
        // /ic/category/list answer them.
        JSONObject o = new JSONObject(true);
        o.put("sex", "men".equals(audience) ? "1" : "women".equals(audience) ? "2" : "");
        o.put("preferencesCategory1Ids", ids.toString().replaceAll("[^0-9,]", ""));
        o.put("action", Views.action("home", homePageOf(store, ids.toString())));
        return o;
    }

    /** The home page showing the first of these top categories (AdverUtils' "home" switches to it), "" when none. */
    private static String homePageOf(Store store, String categoryIds) {
        for (Object o : store.home.getJSONArray("pages")) {
            JSONArray cats = ((JSONObject) o).getJSONArray("categoryIds");
            if (cats != null && !cats.isEmpty() && categoryIds.split(",")[0].equals(cats.getString(0))) {
                return ((JSONObject) o).getString("pageId");
            }
        }
        return "";
    }

    /** A seed cell's action; a web page ("h5") carries its address as AdverUtils reads it (urlstring, title). */
    private static JSONObject cellAction(Store store, JSONObject cell) {
        JSONObject a = Views.action(cell.getString("page"), cell.getString("targetId"));
        if (cell.getString("url") != null) {
            a.getJSONArray("params").add(Views.param("urlstring", store.image(cell.getString("url"))));
            a.getJSONArray("params").add(Views.param("title", cell.getString("title")));
        }
        return a;
    }

    /** A page's modules in the HostActivitysBean shape, goods computed from the catalogue. */
    static JSONArray modules(Store store, Store.Session s, JSONObject page) {
        JSONArray out = new JSONArray();
        JSONArray specs = page.getJSONArray("modules");
        if (specs == null) {
            return out;
        }
        for (Object o : specs) {
            JSONObject spec = (JSONObject) o;
            String type = spec.getString("type");
            JSONObject m = new JSONObject(true);
            m.put("type", type);
            m.put("activityId", spec.getString("activityId"));
            m.put("activeNameCN", spec.getString("name"));
            m.put("title", spec.getString("title") == null ? "" : spec.getString("title"));
            m.put("sourceParam", "");
            m.put("sourceScene", "");
            if ("home-banner".equals(type)) {
                // HostActivitiesBannerAdapter: displayMode, bgColor, bannerScale, children[{pictureUrl, action}].
                m.put("displayMode", "big");
                m.put("bgColor", "#FFFFFF");
                m.put("bannerScale", spec.getString("bannerScale"));
                JSONArray children = new JSONArray();
                for (Object so : spec.getJSONArray("slides")) {
                    JSONObject slide = (JSONObject) so;
                    JSONObject c = new JSONObject(true);
                    c.put("pictureUrl", store.image(slide.getString("picUrl")));
                    c.put("picUrl", store.image(slide.getString("picUrl")));
                    c.put("action", Views.action(slide.getString("page"), slide.getString("targetId")));
                    children.add(c);
                }
                m.put("children", children);
            } else if ("home-video".equals(type)) {
                // HostActivitiesVideoAdapter: bannerScale, backgroundUrl, playTimes (InsLookApi's /play/video counts plays).
                m.put("bannerScale", spec.getString("bannerScale"));
                m.put("backgroundUrl", store.image(spec.getString("backgroundUrl")));
                m.put("playTimes", spec.getIntValue("plays") + " plays");
            } else if ("coupon".equals(type)) {
                // HostActivitysAdapter2 coupon floor: totalAmount, hasUntookCoupons, coupons.
                m.putAll(PromoApi.couponBlock(store, s));
            } else if ("menu".equals(type)) {
                // HostActivitysAdapter2 menu: menuViewList, rows of cells {title, titleColor, picUrl, action}
                // (the seed gives one row as "cells" or several as "rows").
                JSONArray specRows = spec.getJSONArray("rows");
                if (specRows == null) {
                    specRows = new JSONArray();
                    specRows.add(spec.getJSONArray("cells"));
                }
                JSONArray rows = new JSONArray();
                for (Object ro : specRows) {
                    JSONArray row = new JSONArray();
                    for (Object co : (JSONArray) ro) {
                        JSONObject cell = (JSONObject) co;
                        JSONObject c = new JSONObject(true);
                        c.put("title", cell.getString("title"));
                        c.put("titleColor", "#333333");
                        c.put("picUrl", store.image(cell.getString("picUrl")));
                        c.put("action", cellAction(store, cell));
                        row.add(c);
                    }
                    rows.add(row);
                }
                m.put("menuViewList", rows);
            } else if ("min-banner".equals(type)) {
                // HostActivitysAdapter2 small banner: bannerScale, picUrl, action.
                m.put("bannerScale", spec.getString("bannerScale"));
                m.put("picUrl", store.image(spec.getString("picUrl")));
                m.put("action", Views.action(spec.getString("page"), spec.getString("targetId")));
            } else if ("gallary".equals(type)) {
                // HostActivitysAdapter2 gallery: items, goods of the category, newest first.
                List<Store.Goods> goods = new ArrayList<>();
                for (Store.Goods g : store.goods.values()) {
                    if (store.inCategory(g, spec.getString("categoryId"))) {
                        goods.add(g);
                    }
                }
                goods = Views.sort(goods, "9");
                m.put("items", Views.goodsCards(store, s, goods.subList(0, Math.min(spec.getIntValue("size"), goods.size()))));
            } else if ("category".equals(type)) {
                // HostActivitysAdapter2 category floor: title, subTitle, storeId, items (goods of the category, newest first).
                String categoryId = spec.getString("categoryId");
                m.put("subTitle", spec.getString("subTitle"));
                m.put("subTitleFontColor", "#999999");
                m.put("storeId", categoryId);
                m.put("isShowViewAll", 1);
                List<Store.Goods> goods = new ArrayList<>();
                for (Store.Goods g : store.goods.values()) {
                    if (store.inCategory(g, categoryId)) {
                        goods.add(g);
                    }
                }
                goods = Views.sort(goods, "9");
                int size = spec.getIntValue("size") > 0 ? spec.getIntValue("size") : goods.size();
                m.put("items", Views.goodsCards(store, s, goods.subList(0, Math.min(size, goods.size()))));
            }
            out.add(m);
        }
        return out;
    }
}
