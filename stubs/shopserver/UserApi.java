/* Stand-in shop server: sign-in and "me" endpoints (email login, login page info, user info, order badges, follows, preferences), written from the app's callers. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** /login/*, /login-info, /regions, /user/my/*, /user/badge/user-center, /user/consult/center, /user/follow/*. */
public class UserApi {

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // LoginPhoneAndEmailActivity: email + password (the app sends the password's MD5); success
        // signs the session in (headers carry userType, sessionid, persistKey), data.uniqueId. The
        // same form signs up: an email no account has makes a new account. A wrong password is a
        // 400080 toast.
        server.route("/login/email", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String email = req.p("email");
                String md5 = req.p("password");
                if (email.isEmpty() || md5.isEmpty()) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Please enter your email and password");
                }
                Store.User u = store.userByEmail(email);
                JSONObject welcome = null;
                if (u == null) {
                    u = store.addUser(email, md5);
                    welcome = AccountApi.welcome(store);
                } else if (!md5.equalsIgnoreCase(Store.md5(u.password))) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Incorrect email or password");
                }
                store.signIn(req.session, u);
                JSONObject d = new JSONObject(true);
                d.put("uniqueId", u.id);
                d.put("email", u.email);
                d.put("nickname", u.nickname);
                d.put("successMap", welcome);
                return d;
            }
        });

        // LoginActivity's Facebook callback: user_id and token from the Facebook SDK's access token
        // (content: the same as JSON). Signs in the account of that Facebook id, made on its first
        // sign-in. The Facebook service cannot be asked here, so the token is kept, not checked.
        server.route("/login/thirdparty", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject content = req.p("content").isEmpty() ? new JSONObject() : com.alibaba.fastjson.JSON.parseObject(req.p("content"));
                String id = req.p("user_id");
                if (!"facebook".equals(req.p("type")) || id.isEmpty() || req.p("token").isEmpty()
                        || !id.equals(content.getString("user_id")) || !req.p("token").equals(content.getString("token"))) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Facebook sign-in failed, please try again");
                }
                Store.User u = null;
                for (Store.User o : store.users.values()) {
                    if (id.equals(o.facebookId)) {
                        u = o;
                    }
                }
                if (u == null) {
                    u = store.addUser("", "");
                    u.nickname = "Facebook user";
                    u.type = "facebook";
                    u.facebookId = id;
                }
                u.facebookToken = req.p("token");
                store.signIn(req.session, u);
                JSONObject d = new JSONObject(true);
                d.put("uniqueId", u.id);
                d.put("nickname", u.nickname);
                return d;
            }
        });

        // LoginActivity.updataErrorInfos: a Facebook sign-in error report, kept.
        server.route("/login/errors", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject report = new JSONObject(true);
                report.put("loginErrorInfos", req.p("loginErrorInfos"));
                report.put("loginMsg", req.p("loginMsg"));
                store.loginErrors.add(report);
                return null;
            }
        });

        // LoginPhoneAndEmailActivity.checkEmail: data.checkStatus "1" when an account has the email.
        server.route("/login/check/email-exist", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject d = new JSONObject(true);
                d.put("checkStatus", store.userByEmail(req.p("email")) != null ? "1" : "0");
                return d;
            }
        });

        // LoginActivity / LoginPhoneAndEmailActivity texts: data.email {loginDesc, ...} and the region.
        server.route("/login-info", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject email = new JSONObject(true);
                email.put("loginDesc", "Sign in with your email");
                email.put("forgotPasswordDesc", "Forgot password?");
                email.put("loginTip", "");
                email.put("enable", true);
                // 1 opens LoginForgetPasswordActivity, any other LoginForgetPasswordActivity2: a
                // forgotten password is reset here by a mailed code, the second page's step.
                email.put("emailStyle", 2);
                JSONObject d = new JSONObject(true);
                d.put("email", email);
                // LoginActivity's two lines above the phone form: the ask, and the new members' coupon
                JSONArray gifts = AccountApi.welcome(store).getJSONArray("list");
                d.put("memberDesc", "Sign in or join with your phone number");
                d.put("characterDesc", gifts.isEmpty() ? "" : "New members get " + gifts.getJSONObject(0).getString("t"));
                d.put("picUrl", "");
                d.put("bannerUrl", "");
                JSONObject country = store.regions.isEmpty() ? new JSONObject() : store.regions.getJSONObject(0);
                d.put("regionPhoneCode", country.getString("callingCode"));
                d.put("regionCode", country.getString("id"));
                d.put("regionId", country.getString("id"));
                d.put("regionName", country.getString("name"));
                JSONArray methods = new JSONArray();
                JSONObject facebook = new JSONObject(true);
                facebook.put("type", "facebook");
                facebook.put("icon", store.image("/img/login-facebook.png"));
                methods.add(facebook);
                d.put("loginMethods", methods);
                return d;
            }
        });

        // AreaActivity: data.list of AreaBean, the seed's countries; the one the app's "region"
        // header names is the default (the first when it names none).
        server.route("/regions", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String current = req.headers.getOrDefault("region", "");
                boolean known = false;
                for (int i = 0; i < store.regions.size(); i++) {
                    known |= store.regions.getJSONObject(i).getString("id").equalsIgnoreCase(current);
                }
                JSONArray list = new JSONArray();
                for (int i = 0; i < store.regions.size(); i++) {
                    JSONObject country = store.regions.getJSONObject(i);
                    JSONObject a = new JSONObject(true);
                    a.put("regionId", country.getString("id"));
                    a.put("regionCode", country.getString("id"));
                    a.put("regionName", country.getString("name"));
                    a.put("regionPhoneCode", country.getString("callingCode"));
                    a.put("isDefault", String.valueOf(known ? country.getString("id").equalsIgnoreCase(current) : i == 0));
                    list.add(a);
                }
                JSONObject d = new JSONObject(true);
                d.put("list", list);
                return d;
            }
        });

        // FragmentMe.getData → AccountInfosBean; a tourist gets the same page without a name or balances.
        server.route("/user/my/user-info", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.session.user;
                // the Me tab's words in the request's language
                String lang = req.language();
                JSONObject d = new JSONObject(true);
                d.put("nickname", u == null ? "" : u.nickname);
                d.put("loginType", u == null ? "tourist" : u.type);
                d.put("phone", "");
                d.put("crown", "false");
                d.put("avatarUrl", "");
                d.put("bannerUrl", "");
                if (u != null) {
                    d.put("userCashBalance", balance(store, store.word(lang, "Balance"), store.word(lang, "Cash"), store.money(OrderApi.cash(store, u))));
                    d.put("userGiftBalance", balance(store, "Rewards", store.word(lang, "Gift"), "0.00"));
                }
                JSONArray menus = new JSONArray();
                menus.add(menu("waitPay", store.word(lang, "Unpaid")));
                menus.add(menu("stocking", store.word(lang, "Processing")));
                menus.add(menu("shipped", store.word(lang, "Shipped")));
                menus.add(menu("review", store.word(lang, "Review")));
                menus.add(menu("refund", store.word(lang, "Returns")));
                d.put("orderMenus", menus);
                JSONArray quick = new JSONArray();
                quick.add(quick(u == null ? 0 : u.followedGoods.size(), store.word(lang, "Wishlist"), "follow_products"));
                quick.add(quick(u == null ? 0 : u.followedBrands.size(), store.word(lang, "Following"), "follow_stores"));
                quick.add(quick(u == null ? 0 : ordersNotCancelled(u), store.word(lang, "Orders"), "my_order_list"));
                quick.add(quick(store.brands.size(), store.word(lang, "Brands"), "brand_list"));
                d.put("quickEntryList", quick);
                JSONObject service = new JSONObject(true);
                service.put("title", store.word(lang, "More services"));
                JSONArray group = new JSONArray();
                group.add(serviceItem(store.word(lang, "My address"), "/ajmall/addr"));
                group.add(serviceItem(store.word(lang, "My coupons"), "/ajmall/coupon_list"));
                group.add(serviceItem(store.word(lang, "My wish list"), "/ajmall/wish"));
                group.add(serviceItem(store.word(lang, "Customer service"), "customer_service"));
                group.add(serviceItem(store.word(lang, "Language"), "/ajmall/language"));
                group.add(serviceItem(store.word(lang, "My preferences"), "/ajmall/settingHobby"));
                group.add(serviceItem(store.word(lang, "Rate us"), "/ajmall/rating_feedback"));
                JSONArray list = new JSONArray();
                list.add(group);
                service.put("list", list);
                d.put("service", service);
                return d;
            }
        });

        // FragmentMe.getOrderNum: data.order, counts per order menu type.
        server.route("/user/badge/user-center", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                int waitPay = 0, stocking = 0, shipped = 0, review = 0;
                Store.User u = req.session.user;
                if (u != null) {
                    for (Store.Order o : u.orders) {
                        if ("110".equals(o.status)) {
                            waitPay++;
                        } else if ("210".equals(o.status)) {
                            stocking++;
                        } else if ("310".equals(o.status)) {
                            shipped++;
                        } else if ("410".equals(o.status) && AfterSaleApi.toReview(store, o)) {
                            review++;
                        }
                    }
                }
                JSONObject order = new JSONObject(true);
                order.put("waitPay", "" + waitPay);
                order.put("waitConfirm", "0");
                order.put("stocking", "" + stocking);
                order.put("shipped", "" + shipped);
                order.put("review", "" + review);
                order.put("refund", "" + (u == null ? 0 : AfterSaleApi.openReturns(store, u)));
                JSONObject d = new JSONObject(true);
                d.put("order", order);
                return d;
            }
        });

        // FragmentMe.getConsultingNum: data.notRead (no consultations are kept).
        server.route("/user/consult/center", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONObject d = new JSONObject(true);
                d.put("notRead", "0");
                return d;
            }
        });

        // SelectCateActivity / SexSelectActivity: stores sex, preferred top categories, birthday.
        server.route("/user/my/update-user-info", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                // SexSelectActivity sends sex and birthday only: what a form leaves out stays.
                Store.User u = req.session.user;
                if (req.params.containsKey("sex")) {
                    if (u != null) {
                        u.sex = req.p("sex");
                    } else {
                        req.session.sex = req.p("sex");
                    }
                }
                if (req.params.containsKey("preferencesCategory1Ids")) {
                    if (u != null) {
                        u.preferences = req.p("preferencesCategory1Ids");
                    } else {
                        req.session.preferences = req.p("preferencesCategory1Ids");
                    }
                }
                if (req.params.containsKey("birthday")) {
                    if (u != null) {
                        u.birthday = req.p("birthday");
                    } else {
                        req.session.birthday = req.p("birthday");
                    }
                }
                return null;
            }
        });

        server.route("/user/follow/item/add", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                String id = CatalogApi.goods(store, req.p("itemUniqueId")).id;
                if (!u.followedGoods.contains(id)) {
                    u.followedGoods.add(0, id);
                }
                return null;
            }
        });

        server.route("/user/follow/item/cancel", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                req.user().followedGoods.remove(req.p("itemUniqueId"));
                return null;
            }
        });

        // FragmentAttentionLeft / WishActivity: data.list of followed goods, newest follow first, paged.
        server.route("/user/follow/item/follows", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                List<Store.Goods> list = new ArrayList<>();
                for (String id : u.followedGoods) {
                    list.add(store.goods.get(id));
                }
                JSONObject d = new JSONObject(true);
                d.put("list", Views.goodsCards(store, req.session, Views.page(list, req.intP("pageNumber", 1))));
                return d;
            }
        });

        server.route("/user/follow/brand/add", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                String id = req.p("brandId");
                if (!store.brands.containsKey(id)) {
                    throw new ShopServer.ApiError(ShopServer.TOAST, "Store not found");
                }
                if (!u.followedBrands.contains(id)) {
                    u.followedBrands.add(0, id);
                }
                return null;
            }
        });

        server.route("/user/follow/brand/cancel", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                req.user().followedBrands.remove(req.p("brandId"));
                return null;
            }
        });
    }

    private static int ordersNotCancelled(Store.User u) {
        int n = 0;
        for (Store.Order o : u.orders) {
            if (!"510".equals(o.status)) {
                n++;
            }
        }
        return n;
    }

    private static JSONObject balance(Store store, String title, String name, String amount) {
        JSONObject o = new JSONObject(true);
        o.put("title", title);
        o.put("name", name);
        o.put("cur", store.currency);
        o.put("displayBalance", amount);
        o.put("displayFreezeBalance", "");
        o.put("freezeTip", "");
        o.put("action", Views.action("balance", ""));
        return o;
    }

    private static JSONObject menu(String type, String title) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("title", title);
        o.put("iconUrl", "");
        o.put("num", "0");
        return o;
    }

    private static JSONObject quick(int number, String desc, String page) {
        JSONObject o = new JSONObject(true);
        o.put("number", "" + number);
        o.put("desc", desc);
        o.put("redDot", "false");
        o.put("action", Views.action(page, ""));
        return o;
    }

    private static JSONObject serviceItem(String title, String page) {
        JSONObject o = new JSONObject(true);
        o.put("title", title);
        o.put("icon", "");
        o.put("page", page);
        o.put("method", "");
        o.put("params", new JSONArray());
        o.put("num", "");
        o.put("tip", "");
        o.put("flag", 0);
        return o;
    }
}
