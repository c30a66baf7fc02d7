/* Stand-in shop server's data: the seed catalogue (seed.json) plus the state the server keeps (sessions, carts, orders, addresses, follows); written for this app. */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Catalogue read from the seed file, and everything the server remembers while it runs. All
 * access goes through ShopServer, which holds the lock on this object while a handler runs.
 */
public class Store {

    public static class Category {
        public String id;
        public String name;
        public String parentId;
        public String logo;
        public String audience;
    }

    public static class Sku {
        public String id;
        public String color;
        public String size;
        public int stock;
        public Goods goods;
    }

    public static class Goods {
        public String id;
        public String name;
        public String categoryId;
        public String brandId;
        public BigDecimal price;
        public BigDecimal marketPrice;
        public List<String> images = new ArrayList<>();
        public List<String> tags = new ArrayList<>();
        public int followers;
        public int sales;
        public String added;
        public String description;
        public JSONArray attributes = new JSONArray();
        public List<Sku> skus = new ArrayList<>();

        public int stock() {
            int n = 0;
            for (Sku s : skus) {
                n += s.stock;
            }
            return n;
        }

        public String cover() {
            return images.isEmpty() ? "" : images.get(0);
        }
    }

    public static class Brand {
        public String id;
        public String name;
        public String logo;
        public String background;
        public int followers;
    }

    public static class User {
        public String id;
        public String email;
        public String password;
        public String nickname;
        public String type;
        public String persistKey;
        /** The Facebook user id the account signs in with (/login/thirdparty), "" when none, and the last token handed over. */
        public String facebookId = "";
        public String facebookToken = "";
        /** Phone numbers the user confirmed with a code after an order (PaySucceActivity's phone check). */
        public final List<String> verifiedPhones = new ArrayList<>();
        /** The bound phone number (SMS sign-in), "" when none. */
        public String phone = "";
        public String sex = "";
        public String preferences = "";
        public String birthday = "";
        public final List<Address> addresses = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        public final List<String> followedGoods = new ArrayList<>();
        public final List<String> followedBrands = new ArrayList<>();
        /** Balance per currency (credited gifts, refunds). */
        public final Map<String, BigDecimal> balances = new LinkedHashMap<>();
        /** ID records for customs checks (AuthInfoListBean: id, firstName, lastName, idNumber, picUrl). */
        public final List<JSONObject> idCards = new ArrayList<>();
    }

    public static class Address {
        public String id;
        public String fullName;
        public String countryId;
        public String stateId;
        public String cityId;
        public String districtId;
        public String line1;
        public String line2;
        public String tel;
        public String backNumber;
        public String type;
        public String remark;
        public String landMark;
        public String longitude;
        public String latitude;
        public boolean isDefault;
    }

    public static class CartLine {
        public String id;
        public Sku sku;
        public int quantity;
        public boolean selected = true;
        /** The promotion it was added from at its price ("seckilling", "flash-go"), "" = the goods' price. */
        public String promo = "";
    }

    public static class OrderLine {
        public Sku sku;
        public int quantity;
        public BigDecimal price;
    }

    public static class Order {
        public String id;
        public long createdAt;
        public String status;
        public final List<OrderLine> lines = new ArrayList<>();
        public Address address;
        public String payType;
        public String remark;
        public BigDecimal goodsAmount;
        public BigDecimal shipping;
        public BigDecimal total;
        public boolean paid;
        /** The coupon the order used ("" = none) and the buyer's ID record sent for customs (null = none). */
        public String couponCode = "";
        public JSONObject idCard;
        public String cancelReason = "";
        /** The part of the order paid from the buyer's cash balance (total is what is left to pay). */
        public BigDecimal balanceUsed = BigDecimal.ZERO;
        /** The buyer's balances the balance part came from and its currency, given back when the order is cancelled. */
        public Map<String, BigDecimal> balanceFrom;
        public String balanceCurrency;
    }

    /** A return request (ReturnApi): goods of one delivered order going back for a refund. */
    public static class ReturnOrder {
        public String id;
        public Order order;
        public User user;
        public long createdAt;
        /** "approved" (waiting for the goods), "shipped" (goods sent back) or "cancelled". */
        public String status;
        /** Order line index → quantity returned. */
        public final Map<Integer, Integer> quantities = new LinkedHashMap<>();
        public BigDecimal amount;
        public String reasonCodes = "";
        public String description = "";
        public final List<String> certUrls = new ArrayList<>();
        public String shippingCompany = "";
        public String shippingCode = "";
        public Address pickup;
        public final List<String> shippingPics = new ArrayList<>();
    }

    /** A review of one order line (ReviewApi). */
    public static class Review {
        public Order order;
        public int line;
        public User user;
        public long createdAt;
        public int stars;
        public String text;
        public String size = "";
        public final List<String> pics = new ArrayList<>();
    }

    /** One app install talking to the server: its cart and, once signed in, its user. */
    public static class Session {
        public String id;
        public User user;
        public final List<CartLine> cart = new ArrayList<>();
        /** Shopping preferences chosen before signing in (SelectCateActivity). */
        public String sex = "";
        public String preferences = "";
        public String birthday = "";
        /** The cart's free gift chosen in DialogForCartFreeGift (a SKU id, "" = none). */
        public String giftSku = "";
    }

    public final String currency;
    public final BigDecimal shippingFee;
    public final BigDecimal freeShippingOver;
    public final Map<String, Category> categories = new LinkedHashMap<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final Map<String, Sku> skus = new HashMap<>();
    public final Map<String, Brand> brands = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    /** The seed's home section as written (pages with their modules). */
    public final JSONObject home;
    /** The seed's region tree: countries with children. */
    public final JSONArray regions;
    /** The seed's goods comments: goodsId, sku, user, score, fit, date, comment, pics. */
    public final JSONArray comments;
    /** The seed's i18n section: a "language" header's value (arabic, chinese, ...) → English word → its word. */
    public final JSONObject i18n;
    /** Prefix of the seed's picture paths ("/img/..."): the server's base URL once it listens. */
    public volatile String imageBase = "";
    public final Map<String, Session> sessions = new HashMap<>();
    /** Codes the server "sent" (no mail or SMS service here): email or phone number → code. */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** Carts of signed-in users, kept across their sessions. */
    public final Map<String, List<CartLine>> userCarts = new HashMap<>();
    /** The seed's promotions section (activities, flash sales, coupons, ...), read by PromoApi. */
    public final JSONObject promotions;
    /** Coupons each user holds: user id → coupon code → when it was used (0 = not yet). */
    public final Map<String, Map<String, Long>> userCoupons = new HashMap<>();
    /** When the store was made: promotion times in the seed are minutes from this moment. */
    public final long startedAt = System.currentTimeMillis();
    public final List<ReturnOrder> returns = new ArrayList<>();
    public final List<Review> reviews = new ArrayList<>();
    /** Names of the files posted to /upload. */
    public final List<String> uploads = new ArrayList<>();
    /** Rating feedback sent from FeedBackActivity: id, userId, content, pics. */
    public final List<JSONObject> feedbacks = new ArrayList<>();
    /** Facebook sign-in error reports (/login/errors): loginErrorInfos, loginMsg. */
    public final List<JSONObject> loginErrors = new ArrayList<>();
    /** Push tokens: session id → token. */
    public final Map<String, String> pushTokens = new java.util.concurrent.ConcurrentHashMap<>();
    private int counter = 1000;

    public Store(JSONObject seed) {
        currency = seed.getString("currency");
        JSONObject shipping = seed.getJSONObject("shipping");
        shippingFee = new BigDecimal(shipping.getString("fee"));
        freeShippingOver = new BigDecimal(shipping.getString("freeOver"));
        for (Object o : seed.getJSONArray("categories")) {
            JSONObject j = (JSONObject) o;
            Category c = new Category();
            c.id = j.getString("id");
            c.name = j.getString("name");
            c.parentId = j.getString("parentId") == null ? "" : j.getString("parentId");
            c.logo = j.getString("logo");
            c.audience = j.getString("audience");
            categories.put(c.id, c);
        }
        for (Object o : seed.getJSONArray("brands")) {
            JSONObject j = (JSONObject) o;
            Brand b = new Brand();
            b.id = j.getString("id");
            b.name = j.getString("name");
            b.logo = j.getString("logo");
            b.background = j.getString("background");
            b.followers = j.getIntValue("followers");
            brands.put(b.id, b);
        }
        for (Object o : seed.getJSONArray("goods")) {
            JSONObject j = (JSONObject) o;
            Goods g = new Goods();
            g.id = j.getString("id");
            g.name = j.getString("name");
            g.categoryId = j.getString("categoryId");
            g.brandId = j.getString("brandId");
            g.price = new BigDecimal(j.getString("price"));
            g.marketPrice = new BigDecimal(j.getString("marketPrice"));
            g.images.addAll(j.getJSONArray("images").toJavaList(String.class));
            if (j.getJSONArray("tags") != null) {
                g.tags.addAll(j.getJSONArray("tags").toJavaList(String.class));
            }
            g.followers = j.getIntValue("followers");
            g.sales = j.getIntValue("sales");
            g.added = j.getString("added");
            g.description = j.getString("description");
            if (j.getJSONArray("attributes") != null) {
                g.attributes = j.getJSONArray("attributes");
            }
            for (Object so : j.getJSONArray("skus")) {
                JSONObject sj = (JSONObject) so;
                Sku s = new Sku();
                s.id = sj.getString("id");
                s.color = sj.getString("color");
                s.size = sj.getString("size");
                s.stock = sj.getIntValue("stock");
                s.goods = g;
                g.skus.add(s);
                skus.put(s.id, s);
            }
            goods.put(g.id, g);
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject j = (JSONObject) o;
            User u = new User();
            u.id = j.getString("id");
            u.email = j.getString("email");
            u.password = j.getString("password");
            u.nickname = j.getString("nickname");
            u.type = j.getString("type");
            u.persistKey = "pk-" + UUID.randomUUID();
            users.put(u.id, u);
        }
        home = seed.getJSONObject("home");
        regions = seed.getJSONArray("regions");
        promotions = seed.getJSONObject("promotions") == null ? new JSONObject() : seed.getJSONObject("promotions");
        PromoApi.grantSeedCoupons(this);
        comments = seed.getJSONArray("comments") == null ? new JSONArray() : seed.getJSONArray("comments");
        i18n = seed.getJSONObject("i18n") == null ? new JSONObject() : seed.getJSONObject("i18n");
    }

    /** An English word in the language a request's "language" header names; English where the seed has none. */
    public String word(String language, String english) {
        JSONObject words = i18n.getJSONObject(language);
        return words == null || words.getString(english) == null ? english : words.getString(english);
    }

    /** Reads the seed: system property shopserver.seed, else the class path, else stubs/shopserver/seed.json. */
    public static Store fromSeed() {
        try {
            String prop = System.getProperty("shopserver.seed");
            byte[] bytes = null;
            if (prop != null) {
                bytes = Files.readAllBytes(Paths.get(prop));
            } else {
                InputStream in = Store.class.getResourceAsStream("/shopserver/seed.json");
                if (in != null) {
                    try {
                        bytes = readAll(in);
                    } finally {
                        in.close();
                    }
                } else {
                    Path file = Paths.get("stubs", "shopserver", "seed.json");
                    bytes = Files.readAllBytes(file);
                }
            }
            return new Store(JSON.parseObject(new String(bytes, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("shopserver: cannot read seed.json", e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public synchronized String newId(String prefix) {
        return prefix + (++counter);
    }

    /**
     * The session named by the request's sessionid; an unknown or empty one gets a new session,
     * signed in again when the persistKey belongs to a user.
     */
    public Session session(String sessionId, String persistKey) {
        Session s = sessionId == null ? null : sessions.get(sessionId);
        if (s == null) {
            s = new Session();
            s.id = "sid-" + UUID.randomUUID();
            sessions.put(s.id, s);
            if (persistKey != null && !persistKey.isEmpty()) {
                for (User u : users.values()) {
                    if (persistKey.equals(u.persistKey)) {
                        s.user = u;
                    }
                }
            }
        }
        return s;
    }

    /** The cart the session sees: the user's when signed in, else the session's own. */
    public List<CartLine> cart(Session s) {
        if (s.user == null) {
            return s.cart;
        }
        List<CartLine> c = userCarts.get(s.user.id);
        if (c == null) {
            c = new ArrayList<>();
            userCarts.put(s.user.id, c);
        }
        return c;
    }

    /** Signs the session in and moves its tourist cart into the user's cart. */
    public void signIn(Session s, User u) {
        List<CartLine> tourist = new ArrayList<>(s.cart);
        s.cart.clear();
        s.user = u;
        List<CartLine> cart = cart(s);
        for (CartLine line : tourist) {
            CartLine same = null;
            for (CartLine mine : cart) {
                if (mine.sku == line.sku) {
                    same = mine;
                }
            }
            if (same == null) {
                cart.add(0, line);
            } else {
                same.quantity = Math.min(same.quantity + line.quantity, Math.max(line.sku.stock, 1));
            }
        }
    }

    /** Adds quantity of the SKU, merging with a line of the same SKU; the total is capped by stock. */
    public CartLine addToCart(Session s, Sku sku, int quantity) {
        List<CartLine> cart = cart(s);
        for (CartLine line : cart) {
            if (line.sku == sku) {
                line.quantity = Math.min(line.quantity + quantity, Math.max(sku.stock, 1));
                line.selected = true;
                return line;
            }
        }
        CartLine line = new CartLine();
        line.id = newId("cart");
        line.sku = sku;
        line.quantity = quantity;
        cart.add(0, line);
        return line;
    }

    public List<String> categoryChildren(String parentId) {
        List<String> out = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.parentId.equals(parentId == null ? "" : parentId)) {
                out.add(c.id);
            }
        }
        return out;
    }

    /** True when the goods' category is the given one or below it. */
    public boolean inCategory(Goods g, String categoryId) {
        String id = g.categoryId;
        while (id != null && !id.isEmpty()) {
            if (id.equals(categoryId)) {
                return true;
            }
            Category c = categories.get(id);
            id = c == null ? null : c.parentId;
        }
        return false;
    }

    /** Marks an order paid (as a payment provider's callback would). Returns false for an unknown order. */
    public synchronized boolean markPaid(String orderId) {
        for (User u : users.values()) {
            for (Order o : u.orders) {
                if (o.id.equals(orderId) && !o.paid && "110".equals(o.status)) {
                    o.paid = true;
                    o.status = "210";
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Signs up a new email account; the password is kept as the app sends it (its MD5). The account
     * holds the seed's coupons for new users, which the welcome page (AccountApi.welcome) lists.
     */
    public User addUser(String email, String passwordMd5) {
        User u = new User();
        u.id = newId("u");
        u.email = email;
        u.password = passwordMd5;
        u.nickname = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        u.type = "email";
        u.persistKey = "pk-" + UUID.randomUUID();
        users.put(u.id, u);
        for (JSONObject c : PromoApi.seedCoupons(this)) {
            if (c.getBooleanValue("forNewUsers")) {
                PromoApi.held(this, u).put(c.getString("code"), 0L);
            }
        }
        return u;
    }

    /** MD5 as the app's MD5Util writes it (32 lower-case hex digits); an MD5 already is kept. */
    public static String md5(String text) {
        if (text.matches("[0-9a-f]{32}")) {
            return text;
        }
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    /** The account signing in with this phone (SMS sign-in), or null. */
    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** Finds a region (any level) by id in the seed tree, or null. */
    public JSONObject region(String id) {
        return findRegion(regions, id);
    }

    private static JSONObject findRegion(JSONArray list, String id) {
        if (list == null || id == null || id.isEmpty()) {
            return null;
        }
        for (Object o : list) {
            JSONObject r = (JSONObject) o;
            if (id.equals(r.getString("id"))) {
                return r;
            }
            JSONObject found = findRegion(r.getJSONArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A seed picture as the app loads it: a path on this server becomes an absolute URL. */
    public String image(String path) {
        return path != null && path.startsWith("/") ? imageBase + path : path;
    }

    public String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
