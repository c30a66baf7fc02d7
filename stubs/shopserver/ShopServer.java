/* Stand-in shop server: a small working replacement of the app's backend for runs and tests on 127.0.0.1 (JDK com.sun.net.httpserver + fastjson, written for this app). */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's ConstantUrl endpoints at http://127.0.0.1:&lt;port&gt; (base_url has no path, every
 * endpoint path starts with "/"). Every answer is HTTP 200 with the envelope
 * {"code","message","data"}; code "000000" is success, "400015" asks the app to sign in, "400080"
 * makes it toast the message. Headers sessionid / persistKey / userType go back on every answer, as
 * BeanCallback reads them. Routes are a map path → handler, filled by the *Api classes.
 */
public class ShopServer {

    public static final String OK = "000000";
    public static final String MUST_SIGN_IN = "400015";
    public static final String TOAST = "400080";

    /** One endpoint: returns the envelope's data (JSON value, null or a Reply) or throws ApiError. */
    public interface Handler {
        Object handle(Req req);
    }

    /** A refusal answered inside the envelope (HTTP stays 200). */
    public static class ApiError extends RuntimeException {
        public final String code;
        public final Object data;

        public ApiError(String code, String message) {
            this(code, message, null);
        }

        public ApiError(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A success answer with its own message (the app toasts the message for some endpoints). */
    public static class Reply {
        public final String message;
        public final Object data;

        public Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** One request: its path, its parameters (query, form or JSON body) and its session. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final Store.Session session;

        Req(String method, String path, Map<String, String> params, Map<String, String> headers, Store.Session session) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.session = session;
        }

        /** The parameter, "" when absent. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        public int intP(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The app's language (header "language", as the app saves it: english, arabic, ...), for Store.word. */
        public String language() {
            return headers.getOrDefault("language", "english");
        }

        /** The signed-in user, or ApiError 400015 for a tourist. */
        public Store.User user() {
            if (session.user == null) {
                throw new ApiError(MUST_SIGN_IN, "Please sign in first");
            }
            return session.user;
        }
    }

    /** A web page (html) or a redirect (location) instead of the JSON envelope: the payment service's pages. */
    public static class Page {
        public final String html;
        public final String location;

        public Page(String html, String location) {
            this.html = html;
            this.location = location;
        }
    }

    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public ShopServer(Store store) {
        this.store = store;
        HomeApi.register(this);
        CatalogApi.register(this);
        UserApi.register(this);
        CartApi.register(this);
        AddressApi.register(this);
        OrderApi.register(this);
        PromoApi.register(this);
        MessageApi.register(this);
        AfterSaleApi.register(this);
        ReviewApi.register(this);
        GoodsApi.register(this);
        BrowseApi.register(this);
        AccountApi.register(this);
        FeedbackApi.register(this);
        QrGiftApi.register(this);
        PayApi.register(this);
        CheckoutApi.register(this);
        InsLookApi.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed data. */
    public static ShopServer start(int port) {
        ShopServer server = new ShopServer(Store.fromSeed());
        server.listen(port);
        return server;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler of a path (one endpoint answering as another does). */
    public Handler handler(String path) {
        return routes.get(path);
    }

    public Store store() {
        return store;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's saved "base_url": scheme, host and port, no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        store.imageBase = baseUrl();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, java.util.List<String>> e : ex.getRequestHeaders().entrySet()) {
                if (!e.getValue().isEmpty()) {
                    headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
                }
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                String type = headers.getOrDefault("content-type", "");
                if (type.contains("json")) {
                    JSONObject json = JSON.parseObject(text);
                    if (json != null) {
                        for (String k : json.keySet()) {
                            Object v = json.get(k);
                            params.put(k, v == null ? "" : v.toString());
                        }
                    }
                } else if (type.contains("x-www-form-urlencoded")) {
                    parseForm(text, params);
                }
            }

            if (path.startsWith("/img/") && path.endsWith(".png")) {
                byte[] png = Images.png(path.substring(5, path.length() - 4));
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                OutputStream out = ex.getResponseBody();
                out.write(png);
                out.close();
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                System.err.println("shopserver: no endpoint " + path);
                send(ex, 404, envelope("404000", "No such endpoint: " + path, null), null);
                return;
            }
            Store.Session session;
            JSONObject answer;
            Object page = null;
            synchronized (store) {
                session = store.session(headers.get("sessionid"), headers.get("persistkey"));
                Req req = new Req(ex.getRequestMethod(), path, params, headers, session);
                try {
                    Object result = handler.handle(req);
                    if (result instanceof Page) {
                        page = result;
                        answer = null;
                    } else if (result instanceof Reply) {
                        answer = envelope(OK, ((Reply) result).message, ((Reply) result).data);
                    } else {
                        answer = envelope(OK, "success", result);
                    }
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), e.data);
                }
            }
            if (page != null) {
                sendPage(ex, (Page) page);
                return;
            }
            send(ex, 200, answer, session);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope("500000", String.valueOf(e), null), null);
        } finally {
            ex.close();
        }
    }

    private static JSONObject envelope(String code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    private void send(HttpExchange ex, int status, JSONObject answer, Store.Session session) throws IOException {
        byte[] bytes = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (session != null) {
            ex.getResponseHeaders().set("sessionid", session.id);
            ex.getResponseHeaders().set("userType", session.user == null ? "tourist" : session.user.type);
            if (session.user != null) {
                ex.getResponseHeaders().set("persistKey", session.user.persistKey);
            }
        }
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void sendPage(HttpExchange ex, Page page) throws IOException {
        if (page.location != null) {
            ex.getResponseHeaders().set("Location", page.location);
            ex.sendResponseHeaders(302, -1);
            return;
        }
        byte[] bytes = page.html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server on the port given (default 0 = free) and prints its base URL. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer server = start(port);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
