/*
 * Serves a small in-memory backend on the JDK HTTP server. serve() routes each request in turn:
 * /oss/ paths read or write raw bytes, /static/ paths return seed HTML pages, and every other path
 * is looked up in the route table filled by routes(). Route handlers get a Req with the form
 * fields and the user found through the JSESSIONID cookie. They run under one lock on the server,
 * because users, sessions, the JSON arrays and the nextId counter are plain, unsynchronized state.
 * Each handler returns a code/msg/body object. Orders, loans, messages and auth records all draw
 * their ids from the one counter, so ids are unique across every kind of record.
 */
package missyou.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend server, which can't be had. A small working replacement on the
 * JDK HTTP server: it answers every path of CallHelper (form-encoded POST, JSON replies in the
 * shapes of server.response.* / server.entity.* / entity.*), keeps all state in memory and reads
 * its seed data (goods, carousel, regions, rates, versions, service, questions, images, pages)
 * from missyou-seed.json on the class path. It also is the object store of OssUtil
 * (PUT/POST/GET /oss/KEY). There is no SMS gateway: verification codes are printed on the
 * console and readable with lastCode(phone). There is no back office either: authentication
 * checks pass when submitted (real name when the face check reports success), loans and credit
 * purchases are granted at once, recycling succeeds at once. No payment is ever made.
 * Money is in fen (1/100 yuan), times in seconds.
 */
public class StubServer {
    static final int OK = 0, UNLOGIN = 1000, REFUSED = 1;
    static final long DAY = 24 * 3600;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final int port;
    private HttpServer http;
    private final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> oss = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();      // phone|type -> code
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();  // phone -> code
    private final Map<String, User> users = new HashMap<>();                  // phone -> user
    private final Map<String, User> sessions = new HashMap<>();               // JSESSIONID -> user
    private int nextId = 1;

    interface Route {
        JsonObject handle(Req q);
    }

    /** One request: form fields, logged-in user, base URL of this server, cookie to set. */
    static class Req {
        Map<String, String> form;
        User user;
        String base;
        String setSession;

        String param(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }
    }

    static class User {
        int id;
        String phone, password, token;
        long regDate, ceDate;
        String realname = "", idNo = "", sex = "", birthday = "", headimgUrl = "";
        String certAddr = "", carrierAddr = "", startCard = "";
        String bankName = "", bankCard = "", bankPhone = "", registrationID = "";
        int certificationStatus, cardBindStatus, mobileStatus, alipayStatus;
        int hasElinkman, addrbookStatus, isBlack;
        long authedCredit;
        JsonArray addresses = new JsonArray(), orders = new JsonArray(), delayOrders = new JsonArray();
        JsonArray loads = new JsonArray(), messages = new JsonArray(), elinkmen = new JsonArray();
        JsonArray addrBook;
        JsonObject certify, carrier, aliauth, bankbind;
    }

    public StubServer(int port) {
        this.port = port;
        InputStream in = StubServer.class.getResourceAsStream("/missyou-seed.json");
        if (in == null) {
            throw new IllegalStateException("missyou-seed.json not on the class path");
        }
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("oss").entrySet()) {
            oss.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        routes();
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The verification code last issued for this phone (any type), or null. */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + server.getPort() + "/");
    }

    // ---------------------------------------------------------------- http

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = readAll(ex.getRequestBody());
            String method = ex.getRequestMethod();
            if (path.startsWith("/oss/")) {
                String key = path.substring(5);
                if (method.equals("PUT") || method.equals("POST")) {
                    oss.put(key, body);
                    send(ex, 200, "text/plain", new byte[0]);
                } else if (oss.containsKey(key)) {
                    send(ex, 200, contentType(key), oss.get(key));
                } else {
                    send(ex, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith("/static/") && seed.getAsJsonObject("pages").has(path.substring(8))) {
                String page = seed.getAsJsonObject("pages").get(path.substring(8)).getAsString();
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", json(reply(404, "no such path: " + path)));
                return;
            }
            Req q = new Req();
            q.form = parseForm(new String(body, StandardCharsets.UTF_8));
            String host = ex.getRequestHeaders().getFirst("Host");
            q.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            JsonObject out;
            synchronized (this) {
                q.user = sessions.get(cookie(ex.getRequestHeaders().getFirst("Cookie")));
                if (q.user == null && needsLogin(path)) {
                    out = reply(UNLOGIN, "请先登录");
                } else {
                    out = route.handle(q);
                }
            }
            if (q.setSession != null) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + q.setSession + "; Path=/");
            }
            send(ex, 200, "application/json; charset=utf-8", json(out));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(reply(500, String.valueOf(e))));
        }
    }

    private static boolean needsLogin(String path) {
        return !(path.startsWith("/login/") || path.startsWith("/main/")
                || path.equals("/mall/getGoods") || path.equals("/mall/getGoodDetail"));
    }

    private byte[] json(JsonObject o) {
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    private static String cookie(String header) {
        if (header != null) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                    return kv[1];
                }
            }
        }
        return "";
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String msg, JsonElement body) {
        JsonObject o = reply(OK, msg);
        if (body != null) {
            o.add("body", body);
        }
        return o;
    }

    static JsonObject refuse(String msg) {
        return reply(REFUSED, msg);
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static long num(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    /** Seed URLs are paths on this server ("/oss/x.png"); the reply carries them absolute. */
    private static String abs(String base, String url) {
        return url.startsWith("/") ? base + url : url;
    }

    private static JsonObject find(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray jsonArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** name/value pairs of a seed object, as the app reads rates, versions and service. */
    private JsonArray pairs(String seedKey, String base) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject(seedKey).entrySet()) {
            JsonObject pair = new JsonObject();
            pair.addProperty("name", e.getKey());
            pair.addProperty("value", abs(base, e.getValue().getAsString()));
            list.add(pair);
        }
        return list;
    }

    private double rate(String name) {
        return Double.parseDouble(seed.getAsJsonObject("rates").get(name).getAsString());
    }

    private void message(User u, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId++);
        m.addProperty("type", 2);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", now());
        m.addProperty("is_read", 0);
        m.addProperty("appUrl", "");
        m.addProperty("imageUrl", "");
        u.messages.add(m);
    }

    private String newSession(User u, Req q) {
        String sid = randomHex(16);
        sessions.put(sid, u);
        q.setSession = sid;
        return sid;
    }

    // ---------------------------------------------------------------- shapes

    /** The user as entity.UserItem.BodyBean reads it, or as entity.LoginBean (login, token login). */
    private JsonObject userJson(User u, boolean login) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("phone", u.phone);
        o.addProperty("realname", u.realname);
        o.addProperty("id_no", u.idNo);
        o.addProperty("sex", u.sex);
        o.addProperty("birthday", u.birthday);
        o.addProperty("age", age(u.birthday));
        if (!u.headimgUrl.isEmpty()) o.addProperty("headimgUrl", u.headimgUrl);
        o.addProperty("regDate", u.regDate);
        o.addProperty("activateDate", u.regDate);
        o.addProperty("ceDate", u.ceDate);
        o.addProperty("authedCredit", u.authedCredit);
        o.addProperty("usedCredit", usedCredit(u));
        o.addProperty("hasElinkman", u.hasElinkman);
        o.addProperty("certificationStatus", u.certificationStatus);
        o.addProperty("cardBindStatus", u.cardBindStatus);
        o.addProperty("mobileStatus", u.mobileStatus);
        o.addProperty("alipayStatus", u.alipayStatus);
        o.addProperty("is_black", u.isBlack);
        if (login) {
            o.addProperty("token", u.token);
            o.addProperty("addrbookStatus", u.addrbookStatus);
            o.addProperty("card_number", u.bankCard);
            o.addProperty("certAddr", u.certAddr);
            o.addProperty("carrierAddr", u.carrierAddr);
            o.addProperty("registrationID", u.registrationID);
        } else {
            o.addProperty("bankName", u.bankName);
            o.addProperty("bankCard", u.bankCard);
        }
        return o;
    }

    private static String age(String birthday) {
        if (birthday.length() < 4) {
            return "";
        }
        int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        return String.valueOf(year - (int) num(birthday.substring(0, 4), year));
    }

    /** Credit in use: what is still owed on granted loans and credit purchases. */
    private static long usedCredit(User u) {
        long used = 0;
        for (JsonElement e : u.loads) {
            if (e.getAsJsonObject().get("loadStatus").getAsInt() == 3) {
                used += e.getAsJsonObject().get("reqMoney").getAsLong();
            }
        }
        return used;
    }

    /** A good as entity.GoodBean.BodyBean (the seed's type/status/selected only filter). */
    private JsonObject goodJson(JsonObject g, String base) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "price", "price_recircle"}) {
            o.add(k, g.get(k));
        }
        StringBuilder images = new StringBuilder();
        for (String img : str(g, "images").split(",")) {
            images.append(images.length() > 0 ? "," : "").append(abs(base, img.trim()));
        }
        o.addProperty("images", images.toString());
        o.addProperty("description", str(g, "description").replace("src=\"/", "src=\"" + base + "/"));
        return o;
    }

    private JsonObject good(long id) {
        return find(seed.getAsJsonArray("goods"), id);
    }

    /**
     * An order (normal or delay) as entity.OrderBean.BodyBean / OrderDetailsBean.BodyBean, with its
     * good and the current state of its loan.
     */
    private JsonObject orderJson(User u, JsonObject order, String base, boolean detail) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "phone", "create_time", "number", "total_price", "status"}) {
            o.add(k, order.get(k));
        }
        // the detail names the order's recycle amount price_recircle
        o.add(detail ? "price_recircle" : "total_price_recircle", order.get("total_price_recircle"));
        o.addProperty("address", str(order, "province") + " " + str(order, "city") + " " + str(order, "region") + " " + str(order, "address"));
        o.add("good", goodJson(good(order.get("good_id").getAsLong()), base));
        JsonObject load = find(u.loads, order.get("load_id").getAsLong());
        o.addProperty("loadStatus", load == null ? 0 : load.get("loadStatus").getAsInt());
        return o;
    }

    /** A loan as server.entity.Load, with its day counts and late fee worked out for now. */
    private JsonObject loadJson(JsonObject load) {
        JsonObject o = load.deepCopy();
        o.remove("order_id");
        o.remove("signImage");
        long left = (load.get("endTime").getAsLong() - now() + DAY - 1) / DAY;
        boolean late = load.get("loadStatus").getAsInt() == 3 && now() > load.get("endTime").getAsLong();
        long lateDays = late ? (now() - load.get("endTime").getAsLong() + DAY - 1) / DAY : 0;
        o.addProperty("last_day", Math.max(left, 0));
        o.addProperty("late_flag", late ? 1 : 0);
        o.addProperty("late_day", lateDays);
        // the moment the loan fell overdue, 0 while it is not
        o.addProperty("badTime", late ? load.get("endTime").getAsLong() : 0);
        o.addProperty("late_fee", (long) (lateDays * rate("late_fee") / 10000 * load.get("reqMoney").getAsLong()));
        return o;
    }

    private JsonObject newLoad(User u, long money, long orderId) {
        JsonObject l = new JsonObject();
        long t = now();
        long fee = (long) ((rate("load_rate") + rate("manage_rate")) / 10000 * 7 * money);
        l.addProperty("id", nextId++);
        l.addProperty("uid", u.id);
        l.addProperty("reqMoney", money);
        l.addProperty("acuMoney", orderId == 0 ? money - fee : money);
        l.addProperty("loadStatus", 3);
        l.addProperty("acuWay", orderId == 0 ? 1 : 2);
        l.addProperty("mask", orderId == 0 ? "借款" : "白条消费");
        l.addProperty("acuorderid", "L" + t + l.get("id").getAsInt());
        l.addProperty("is_cont", 0);
        l.addProperty("submitTime", t);
        l.addProperty("startTime", t);
        l.addProperty("endTime", t + 7 * DAY);
        l.addProperty("order_id", orderId);
        u.loads.add(l);
        return l;
    }

    /** What is due on a loan: type 1 repays it, type 2 renews it; both pay the late fee. */
    private long due(JsonObject load, int type) {
        return (type == 2 ? serviceFee(type) : load.get("reqMoney").getAsLong()) + loadJson(load).get("late_fee").getAsLong();
    }

    /** A renewal charges the renewal fee; a repayment's fee was taken when the loan was paid out. */
    private long serviceFee(int type) {
        return type == 2 ? (long) rate("renew_money") : 0;
    }

    /** Order for the LianLian payment stand-in, as lianlianpay.utils.PayOrder.BodyBean. */
    private JsonObject lianlianOrder(User u, String no, String goods, long money, long lateFee, long serviceFee, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("no_order", no);
        o.addProperty("dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        o.addProperty("money_order", String.valueOf(money));
        o.addProperty("name_goods", goods);
        o.addProperty("notify_url", base + "/other/lianlianNotify");
        o.addProperty("valid_order", "30");
        o.addProperty("busi_partner", "101001");
        o.addProperty("oid_partner", "stub");
        o.addProperty("sign_type", "MD5");
        // The sign here is random hex, not an MD5 digest of the order fields under a partner key.
        // LianLian's gateway therefore could not verify it, although sign_type names MD5.
        o.addProperty("sign", randomHex(16));
        o.addProperty("acct_name", u.realname);
        o.addProperty("id_no", u.idNo);
        o.addProperty("card_no", u.bankCard);
        JsonObject risk = new JsonObject();
        risk.addProperty("user_info_full_name", u.realname);
        risk.addProperty("user_info_id_no", u.idNo);
        o.addProperty("risk_item", gson.toJson(risk));
        o.addProperty("late_fee", String.valueOf(lateFee));
        o.addProperty("service_fee", String.valueOf(serviceFee));
        return o;
    }

    /** Charge for the Ping++ (alipay) payment stand-in: PingPlusOrder.Ch, unpaid. */
    private JsonObject charge(String no, String subject, long money) {
        JsonObject ch = new JsonObject();
        ch.addProperty("id", "ch_" + randomHex(12));
        ch.addProperty("object", "charge");
        ch.addProperty("created", now());
        ch.addProperty("livemode", false);
        ch.addProperty("paid", false);
        ch.addProperty("refunded", false);
        ch.addProperty("reversed", false);
        ch.addProperty("app", "app_stub");
        ch.addProperty("channel", "alipay");
        ch.addProperty("order_no", no);
        ch.addProperty("client_ip", "127.0.0.1");
        ch.addProperty("amount", money);
        ch.addProperty("amount_settle", money);
        ch.addProperty("currency", "cny");
        ch.addProperty("subject", subject);
        ch.addProperty("body", subject);
        ch.addProperty("time_expire", now() + 3600);
        ch.addProperty("amount_refunded", 0);
        JsonObject alipay = new JsonObject();
        // The orderInfo carries only out_trade_no, subject and total_fee. It has no partner,
        // seller or sign fields, so the Alipay SDK could not pay it as it would a signed orderInfo
        // from Ping++.
        alipay.addProperty("orderInfo", "out_trade_no=\"" + no + "\"&subject=\"" + subject + "\"&total_fee=\"" + yuan(money) + "\"");
        JsonObject credential = new JsonObject();
        credential.addProperty("object", "credential");
        credential.add("alipay", alipay);
        ch.add("credential", credential);
        return ch;
    }

    private JsonObject payBody(JsonObject ch, long lateFee, long serviceFee) {
        JsonObject body = new JsonObject();
        body.addProperty("late_fee", String.valueOf(lateFee));
        body.addProperty("service_fee", String.valueOf(serviceFee));
        body.add("ch", ch);
        return body;
    }

    private boolean allAuthPassed(User u) {
        return u.certificationStatus == 1 && u.cardBindStatus == 1 && u.mobileStatus == 1 && u.alipayStatus == 1;
    }

    /** After every authentication change: full authentication grants the seed credit limit. */
    private void authChanged(User u) {
        if (allAuthPassed(u) && u.authedCredit == 0) {
            u.authedCredit = seed.get("credit_limit").getAsLong();
            u.ceDate = now();
            message(u, "额度已开通", "您已通过全部认证，信用额度 " + yuan(u.authedCredit) + " 元已开通。");
        }
    }

    private JsonObject authRecord(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("status", status);
        o.addProperty("submittime", 0);
        o.addProperty("audittime", 0);
        o.addProperty("remark", "");
        o.addProperty("start_card", "");
        return o;
    }

    private JsonObject certify(User u) {
        if (u.certify == null) {
            u.certify = authRecord(u.certificationStatus);
            u.certify.addProperty("udun_pubkey", seed.get("udun_pubkey").getAsString());
        }
        u.certify.addProperty("status", u.certificationStatus);
        u.certify.addProperty("custName", u.realname);
        u.certify.addProperty("custCard", u.idNo);
        u.certify.addProperty("sex", u.sex);
        u.certify.addProperty("start_card", u.startCard);
        return u.certify;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // --- login
        on("/login/getVerifyCode", q -> {
            String phone = q.param("phone");
            int type = (int) num(q.param("type"), 0);
            if (!phone.matches("1\\d{10}")) {
                return refuse("请输入正确的手机号");
            }
            if (type == 1 && users.containsKey(phone)) {
                return refuse("该手机号已注册");
            }
            if (type == 2 && !users.containsKey(phone)) {
                return refuse("该手机号未注册");
            }
            if (type != 1 && type != 2) {
                return refuse("验证码类型错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + "|" + type, code);
            lastCodes.put(phone, code);
            System.out.println("verification code for " + phone + ": " + code);
            return reply(OK, "验证码已发送");
        });
        on("/login/verifyCode", q -> {
            String phone = q.param("phone");
            int type = (int) num(q.param("type"), 0);
            String key = phone + "|" + type;
            if (q.param("code").isEmpty() || !q.param("code").equals(codes.get(key))) {
                return refuse("验证码错误");
            }
            if (type == 1) {
                if (users.containsKey(phone)) {
                    return refuse("该手机号已注册");
                }
                if (q.param("register_password").isEmpty()) {
                    return refuse("请输入密码");
                }
                codes.remove(key);
                User u = new User();
                u.id = nextId++;
                u.phone = phone;
                u.password = q.param("register_password");
                u.regDate = now();
                u.isBlack = seed.getAsJsonArray("blacklist").contains(new JsonPrimitive(phone)) ? 1 : 0;
                users.put(phone, u);
                message(u, "注册成功", "欢迎注册，完成认证后即可开通信用额度。");
                return reply(OK, "注册成功");
            }
            User u = users.get(phone);
            if (type != 2 || u == null) {
                return refuse("该手机号未注册");
            }
            if (q.param("reset_password").isEmpty()) {
                return refuse("请输入新密码");
            }
            codes.remove(key);
            u.password = q.param("reset_password");
            return reply(OK, "密码已重置");
        });
        on("/login/login", q -> {
            User u = users.get(q.param("phone"));
            if (u == null || !u.password.equals(q.param("password"))) {
                return refuse("账号或密码错误");
            }
            u.token = randomHex(16);
            u.registrationID = q.param("registrationID");
            newSession(u, q);
            return ok("登录成功", userJson(u, true));
        });
        on("/login/loginBytoken", q -> {
            for (User u : users.values()) {
                if (u.token != null && u.token.equals(q.param("token"))) {
                    newSession(u, q);
                    return ok("登录成功", userJson(u, true));
                }
            }
            return refuse("登录已失效，请重新登录");
        });
        on("/login/logout", q -> {
            if (q.user != null) {
                q.user.token = null;
                sessions.values().removeIf(u -> u == q.user);
            }
            return reply(OK, "已退出登录");
        });

        // --- user
        on("/user/getCustinfo", q -> ok("返回成功", userJson(q.user, false)));
        on("/user/changePassword", q -> {
            if (!q.user.password.equals(q.param("oldpassword"))) {
                return refuse("原密码错误");
            }
            if (q.param("newpassword").isEmpty()) {
                return refuse("请输入新密码");
            }
            q.user.password = q.param("newpassword");
            return reply(OK, "密码修改成功");
        });
        on("/user/uploadAddrbook", q -> {
            JsonArray list = jsonArray(q.param("addrBook"));
            if (list == null) {
                return refuse("通讯录格式错误");
            }
            q.user.addrBook = list;
            q.user.addrbookStatus = 1;
            return reply(OK, "上传成功");
        });
        on("/user/uploadElinkman", q -> {
            JsonArray list = jsonArray(q.param("elinkMan"));
            if (list == null || list.size() == 0) {
                return refuse("请填写紧急联系人");
            }
            q.user.elinkmen = list;
            q.user.hasElinkman = 1;
            return reply(OK, "上传成功");
        });
        on("/user/putCarrierAddr", q -> {
            q.user.carrierAddr = q.param("carrieraddr");
            return reply(OK, "上传成功");
        });
        on("/user/getMessageList", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : q.user.messages) {
                list.add(e.deepCopy());
                e.getAsJsonObject().addProperty("is_read", 1);
            }
            return ok("返回成功", list);
        });
        on("/user/getNoreadMessage", q -> {
            int count = 0;
            for (JsonElement e : q.user.messages) {
                count += e.getAsJsonObject().get("is_read").getAsInt() == 0 ? 1 : 0;
            }
            JsonObject body = new JsonObject();
            body.addProperty("count", count);
            return ok("返回成功", body);
        });
        on("/user/delMessage", q -> {
            JsonObject m = find(q.user.messages, num(q.param("id"), -1));
            if (m == null) {
                return refuse("消息不存在");
            }
            q.user.messages.remove(m);
            return reply(OK, "删除成功");
        });

        // --- authentication: real name (offline submission, then the face check)
        on("/user/getCertifyOrder", q -> ok("返回成功", certify(q.user)));
        Route submitCertify = q -> {
            String name = q.form.containsKey("custName") ? q.param("custName") : q.param("id_name");
            String card = q.form.containsKey("custCard") ? q.param("custCard") : q.param("id_no");
            boolean faceCheck = !q.form.containsKey("custName");
            if (!faceCheck && (name.isEmpty() || card.isEmpty())) {
                return refuse("请填写姓名和身份证号");
            }
            JsonObject c = certify(q.user);
            if (!name.isEmpty()) {
                q.user.realname = name;
            }
            if (!card.isEmpty()) {
                q.user.idNo = card;
            }
            for (String img : new String[]{"img1", "img2", "img3"}) {
                if (q.form.containsKey(img)) {
                    c.addProperty(img, q.param(img));
                }
            }
            if (faceCheck) {
                q.user.sex = q.param("flag_sex");
                q.user.birthday = q.param("date_birthday");
                q.user.startCard = q.param("start_card");
                q.user.certAddr = q.param("addr_card").isEmpty() ? q.user.certAddr : q.param("addr_card");
                c.addProperty("audittime", now());
                c.addProperty("remark", "认证通过");
                q.user.certificationStatus = 1;
            } else {
                q.user.certAddr = q.form.containsKey("certAddr") ? q.param("certAddr") : q.param("regCity") + q.param("regAddress");
                c.addProperty("submittime", now());
                q.user.certificationStatus = 2;
            }
            certify(q.user);
            authChanged(q.user);
            return reply(OK, "提交成功");
        };
        on("/user/putCertify", submitCertify);
        on("/user/putCertifyOffLine", submitCertify);
        on("/user/putCertifyFail", q -> {
            JsonObject c = certify(q.user);
            c.addProperty("audittime", now());
            c.addProperty("remark", "人脸识别未通过");
            q.user.certificationStatus = 3;
            certify(q.user);
            return reply(OK, "已记录");
        });

        // --- authentication: bank card
        on("/user/getBankbindOrder", q -> {
            if (q.user.bankbind == null) {
                q.user.bankbind = authRecord(0);
                q.user.bankbind.addProperty("icon", "");
            }
            JsonObject b = q.user.bankbind;
            b.addProperty("status", q.user.cardBindStatus);
            b.addProperty("bankName", q.user.bankName);
            b.addProperty("bankCard", q.user.bankCard);
            b.addProperty("bankPhone", q.user.bankPhone);
            return ok("返回成功", b);
        });
        on("/user/putBankbind", q -> {
            if (q.param("bankName").isEmpty() || !q.param("bankCard").matches("\\d{12,19}") || q.param("bankPhone").isEmpty()) {
                return refuse("请填写正确的银行卡信息");
            }
            q.user.bankName = q.param("bankName");
            q.user.bankCard = q.param("bankCard");
            q.user.bankPhone = q.param("bankPhone");
            q.user.cardBindStatus = 1;
            if (q.user.bankbind != null) {
                q.user.bankbind.addProperty("submittime", now());
                q.user.bankbind.addProperty("audittime", now());
            }
            authChanged(q.user);
            return reply(OK, "绑定成功");
        });

        // --- authentication: carrier
        on("/user/getCarrierOrder", q -> {
            if (q.user.carrier == null) {
                q.user.carrier = authRecord(0);
                q.user.carrier.addProperty("url", q.base + "/static/carrier.html");
                q.user.carrier.addProperty("text", "运营商认证");
                q.user.carrier.addProperty("moxie_apikey", seed.get("moxie_apikey").getAsString());
            }
            q.user.carrier.addProperty("status", q.user.mobileStatus);
            return ok("返回成功", q.user.carrier);
        });
        on("/user/putCarrier", q -> {
            if (q.user.carrier == null || q.user.carrier.get("id").getAsLong() != num(q.param("id"), -1)) {
                return refuse("认证单不存在");
            }
            q.user.carrier.addProperty("submittime", now());
            q.user.carrier.addProperty("audittime", now());
            q.user.mobileStatus = 1;
            authChanged(q.user);
            return reply(OK, "提交成功");
        });

        // --- authentication: alipay
        on("/user/getAliauthOrder", q -> {
            if (q.user.aliauth == null) {
                q.user.aliauth = authRecord(0);
                q.user.aliauth.addProperty("loginname", "");
                q.user.aliauth.addProperty("score", "");
            }
            q.user.aliauth.addProperty("status", q.user.alipayStatus);
            JsonObject out = ok("返回成功", q.user.aliauth);
            for (String k : new String[]{"moxie_token", "moxie_apikey", "moxie_secret"}) {
                out.addProperty(k, seed.get(k).getAsString());
            }
            return out;
        });
        on("/user/putAliauth", q -> {
            if (q.param("loginname").isEmpty() || q.param("loginpassword").isEmpty()) {
                return refuse("请填写支付宝账号和密码");
            }
            if (q.user.aliauth == null) {
                q.user.aliauth = authRecord(0);
            }
            q.user.aliauth.addProperty("loginname", q.param("loginname"));
            q.user.aliauth.addProperty("submittime", now());
            q.user.aliauth.addProperty("audittime", now());
            q.user.alipayStatus = 1;
            authChanged(q.user);
            return reply(OK, "认证成功");
        });

        // --- upload
        on("/upload/uploadImg", q -> {
            if (q.param("img").isEmpty()) {
                return refuse("请选择图片");
            }
            q.user.headimgUrl = q.param("img");
            return reply(OK, "上传成功");
        });

        // --- main (no login needed)
        on("/main/getCarouselfigure", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("carousel")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("imgUrl", abs(q.base, str(c, "imgUrl")));
                c.addProperty("url", abs(q.base, str(c, "url")));
                list.add(c);
            }
            return ok("返回成功", list);
        });
        on("/main/getService", q -> ok("返回成功", pairs("service", q.base)));
        on("/main/getRate", q -> ok("返回成功", pairs("rates", q.base)));
        on("/main/getVersion", q -> ok("返回成功", pairs("versions", q.base)));
        on("/main/getProblem", q -> ok("返回成功", seed.getAsJsonArray("questions")));
        on("/main/getProvinces", q -> ok("返回成功", regions("provinces", null)));
        on("/main/getCitys", q -> ok("返回成功", regions("cities", q.param("parent_id"))));
        on("/main/getRegions", q -> ok("返回成功", regions("regions", q.param("parent_id"))));

        // --- goods
        on("/mall/getGoods", q -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if ((q.param("selected").isEmpty() || q.param("selected").equals(str(g, "selected")))
                        && (q.param("status").isEmpty() || q.param("status").equals(str(g, "status")))
                        && (q.param("type").isEmpty() || q.param("type").equals(str(g, "type")))
                        && (q.param("keyword").isEmpty() || str(g, "name").contains(q.param("keyword")))) {
                    hits.add(g);
                }
            }
            int size = seed.get("page_size").getAsInt();
            int page = (int) num(q.param("page"), 0);
            int from = page > 0 ? (page - 1) * size : 0;
            int to = page > 0 ? Math.min(from + size, hits.size()) : hits.size();
            JsonArray list = new JsonArray();
            for (int i = from; i < to; i++) {
                list.add(goodJson(hits.get(i), q.base));
            }
            return ok("返回成功", list);
        });
        on("/mall/getGoodDetail", q -> {
            JsonObject g = good(num(q.param("id"), -1));
            return g == null ? refuse("商品不存在") : ok("返回成功", goodJson(g, q.base));
        });
        on("/mall/getValidDelayGoods", q -> {
            JsonObject load = find(q.user.loads, num(q.param("load_id"), -1));
            if (load == null || load.get("loadStatus").getAsInt() != 3) {
                return refuse("没有可延期的借款");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "type").equals("1") && str(g, "status").equals("1")) {
                    list.add(goodJson(g, q.base));
                }
            }
            return ok("返回成功", list);
        });

        // --- addresses
        on("/mall/getAddresses", q -> ok("返回成功", q.user.addresses));
        on("/mall/createAddress", q -> {
            String err = checkAddress(q);
            if (err != null) {
                return refuse(err);
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId++);
            fillAddress(a, q);
            a.addProperty("rank", q.user.addresses.size() == 0 ? 1 : 0);
            q.user.addresses.add(a);
            return reply(OK, "添加成功");
        });
        on("/mall/editAddress", q -> {
            JsonObject a = find(q.user.addresses, num(q.param("id"), -1));
            String err = a == null ? "地址不存在" : checkAddress(q);
            if (err != null) {
                return refuse(err);
            }
            fillAddress(a, q);
            return reply(OK, "修改成功");
        });
        on("/mall/delAddress", q -> {
            JsonObject a = find(q.user.addresses, num(q.param("id"), -1));
            if (a == null) {
                return refuse("地址不存在");
            }
            q.user.addresses.remove(a);
            if (a.get("rank").getAsInt() == 1 && q.user.addresses.size() > 0) {
                q.user.addresses.get(0).getAsJsonObject().addProperty("rank", 1);
            }
            return reply(OK, "删除成功");
        });
        on("/mall/setAddressDefault", q -> {
            JsonObject a = find(q.user.addresses, num(q.param("id"), -1));
            if (a == null) {
                return refuse("地址不存在");
            }
            for (JsonElement e : q.user.addresses) {
                e.getAsJsonObject().addProperty("rank", e == a ? 1 : 0);
            }
            return reply(OK, "设置成功");
        });

        // --- orders bought on credit (status 0 to ship, 1 shipped, 2 recycled, 3 received)
        on("/mall/createOrder", q -> {
            JsonObject g = good(num(q.param("good_id"), -1));
            long number = num(q.param("number"), 0);
            if (g == null || !str(g, "status").equals("1")) {
                return refuse("商品不存在或已下架");
            }
            if (number < 1) {
                return refuse("请选择购买数量");
            }
            String err = checkAddress(q);
            if (err != null) {
                return refuse(err);
            }
            long total = g.get("price").getAsLong() * number;
            if (total > q.user.authedCredit - usedCredit(q.user)) {
                return refuse("可用额度不足");
            }
            JsonObject o = newOrder(q, g, number);
            JsonObject load = newLoad(q.user, total, o.get("id").getAsLong());
            o.addProperty("load_id", load.get("id").getAsLong());
            o.addProperty("type", 1);
            q.user.orders.add(o);
            message(q.user, "下单成功", "您购买的" + str(g, "name") + "已下单，消费金额 " + yuan(total) + " 元。");
            JsonObject body = new JsonObject();
            body.add("order", orderJson(q.user, o, q.base, false));
            return ok("下单成功", body);
        });
        on("/mall/getOrders", q -> ok("返回成功", orders(q, q.user.orders)));
        on("/mall/getDelayOrders", q -> ok("返回成功", orders(q, q.user.delayOrders)));
        on("/mall/getOrderDetail", q -> {
            JsonObject o = order(q.user, num(q.param("id"), -1));
            return o == null ? refuse("订单不存在") : ok("返回成功", orderJson(q.user, o, q.base, true));
        });
        on("/mall/recircle", q -> {
            JsonObject o = find(q.user.orders, num(q.param("order_id"), -1));
            if (o == null || o.get("status").getAsInt() != 0) {
                return refuse("该订单不能申请回收");
            }
            o.addProperty("status", 2);
            o.addProperty("recircle_time", now());
            message(q.user, "回收成功", "您的" + str(good(o.get("good_id").getAsLong()), "name") + "已回收，回收金额 "
                    + yuan(o.get("total_price_recircle").getAsLong()) + " 元将打入您绑定的银行卡。");
            return reply(OK, "回收申请已提交");
        });
        on("/mall/norecircle", q -> {
            JsonObject o = find(q.user.orders, num(q.param("order_id"), -1));
            if (o == null || o.get("status").getAsInt() != 0) {
                return refuse("订单状态不正确");
            }
            o.addProperty("status", 1);
            return reply(OK, "订单已发货");
        });
        on("/mall/orderCompleted", q -> {
            long id = num(q.param("order_id"), -1);
            JsonObject o = find(q.user.orders, id);
            int done = 3;
            if (o == null) {
                o = find(q.user.delayOrders, id);
                done = 2;
            }
            if (o == null || o.get("status").getAsInt() != 1) {
                return refuse("订单尚未发货");
            }
            o.addProperty("status", done);
            return reply(OK, "收货成功");
        });

        // --- delay orders: goods bought to postpone a loan; paid through the payment stand-ins
        on("/mall/createDelayOrder", q -> {
            JsonObject g = good(num(q.param("good_id"), -1));
            JsonObject load = find(q.user.loads, num(q.param("load_id"), -1));
            long number = num(q.param("number"), 0);
            if (g == null || !str(g, "type").equals("1")) {
                return refuse("商品不可用于延期");
            }
            if (load == null || load.get("loadStatus").getAsInt() != 3) {
                return refuse("没有可延期的借款");
            }
            if (number < 1) {
                return refuse("请选择购买数量");
            }
            String err = checkAddress(q);
            if (err != null) {
                return refuse(err);
            }
            JsonObject o = newOrder(q, g, number);
            o.addProperty("load_id", load.get("id").getAsLong());
            o.addProperty("pay_way", q.param("pay_way"));
            o.addProperty("type", 2);
            q.user.delayOrders.add(o);
            String no = "D" + o.get("id").getAsLong();
            long total = o.get("total_price").getAsLong();
            if (q.param("pay_way").equals("lianlian")) {
                // entity.DelayOrderSucceedBean.BodyBean: the PayOrder fields and a few more
                JsonObject body = lianlianOrder(q.user, no, str(g, "name"), total, 0, 0, q.base);
                body.addProperty("info_order", str(g, "name"));
                body.addProperty("bank_name", q.user.bankName);
                body.addProperty("flag_modify", "1");
                body.addProperty("pay_type", "D");
                body.addProperty("startTime", load.get("startTime").getAsLong());
                body.addProperty("endTime", load.get("endTime").getAsLong());
                body.addProperty("reqTime", load.get("submitTime").getAsLong());
                body.addProperty("acuMoney_reduce", "0");
                body.addProperty("loadFee_reduce", "0");
                return ok("下单成功", body);
            }
            return ok("下单成功", payBody(charge(no, str(g, "name"), total), 0, 0));
        });

        // --- loans
        on("/load/submitLoad", q -> {
            long money = num(q.param("reqMoney"), 0);
            if (!allAuthPassed(q.user)) {
                return refuse("请先完成全部认证");
            }
            if (money <= 0 || money > q.user.authedCredit - usedCredit(q.user)) {
                return refuse("借款金额超出可用额度");
            }
            JsonObject load = newLoad(q.user, money, 0);
            load.addProperty("signImage", q.param("signImage"));
            message(q.user, "借款已放款", "您申请的借款 " + yuan(money) + " 元已放款，请按时还款。");
            return reply(OK, "申请放款成功");
        });
        on("/load/getLoad", q -> {
            JsonArray list = new JsonArray();
            for (int i = q.user.loads.size() - 1; i >= 0; i--) {
                list.add(loadJson(q.user.loads.get(i).getAsJsonObject()));
            }
            return ok("返回成功", list);
        });
        on("/load/getPayLoad", q -> {
            JsonArray list = new JsonArray();
            long lastday = 0, sum = 0;
            int late = 0;
            for (JsonElement e : q.user.loads) {
                JsonObject l = loadJson(e.getAsJsonObject());
                if (l.get("loadStatus").getAsInt() == 3) {
                    list.add(l);
                    sum += l.get("reqMoney").getAsLong() + l.get("late_fee").getAsLong();
                    late += l.get("late_flag").getAsInt();
                    long d = l.get("last_day").getAsLong();
                    lastday = list.size() == 1 ? d : Math.min(lastday, d);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("lastday", lastday);
            body.addProperty("latenum", late);
            body.addProperty("loadnum", list.size());
            body.addProperty("loadsum", sum);
            body.add("list", list);
            return ok("返回成功", body);
        });
        on("/load/payLoadLianLian", q -> {
            JsonObject load = find(q.user.loads, num(q.param("loadid"), -1));
            int type = (int) num(q.param("type"), 1);
            if (load == null || load.get("loadStatus").getAsInt() != 3) {
                return refuse("没有待还的借款");
            }
            String goods = type == 2 ? "续期" : "还款";
            return ok("返回成功", lianlianOrder(q.user, (type == 2 ? "R" : "P") + load.get("id").getAsLong() + "_" + now(),
                    goods, due(load, type), loadJson(load).get("late_fee").getAsLong(), serviceFee(type), q.base));
        });
        on("/load/payLoadAlipay", q -> {
            JsonObject load = find(q.user.loads, num(q.param("loadid"), -1));
            int type = (int) num(q.param("type"), 1);
            if (load == null || load.get("loadStatus").getAsInt() != 3) {
                return refuse("没有待还的借款");
            }
            String no = (type == 2 ? "R" : "P") + load.get("id").getAsLong() + "_" + now();
            return ok("返回成功", payBody(charge(no, type == 2 ? "续期" : "还款", due(load, type)),
                    loadJson(load).get("late_fee").getAsLong(), serviceFee(type)));
        });
    }

    private JsonArray regions(String kind, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            JsonObject r = e.getAsJsonObject();
            if (parentId == null || str(r, "parent_id").equals(parentId)) {
                JsonObject o = new JsonObject();
                o.add("id", r.get("id"));
                o.add("name", r.get("name"));
                list.add(o);
            }
        }
        return list;
    }

    private static String checkAddress(Req q) {
        if (q.param("name").isEmpty() || q.param("phone").isEmpty() || q.param("address").isEmpty()) {
            return "请填写收货人、电话和详细地址";
        }
        return null;
    }

    private static void fillAddress(JsonObject a, Req q) {
        for (String k : new String[]{"name", "phone", "province", "city", "region", "address"}) {
            a.addProperty(k, q.param(k));
        }
    }

    private JsonObject newOrder(Req q, JsonObject g, long number) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("uid", q.user.id);
        o.addProperty("good_id", g.get("id").getAsLong());
        o.addProperty("number", number);
        o.addProperty("price", g.get("price").getAsLong());
        o.addProperty("total_price", g.get("price").getAsLong() * number);
        o.addProperty("total_price_recircle", g.get("price_recircle").getAsLong() * number);
        o.addProperty("status", 0);
        o.addProperty("create_time", now());
        fillAddress(o, q);
        return o;
    }

    private JsonArray orders(Req q, JsonArray all) {
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (q.param("status").isEmpty() || q.param("status").equals(o.get("status").getAsString())) {
                list.add(orderJson(q.user, o, q.base, false));
            }
        }
        return list;
    }

    private static JsonObject order(User u, long id) {
        JsonObject o = find(u.orders, id);
        return o != null ? o : find(u.delayOrders, id);
    }
}
