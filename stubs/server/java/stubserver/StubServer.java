/*
 * Stand-in server for the app's back end (stubs/server): a plain com.sun.net.httpserver server on
 * 127.0.0.1 that answers the app's endpoints (api/Api.java) in the JSON shapes the beans read.
 * Records are held in memory, loaded at start from stubs/server/data.json; every answer is computed
 * from those records and the request. Sessions are kept by a JSESSIONID cookie; an endpoint that
 * needs a session answers HTTP 999 without one, which the app treats as a session that ended.
 *
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StubServer -Dstub.port=8089
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final String COOKIE = "JSESSIONID";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    /** An endpoint: computes the answer from the records and the request. */
    interface Endpoint {
        Reply handle(Request r) throws Exception;
    }

    private static class Route {
        final boolean needsSession;
        final Endpoint endpoint;

        Route(boolean needsSession, Endpoint endpoint) {
            this.needsSession = needsSession;
            this.endpoint = endpoint;
        }
    }

    /** A client session; userid is set once the user has logged in (loginSub). */
    static class Session {
        final String id;
        String userid;
        /** This client was told to show the image captcha (confirmCode answers yes). */
        boolean captchaDue;
        /** The user whose SMS code this client has confirmed (isSendSMS). */
        String smsUser;

        Session(String id) {
            this.id = id;
        }
    }

    static class Request {
        final String path;
        final Map<String, String> params;
        final List<Upload> files;
        final Session session;

        Request(String path, Map<String, String> params, List<Upload> files, Session session) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.session = session;
        }

        String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    /** A file part of a multipart/form-data request. */
    static class Upload {
        final String field;
        final String filename;
        final String type;
        final byte[] bytes;

        Upload(String field, String filename, String type, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer http;
    /** Listens on the port and hands each request on to http (see PathFront). */
    private final PathFront front;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** phone -> last SMS code sent to it, and the user it was sent for. */
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> smsOwners = new HashMap<>();
    /** Users who must type the image captcha since a failed login, until they log in. */
    private final Set<String> captchaUsers = new HashSet<>();
    /** Dual-domain users who have confirmed an SMS code once (a platform switch logs in without one). */
    private final Set<String> smsConfirmed = new HashSet<>();
    private String lastCaptcha;
    /** Files stored by upload/upLoad, served back under files/ (where the records' seed-* pictures are drawn in one colour). */
    private final Map<String, Upload> stored = new LinkedHashMap<>();

    public StubServer(int port) throws IOException {
        front = new PathFront(port);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        File data = dataFile();
        load(data, "127.0.0.1:" + port());
        File[] more = data.getAbsoluteFile().getParentFile().listFiles((dir, name) -> name.matches("data-.+\\.json"));
        if (more != null) {
            Arrays.sort(more);
            for (File f : more) {
                load(f, "127.0.0.1:" + port());
            }
        }
        dates();
        routes();
        for (List<JsonObject> rows : tables.values()) {
            for (JsonObject o : rows) {
                o.remove("day");
                o.remove("time");
            }
        }
    }

    public void start() {
        http.start();
        front.start(http.getAddress().getPort());
    }

    public void stop() {
        front.stop();
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return front.port();
    }

    /** The base URL the app is pointed at: http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(Integer.getInteger("stub.port", 8089));
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- For tests: what the server "sent" and what it holds ----

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The text of the last image captcha handed out, or null. */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /** Whether a logged-in session exists for this user. */
    public synchronized boolean hasSession(String userid) {
        for (Session s : sessions.values()) {
            if (userid.equals(s.userid)) {
                return true;
            }
        }
        return false;
    }

    /** Whether this user must type the image captcha to log in. */
    public synchronized boolean needsCaptcha(String userid) {
        return captchaUsers.contains(userid);
    }

    /** A copy of a table's records (users, shops, transactions, members, notices...). */
    public synchronized List<JsonObject> records(String table) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : table(table)) {
            copy.add(o.deepCopy());
        }
        return copy;
    }

    /** A copy of the first record of the table whose field equals value, or null. */
    public synchronized JsonObject record(String table, String field, String value) {
        JsonObject o = find(table, field, value);
        return o == null ? null : o.deepCopy();
    }

    // ---- Endpoints ----

    private void routes() {
        on("loginData!getAppdomainh.do", false, r -> appDomain(r, true));
        on("loginData!getAppdomain.do", false, r -> appDomain(r, false));
        on("loginData!loginSub.do", false, this::loginSub);
        on("loginData!exit.do", false, r -> {
            if (r.session != null) {
                sessions.remove(r.session.id);
            }
            return json(myOk("退出成功"));
        });
        on("logindata!confirmCode.do", false, r -> r.session.captchaDue
                ? json(normalOk(null)) : json(normalFail("无需验证码")));
        on("logindata!getCode.do", false, r -> captchaImage());
        on("logindata!getPhoneCode.do", false, r -> captchaImage());
        on("shortmessData!sendSMSVerification.do", false, this::sendSms);
        on("shortmessData!isSendSMS.do", false, this::checkSms);

        on("userData!selectUserInfo.do", true, r -> {
            return myData(userData(user(r)));
        });
        on("homeData!transactionamount.do", true, this::homeData);
        on("transactionData!getTransactionMonCount.do", true, r -> {
            List<JsonObject> rows = paid(transactions(r, "transactionMouCount."), r.param("transactionMouCount.tradetype"));
            JsonObject data = new JsonObject();
            data.addProperty("totCountDay", String.valueOf(rows.size()));
            data.addProperty("totAmoutoDay", money(sum(rows)));
            return myData(data);
        });
        on("transactionData!getTransactionPagelist.do", true, r -> {
            List<JsonObject> rows = page(transactions(r, "transactionInfo."),
                    r.param("transactionInfo.pageNumber"), r.param("transactionInfo.pageSize"));
            JsonObject data = new JsonObject();
            data.add("resultlist", array(rows));
            return myData(data);
        });
        on("memberData!getMemberCountAddInfo.do", true, r -> {
            Set<String> shops = shopsOf(r.session);
            long today = dayStart(0);
            int added = 0;
            int all = 0;
            for (JsonObject m : table("members")) {
                if (shops.contains(str(m, "shopid"))) {
                    all++;
                    if (time(str(m, "addtime"), false) >= today) {
                        added++;
                    }
                }
            }
            JsonArray data = new JsonArray();
            data.add(count("allmemcount", all));
            data.add(count("allmemcount", added));
            return myData(data);
        });
        on("notice/listNotice.do", true, r -> {
            List<JsonObject> rows = new ArrayList<>(table("notices"));
            rows.sort(Comparator.comparingLong((JsonObject n) -> n.get("relsdate").getAsLong()).reversed());
            return json(normalOk(array(page(rows, r.param("page"), ""))));
        });
        on("page/minipro/miniprogram", false, r -> {
            JsonObject shop = find("shops", "shopname", r.param("shopname"));
            return shop == null || !str(shop, "pfid").equals(r.param("pfid")) ? htmlPage(404, "门店不存在", "<p>门店不存在</p>")
                    : htmlPage(200, "智慧门店小程序", "<p>" + escape(str(shop, "pfname")) + "</p><p>" + escape(str(shop, "shopname")) + "</p>");
        });
        on("upload/upLoad", true, this::upload);
        on("files/", false, r -> {
            String name = r.path.substring("files/".length());
            Upload u = stored.get(name);
            return u != null ? new Reply(200, u.type, u.bytes) : name.startsWith("seed-") ? solidPng(name, 240) : notFound();
        });
        new SessionEndpoints(this).routes();
        new BillEndpoints(this).routes();
        new ReceiptEndpoints(this).routes();
        new CouponEndpoints(this).routes();
        new CashierEndpoints(this).routes();
        new MyEndpoints(this).routes();
        new StoreEndpoints(this).routes();
        new NoticeEndpoints(this).routes();
    }

    /** Stores each uploaded file; answers their URLs, in the order of the parts, as NormalCallBack's data. */
    private Reply upload(Request r) {
        JsonArray urls = new JsonArray();
        for (Upload u : r.files) {
            String name = (stored.size() + 1) + u.filename.replaceAll("^.*?(\\.\\w+)?$", "$1");
            stored.put(name, u);
            urls.add(baseUrl() + "files/" + name);
        }
        return urls.size() == 0 ? json(normalFail("请选择上传的文件")) : json(normalOk(urls));
    }

    void on(String path, boolean needsSession, Endpoint endpoint) {
        routes.put(path, new Route(needsSession, endpoint));
    }

    /** getAppdomainh (password login, with captcha) and getAppdomain (saved login at start). */
    private Reply appDomain(Request r, boolean withPfid) {
        String userid = r.param("businessCode.userid");
        JsonObject user = find("users", "userid", userid);
        if (user == null) {
            return json(myFail("账号不存在", ""));
        }
        if (captchaUsers.contains(userid) && !captchaMatches(r.param("logincode"))) {
            r.session.captchaDue = true;
            return json(myFail(r.param("logincode").isEmpty() ? "请输入图片验证码" : "图片验证码错误", "3"));
        }
        if (!str(user, "password").equals(r.param("businessCode.password"))) {
            captchaUsers.add(userid);
            r.session.captchaDue = true;
            return json(myFail("账号或密码错误", "3"));
        }
        JsonObject o = myOk("");
        o.addProperty("account", str(user, "account"));
        o.addProperty("appdomain", str(user, "appdomain"));
        if (withPfid) {
            o.addProperty("hnappdomain", str(user, "hnappdomain"));
            o.addProperty("uphone", str(user, "uphone"));
            o.addProperty("hnuphone", str(user, "hnuphone"));
            o.addProperty("hnszadmin", str(user, "hnszadmin").equals("true"));
        }
        return json(o);
    }

    private Reply loginSub(Request r) {
        String userid = r.param("businessCode.userid");
        JsonObject user = find("users", "userid", userid);
        if (user == null || !str(user, "password").equals(r.param("businessCode.password"))) {
            return json(myFail("账号或密码错误", ""));
        }
        if (str(user, "hnszadmin").equals("true") && !userid.equals(r.session.smsUser) && !smsConfirmed.contains(userid)) {
            return json(myFail("请先完成短信验证", ""));
        }
        r.session.userid = userid;
        r.session.smsUser = null;
        captchaUsers.remove(userid);
        JsonObject o = myOk("登录成功");
        o.addProperty("account", str(user, "account"));
        o.addProperty("appdomain", str(user, "appdomain"));
        o.add("data", userData(user));
        return json(o);
    }

    private Reply sendSms(Request r) {
        String phone = r.param("SysTestgetcode.uphone");
        JsonObject user = find("users", "userid", r.param("SysTestgetcode.userId"));
        if (user == null) {
            return json(myFail("账号不存在", ""));
        }
        if (phone.isEmpty() || !(phone.equals(str(user, "uphone")) || phone.equals(str(user, "hnuphone")))) {
            return json(myFail("手机号码与账号不符", ""));
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        smsOwners.put(phone, str(user, "userid"));
        return json(myOk("验证码已发送"));
    }

    private Reply checkSms(Request r) {
        String phone = r.param("uphone");
        String code = smsCodes.get(phone);
        String owner = smsOwners.get(phone);
        if (code == null) {
            return json(myFail("请先获取短信验证码", ""));
        }
        if (captchaUsers.contains(owner) && !captchaMatches(r.param("logincode"))) {
            r.session.captchaDue = true;
            return json(myFail(r.param("logincode").isEmpty() ? "请输入图片验证码" : "图片验证码错误", "3"));
        }
        if (!code.equals(r.param("phonecode"))) {
            captchaUsers.add(owner);
            r.session.captchaDue = true;
            return json(myFail("短信验证码错误", "3"));
        }
        smsCodes.remove(phone);
        r.session.smsUser = owner;
        smsConfirmed.add(owner);
        return json(myOk("验证成功"));
    }

    /**
     * Paid totals for the home tab, by position: 0 today, 1 yesterday, 2 the last 7 days, 3 its
     * change against the 7 days before, 4 this month so far, 5 its change against the same days
     * of last month.
     */
    private Reply homeData(Request r) {
        Set<String> shops = shopsOf(r.session);
        Calendar c = Calendar.getInstance();
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        long monthStart = dayStart(1 - dayOfMonth);
        c.setTimeInMillis(monthStart);
        c.add(Calendar.MONTH, -1);
        long lastMonthStart = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, dayOfMonth);
        long lastMonthEnd = Math.min(c.getTimeInMillis(), monthStart);

        BigDecimal week = paidSum(shops, dayStart(-6), dayStart(1));
        BigDecimal month = paidSum(shops, monthStart, dayStart(1));
        JsonArray data = new JsonArray();
        data.add(amount(paidSum(shops, dayStart(0), dayStart(1))));
        data.add(amount(paidSum(shops, dayStart(-1), dayStart(0))));
        data.add(amount(week));
        data.add(amount(week.subtract(paidSum(shops, dayStart(-13), dayStart(-6)))));
        data.add(amount(month));
        data.add(amount(month.subtract(paidSum(shops, lastMonthStart, lastMonthEnd))));
        return myData(data);
    }

    // ---- Records ----

    List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    JsonObject find(String table, String field, String value) {
        for (JsonObject o : table(table)) {
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** One past the highest of the table's numeric field. */
    long nextId(String table, String field) {
        long max = 0;
        for (JsonObject o : table(table)) {
            max = Math.max(max, Long.parseLong(str(o, field)));
        }
        return max + 1;
    }

    /**
     * Adds a completed transaction of the shop, dealt now, and returns it for the caller to give its order number,
     * pay code, entrance, remark and operator.
     */
    JsonObject addTransaction(String shopid, String tradetype, String money) {
        String at = new SimpleDateFormat(DATE_TIME).format(new Date());
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId("transactions", "id"));
        t.addProperty("shopid", shopid);
        t.addProperty("paysetid", "");
        t.addProperty("tradetype", tradetype);
        t.addProperty("trstatus", "1");
        t.addProperty("usemoney", money);
        t.addProperty("firstfree", "0.00");
        t.addProperty("favoredmoney", money);
        t.addProperty("dealtime", at);
        t.addProperty("dealtimeString", at);
        JsonObject shop = find("shops", "id", shopid);
        t.addProperty("shopname", shop == null ? "" : str(shop, "shopname"));
        t.addProperty("remark", "");
        t.addProperty("operationname", "");
        table("transactions").add(t);
        return t;
    }

    JsonObject user(Request r) {
        return find("users", "userid", r.session.userid);
    }

    /** What the app may see of a user: the record without its login secrets, with its shop. */
    JsonObject userData(JsonObject user) {
        JsonObject d = user.deepCopy();
        for (String k : new String[]{"password", "account", "appdomain", "hnappdomain", "hnuphone", "hnszadmin"}) {
            d.remove(k);
        }
        JsonObject shop = find("shops", "id", str(user, "shopid"));
        if (shop != null) {
            d.addProperty("shopname", str(shop, "shopname"));
            d.addProperty("pfid", str(shop, "pfid"));
            d.addProperty("pfname", str(shop, "pfname"));
        }
        return d;
    }

    /** The shops a logged-in user sees: its own and the branches under it. */
    Set<String> shopsOf(Session s) {
        Set<String> ids = new HashSet<>();
        JsonObject user = find("users", "userid", s.userid);
        if (user != null) {
            String own = str(user, "shopid");
            ids.add(own);
            for (JsonObject shop : table("shops")) {
                if (str(shop, "parentid").equals(own)) {
                    ids.add(str(shop, "id"));
                }
            }
        }
        return ids;
    }

    /** The session's transactions matching the filters sent under prefix, newest first. */
    List<JsonObject> transactions(Request r, String prefix) {
        Set<String> shops = shopsOf(r.session);
        long from = time(r.param(prefix + "startDateStr"), false);
        long to = time(r.param(prefix + "endDateStr"), true);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : table("transactions")) {
            long at = time(str(t, "dealtime"), false);
            if (shops.contains(str(t, "shopid")) && at >= from && at <= to
                    && matches(t, "shopid", r.param(prefix + "shopid"))
                    && matches(t, "paycode", r.param(prefix + "paycode"))
                    && matches(t, "paysetid", r.param(prefix + "paysetid"))
                    && matches(t, "tradetype", r.param(prefix + "tradetype"))) {
                rows.add(t);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject t) -> time(str(t, "dealtime"), false)).reversed());
        return rows;
    }

    static boolean matches(JsonObject o, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals(str(o, field));
    }

    /** The completed rows of one trade type (payments when none is asked for). */
    static List<JsonObject> paid(List<JsonObject> rows, String tradetype) {
        String type = tradetype.isEmpty() ? "1" : tradetype;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            if (str(t, "trstatus").equals("1") && str(t, "tradetype").equals(type)) {
                out.add(t);
            }
        }
        return out;
    }

    BigDecimal paidSum(Set<String> shops, long from, long to) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : table("transactions")) {
            long at = time(str(t, "dealtime"), false);
            if (shops.contains(str(t, "shopid")) && at >= from && at < to) {
                rows.add(t);
            }
        }
        return sum(paid(rows, ""));
    }

    static BigDecimal sum(List<JsonObject> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject t : rows) {
            total = total.add(new BigDecimal(str(t, "favoredmoney")));
        }
        return total;
    }

    /** One page (numbered from 1, 10 rows unless a size is sent); empty past the last page. */
    static <T> List<T> page(List<T> rows, String number, String size) {
        int n = number.isEmpty() ? 1 : Math.max(1, Integer.parseInt(number));
        int s = size.isEmpty() ? 10 : Math.max(1, Integer.parseInt(size));
        int from = (n - 1) * s;
        return from >= rows.size() ? Collections.<T>emptyList() : rows.subList(from, Math.min(rows.size(), from + s));
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject amount(BigDecimal v) {
        JsonObject o = new JsonObject();
        o.addProperty("totAmoutoDay", money(v));
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    static JsonObject count(String field, int n) {
        JsonObject o = new JsonObject();
        o.addProperty(field, String.valueOf(n));
        return o;
    }

    // ---- Dates: data.json gives a day offset from today and a time of day ----

    /** Midnight of today plus offset days, in ms. */
    static long dayStart(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    /**
     * Reads "yyyy-M-d[ H:m:s]" (padded or not, with any spaces between); a text without a date is
     * no bound: the earliest time, or the latest when end is set. A date alone is its first second,
     * or its last when end is set.
     */
    static long time(String text, boolean end) {
        String[] parts = text.trim().split("\\s+");
        if (!parts[0].contains("-")) {
            return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        String[] d = parts[0].split("-");
        String[] t = parts.length > 1 ? parts[1].split(":") : (end ? new String[]{"23", "59", "59"} : new String[]{"0", "0", "0"});
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]),
                Integer.parseInt(t[0]), t.length > 1 ? Integer.parseInt(t[1]) : 0, t.length > 2 ? Integer.parseInt(t[2]) : 0);
        return c.getTimeInMillis();
    }

    /** day + time of a data.json record as ms. */
    static long when(JsonObject o) {
        String[] t = str(o, "time").isEmpty() ? new String[]{"0", "0", "0"} : str(o, "time").split(":");
        return dayStart(o.get("day").getAsInt()) + ((Integer.parseInt(t[0]) * 60L + Integer.parseInt(t[1])) * 60L
                + Integer.parseInt(t[2])) * 1000L;
    }

    // ---- Loading ----

    private static File dataFile() {
        String given = System.getProperty("stub.data");
        if (given != null) {
            return new File(given);
        }
        File here = new File("stubs/server/data.json");
        if (here.isFile()) {
            return here;
        }
        try {
            // from target/test-classes up to the project root
            File dir = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/server/data.json");
                if (f.isFile()) {
                    return f;
                }
            }
        } catch (Exception ignored) {
            // no code source: keep the path relative to the working directory
        }
        return here;
    }

    /** Adds a data file's tables to the records (data.json, then each data-*.json beside it). */
    private void load(File file, String host) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${host}", host);
        JsonObject root = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    table(e.getKey()).add(row.getAsJsonObject());
                }
            }
        }
    }

    /**
     * Turns the day and time of the shared tables' records into the fields the app reads; an area's
     * endpoints do the same for their own tables when they register (day and time go after that).
     */
    private void dates() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        for (JsonObject t : table("transactions")) {
            String at = format.format(when(t));
            t.addProperty("dealtime", at);
            t.addProperty("dealtimeString", at);
            JsonObject shop = find("shops", "id", str(t, "shopid"));
            t.addProperty("shopname", shop == null ? "" : str(shop, "shopname"));
        }
        for (JsonObject m : table("members")) {
            m.addProperty("addtime", format.format(when(m)));
        }
        for (JsonObject n : table("notices")) {
            n.addProperty("relsdate", when(n));
        }
    }

    // ---- Answers ----

    /** MyCallback's shape: {success, message, code, account, data}. */
    static JsonObject myOk(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        o.addProperty("code", "1");
        return o;
    }

    static JsonObject myFail(String message, String account) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        o.addProperty("code", "0");
        o.addProperty("account", account);
        return o;
    }

    /** MyCallback's success with data. */
    Reply myData(JsonElement data) {
        JsonObject o = myOk("");
        o.add("data", data);
        return json(o);
    }

    /** NormalCallBack's shape: {code, success, msg, data}; data goes as JSON, not as text. */
    static JsonObject normalOk(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("success", true);
        o.addProperty("msg", "");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject normalFail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", -1);
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o;
    }

    Reply json(JsonObject o) {
        return json(200, o);
    }

    Reply json(int status, JsonObject o) {
        return new Reply(status, "application/json;charset=UTF-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private boolean captchaMatches(String typed) {
        return lastCaptcha != null && lastCaptcha.equalsIgnoreCase(typed);
    }

    /** A new captcha: remembered as the one to type, drawn as a PNG. */
    private Reply captchaImage() throws IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        lastCaptcha = text.toString();
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F5FA));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < lastCaptcha.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), 60 + random.nextInt(120)));
            g.drawString(String.valueOf(lastCaptcha.charAt(i)), 10 + i * 26, 32 + random.nextInt(6) - 3);
        }
        g.dispose();
        return png(image);
    }

    /** A plain HTML page: the title as its heading, then the body. */
    static Reply htmlPage(int status, String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
        return new Reply(status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Reply notFound() {
        return new Reply(404, "text/plain", new byte[0]);
    }

    static Reply png(BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    /** The text as a QR code, size px square. */
    static Reply qrPng(String text, int size) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    /** A picture of one colour, drawn from the name, size px square (avatars, icons). */
    static Reply solidPng(String name, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0x7F7F7F));
        g.fillRect(0, 0, size, size);
        g.dispose();
        return png(image);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String key = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            Route route = routes.get(key);
            for (int cut = key.lastIndexOf('/'); route == null && cut > 0; cut = key.lastIndexOf('/', cut - 1)) {
                route = routes.get(key.substring(0, cut + 1));
            }
            Reply reply;
            if (route == null) {
                JsonObject o = myFail("未知接口: " + key, "");
                o.addProperty("msg", "未知接口: " + key);
                reply = json(404, o);
            } else {
                Map<String, String> params = new LinkedHashMap<>();
                List<Upload> files = new ArrayList<>();
                params(ex, params, files);
                synchronized (this) {
                    Session session = sessions.get(cookie(ex));
                    if (route.needsSession && (session == null || session.userid == null)) {
                        reply = json(999, myFail("登录已失效，请重新登录", ""));
                    } else {
                        if (session == null) {
                            session = new Session(Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
                            sessions.put(session.id, session);
                            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session.id + "; Path=/; HttpOnly");
                        }
                        try {
                            reply = route.endpoint.handle(new Request(key, params, files, session));
                        } catch (Exception e) {
                            e.printStackTrace();
                            JsonObject o = myFail("服务器繁忙: " + e, "");
                            o.addProperty("msg", "服务器繁忙: " + e);
                            reply = json(500, o);
                        }
                        if (!sessions.containsKey(session.id)) {
                            ex.getResponseHeaders().set("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
                        }
                    }
                }
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            ex.close();
        }
    }

    private static String cookie(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE)) {
                        return kv[1];
                    }
                }
            }
        }
        return "";
    }

    /** The query's and the body's parameters (a POST form, a multipart form with its files, or GET). */
    private static void params(HttpExchange ex, Map<String, String> params, List<Upload> files) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
            parseMultipart(readAll(ex.getRequestBody()), ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1),
                    params, files);
        }
    }

    private static void parseMultipart(byte[] body, byte[] boundary, Map<String, String> params, List<Upload> files) {
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) {
                return;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = headerValue(head, "name");
            String filename = headerValue(head, "filename");
            if (filename == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String partType = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        partType = line.substring(13).trim();
                    }
                }
                files.add(new Upload(name, filename, partType, content));
            }
            at = next;
        }
    }

    private static String headerValue(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
