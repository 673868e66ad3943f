/*
 * Stand-in server (stubs/server): the home data and bill area's endpoints (totals, turnover, detail, refund, settlement, analysis, statistics),
 * computed from the records StubServer holds. StubServer registers them.
 * Records (data-bill.json): more transactions (a refund row names its order in refundof), the shops' pay entrances
 * ("entrances": id = a transaction's paysetid) and daily settlement rows ("settlements").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

public final class BillEndpoints {

    /** Pay codes of the analysis and statistics channels, in the order the screens read them. */
    private static final String[] CHANNELS = {"1", "2", "7", "9", "16", "17", "26"};

    private final StubServer server;

    BillEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
        for (JsonObject s : server.table("settlements")) {
            Date day = new Date(StubServer.dayStart(s.get("day").getAsInt()));
            s.addProperty("sttime", day.getTime());
            s.addProperty("sttimeStr", new SimpleDateFormat("yyyy-MM-dd").format(day));
            s.addProperty("styear", new SimpleDateFormat("yyyy").format(day));
            s.addProperty("stmonth", new SimpleDateFormat("MM").format(day));
            s.addProperty("stday", new SimpleDateFormat("dd").format(day));
            JsonObject shop = server.find("shops", "id", StubServer.str(s, "shopid"));
            s.addProperty("shopname", shop == null ? "" : StubServer.str(shop, "shopname"));
        }
        server.on("transactionData!transactionDetailsInfo.do", true, this::detail);
        server.on("refund/confirmData.do", true, this::refund);
        server.on("transactionData!transactionAnalysisInfo.do", true, this::analysis);
        server.on("transactionData!transactionXYNumInfo.do", true, this::statistics);
        server.on("transactionData!daySettlementReportData.do", true, r -> {
            JsonObject data = new JsonObject();
            data.add("resultlist", StubServer.array(StubServer.page(settlements(r), r.param("pageNumber"), r.param("pageSize"))));
            return server.myData(data);
        });
        server.on("transactionData!daySettlementStatistics.do", true, r -> {
            BigDecimal net = BigDecimal.ZERO;
            BigDecimal credit = BigDecimal.ZERO;
            for (JsonObject s : settlements(r)) {
                net = net.add(new BigDecimal(StubServer.str(s, "totalamount")).subtract(new BigDecimal(StubServer.str(s, "refundamount"))));
                credit = credit.add(new BigDecimal(StubServer.str(s, "cleanpayamount")));
            }
            JsonObject data = new JsonObject();
            data.addProperty("netpayment", new BigDecimal(StubServer.money(net)));
            data.addProperty("totalcredit", new BigDecimal(StubServer.money(credit)));
            return server.myData(data);
        });
        server.on("merchant/getMainShopAndSubShop.do", true, r -> {
            Set<String> shops = server.shopsOf(r.session);
            JsonArray data = new JsonArray();
            for (JsonObject shop : server.table("shops")) {
                if (shops.contains(StubServer.str(shop, "id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", shop.get("id").getAsInt());
                    o.addProperty("shopname", StubServer.str(shop, "shopname"));
                    data.add(o);
                }
            }
            return server.myData(data);
        });
        server.on("transaction/listPayment.do", true, this::payments);
        server.on("paycode/", false, this::payCodeImage);
    }

    /** A transaction the session sees, by id (and shop, when one is sent). */
    private JsonObject transaction(StubServer.Request r, String id, String shopid) {
        Set<String> shops = server.shopsOf(r.session);
        for (JsonObject t : server.table("transactions")) {
            if (StubServer.str(t, "id").equals(id) && shops.contains(StubServer.str(t, "shopid"))
                    && (shopid.isEmpty() || shopid.equals("null") || shopid.equals(StubServer.str(t, "shopid")))) {
                return t;
            }
        }
        return null;
    }

    /** What is left to refund of a completed payment: its amount less its completed refunds. */
    private BigDecimal left(JsonObject pay) {
        BigDecimal left = new BigDecimal(StubServer.str(pay, "favoredmoney"));
        for (JsonObject t : server.table("transactions")) {
            if (StubServer.str(t, "refundof").equals(StubServer.str(pay, "orderid")) && StubServer.str(t, "trstatus").equals("1")) {
                left = left.subtract(new BigDecimal(StubServer.str(t, "favoredmoney")));
            }
        }
        return left;
    }

    private boolean refundable(JsonObject t) {
        return StubServer.str(t, "tradetype").equals("1") && StubServer.str(t, "trstatus").equals("1")
                && left(t).signum() > 0;
    }

    /**
     * transactionDetailsInfo: the record, with its entrance's name as paysetid; isRefund "1" when it can be refunded
     * and the user has the refund right.
     */
    private StubServer.Reply detail(StubServer.Request r) {
        JsonObject t = transaction(r, r.param("transactiondDetails.id"), r.param("transactiondDetails.shopid"));
        if (t == null) {
            return server.json(StubServer.myFail("交易不存在", ""));
        }
        JsonObject d = t.deepCopy();
        JsonObject entrance = server.find("entrances", "id", StubServer.str(t, "paysetid"));
        if (entrance != null) {
            d.addProperty("paysetid", StubServer.str(entrance, "payname"));
        }
        d.addProperty("isRefund", refundable(t) && StubServer.str(server.user(r), "isrefund").equals("1") ? "1" : "0");
        return server.myData(d);
    }

    /** refund/confirmData: checks the password, the right and the amount left; adds a refund row. */
    private StubServer.Reply refund(StubServer.Request r) {
        JsonObject user = server.user(r);
        if (!StubServer.str(user, "password").equals(r.param("majarpwd"))) {
            return server.json(StubServer.myFail("密码错误", ""));
        }
        if (!StubServer.str(user, "isrefund").equals("1")) {
            return server.json(StubServer.myFail("该账号没有退款权限", ""));
        }
        JsonObject pay = null;
        Set<String> shops = server.shopsOf(r.session);
        for (JsonObject t : server.table("transactions")) {
            if (StubServer.str(t, "orderid").equals(r.param("orderid")) && shops.contains(StubServer.str(t, "shopid"))) {
                pay = t;
            }
        }
        if (pay == null || !refundable(pay)) {
            return server.json(StubServer.myFail("该订单不可退款", ""));
        }
        BigDecimal money;
        try {
            money = new BigDecimal(r.param("refundMoney"));
        } catch (NumberFormatException e) {
            return server.json(StubServer.myFail("退款金额格式不正确", ""));
        }
        if (money.signum() <= 0 || money.scale() > 2) {
            return server.json(StubServer.myFail("退款金额格式不正确", ""));
        }
        if (money.compareTo(left(pay)) > 0) {
            return server.json(StubServer.myFail("退款金额超过可退金额" + StubServer.money(left(pay)) + "元", ""));
        }
        JsonObject refund = record(server, pay, "3", StubServer.money(money));
        refund.addProperty("refundof", StubServer.str(pay, "orderid"));
        refund.addProperty("remark", "退款");
        refund.addProperty("operationname", StubServer.str(user, "username"));
        return server.json(StubServer.myOk("退款成功"));
    }

    /**
     * For tests, as an event from outside the app: a customer pays at a pay entrance (scanning its code). Records a
     * completed payment of that entrance's shop, now, and returns a copy of it.
     */
    public static JsonObject customerPays(StubServer server, String paysetid, String paycode, String money) {
        synchronized (server) {
            JsonObject entrance = server.find("entrances", "id", paysetid);
            JsonObject like = new JsonObject();
            like.add("shopid", entrance.get("shopid"));
            like.addProperty("paycode", paycode);
            like.addProperty("paysetid", paysetid);
            return record(server, like, "1", money).deepCopy();
        }
    }

    /** Adds a completed transaction of this trade type, now, at the shop, pay code and entrance of like. */
    private static JsonObject record(StubServer server, JsonObject like, String tradetype, String money) {
        JsonObject t = server.addTransaction(StubServer.str(like, "shopid"), tradetype, money);
        t.addProperty("orderid", (tradetype.equals("3") ? "R" : "T") + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + String.format("%05d", t.get("id").getAsLong()));
        t.addProperty("paycode", StubServer.str(like, "paycode"));
        t.addProperty("paysetid", StubServer.str(like, "paysetid"));
        return t;
    }

    /** The session's completed payments in [from, to], of every shop. */
    private List<JsonObject> paid(StubServer.Request r, long from, long to) {
        Set<String> shops = server.shopsOf(r.session);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : server.table("transactions")) {
            long at = StubServer.time(StubServer.str(t, "dealtime"), false);
            if (shops.contains(StubServer.str(t, "shopid")) && at >= from && at <= to) {
                rows.add(t);
            }
        }
        return StubServer.paid(rows, "");
    }

    private static List<JsonObject> ofCode(List<JsonObject> rows, String paycode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            if (StubServer.matches(t, "paycode", paycode)) {
                out.add(t);
            }
        }
        return out;
    }

    private static JsonObject group(String shopname, List<JsonObject> rows) {
        JsonObject o = StubServer.count("totCountDay", rows.size());
        o.addProperty("shopname", shopname);
        o.addProperty("totAmoutoDay", StubServer.money(StubServer.sum(rows)));
        return o;
    }

    /**
     * transactionAnalysisInfo: a day's completed payments (of one pay code when sent): the sum per channel at the top
     * level, and per shop with payments a group of 8 entries: total, then the channels in CHANNELS' order.
     */
    private StubServer.Reply analysis(StubServer.Request r) {
        List<JsonObject> rows = StubServer.paid(server.transactions(r, "transactiondBranch."), "");
        JsonObject o = StubServer.myOk("");
        String[] fields = {"wxmoney", "zfbmoney", "cardmoney", "yzfmoney", "qqmoney", "zfbwmoney", "sxfcfmoney"};
        for (int i = 0; i < CHANNELS.length; i++) {
            o.addProperty(fields[i], StubServer.money(StubServer.sum(ofCode(rows, CHANNELS[i]))));
        }
        JsonArray data = new JsonArray();
        for (JsonObject shop : server.table("shops")) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject t : rows) {
                if (StubServer.str(t, "shopid").equals(StubServer.str(shop, "id"))) {
                    own.add(t);
                }
            }
            if (!own.isEmpty()) {
                JsonArray g = new JsonArray();
                g.add(group(StubServer.str(shop, "shopname"), own));
                for (String code : CHANNELS) {
                    g.add(group(StubServer.str(shop, "shopname"), ofCode(own, code)));
                }
                data.add(g);
            }
        }
        o.add("data", data);
        return server.json(o);
    }

    /**
     * transactionXYNumInfo: the last 7 or 30 days up to today. Lists 0-2 and 4-7: one {xnum: "MM-dd", ynum: sum} a
     * day for the channels in CHANNELS' order; list 3: each channel's {xnum: sum, ynum: count} over the days.
     */
    private StubServer.Reply statistics(StubServer.Request r) {
        int days = r.param("transactiondxynum.days").equals("30") ? 30 : 7;
        List<JsonObject> rows = paid(r, StubServer.dayStart(1 - days), StubServer.dayStart(1) - 1);
        JsonArray data = new JsonArray();
        JsonArray totals = new JsonArray();
        for (String code : CHANNELS) {
            JsonArray series = new JsonArray();
            for (int d = 1 - days; d <= 0; d++) {
                long from = StubServer.dayStart(d);
                List<JsonObject> day = new ArrayList<>();
                for (JsonObject t : ofCode(rows, code)) {
                    long at = StubServer.time(StubServer.str(t, "dealtime"), false);
                    if (at >= from && at < StubServer.dayStart(d + 1)) {
                        day.add(t);
                    }
                }
                JsonObject p = new JsonObject();
                p.addProperty("xnum", new SimpleDateFormat("MM-dd").format(new Date(from)));
                p.addProperty("ynum", StubServer.money(StubServer.sum(day)));
                series.add(p);
            }
            if (data.size() == 3) {
                data.add(totals);
            }
            data.add(series);
            JsonObject total = new JsonObject();
            total.addProperty("xnum", StubServer.money(StubServer.sum(ofCode(rows, code))));
            total.addProperty("ynum", String.valueOf(ofCode(rows, code).size()));
            totals.add(total);
        }
        return server.myData(data);
    }

    /** The session's settlement rows dated in [stattime, endtime] (of one shop when sent), newest first. */
    private List<JsonObject> settlements(StubServer.Request r) {
        Set<String> shops = server.shopsOf(r.session);
        long from = StubServer.time(r.param("stattime"), false);
        long to = StubServer.time(r.param("endtime"), true);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : server.table("settlements")) {
            long at = s.get("sttime").getAsLong();
            if (shops.contains(StubServer.str(s, "shopid")) && StubServer.matches(s, "shopid", r.param("shopid"))
                    && at >= from && at <= to) {
                rows.add(s);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject s) -> -s.get("sttime").getAsLong())
                .thenComparingInt(s -> s.get("shopid").getAsInt()));
        return rows;
    }

    /**
     * listPayment: without id, the session's pay entrances {id, payname}; with id (a user record's id), that user's
     * payment QR codes {payname, qrsrc}, one per entrance of the user's shop.
     */
    private StubServer.Reply payments(StubServer.Request r) {
        Set<String> shops = server.shopsOf(r.session);
        JsonObject user = r.params.containsKey("id") ? server.find("users", "id", r.param("id")) : null;
        if (r.params.containsKey("id") && (user == null || !shops.contains(StubServer.str(user, "shopid")))) {
            return server.json(StubServer.normalFail("账号不存在"));
        }
        JsonArray data = new JsonArray();
        for (JsonObject e : server.table("entrances")) {
            String shop = StubServer.str(e, "shopid");
            if (user == null ? shops.contains(shop) : shop.equals(StubServer.str(user, "shopid"))) {
                JsonObject o = new JsonObject();
                if (user == null) {
                    o.addProperty("id", StubServer.str(e, "id"));
                } else {
                    o.addProperty("qrsrc", server.baseUrl() + "paycode/" + StubServer.str(e, "id") + "-"
                            + StubServer.str(user, "id") + ".png");
                }
                o.addProperty("payname", StubServer.str(e, "payname"));
                data.add(o);
            }
        }
        return server.json(StubServer.normalOk(data));
    }

    /** paycode/<entrance id>-<user id>.png: a payment code image, its own address as a QR code. */
    private StubServer.Reply payCodeImage(StubServer.Request r) throws Exception {
        String[] ids = r.path.substring("paycode/".length()).replace(".png", "").split("-");
        if (ids.length != 2 || server.find("entrances", "id", ids[0]) == null || server.find("users", "id", ids[1]) == null) {
            return StubServer.notFound();
        }
        return StubServer.qrPng(server.baseUrl() + r.path, 210);
    }
}
