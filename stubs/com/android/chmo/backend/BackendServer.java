/*
 * Serves the app's JSON actions, web pages and images from memory, loaded once from seed.json at
 * construction. Every start therefore begins from the seed, and nothing the app creates outlives
 * stop(). handle() routes by host, path and the action parameter. api() runs one action at a time
 * under the object's lock and answers msg "success", or "fail" with the reason in value and desc.
 * No SMS or payment leaves the process: codes are kept in a list, and a recharge is settled only
 * by an alipaycallback request.
 */
package com.android.chmo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, which cannot be reached: the JSON service at
 * http://app.example/service/&lt;area&gt;?action=…, the images and uploads under http://api.example/thmodel/,
 * and the web pages and share cards under http://app.example/thmodel/ and http://app.sample-host.example/thmodel/.
 * It listens on 127.0.0.1 at a free port and sets the JVM's http.proxyHost/http.proxyPort to itself, so every
 * HttpURLConnection (xUtils, FileDownloader, URL.openStream) reaches it with the app's own URLs.
 * Data: seed.json next to this file (found from the working directory), plus what the app creates, in memory.
 */
public class BackendServer implements HttpHandler {

    /**
     * A request for any other host gets 502, because the proxy setting routes every plain-http
     * request of the JVM here.
     */
    private static final String[] HOSTS = {"app.example", "api.example", "app.sample-host.example", "127.0.0.1", "localhost"};
    private static final long MINUTE = 60000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dir = findDir();
    private final Map<String, byte[]> files = new HashMap<>();
    private long seq = 10000;
    private String version;

    private final Map<String, JsonObject> users = new LinkedHashMap<>(), models = new LinkedHashMap<>(), goods = new LinkedHashMap<>();
    private final List<JsonObject> brokers = new ArrayList<>(), activities = new ArrayList<>(), posts = new ArrayList<>(),
            comments = new ArrayList<>(), signs = new ArrayList<>(), orders = new ArrayList<>(), videos = new ArrayList<>(),
            recharges = new ArrayList<>(), withdrawals = new ArrayList<>(), gifts = new ArrayList<>(), reports = new ArrayList<>(),
            exchanges = new ArrayList<>(), sms = new ArrayList<>();
    private final Map<String, String> skills = new LinkedHashMap<>(), figures = new LinkedHashMap<>(), likes = new LinkedHashMap<>();
    private final Set<String> follows = new HashSet<>(), blocked = new HashSet<>();
    private final Map<String, List<JsonObject>> wallet = new HashMap<>();

    private BackendServer() throws IOException {
        loadSeed(new JsonParser().parse(new String(read("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "chmo-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
    }

    /** Starts a fresh server (seed data only) and points the JVM's HTTP proxy at it. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.server.start();
            // The proxy properties apply JVM-wide and only to http URLs; https connections do not
            // come here.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.port()));
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        // Clears the proxy only if it still points at this port, so stopping one server does not
        // unset a newer one's proxy.
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The version checkUpdate announces; raise it above the manifest's versionName to offer an update. */
    public synchronized void setAppVersion(String v) {
        version = v;
    }

    /** Balance (coin_a) of the user with this phone, or null. */
    public synchronized String balance(String phone) {
        JsonObject u = byPhone(phone);
        return u == null ? null : s(u, "coin_a");
    }

    /** Points (integral) of the user with this phone, or null. */
    public synchronized String points(String phone) {
        JsonObject u = byPhone(phone);
        return u == null ? null : s(u, "integral");
    }

    /** Copies of all orders, oldest first. */
    public synchronized List<JsonObject> orders() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) l.add(o.deepCopy());
        return l;
    }

    /** Copies of all recharge orders (state WAIT, PAID or FAIL), oldest first. */
    public synchronized List<JsonObject> recharges() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : recharges) l.add(o.deepCopy());
        return l;
    }

    /** Text of the last SMS sent to this phone, or null. */
    public synchronized String lastSms(String phone) {
        for (int i = sms.size() - 1; i >= 0; i--) if (phone.equals(s(sms.get(i), "phone"))) return s(sms.get(i), "text");
        return null;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start();
        System.out.println("chmo backend stand-in on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- seed and files

    private static File findDir() {
        String p = System.getProperty("chmo.backend.dir");
        if (p != null) return new File(p);
        for (File f = new File(System.getProperty("user.dir")).getAbsoluteFile(); f != null; f = f.getParentFile()) {
            File c = new File(f, "stubs/com/android/chmo/backend");
            if (new File(c, "seed.json").isFile()) return c;
        }
        return null;
    }

    private synchronized byte[] read(String name) throws IOException {
        byte[] b = files.get(name);
        if (b != null) return b;
        if (dir != null && new File(dir, name).isFile()) {
            b = Files.readAllBytes(new File(dir, name).toPath());
        } else {
            InputStream in = BackendServer.class.getResourceAsStream(name);
            if (in == null) throw new IOException(name + " not found under stubs/com/android/chmo/backend (user.dir "
                    + System.getProperty("user.dir") + ") nor on the class path");
            b = readAll(in);
        }
        files.put(name, b);
        return b;
    }

    private void loadSeed(JsonObject seed) {
        version = s(seed, "version");
        // Seed activity times are day offsets from 10:00 today, so sign-up windows stay open or
        // closed the same way whatever day the run is on.
        long base = startOfToday() + 10 * HOUR;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            // Tokens are fresh random values on every start, and doLogin replaces them again.
            u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            u.addProperty("qrcode", "Q" + s(u, "pk"));
            users.put(s(u, "pk"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) follows.add(e.getAsJsonArray().get(0).getAsString() + "|" + e.getAsJsonArray().get(1).getAsString());
        for (JsonElement e : seed.getAsJsonArray("skills")) skills.put(s(e.getAsJsonObject(), "pk"), s(e.getAsJsonObject(), "name"));
        for (JsonElement e : seed.getAsJsonArray("figures")) figures.put(s(e.getAsJsonObject(), "pk"), s(e.getAsJsonObject(), "name"));
        for (JsonElement e : seed.getAsJsonArray("models")) models.put(s(e.getAsJsonObject(), "modelpk"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("brokers")) brokers.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            for (String k : new String[]{"sbeg", "sendt", "beg", "endt"}) a.addProperty(k + "Ms", base + a.get(k).getAsLong() * DAY);
            activities.add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("signs")) {
            JsonObject g = e.getAsJsonObject();
            // Here "ago" counts hours before now, as for posts and comments; wallet records below
            // count minutes.
            g.addProperty("idate", fmt(System.currentTimeMillis() - g.get("ago").getAsLong() * HOUR));
            signs.add(g);
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("pdate", fmt(System.currentTimeMillis() - p.get("ago").getAsLong() * HOUR));
            posts.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("likes")) likes.put(e.getAsJsonArray().get(0).getAsString() + "|" + e.getAsJsonArray().get(1).getAsString(), fmt(System.currentTimeMillis() - HOUR));
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("pk", next());
            c.addProperty("idate", fmt(System.currentTimeMillis() - c.get("ago").getAsLong() * HOUR));
            comments.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) goods.put(s(e.getAsJsonObject(), "pk"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("wallet")) {
            JsonObject w = e.getAsJsonObject();
            records(s(w, "pk")).add(obj("coin", s(w, "coin"), "atype", s(w, "atype"), "adate", fmt(System.currentTimeMillis() - w.get("ago").getAsLong() * MINUTE)));
        }
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            // Proxied requests carry an absolute URI with the host; otherwise the Host header is
            // used without its port.
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            boolean known = false;
            for (String h : HOSTS) known |= h.equalsIgnoreCase(host);
            if (!known) {
                send(ex, 502, "text/plain", ("no such host here: " + host).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> upload = new HashMap<>();
            parseForm(uri.getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) parseMultipart(body, ct, p, upload);
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), p);
            String path = uri.getPath();
            if (p.containsKey("action") && (path.startsWith("/service/") || path.startsWith("/thmodel"))) {
                JsonObject r;
                synchronized (this) {
                    r = api(p.get("action"), p, upload);
                }
                send(ex, 200, "application/json;charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/thmodel/") && (path.endsWith(".jsp") || path.endsWith(".html"))) {
                String html;
                synchronized (this) {
                    html = page(path.substring(path.lastIndexOf('/') + 1), p);
                }
                send(ex, html == null ? 404 : 200, "text/html;charset=utf-8", String.valueOf(html).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".apk")) {
                // Every .apk path gets the same update.apk, whatever version its name carries.
                send(ex, 200, "application/vnd.android.package-archive", read("update.apk"));
            } else if (path.startsWith("/thmodel/") || path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
                byte[] up;
                synchronized (this) {
                    // An uploaded file is looked up by its path without the /thmodel/ prefix;
                    // anything else gets a placeholder, so any image URL answers 200.
                    up = files.get(path.startsWith("/thmodel/") ? path.substring(9) : path.substring(1));
                }
                send(ex, 200, "image/png", up != null ? up : read(placeholder(path)));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String placeholder(String path) {
        String p = path.toLowerCase();
        if (p.contains("long")) return "long.png";
        if (p.contains("banner")) return "banner.png";
        if (p.contains("head") || p.contains("broker") || p.contains("logo")) return "head.png";
        // Other paths get one of three photos chosen by the path's hash, so one URL always gets
        // the same picture.
        return "photo" + (1 + (p.hashCode() & 0x7fffffff) % 3) + ".png";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String q, Map<String, String> p) throws IOException {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            // the share card link is built as "modelCard.jsp??modelpk=…", so leading '?' are dropped from names
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8").replaceAll("^\\?+", "");
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> upload) {
        // The body is decoded as ISO-8859-1, so each byte maps to one char and file bytes survive
        // the split; text fields are decoded again as UTF-8.
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (file.find()) {
                upload.put(name.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
                p.put(name.group(1), file.group(1));
            } else {
                p.put(name.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- actions

    private JsonObject api(String action, Map<String, String> p, Map<String, byte[]> upload) {
        JsonObject u, m, o, r;
        switch (action) {
            // ---- user
            case "doLogin":
                u = byPhone(p.get("phone"));
                if (u == null || !s(u, "password").equals(p.get("pwd"))) return fail("手机号或密码错误");
                u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                return with(ok(), "data", userOut(u));
            case "doGetCode":
                if (!g(p, "phone").matches("1\\d{10}")) return fail("手机号不正确");
                // The text the app built is only stored for lastSms and printed; nothing is sent.
                sms.add(obj("phone", p.get("phone"), "text", g(p, "text"), "idate", now()));
                System.out.println("[sms] " + p.get("phone") + ": " + g(p, "text"));
                return ok();
            case "doRegister":
                // No verification code is read here: phone, password and nick are enough to
                // register, and doResetPwd likewise takes only phone and password.
                if (!g(p, "phone").matches("1\\d{10}")) return fail("手机号不正确");
                if (byPhone(p.get("phone")) != null) return fail("该手机号已注册");
                if (g(p, "pwd").length() < 6 || g(p, "nick").trim().isEmpty()) return fail("昵称或密码不符合要求");
                u = obj("pk", next(), "phone", p.get("phone"), "password", p.get("pwd"), "pet", p.get("nick").trim(), "hphoto", "",
                        "membtype", "N", "age", "", "area", "", "coin_a", "0", "integral", "0");
                u.addProperty("qrcode", "Q" + s(u, "pk"));
                u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                users.put(s(u, "pk"), u);
                return ok();
            case "doResetPwd":
                u = byPhone(p.get("phone"));
                if (u == null) return fail("该手机号未注册");
                if (g(p, "pwd").length() < 6) return fail("密码长度不少于6位");
                u.addProperty("password", p.get("pwd"));
                return ok();
            case "doGetUser":
                u = users.get(p.get("pk"));
                return u == null ? fail("用户不存在") : with(ok(), "data", userOut(u));
            case "doModifyName":
                if ((u = users.get(p.get("pk"))) == null) return fail("请先登录");
                if (g(p, "name").trim().isEmpty()) return fail("请输入昵称");
                u.addProperty("pet", p.get("name").trim());
                return ok();
            case "doUpdateHead":
                if ((u = users.get(p.get("pk"))) == null) return fail("请先登录");
                byte[] img = upload.get("file");
                if (img == null || img.length == 0) return fail("没有收到图片");
                String path = "upload/head/" + s(u, "pk") + "_" + next() + ".png";
                files.put(path, img);
                u.addProperty("hphoto", path);
                return with(ok(), "img", path);
            case "canChat":
                u = users.get(p.get("pk"));
                r = ok();
                // True only for a user marked recharged, which only a successful alipaycallback
                // sets.
                r.addProperty("canChat", u != null && u.has("recharged") && u.get("recharged").getAsBoolean());
                return r;
            case "shieldModel":
                if ((u = users.get(p.get("pk"))) == null || !models.containsKey(p.get("modelpk"))) return fail("屏蔽失败");
                blocked.add(s(u, "pk") + "|" + p.get("modelpk"));
                return ok();
            case "reportModel":
                if ((u = users.get(p.get("pk"))) == null || !models.containsKey(p.get("modelpk"))) return fail("举报失败");
                if (g(p, "text").isEmpty()) return fail("请输入举报内容");
                reports.add(obj("memberpk", s(u, "pk"), "modelpk", p.get("modelpk"), "text", p.get("text"), "idate", now()));
                return ok();
            case "checkUpdate": {
                JsonObject android = obj("version", version, "desc", "新版本 " + version, "url", "http://app.example/thmodel/download/chmo-" + version + ".apk");
                // force is always false, and the version is whatever the seed or setAppVersion
                // last gave.
                android.addProperty("force", false);
                return with(ok(), "data", with(new JsonObject(), "android", android));
            }
            case "myWallet": {
                if ((u = users.get(p.get("pk"))) == null) return fail("请先登录");
                String month = String.format("%04d-%02d", i(p, "year", 0), i(p, "month", 0));
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject w : records(s(u, "pk"))) if (s(w, "adate").startsWith(month)) l.add(w);
                Collections.reverse(l);
                JsonObject d = with(new JsonObject(), "data", page(l, p));
                d.addProperty("count", l.size());
                r = with(ok(), "data", d);
                r.addProperty("allcoin", s(u, "coin_a"));
                return r;
            }
            // ---- points store
            case "doGetMerchandise": {
                JsonArray a = new JsonArray();
                for (JsonObject gd : goods.values()) a.add(gd.deepCopy());
                return with(success(ok(), true), "data", a);
            }
            case "doExchange": {
                if ((u = users.get(p.get("pk"))) == null) return success(fail("请先登录"), false);
                JsonObject gd = goods.get(p.get("merchandisepk"));
                int count = i(p, "count", 0);
                if (gd == null || count < 1) return success(fail("商品不存在"), false);
                if (g(p, "linkman").isEmpty() || g(p, "phone").isEmpty() || g(p, "addr").isEmpty()) return success(fail("请填写收货人、电话和地址"), false);
                if (gd.get("stock").getAsInt() < count) return success(fail("库存不足"), false);
                int cost = gd.get("integral").getAsInt() * count, have = (int) num(s(u, "integral"));
                if (have < cost) return success(fail("积分不足"), false);
                u.addProperty("integral", String.valueOf(have - cost));
                gd.addProperty("stock", gd.get("stock").getAsInt() - count);
                o = obj("pk", next(), "memberpk", s(u, "pk"), "merchandisePk", s(gd, "pk"), "merchandiseName", s(gd, "name"), "cover", s(gd, "cover"),
                        "linkman", p.get("linkman"), "phone", p.get("phone"), "addr", p.get("addr"), "state", "待发货");
                o.addProperty("count", count);
                o.addProperty("totalIntegral", cost);
                o.addProperty("time", System.currentTimeMillis());
                exchanges.add(o);
                r = success(ok(), true);
                r.addProperty("integral", s(u, "integral"));
                return with(r, "data", o.deepCopy());
            }
            case "doGetExchange": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : exchanges) if (x.get("memberpk").getAsString().equals(p.get("pk"))) l.add(0, x);
                r = with(success(ok(), true), "data", page(l, p));
                r.addProperty("count", l.size());
                return r;
            }
            // ---- activities
            case "dogetpartty": {
                List<JsonObject> l = new ArrayList<>(activities);
                l.sort((a, b) -> Long.compare(b.get("begMs").getAsLong(), a.get("begMs").getAsLong()));
                return list(l, p, x -> activityOut(x, p.get("memberpk")));
            }
            case "doEnroll": {
                if ((u = users.get(p.get("PK"))) == null) return fail("请先登录");
                JsonObject a = find(activities, "pk", p.get("ParttyPK"));
                if (a == null) return fail("活动不存在");
                long now = System.currentTimeMillis();
                // Enrolment is refused outside the sbeg–sendt window, then for a second sign-up,
                // then when the balance cannot cover meprice times pCount.
                if (now < a.get("sbegMs").getAsLong() || now > a.get("sendtMs").getAsLong()) return fail("不在报名时间内");
                for (JsonObject x : signs) if (s(x, "partypk").equals(s(a, "pk")) && s(x, "memberpk").equals(s(u, "pk"))) return fail("您已报名");
                int count = i(p, "pCount", 0);
                if (count < 1 || g(p, "people").isEmpty() || g(p, "Tel").isEmpty()) return fail("请填写参加人员、联系方式和人数");
                double fee = a.get("meprice").getAsDouble() * count;
                if (!charge(u, fee, "活动报名-" + s(a, "caption"))) return fail("余额不足，请先充值");
                o = obj("partypk", s(a, "pk"), "memberpk", s(u, "pk"), "people", p.get("people"), "tel", p.get("Tel"), "fee", money(fee), "idate", now());
                o.addProperty("count", count);
                signs.add(o);
                return ok();
            }
            case "doqrypartty": {
                List<JsonObject> l = new ArrayList<>();
                for (int k = signs.size() - 1; k >= 0; k--)
                    if (s(signs.get(k), "memberpk").equals(p.get("PK"))) l.add(find(activities, "pk", s(signs.get(k), "partypk")));
                return list(l, p, x -> activityOut(x, p.get("PK")));
            }
            case "doGetBanner": {
                JsonArray a = new JsonArray();
                for (JsonObject x : activities)
                    if (x.get("isBanner").getAsInt() == 1) a.add(obj("banner", s(x, "banner"), "caption", s(x, "caption"), "pic", s(x, "longpic")));
                return with(ok(), "data", a);
            }
            case "dogettoppartty": {
                JsonArray a = new JsonArray();
                for (JsonObject x : activities) if (x.get("isTop").getAsInt() == 1) a.add(topOut(x));
                return with(ok(), "data", a);
            }
            case "signlist": {
                List<JsonObject> l = new ArrayList<>();
                for (int k = signs.size() - 1; k >= 0; k--)
                    if (s(signs.get(k), "partypk").equals(p.get("pk")) && users.containsKey(s(signs.get(k), "memberpk"))) l.add(users.get(s(signs.get(k), "memberpk")));
                return list(l, p, this::memberOut);
            }
            // ---- models, brokers, find feed and model zone
            case "findmodel": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : sortedPosts()) if (!blocked.contains(g(p, "MemberPk") + "|" + s(x, "modelpk"))) l.add(x);
                return list(l, p, x -> findOut(x, p.get("MemberPk")));
            }
            case "findmodelprivatelimit": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : comments) if (s(c, "post").equals(p.get("privatePk"))) l.add(0, c);
                return list(l, p, c -> {
                    JsonObject cu = users.get(s(c, "memberpk"));
                    return obj("pk", s(c, "pk"), "memberpk", s(c, "memberpk"), "privatepk", s(c, "post"), "idate", s(c, "idate"),
                            "pet", cu == null ? "" : s(cu, "pet"), "hphoto", cu == null ? "" : s(cu, "hphoto"), "intro", s(c, "intro"));
                });
            }
            case "doAddPrivateRecord":
                if ((u = users.get(p.get("PK"))) == null) return fail("请先登录");
                if (find(posts, "pk", p.get("PrivatePK")) == null || g(p, "Intro").trim().isEmpty()) return fail("评论失败");
                comments.add(obj("pk", next(), "post", p.get("PrivatePK"), "memberpk", s(u, "pk"), "intro", p.get("Intro"), "idate", now()));
                return ok();
            case "likes":
            case "doPraisePrivate": {
                String member = action.equals("likes") ? p.get("memberPk") : p.get("PK"), post = action.equals("likes") ? p.get("privatePk") : p.get("PrivatePK");
                if (!users.containsKey(member)) return fail("请先登录");
                if (find(posts, "pk", post) == null) return fail("动态不存在");
                String key = post + "|" + member;
                boolean like = action.equals("likes") ? i(p, "type", 1) == 1 : !likes.containsKey(key);
                if (like) {
                    if (!likes.containsKey(key)) likes.put(key, now());
                } else {
                    likes.remove(key);
                }
                return ok();
            }
            case "attention":
                if (!users.containsKey(p.get("memberPk"))) return fail("请先登录");
                if (!models.containsKey(p.get("modelPk"))) return fail("模特不存在");
                if (i(p, "type", 1) == 1) follows.add(p.get("memberPk") + "|" + p.get("modelPk"));
                else follows.remove(p.get("memberPk") + "|" + p.get("modelPk"));
                return ok();
            case "doGetModelFan": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : visibleModels(p.get("PK"))) if (follows.contains(p.get("PK") + "|" + s(x, "modelpk"))) l.add(x);
                return list(l, p, x -> modelOut(x, p.get("PK")));
            }
            case "dogetQueryModel": {
                String q = g(p, "LikeName").trim();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : visibleModels(p.get("memberpk"))) {
                    JsonObject out = modelOut(x, null);
                    if (q.isEmpty() || (s(out, "name") + s(out, "skillnames") + s(out, "areaname") + s(out, "occupation") + labels(x)).contains(q)) l.add(x);
                }
                return list(l, p, x -> modelOut(x, p.get("memberpk")));
            }
            case "dogetmodel": {
                List<JsonObject> l = visibleModels(p.get("memberpk"));
                l.sort((a, b) -> a.get("nominate").getAsString().equals(b.get("nominate").getAsString())
                        ? b.get("star").getAsInt() - a.get("star").getAsInt() : s(b, "nominate").compareTo(s(a, "nominate")));
                return list(l, p, x -> modelOut(x, p.get("memberpk")));
            }
            case "doQryBroke":
                return list(brokers, p, this::brokerOut);
            case "doQryModel": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : models.values()) if (s(x, "brokepk").equals(p.get("BrokePK"))) l.add(x);
                return list(l, p, x -> modelOut(x, p.get("memberpk")));
            }
            case "doModelInfoByPk": {
                m = p.containsKey("ModelPK") ? models.get(p.get("ModelPK")) : find(new ArrayList<>(models.values()), "memberpk", p.get("modelMemberPK"));
                JsonArray a = new JsonArray();
                if (m != null) a.add(modelOut(m, p.get("memberpk")));
                return with(m == null ? fail("模特不存在") : ok(), "data", a);
            }
            case "findModelAllInfo": {
                if ((m = models.get(p.get("ModelPK"))) == null) return fail("模特不存在");
                r = ok();
                r.add("dogetmodelfigure", with(new JsonObject(), "selffigure", modelLabels(m)));
                JsonArray fans = new JsonArray();
                for (JsonObject f : fans(s(m, "modelpk"))) fans.add(memberOut(f));
                r.add("fans", fans);
                r.add("dogethonorname", m.get("honors").deepCopy());
                JsonArray top = new JsonArray();
                for (JsonObject a : activities)
                    if (a.getAsJsonArray("models").toString().contains("\"" + s(m, "modelpk") + "\"") && a.get("endtMs").getAsLong() > System.currentTimeMillis()) top.add(topOut(a));
                r.add("topParty", top);
                r.add("dogetprice", prices(m));
                return r;
            }
            case "doGetHonorName":
                return (m = models.get(p.get("ModelPK"))) == null ? fail("模特不存在") : with(ok(), "data", m.get("honors").deepCopy());
            case "doGetPrice":
                return (m = models.get(p.get("ModelPK"))) == null ? fail("模特不存在") : with(ok(), "data", prices(m));
            case "doGetModelFigure":
                return (m = models.get(p.get("ModelPK"))) == null ? fail("模特不存在")
                        : with(ok(), "data", with(with(with(new JsonObject(), "selffigure", modelLabels(m)), "customfigure", new JsonArray()), "customimage", new JsonArray()));
            case "dogetfigures":
            case "doqryskillfigure": {
                JsonArray a = new JsonArray();
                for (Map.Entry<String, String> e : (action.equals("dogetfigures") ? figures : skills).entrySet()) a.add(obj("pk", e.getKey(), "name", e.getValue()));
                return with(ok(), "data", a);
            }
            case "doqryskillmodel": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : models.values())
                    if (prices(x).toString().contains("\"skillpk\":\"" + p.get("SkillPK") + "\"") || x.getAsJsonArray("figures").toString().contains("\"" + p.get("SkillPK") + "\"")) l.add(x);
                return list(l, p, x -> modelOut(x, p.get("memberpk")));
            }
            case "doGetPrivate": {
                if ((m = models.get(p.get("ModelPK"))) == null) return fail("模特不存在");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : sortedPosts()) if (s(x, "modelpk").equals(s(m, "modelpk"))) l.add(x);
                JsonArray data = new JsonArray();
                String lastDay = null;
                for (JsonObject x : l) {
                    JsonObject z = zoneOut(x, p.get("memberpk"));
                    z.addProperty("isditto", s(x, "pdate").substring(0, 10).equals(lastDay) ? 1 : 0);
                    lastDay = s(x, "pdate").substring(0, 10);
                    data.add(z);
                }
                r = with(ok(), "data", page(toList(data), p));
                r.addProperty("hphoto", s(m, "hphoto"));
                return r;
            }
            case "doGetModelVPrice": {
                if ((m = find(new ArrayList<>(models.values()), "memberpk", p.get("memberpk"))) == null) return fail("模特不存在");
                r = obj("msg", "success", "modelpk", s(m, "modelpk"));
                r.add("is_a", m.get("is_a"));
                r.add("vprice", m.get("vprice"));
                return r;
            }
            case "modelfans":
                return list(fans(p.get("modelpk")), p, this::memberOut);
            // ---- orders
            case "doPutOrder": {
                if ((u = users.get(p.get("PK"))) == null) return fail("请先登录");
                if ((m = models.get(p.get("ModelPK"))) == null) return fail("模特不存在");
                JsonObject skill = null;
                for (JsonElement e : prices(m)) if (s(e.getAsJsonObject(), "skillpk").equals(p.get("skillpk"))) skill = e.getAsJsonObject();
                double hours = num(g(p, "SCount"));
                if (skill == null || hours <= 0) return fail("请选择工作内容和时长");
                if (g(p, "linkman").isEmpty() || g(p, "linkphone").isEmpty() || g(p, "addr").isEmpty()) return fail("请填写联系人、电话和地址");
                String pk = next();
                o = obj("pk", pk, "ordernumber", new SimpleDateFormat("yyyyMMdd").format(new Date()) + pk, "memberpk", s(u, "pk"),
                        "modelpk", s(m, "modelpk"), "model_memberpk", s(m, "memberpk"), "modelhphoto", s(m, "hphoto"), "hphoto", s(m, "hphoto"),
                        "modelpet", s(m, "name"), "name", s(m, "name"), "modelstar", s(m, "star"), "brokerpk", s(m, "brokepk"), "lederpk", g(p, "LederPK"),
                        "odate", g(p, "ODate"), "sdate", g(p, "SDate"), "scount", g(p, "SCount"), "sname", g(p, "SName"), "skillname", s(skill, "name"),
                        "skillpk", s(skill, "skillpk"), "sprice", s(skill, "price"), "coin", money(num(s(skill, "price")) * hours), "orderstate", "0",
                        "intro", g(p, "intro"), "linkman", p.get("linkman"), "linkphone", p.get("linkphone"), "addr", p.get("addr"), "ec", now());
                orders.add(o);
                return with(with(ok(), "data", o.deepCopy()), "orderpk", pk);
            }
            case "doGetOrderInfo":
                return (o = find(orders, "pk", p.get("orderpk"))) == null ? fail("订单不存在") : with(ok(), "data", o.deepCopy());
            case "domemberpayorder":
                if ((o = find(orders, "pk", p.get("orderpk"))) == null) return fail("订单不存在");
                if (!s(o, "orderstate").equals("0")) return fail("订单状态已变更，无法支付");
                if (!charge(users.get(s(o, "memberpk")), num(s(o, "coin")), "订单支付-" + s(o, "ordernumber"))) return fail("余额不足，请先充值");
                o.addProperty("orderstate", "1");
                return with(ok(), "orderstate", "1");
            case "domembercancelorder": {
                if ((o = find(orders, "pk", p.get("orderpk"))) == null) return fail("订单不存在");
                String st = s(o, "orderstate");
                if (!st.equals("0") && !st.equals("1") && !st.equals("3")) return fail("订单无法取消");
                if (!st.equals("0")) book(users.get(s(o, "memberpk")), num(s(o, "coin")), "订单退款-" + s(o, "ordernumber"));
                o.addProperty("orderstate", "2");
                return ok();
            }
            case "doGetOrder": {
                // state names MyOrderActivity's tab, not an orderstate: 1 unpaid (0), 2 under way (paid 1, taken 3),
                // 3 ended (cancelled 2, model cancelled 4, done 5, timed out 6)
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : orders) {
                    String st = s(x, "orderstate"), tab = st.equals("0") ? "1" : st.equals("1") || st.equals("3") ? "2" : "3";
                    if (s(x, "memberpk").equals(p.get("pk")) && ("all".equals(p.get("state")) || g(p, "state").isEmpty() || tab.equals(p.get("state")))) l.add(0, x);
                }
                return list(l, p, JsonObject::deepCopy);
            }
            case "getMemberVideoRecordOrder": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject v : videos) if (s(v, "memberpk").equals(p.get("memberpk")) && v.has("settled")) l.add(0, v);
                return list(l, p, v -> {
                    JsonObject vm = models.get(s(v, "modelpk"));
                    return obj("pk", s(v, "pk"), "memberpk", s(v, "memberpk"), "pet", s(vm, "name"), "duration", s(v, "duration"),
                            "begdate", s(v, "begdate"), "modelpk", s(v, "modelpk"), "hphoto", s(vm, "hphoto"), "coin", s(v, "coin"));
                });
            }
            case "dobegvchat":
            case "doansvchat": {
                if ((u = users.get(p.get("pk"))) == null) return fail("请先登录");
                if ((m = models.get(p.get("modelpk"))) == null) return fail("模特不存在");
                if (m.get("is_a").getAsInt() == 0) return fail("模特当前离线");
                o = obj("pk", next(), "memberpk", s(u, "pk"), "modelpk", s(m, "modelpk"), "begdate", p.containsKey("begdate") ? p.get("begdate") : now(),
                        "hasanswer", g(p, "hasanswer"), "duration", "0", "coin", "0");
                videos.add(o);
                m.addProperty("is_a", 2);
                r = obj("msg", "success", "videopk", s(o, "pk"));
                r.addProperty("coin", 0);
                r.addProperty("coinfee", num(s(u, "coin_a")));
                return r;
            }
            case "doendvchat":
            case "dovchattest": {
                if ((o = find(videos, "pk", p.get("videopk"))) == null) return fail("通话记录不存在");
                u = users.get(s(o, "memberpk"));
                m = models.get(s(o, "modelpk"));
                if (!o.has("settled")) {
                    int minutes = Math.max(1, i(p, "duration", 1));
                    // Billed per minute at vprice, at least one minute, and capped at the balance:
                    // vprice 2, 3 minutes and a balance of 5 charge 5. Once settled, later end
                    // requests only repeat the stored result.
                    double cost = Math.min(m.get("vprice").getAsDouble() * minutes, num(s(u, "coin_a")));
                    if (cost > 0) book(u, -cost, "视频通话-" + s(m, "name"));
                    o.addProperty("duration", String.valueOf(minutes));
                    o.addProperty("coin", money(cost));
                    o.addProperty("settled", now());
                    m.addProperty("is_a", 1);
                }
                r = obj("msg", "success", "videopk", s(o, "pk"));
                r.addProperty("coin", num(s(o, "coin")));
                r.addProperty("coinfee", num(s(u, "coin_a")));
                return r;
            }
            // ---- pay
            case "alipay": {
                if ((u = users.get(p.get("memberpk"))) == null) return fail("请先登录");
                double amount = num(g(p, "totalamount"));
                if (amount <= 0) return fail("充值金额不正确");
                String pk = next(), trade = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + pk;
                recharges.add(obj("pk", pk, "outtradeno", trade, "memberpk", s(u, "pk"), "amount", money(amount), "state", "WAIT", "idate", now()));
                String order = "out_trade_no=" + trade + "&total_amount=" + money(amount) + "&subject=" + g(p, "subject") + "&body=" + g(p, "body")
                        + "&timeout_express=" + g(p, "timeoutexpress");
                return with(with(with(ok(), "data", order), "outtradeno", trade), "paypk", pk);
            }
            case "alipaycallback": {
                if ((o = find(recharges, "pk", p.get("pk"))) == null || !s(o, "outtradeno").equals(p.get("outtradeno"))) return fail("充值订单不存在");
                u = users.get(s(o, "memberpk"));
                // A recharge leaves WAIT once: result=success credits the amount and marks the
                // user recharged; later callbacks only report the state.
                if (s(o, "state").equals("WAIT")) {
                    boolean paid = "success".equals(p.get("result"));
                    o.addProperty("state", paid ? "PAID" : "FAIL");
                    if (paid) {
                        book(u, num(s(o, "amount")), "充值");
                        u.addProperty("recharged", true);
                    }
                }
                return with(s(o, "state").equals("PAID") ? ok() : fail("支付未完成"), "coin_a", s(u, "coin_a"));
            }
            case "giveRed":
                if ((u = users.get(p.get("MemberPk"))) == null) return fail("请先登录");
                if ((m = models.get(p.get("ModelPk"))) == null) return fail("模特不存在");
                if (num(g(p, "coin")) <= 0) return fail("打赏金额不正确");
                if (!charge(u, num(p.get("coin")), "打赏-" + s(m, "name"))) return fail("余额不足，请充值");
                gifts.add(obj("memberpk", s(u, "pk"), "modelpk", s(m, "modelpk"), "activitypk", "", "giftname", "红包", "coin", money(num(p.get("coin"))), "idate", now()));
                return ok();
            case "sendgift":
                // SendGiftDialog shows msg itself when it is not "success", so msg carries the reason here
                if ((u = users.get(p.get("memberpk"))) == null) return obj("msg", "请先登录");
                if ((m = models.get(p.get("modelpk"))) == null) return obj("msg", "模特不存在");
                if (num(g(p, "coin")) <= 0) return obj("msg", "礼物金额不正确");
                if (!charge(u, num(p.get("coin")), "礼物-" + g(p, "giftname"))) return obj("msg", "余额不足，请充值", "value", "余额不足，请充值");
                gifts.add(obj("memberpk", s(u, "pk"), "modelpk", s(m, "modelpk"), "activitypk", g(p, "activitypk"), "giftname", g(p, "giftname"), "coin", money(num(p.get("coin"))), "idate", now()));
                return ok();
            case "alipayoutcash": {
                if ((u = users.get(p.get("memberpk"))) == null) return fail("请先登录");
                double fee = num(g(p, "fee"));
                if (fee <= 0 || g(p, "name").isEmpty() || g(p, "account").isEmpty()) return fail("请填写提现金额、姓名和支付宝账号");
                if (!charge(u, fee, "提现")) return fail("余额不足");
                withdrawals.add(obj("memberpk", s(u, "pk"), "fee", money(fee), "name", p.get("name"), "account", p.get("account"), "idate", now()));
                return ok();
            }
            default:
                return fail("unknown action " + action);
        }
    }

    // ---------------------------------------------------------------- web pages

    private String page(String name, Map<String, String> p) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">");
        if (name.equals("modelCard.jsp")) {
            JsonObject m = models.get(p.get("modelpk"));
            if (m == null) return null;
            b.append("<title>").append(esc(s(m, "name"))).append("</title></head><body><img src=\"").append(img(s(m, "hphoto"))).append("\" width=\"100%\">")
                    .append("<h2>").append(esc(s(m, "name"))).append("</h2><p>").append(esc(s(m, "areaname") + " · " + s(m, "occupation") + " · " + s(m, "hei") + "cm"))
                    .append("</p><p>粉丝 ").append(fans(s(m, "modelpk")).size()).append("</p><p>邀请码 ").append(esc(g(p, "code"))).append("</p></body></html>");
            return b.toString();
        }
        JsonObject a = find(activities, "pk", p.get("activitypk"));
        if (a == null) return null;
        b.append("<title>").append(esc(s(a, "caption"))).append("</title></head><body><img src=\"").append(img(s(a, "pic"))).append("\" width=\"100%\">")
                .append("<h2>").append(esc(s(a, "caption"))).append("</h2><div>").append(s(a, "intro")).append("</div><ol>");
        List<JsonObject> ms = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("models")) if (models.containsKey(e.getAsString())) ms.add(models.get(e.getAsString()));
        ms.sort((x, y) -> Double.compare(giftTotal(s(a, "pk"), s(y, "modelpk")), giftTotal(s(a, "pk"), s(x, "modelpk"))));
        for (JsonObject m : ms) {
            String pk = s(m, "modelpk");
            b.append("<li><img src=\"").append(img(s(m, "hphoto"))).append("\" width=\"48\"> ").append(esc(s(m, "name")))
                    .append(" 礼物 ").append(money(giftTotal(s(a, "pk"), pk))).append(" M币 ")
                    .append("<button onclick=\"chmo.modelDetail('").append(pk).append("')\">主页</button>")
                    .append("<button onclick=\"chmo.sendGift('").append(pk).append("','鲜花')\">送礼</button>")
                    .append("<button onclick=\"chmo.sendVideo('").append(pk).append("')\">视频</button>")
                    .append("<button onclick=\"chmo.fansList('").append(pk).append("')\">粉丝</button></li>");
        }
        b.append("</ol><script>if(window.chmo)chmo.setShareInfo('party.jsp?activitypk=").append(s(a, "pk")).append("','")
                .append(esc(s(a, "caption"))).append("','").append(esc(s(a, "term"))).append("');</script></body></html>");
        return b.toString();
    }

    private double giftTotal(String activitypk, String modelpk) {
        double t = 0;
        for (JsonObject g : gifts) if (s(g, "activitypk").equals(activitypk) && s(g, "modelpk").equals(modelpk)) t += num(s(g, "coin"));
        return t;
    }

    private static String img(String path) {
        return path == null || path.isEmpty() || path.startsWith("http://") ? String.valueOf(path) : "http://api.example/thmodel/" + path;
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- views of the data

    private JsonObject userOut(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("recharged");
        o.addProperty("photo", s(u, "hphoto"));
        return o;
    }

    private JsonObject memberOut(JsonObject u) {
        return obj("PK", s(u, "pk"), "hPhoto", s(u, "hphoto"), "Pet", s(u, "pet"), "MembType", s(u, "membtype"));
    }

    private JsonObject modelOut(JsonObject m, String memberpk) {
        JsonObject o = m.deepCopy();
        for (String k : new String[]{"photos", "figures", "honors", "prices"}) o.remove(k);
        JsonArray photos = new JsonArray();
        int n = 0;
        for (JsonElement e : m.getAsJsonArray("photos")) {
            n++;
            photos.add(obj("modelphotopk", s(m, "modelpk") + "_" + n, "modelpk", s(m, "modelpk"), "ordid", String.valueOf(n), "photo", e.getAsString()));
        }
        o.add("modelphoto", photos);
        StringBuilder names = new StringBuilder();
        for (JsonElement e : prices(m)) names.append(names.length() > 0 ? " " : "").append(s(e.getAsJsonObject(), "name"));
        o.addProperty("skillnames", names.toString());
        o.addProperty("isattention", follows.contains(memberpk + "|" + s(m, "modelpk")) ? 1 : 0);
        o.addProperty("fcount", fans(s(m, "modelpk")).size());
        JsonObject br = find(brokers, "brokepk", s(m, "brokepk"));
        o.addProperty("bmemberpk", br == null ? "" : s(br, "memberpk"));
        return o;
    }

    private JsonArray prices(JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("prices")) {
            String sk = s(e.getAsJsonObject(), "skillpk");
            a.add(obj("modelpricepk", s(m, "modelpk") + "_" + sk, "skillpk", sk, "name", skills.get(sk), "skillphoto", "img/skill/" + sk + ".png",
                    "unit", "小时", "price", s(e.getAsJsonObject(), "price")));
        }
        return a;
    }

    private JsonArray modelLabels(JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("figures"))
            a.add(obj("pk", s(m, "modelpk") + "_" + e.getAsString(), "figurepk", e.getAsString(), "name", figures.get(e.getAsString()),
                    "memberpk", s(m, "memberpk"), "pet", s(m, "name"), "hphoto", s(m, "hphoto"), "figurecount", "1"));
        return a;
    }

    private String labels(JsonObject m) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : m.getAsJsonArray("figures")) b.append(figures.get(e.getAsString()));
        return b.toString();
    }

    private JsonObject brokerOut(JsonObject br) {
        JsonObject o = br.deepCopy();
        JsonArray photos = new JsonArray(), pks = new JsonArray();
        for (JsonObject m : models.values())
            if (s(m, "brokepk").equals(s(br, "brokepk"))) {
                pks.add(s(m, "modelpk"));
                if (photos.size() < 3) photos.add(s(m, "hphoto"));
            }
        o.add("modelphoto", photos);
        o.add("photopk", pks);
        o.addProperty("modelcount", String.valueOf(pks.size()));
        return o;
    }

    private JsonObject activityOut(JsonObject a, String memberpk) {
        JsonObject o = obj("pk", s(a, "pk"), "caption", s(a, "caption"), "moprice", s(a, "moprice"), "brprice", s(a, "brprice"),
                "beg", fmt(a.get("begMs").getAsLong()), "endt", fmt(a.get("endtMs").getAsLong()), "pic", s(a, "pic"), "intro", s(a, "intro"),
                "term", s(a, "term"), "sbeg", fmt(a.get("sbegMs").getAsLong()), "sendt", fmt(a.get("sendtMs").getAsLong()));
        o.add("meprice", a.get("meprice"));
        int count = 0, mine = 0;
        for (JsonObject x : signs)
            if (s(x, "partypk").equals(s(a, "pk"))) {
                count++;
                if (s(x, "memberpk").equals(memberpk)) mine = 1;
            }
        long now = System.currentTimeMillis();
        o.addProperty("signcount", count);
        o.addProperty("issign", mine);
        o.addProperty("issigndate", now >= a.get("sbegMs").getAsLong() && now <= a.get("sendtMs").getAsLong() ? 1 : 0);
        return o;
    }

    private JsonObject topOut(JsonObject a) {
        JsonObject o = obj("PK", s(a, "pk"), "Caption", s(a, "caption"), "Pic", s(a, "pic"), "Intro", s(a, "intro").replaceAll("<[^>]*>", ""),
                "banner", s(a, "banner"), "url", s(a, "url"), "term", s(a, "term"), "Ent", fmt(a.get("endtMs").getAsLong()), "SEnt", fmt(a.get("sendtMs").getAsLong()));
        o.add("Beg", a.get("begMs"));
        o.add("Endt", a.get("endtMs"));
        o.add("SBeg", a.get("sbegMs"));
        o.add("SEndt", a.get("sendtMs"));
        o.add("IsBanner", a.get("isBanner"));
        o.add("isTop", a.get("isTop"));
        return o;
    }

    private JsonObject findOut(JsonObject post, String memberpk) {
        JsonObject m = models.get(s(post, "modelpk"));
        JsonArray imgs = post.getAsJsonArray("imgs");
        JsonObject o = obj("memberpk", s(m, "memberpk"), "privatepk", s(post, "pk"), "modelpk", s(m, "modelpk"), "pet", s(m, "name"),
                "hphoto", s(m, "hphoto"), "area", s(m, "areaname"), "img", imgs.size() > 0 ? imgs.get(0).getAsString() : "",
                "peivateitempk", s(post, "pk") + "_1", "pdate", s(post, "pdate"), "intro", s(post, "intro"));
        o.addProperty("likescount", likers(s(post, "pk")).size());
        o.addProperty("commentcount", postComments(s(post, "pk")).size());
        o.addProperty("isattention", follows.contains(memberpk + "|" + s(m, "modelpk")) ? 1 : 0);
        o.addProperty("islikes", likes.containsKey(s(post, "pk") + "|" + memberpk) ? 1 : 0);
        o.addProperty("attentioncount", fans(s(m, "modelpk")).size());
        return o;
    }

    private JsonObject zoneOut(JsonObject post, String memberpk) {
        String pk = s(post, "pk");
        JsonObject o = obj("pdate", s(post, "pdate"), "privatepk", pk, "intro", s(post, "intro"));
        JsonArray items = new JsonArray(), good = new JsonArray(), rec = new JsonArray();
        int n = 0;
        for (JsonElement e : post.getAsJsonArray("imgs")) items.add(obj("url", e.getAsString(), "ftype", "0", "iteminfopk", pk + "_" + (++n)));
        for (String member : likers(pk)) good.add(obj("memberpk", member, "idate", likes.get(pk + "|" + member)));
        for (JsonObject c : postComments(pk)) {
            JsonObject x = obj("memberpk", s(c, "memberpk"), "idate", s(c, "idate"), "intro", s(c, "intro"), "recordinfopk", s(c, "pk"));
            x.addProperty("isgood", 0);
            rec.add(x);
        }
        o.add("iteminfo", items);
        o.add("privateinfo", good);
        o.add("recordinfo", rec);
        o.addProperty("likeCount", good.size());
        o.addProperty("commentCount", rec.size());
        o.addProperty("islikes", likes.containsKey(pk + "|" + memberpk) ? 1 : 0);
        return o;
    }

    private List<String> likers(String post) {
        List<String> l = new ArrayList<>();
        for (String k : likes.keySet()) if (k.startsWith(post + "|")) l.add(k.substring(post.length() + 1));
        return l;
    }

    private List<JsonObject> postComments(String post) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments) if (s(c, "post").equals(post)) l.add(c);
        return l;
    }

    private List<JsonObject> sortedPosts() {
        List<JsonObject> l = new ArrayList<>(posts);
        l.sort((a, b) -> s(b, "pdate").compareTo(s(a, "pdate")));
        return l;
    }

    private List<JsonObject> fans(String modelpk) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : users.values()) if (follows.contains(s(u, "pk") + "|" + modelpk)) l.add(u);
        return l;
    }

    private List<JsonObject> visibleModels(String memberpk) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : models.values()) if (!blocked.contains(memberpk + "|" + s(m, "modelpk"))) l.add(m);
        return l;
    }

    // ---------------------------------------------------------------- money

    private List<JsonObject> records(String pk) {
        return wallet.computeIfAbsent(pk, k -> new ArrayList<>());
    }

    /** Moves the balance by delta and writes the wallet record. */
    private void book(JsonObject u, double delta, String type) {
        u.addProperty("coin_a", money(num(s(u, "coin_a")) + delta));
        records(s(u, "pk")).add(obj("coin", (delta > 0 ? "+" : "") + money(delta), "atype", type, "adate", now()));
    }

    private boolean charge(JsonObject u, double amount, String type) {
        if (u == null || num(s(u, "coin_a")) < amount) return false;
        if (amount > 0) book(u, -amount, type);
        return true;
    }

    // ---------------------------------------------------------------- small helpers

    private interface Out {
        JsonObject of(JsonObject x);
    }

    private JsonObject list(List<JsonObject> l, Map<String, String> p, Out out) {
        JsonArray a = new JsonArray();
        for (JsonElement e : page(l, p)) a.add(out.of(e.getAsJsonObject()));
        return with(ok(), "data", a);
    }

    /** index (or page) is a 1-based page number, as every caller sends it; size defaults to 10. */
    private static JsonArray page(List<JsonObject> l, Map<String, String> p) {
        int size = Math.max(1, i(p, "size", 10)), idx = Math.max(1, i(p, p.containsKey("index") ? "index" : "page", 1));
        JsonArray a = new JsonArray();
        for (int k = (idx - 1) * size; k < Math.min(l.size(), idx * size); k++) a.add(l.get(k));
        return a;
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject byPhone(String phone) {
        return find(new ArrayList<>(users.values()), "phone", phone);
    }

    private static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject o : l) if (o.has(key) && s(o, key).equals(value)) return o;
        return null;
    }

    private synchronized String next() {
        return String.valueOf(++seq);
    }

    private static JsonObject ok() {
        return obj("msg", "success");
    }

    private static JsonObject fail(String reason) {
        return obj("msg", "fail", "value", reason, "desc", reason);
    }

    private static JsonObject success(JsonObject o, boolean success) {
        o.addProperty("success", success);
        return o;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.addProperty(kv[k], kv[k + 1]);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, Object value) {
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static String g(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    private static int i(Map<String, String> p, String key, int def) {
        try {
            return (int) Double.parseDouble(p.get(key));
        } catch (Exception e) {
            return def;
        }
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String money(double v) {
        BigDecimal d = BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    private static String now() {
        return fmt(System.currentTimeMillis());
    }

    private static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
