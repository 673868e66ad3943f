/*
 * Stand-in server (stubs/server): the receiving-money, write-off and card area's endpoints,
 * computed from the records StubServer holds (data-receipt.json). StubServer registers them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static stubserver.StubServer.array;
import static stubserver.StubServer.matches;
import static stubserver.StubServer.money;
import static stubserver.StubServer.myFail;
import static stubserver.StubServer.myOk;
import static stubserver.StubServer.normalFail;
import static stubserver.StubServer.normalOk;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;
import static stubserver.StubServer.time;
import static stubserver.StubServer.when;

final class ReceiptEndpoints {

    private final StubServer server;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    ReceiptEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
        for (JsonObject s : server.table("couponsales")) {
            s.addProperty("timeend", format.format(when(s)));
            JsonObject shop = server.find("shops", "id", str(s, "shopid"));
            s.addProperty("shopname", shop == null ? "" : str(shop, "shopname"));
        }
        for (JsonObject c : server.table("scratchcards")) {
            c.addProperty("optime", c.has("day") ? when(c) : 0L);
        }
        server.on("receivables/receivable.do", true, this::receivable);
        server.on("transaction/listcouponsalenew.do", true, this::couponSales);
        server.on("transaction/couponsaledeail.do", true, r -> {
            JsonObject s = server.find("couponsales", "orderid", r.param("orderid"));
            return s == null || !server.shopsOf(r.session).contains(str(s, "shopid"))
                    ? server.json(normalFail("订单不存在")) : server.json(normalOk(s));
        });
        server.on("cardnum!getUseCardInfo.do", true, this::useCardInfo);
        server.on("cardnum!getUseCardPro.do", true, r -> {
            JsonObject card = card(r);
            if (card == null) {
                return server.json(normalFail("会员卡不存在"));
            }
            JsonArray items = new JsonArray();
            for (JsonObject p : server.table("cardprojects")) {
                if (str(p, "ucid").equals(str(card, "ucid"))) {
                    JsonObject item = p.deepCopy();
                    item.addProperty("iscross", str(card, "iscross"));
                    items.add(item);
                }
            }
            return server.json(normalOk(items));
        });
        server.on("cardnum!useCard.do", true, this::useCard);
        server.on("batchInfo!checkCardInfo.do", true, r -> {
            String wrong = activatable(r);
            if (wrong != null) {
                return server.json(normalFail(wrong));
            }
            JsonObject c = server.find("scratchcards", "cardid", r.param("cardid"));
            return server.json(normalOk(new JsonPrimitive("卡号" + str(c, "cardid") + "，面值"
                    + money(new BigDecimal(str(c, "givevalue"))) + "元，可以激活")));
        });
        server.on("batchInfo!activationCard.do", true, r -> {
            String wrong = activatable(r);
            if (wrong != null) {
                return server.json(normalFail(wrong));
            }
            JsonObject c = server.find("scratchcards", "cardid", r.param("cardid"));
            c.addProperty("status", "1");
            c.addProperty("shopid", shop(r));
            c.addProperty("shopname", r.param("shopname"));
            c.addProperty("optime", System.currentTimeMillis());
            return server.json(normalOk(new JsonPrimitive("激活成功")));
        });
        server.on("batchInfo!getCardValueList.do", true, r -> {
            Set<BigDecimal> values = new TreeSet<>();
            for (JsonObject c : server.table("scratchcards")) {
                values.add(new BigDecimal(str(c, "givevalue")));
            }
            JsonArray list = new JsonArray();
            for (BigDecimal v : values) {
                JsonObject o = new JsonObject();
                o.addProperty("cardvalue", v);
                list.add(o);
            }
            return server.json(normalOk(list));
        });
        server.on("batchInfo!shopCardInfoList.do", true, this::cardRecords);
    }

    /** The shop a request names (shopid), or the session's own shop when it names none. */
    private String shop(StubServer.Request r) {
        return r.param("shopid").isEmpty() ? str(server.user(r), "shopid") : r.param("shopid");
    }

    /** Charges the payer's code: its pattern picks the wallet; a paid order also becomes a transaction. */
    private StubServer.Reply receivable(StubServer.Request r) {
        String code = r.param("authcode");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.param("usermoney"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            return server.json(myFail("收款金额必须大于0", ""));
        }
        JsonObject wallet = null;
        for (JsonObject w : server.table("walletcodes")) {
            if (code.matches(str(w, "pattern"))) {
                wallet = w;
            }
        }
        if (wallet == null) {
            return server.json(myFail("无效的付款码", ""));
        }
        if (server.find("receipts", "authcode", code) != null) {
            return server.json(myFail("付款码已使用，请刷新付款码", ""));
        }
        JsonObject confirming = server.find("confirmingcodes", "authcode", code);
        if (confirming != null && !confirming.has("confirmed")) {
            confirming.addProperty("confirmed", true);
            JsonObject o = myFail("用户支付中，请稍后再扫", "");
            o.addProperty("code", "1");
            return server.json(o);
        }
        JsonObject user = server.user(r);
        long now = System.currentTimeMillis();
        String orderid = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now))
                + String.format("%03d", server.table("receipts").size() + 1);
        String shopid = str(user, "shopid");
        JsonObject receipt = new JsonObject();
        receipt.addProperty("orderid", orderid);
        receipt.addProperty("shopid", shopid);
        receipt.addProperty("usermoney", money(amount));
        receipt.addProperty("remark", r.param("remark"));
        receipt.addProperty("date", now);
        receipt.addProperty("type", str(wallet, "type"));
        receipt.addProperty("authcode", code);
        server.table("receipts").add(receipt);

        JsonObject t = server.addTransaction(shopid, "1", money(amount));
        t.addProperty("orderid", orderid);
        t.addProperty("paycode", str(wallet, "type"));
        t.addProperty("remark", r.param("remark"));
        t.addProperty("operationname", str(user, "username"));

        JsonObject o = myOk("收款成功");
        o.addProperty("usermoney", money(amount));
        o.addProperty("orderid", orderid);
        o.addProperty("date", now);
        o.addProperty("type", str(wallet, "type"));
        return server.json(o);
    }

    /** Coupon sales of the session's shops (or the one asked for) by time, voucher type and payer phone; totals over all pages. */
    private StubServer.Reply couponSales(StubServer.Request r) {
        Set<String> shops = server.shopsOf(r.session);
        long from = time(r.param("selecttimestart"), false);
        long to = time(r.param("selecttimeend"), true);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : server.table("couponsales")) {
            long at = time(str(s, "timeend"), false);
            if (shops.contains(str(s, "shopid")) && matches(s, "shopid", r.param("shopid"))
                    && matches(s, "coupontype", r.param("coupontype")) && at >= from && at <= to
                    && str(s, "phone").contains(r.param("payuphone"))) {
                rows.add(s);
            }
        }
        rows.sort(Comparator.comparing((JsonObject s) -> str(s, "timeend")).reversed());
        BigDecimal use = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonObject s : rows) {
            use = use.add(new BigDecimal(str(s, "usemoney")));
            paid = paid.add(new BigDecimal(str(s, "favoredmoney")));
        }
        JsonObject data = new JsonObject();
        data.add("resultlist", array(page(rows, r.param("pageNumber"), r.param("pageSize"))));
        data.addProperty("allcount", String.valueOf(rows.size()));
        data.addProperty("allusemoney", money(use));
        data.addProperty("allmoney", money(paid));
        return server.json(normalOk(data));
    }

    /** The member card a request names (ucid), if it is one of the session's shops'. */
    private JsonObject card(StubServer.Request r) {
        JsonObject card = server.find("membercards", "ucid", r.param("ucid"));
        return card == null || !server.shopsOf(r.session).contains(str(card, "shopid")) ? null : card;
    }

    /** The unused QR token of this card, or null. */
    private JsonObject token(JsonObject card, String symbol) {
        for (JsonObject q : server.table("cardqrcodes")) {
            if (str(q, "ucid").equals(str(card, "ucid")) && str(q, "qrcodesymbo").equals(symbol) && !q.has("used")) {
                return q;
            }
        }
        return null;
    }

    private StubServer.Reply useCardInfo(StubServer.Request r) {
        JsonObject card = card(r);
        if (card == null) {
            return server.json(normalFail("会员卡不存在"));
        }
        if (token(card, r.param("qrcodesymbo")) == null) {
            return server.json(normalFail("二维码已失效，请刷新会员卡二维码"));
        }
        return server.json(normalOk(card));
    }

    /** Writes off the picked items: the token, each item, its uses left and the card's picking rule are checked first. */
    private StubServer.Reply useCard(StubServer.Request r) {
        JsonObject card = card(r);
        if (card == null) {
            return server.json(normalFail("会员卡不存在"));
        }
        JsonObject token = token(card, r.param("qrcodesymbo"));
        if (token == null) {
            return server.json(normalFail("二维码已失效，请刷新会员卡二维码"));
        }
        List<JsonObject> picked = new ArrayList<>();
        for (String proid : r.param("proidstring").split(",")) {
            JsonObject item = null;
            for (JsonObject p : server.table("cardprojects")) {
                if (str(p, "ucid").equals(str(card, "ucid")) && str(p, "proid").equals(proid.trim())) {
                    item = p;
                }
            }
            if (item == null || picked.contains(item)) {
                return server.json(normalFail("项目不属于该会员卡"));
            }
            if (item.get("surplustimes").getAsInt() <= 0) {
                return server.json(normalFail(str(item, "proname") + "剩余次数不足"));
            }
            picked.add(item);
        }
        String rule = str(card, "iscross");
        if (rule.equals("4") || rule.equals("2") && picked.size() > Integer.parseInt(str(card, "lower"))) {
            return server.json(normalFail(rule.equals("4") ? "该卡项目不可选" : "最多选择" + str(card, "lower") + "个项目"));
        }
        for (JsonObject item : picked) {
            if (!rule.equals("3")) {
                item.addProperty("surplustimes", item.get("surplustimes").getAsInt() - 1);
            }
            JsonObject use = new JsonObject();
            use.addProperty("ucid", str(card, "ucid"));
            use.addProperty("proid", str(item, "proid"));
            use.addProperty("proname", str(item, "proname"));
            use.addProperty("userid", r.session.userid);
            use.addProperty("time", format.format(new Date()));
            server.table("carduses").add(use);
        }
        token.addProperty("used", true);
        return server.json(normalOk(new JsonPrimitive("使用成功")));
    }

    /** Why the scratch card asked for can't be activated for the shop, or null when it can. */
    private String activatable(StubServer.Request r) {
        JsonObject c = server.find("scratchcards", "cardid", r.param("cardid"));
        if (c == null) {
            return "刮刮卡不存在";
        }
        if (!server.shopsOf(r.session).contains(shop(r))) {
            return "门店不存在";
        }
        return str(c, "status").equals("0") ? null : "该卡已激活";
    }

    /** The shop's activated scratch cards by batch, month, face value and status, newest first, a page at a time. */
    private StubServer.Reply cardRecords(StubServer.Request r) {
        long from = time(r.param("startdate"), false);
        long to = time(r.param("enddate"), true);
        String value = r.param("givevalue");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : server.table("scratchcards")) {
            long at = c.get("optime").getAsLong();
            if (!str(c, "status").equals("0") && str(c, "shopid").equals(shop(r)) && at >= from && at <= to
                    && matches(c, "batchno", r.param("batchno")) && matches(c, "status", r.param("status"))
                    && (value.isEmpty() || new BigDecimal(value).compareTo(new BigDecimal(str(c, "givevalue"))) == 0)) {
                rows.add(c);
            }
        }
        rows.sort(Collections.reverseOrder(Comparator.comparingLong((JsonObject c) -> c.get("optime").getAsLong())));
        return server.json(normalOk(array(page(rows, r.param("pageNumber"), r.param("pageSize")))));
    }
}
