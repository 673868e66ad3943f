/*
 * Stand-in server (stubs/server): the coupon and marketing area's endpoints (coupons, food-market and rate rebates),
 * computed from the records StubServer holds. StubServer registers them.
 *
 * Records (data-coupon.json): coupons and their claims; food-market encouragement records, markets and market shops;
 * rate tiers and monthly rate bills. The coupon endpoints answer in MyCallback's shape, the release, market and rate
 * endpoints in NormalCallBack's. Coupon short links, QR codes and the two explanation pages are served here too.
 */
package stubserver;

import static stubserver.StubServer.array;
import static stubserver.StubServer.dayStart;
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

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CouponEndpoints {

    /** The template picture of each coupon type, as MakeCouponActivity shows it before a cover is uploaded. */
    private static final String[][] TEMPLATES = {{"1", "daijin.jpg"}, {"2", "zhekou.jpg"}, {"4", "maizen.jpg"},
            {"5", "xianjin.png"}};

    private final StubServer server;

    CouponEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
        dates();
        server.on("couponData!selectCouponCountInfo.do", true, this::couponTotals);
        server.on("couponData!selectCouponInfo.do", true, this::couponList);
        server.on("couponData!getCouponDetailInfo.do", true, r -> {
            JsonObject c = coupon(r, r.param("couponDetail.id"));
            return c == null ? server.json(myFail("优惠券不存在", "")) : server.myData(detail(c));
        });
        server.on("couponData!couponSpreadInfo.do", true, this::spread);
        server.on("couponData!couponLineOperation.do", true, this::offShelf);
        server.on("couponinfo!releaseCouponInfo.do", true, this::release);
        server.on("coupon/", false, this::couponPage);

        server.on("market!marketShopPageInfo.do", true, this::marketPage);
        server.on("market!applyAllCash.do", true, this::applyAllCash);
        server.on("market!getMentionRecord.do", true, this::mentionRecords);
        server.on("market!applyCash.do", true, this::applyCash);

        server.on("batchInfo!rateInformation.do", true, this::rateInformation);
        server.on("batchInfo!analysisMonth.do", true, this::analysisMonth);
        server.on("batchInfo!applyForCash.do", true, this::applyForCash);
        server.on("batchInfo!getRateReturnRecord.do", true, this::rateRecords);

        server.on("page/rateallowance/", false, this::explanationPage);
    }

    /** Day offsets into the dates the app reads; a bill's amounts from its turnover and its platform's tiers. */
    private void dates() {
        for (JsonObject c : server.table("coupons")) {
            c.addProperty("createtime", when(c));
            c.addProperty("effectdate", dayStart(c.get("effectday").getAsInt()));
            c.addProperty("expirydate", dayStart(c.get("expiryday").getAsInt() + 1) - 1000);
            c.remove("effectday");
            c.remove("expiryday");
            if (str(c, "coupic").isEmpty()) {
                c.addProperty("coupic", template(str(c, "coutype")));
            }
        }
        for (JsonObject claim : server.table("couponclaims")) {
            claim.addProperty("gettime", when(claim));
        }
        for (JsonObject m : server.table("marketrecords")) {
            m.addProperty("dealtime", format("yyyy-MM-dd", when(m)));
        }
        for (JsonObject b : server.table("ratebills")) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dayStart(1 - c.get(Calendar.DAY_OF_MONTH)));
            c.add(Calendar.MONTH, b.get("month").getAsInt());
            b.addProperty("billdate", format("yyyyMM", c.getTimeInMillis()));
            b.remove("month");
            List<JsonObject> tiers = tiers(shopOf(str(b, "shopid")));
            JsonObject reached = reached(tiers, new BigDecimal(str(b, "monthmoney")));
            int next = reached == null ? 0 : Math.min(tiers.indexOf(reached) + 1, tiers.size() - 1);
            b.addProperty("grademoney", reached == null ? "0.00" : str(reached, "grademoney"));
            b.addProperty("reachmoney", reached == null ? "0.00" : str(reached, "monthmoney"));
            b.addProperty("maxmoney", tiers.isEmpty() ? "0.00" : str(tiers.get(next), "monthmoney"));
            b.addProperty("opmoney", str(b, "grademoney"));
            if (!str(b, "status").equals("0")) {
                c.add(Calendar.MONTH, 1);
                b.addProperty("purforwardtime", c.getTimeInMillis() + 3 * 86_400_000L + 10 * 3_600_000L);
            }
        }
    }

    // ---- Coupons (MyCallback) ----

    /** Issued: the published coupons (active or off the shelf); claimed and used: their claims. */
    private StubServer.Reply couponTotals(StubServer.Request r) {
        int issued = 0;
        int claimed = 0;
        int used = 0;
        for (JsonObject c : coupons(r, "")) {
            if (!str(c, "cstatus").equals("0")) {
                issued++;
                claimed += claims(c, false);
                used += claims(c, true);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("allhaircoupon", String.valueOf(issued));
        data.addProperty("allcollarcoupon", String.valueOf(claimed));
        data.addProperty("allusecoupon", String.valueOf(used));
        return server.myData(data);
    }

    /** One page of the coupons in a state (1 active, 5 off the shelf), newest first. */
    private StubServer.Reply couponList(StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : page(coupons(r, r.param("couponInfo.cstatus")), r.param("couponInfo.pageNumber"),
                r.param("couponInfo.pageSize"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", c.get("id").getAsInt());
            row.addProperty("couname", str(c, "couname"));
            row.addProperty("expiryString", format("yyyy-MM-dd", c.get("expirydate").getAsLong()));
            row.addProperty("getnums", String.valueOf(claims(c, false)));
            row.addProperty("usenums", String.valueOf(claims(c, true)));
            row.addProperty("coupic", str(c, "coupic"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("resultlist", array(rows));
        return server.myData(data);
    }

    private JsonObject detail(JsonObject c) {
        JsonObject d = new JsonObject();
        d.addProperty("id", c.get("id").getAsInt());
        for (String k : new String[]{"shopid", "couname", "coupic", "coutype", "discountrate", "giftname", "couuselimit",
                "cstatus", "effectdate", "expirydate"}) {
            d.add(k, c.get(k));
        }
        d.addProperty("couamount", number(str(c, "couamount")));
        d.addProperty("mincost", number(str(c, "mincost")));
        d.addProperty("cougetlimit", (int) number(str(c, "daygets")));
        d.addProperty("islimitshop", str(c, "shopidString").isEmpty() ? 0 : 1);
        d.addProperty("effectString", format("yyyy-MM-dd", c.get("effectdate").getAsLong()));
        d.addProperty("expiryString", format("yyyy-MM-dd", c.get("expirydate").getAsLong()));
        return d;
    }

    /** What a promotion shows: the coupon's value, its claim link and the link's QR code. Active coupons only. */
    private StubServer.Reply spread(StubServer.Request r) {
        JsonObject c = coupon(r, r.param("couponSpread.id"));
        if (c == null || !str(c, "cstatus").equals("1")) {
            return server.json(myFail(c == null ? "优惠券不存在" : "该券未在发放中，不能推广", ""));
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"couname", "coutype", "couamount", "discountrate", "giftname"}) {
            d.add(k, c.get(k));
        }
        d.addProperty("shortLink", server.baseUrl() + "coupon/get/" + str(c, "id"));
        d.addProperty("qrcodeurl", server.baseUrl() + "coupon/qrcode/" + str(c, "id") + ".png");
        return server.myData(d);
    }

    /** Takes an active coupon off the shelf (couponInfo.cstatus 5). */
    private StubServer.Reply offShelf(StubServer.Request r) {
        JsonObject c = coupon(r, r.param("couponInfo.id"));
        if (c == null) {
            return server.json(myFail("优惠券不存在", ""));
        }
        if (!r.param("couponInfo.cstatus").equals("5") || !str(c, "cstatus").equals("1")) {
            return server.json(myFail("该券不在发放中", ""));
        }
        c.addProperty("cstatus", "5");
        return server.json(myOk("下架成功"));
    }

    /**
     * Stores a coupon from the parameters sent (coupons.* as its fields, touser.* as its receive and use rules) for
     * the user's shop, as a draft (cstatus 0, a preview) or published (1); answers its id.
     */
    private StubServer.Reply release(StubServer.Request r) {
        String type = r.param("coupons.coutype");
        String status = r.param("coupons.cstatus");
        if (r.param("coupons.couname").isEmpty()) {
            return server.json(normalFail("券名称不能为空"));
        }
        if (!type.matches("[1245]") || !status.matches("[01]")) {
            return server.json(normalFail("券类型或状态有误"));
        }
        if (!r.param("coupons.totalnum").matches("\\d+") || !r.param("touser.daygets").matches("[1-9]\\d*")) {
            return server.json(normalFail(r.param("coupons.totalnum").isEmpty() ? "发放总量不能为空" : "领取限制未设置"));
        }
        long from;
        long to;
        if (r.param("coupons.effectivetype").equals("2")) {
            from = time(r.param("coupons.sbengindate"), false);
            to = time(r.param("coupons.senddate"), true) + (long) number(r.param("coupons.effectivedays")) * 86_400_000L;
        } else {
            from = time(r.param("coupons.effectdate"), false);
            to = time(r.param("coupons.expirydate"), false);
        }
        if (from == Long.MIN_VALUE || to == Long.MAX_VALUE || from > to) {
            return server.json(normalFail("券有效期有误"));
        }
        long id = server.nextId("coupons", "id");
        JsonObject c = new JsonObject();
        JsonObject touser = new JsonObject();
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            if (p.getKey().startsWith("touser.")) {
                touser.addProperty(p.getKey().substring(7), p.getValue());
            } else {
                c.addProperty(p.getKey().replaceFirst("^coupons\\.", ""), p.getValue());
            }
        }
        c.addProperty("id", id);
        c.addProperty("shopid", str(server.user(r), "shopid"));
        c.addProperty("daygets", touser.get("daygets").getAsString());
        c.add("touser", touser);
        c.addProperty("createtime", System.currentTimeMillis());
        c.addProperty("effectdate", from);
        c.addProperty("expirydate", to);
        if (str(c, "coupic").isEmpty()) {
            c.addProperty("coupic", template(type));
        }
        server.table("coupons").add(c);
        return server.json(normalOk(new JsonPrimitive(id)));
    }

    /** coupon/get/<id>: the claim page a short link opens; coupon/qrcode/<id>.png: the short link as a QR code. */
    private StubServer.Reply couponPage(StubServer.Request r) throws Exception {
        String[] parts = r.path.split("/");
        JsonObject c = parts.length == 3 ? server.find("coupons", "id", parts[2].replace(".png", "")) : null;
        if (c == null || !str(c, "cstatus").equals("1")) {
            return StubServer.notFound();
        }
        if (parts[1].equals("qrcode")) {
            return StubServer.qrPng(server.baseUrl() + "coupon/get/" + str(c, "id"), 240);
        }
        int left = (int) number(str(c, "totalnum")) - claims(c, false);
        return StubServer.htmlPage(200, str(c, "couname"), "<p>有效期：" + format("yyyy-MM-dd", c.get("effectdate").getAsLong()) + " 至 "
                + format("yyyy-MM-dd", c.get("expirydate").getAsLong()) + "</p><p>"
                + (number(str(c, "totalnum")) == 0 ? "不限量" : "剩余 " + Math.max(0, left) + " 张") + "</p>");
    }

    // ---- Food-market encouragement (NormalCallBack) ----

    /** The market shop's names, its balances by state and its records still to withdraw (the marquee). */
    private StubServer.Reply marketPage(StubServer.Request r) {
        JsonObject shop = ownShop(r);
        JsonObject member = shop == null ? null : server.find("marketshops", "shopid", str(shop, "id"));
        if (member == null) {
            return server.json(normalFail(shop == null ? "无权查看该商户" : "该商户未加入菜市场"));
        }
        List<JsonObject> records = marketRecords(str(shop, "id"));
        List<JsonObject> roll = new ArrayList<>();
        for (JsonObject m : records) {
            if (str(m, "tstatus").matches("[03]") && roll.size() < 10) {
                JsonObject row = new JsonObject();
                row.addProperty("dealtime", str(m, "dealtime"));
                row.addProperty("allamount", str(m, "totalamount"));
                row.addProperty("opmoney", str(m, "opmoney"));
                roll.add(row);
            }
        }
        JsonObject market = server.find("markets", "pfid", str(shop, "pfid"));
        JsonObject data = new JsonObject();
        data.addProperty("marketname", market == null ? str(shop, "pfname") : str(market, "marketname"));
        data.addProperty("shopname", str(shop, "shopname"));
        data.addProperty("marketauthen", str(member, "marketauthen"));
        data.addProperty("nomentionamount", money(opmoney(records, "[03]")));
        data.addProperty("inmentionamount", money(opmoney(records, "1")));
        data.addProperty("mentionamount", money(opmoney(records, "2")));
        data.add("resultlist", array(roll));
        return server.json(normalOk(data));
    }

    /** Applies for every record not withdrawn yet (or failed): they become "in withdrawal". */
    private StubServer.Reply applyAllCash(StubServer.Request r) {
        JsonObject shop = ownShop(r);
        if (shop == null) {
            return server.json(normalFail("无权操作该商户"));
        }
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject m : marketRecords(str(shop, "id"))) {
            if (str(m, "tstatus").matches("[03]")) {
                open.add(m);
            }
        }
        if (open.isEmpty() || opmoney(open, "[03]").signum() == 0) {
            return server.json(normalFail("暂无可提现的鼓励金"));
        }
        for (JsonObject m : open) {
            m.addProperty("tstatus", "1");
        }
        return server.json(normalOk(new JsonPrimitive("已申请提现" + money(opmoney(open, "1")) + "元")));
    }

    /** The shop's records in a deal-date range and a state, newest first, one page at a time. */
    private StubServer.Reply mentionRecords(StubServer.Request r) {
        JsonObject shop = ownShop(r);
        if (shop == null) {
            return server.json(normalFail("无权查看该商户"));
        }
        long from = time(r.param("selectDateStart"), false);
        long to = time(r.param("selectDateEnd"), true);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : marketRecords(str(shop, "id"))) {
            long at = time(str(m, "dealtime"), false);
            if (at >= from && at <= to && matches(m, "tstatus", r.param("tstatus"))) {
                JsonObject row = m.deepCopy();
                row.remove("shopid");
                rows.add(row);
            }
        }
        return server.json(normalOk(array(page(rows, r.param("pageNumber"), r.param("pageSize")))));
    }

    /** Applies for one record not withdrawn yet (or failed). */
    private StubServer.Reply applyCash(StubServer.Request r) {
        JsonObject m = server.find("marketrecords", "recordid", r.param("recordid"));
        if (m == null || !server.shopsOf(r.session).contains(str(m, "shopid"))) {
            return server.json(normalFail("提现记录不存在"));
        }
        if (!str(m, "tstatus").matches("[03]")) {
            return server.json(normalFail("该记录不能提现"));
        }
        m.addProperty("tstatus", "1");
        return server.json(normalOk(new JsonPrimitive("已申请提现" + str(m, "opmoney") + "元")));
    }

    // ---- Rate rebate (NormalCallBack) ----

    /** What the shop can withdraw now: its bills not withdrawn yet (or failed) with money, their sum and latest month. */
    private StubServer.Reply rateInformation(StubServer.Request r) {
        JsonObject shop = ownShop(r);
        if (shop == null) {
            return server.json(normalFail("无权查看该商户"));
        }
        List<JsonObject> open = openBills(str(shop, "id"));
        JsonObject data = new JsonObject();
        data.addProperty("billdate", open.isEmpty() ? "" : str(open.get(0), "billdate"));
        data.addProperty("count", open.size());
        data.addProperty("sumamount", money(opmoney(open, "[04]")));
        return server.json(normalOk(data));
    }

    /** This month: the shop's paid turnover and the reward it reaches; withdrawn so far and on its way. */
    private StubServer.Reply analysisMonth(StubServer.Request r) {
        JsonObject shop = ownShop(r);
        if (shop == null) {
            return server.json(normalFail("无权查看该商户"));
        }
        BigDecimal turnover = monthTurnover(str(shop, "id"));
        JsonObject reached = reached(tiers(shop), turnover);
        List<JsonObject> bills = bills(str(shop, "id"), "");
        JsonObject data = new JsonObject();
        data.addProperty("transaction", money(turnover));
        data.addProperty("monthamount", reached == null ? "0.00" : str(reached, "grademoney"));
        data.addProperty("deposit", money(opmoney(bills, "3")));
        data.addProperty("reachmoney", money(opmoney(bills, "[12]")));
        data.addProperty("isShowTransaction", "1");
        return server.json(normalOk(data));
    }

    /** Applies for one month's bill (status 0 or 4, with money): it goes to review, stamped now. */
    private StubServer.Reply applyForCash(StubServer.Request r) {
        JsonObject shop = ownShop(r);
        JsonObject bill = null;
        for (JsonObject b : shop == null ? Collections.<JsonObject>emptyList() : openBills(str(shop, "id"))) {
            if (str(b, "billdate").equals(r.param("billdate"))) {
                bill = b;
            }
        }
        if (bill == null) {
            return server.json(normalFail("该月没有可提现的金额"));
        }
        bill.addProperty("status", "1");
        bill.addProperty("purforwardtime", System.currentTimeMillis());
        return server.json(normalOk(new JsonPrimitive("提现申请已提交，请等待审核")));
    }

    /** The shop's bills in a status (all when none is sent), newest month first; paged only when a page is asked for. */
    private StubServer.Reply rateRecords(StubServer.Request r) {
        JsonObject shop = ownShop(r);
        if (shop == null) {
            return server.json(normalFail("无权查看该商户"));
        }
        List<JsonObject> all = bills(str(shop, "id"), "");
        List<JsonObject> rows = bills(str(shop, "id"), r.param("status"));
        if (!r.param("pageNumber").isEmpty()) {
            rows = page(rows, r.param("pageNumber"), r.param("pageSize"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("allgetmount", money(opmoney(all, "3")));
        data.add("resultlist", array(rows));
        return server.json(normalOk(data));
    }

    // ---- Explanation pages (plain HTML, computed from the records) ----

    /**
     * page/rateallowance/policy?shopid: the rate rebate tiers of the shop's platform and its turnover this month, with a
     * button that closes the screen through the app's bridge; market?pfid: the market's encouragement rule and what it
     * paid this month; synprotocol: the sharing agreement naming the platforms coupons are shared with; subsidy?pfid:
     * the platform's rebate tiers and sharemarket: every market's encouragement rule, the two pages the app shares.
     */
    private StubServer.Reply explanationPage(StubServer.Request r) {
        String name = r.path.substring("page/rateallowance/".length());
        if (name.equals("policy")) {
            JsonObject shop = shopOf(r.param("shopid"));
            if (shop == null) {
                return StubServer.notFound();
            }
            return StubServer.htmlPage(200, "交易返现说明", "<p>" + StubServer.escape(str(shop, "shopname")) + "，本月交易额 "
                    + money(monthTurnover(str(shop, "id"))) + " 元</p>" + tierTable(shop)
                    + "<button onclick=\"contact.clickAndroid('{&quot;type&quot;:&quot;101&quot;}')\">我知道了</button>");
        }
        if (name.equals("subsidy")) {
            JsonObject shop = server.find("shops", "pfid", r.param("pfid"));
            return shop == null ? StubServer.notFound() : StubServer.htmlPage(200, "商户交易&存款返现",
                    "<p>" + StubServer.escape(str(shop, "pfname")) + "商户月交易额达标即可获得返现：</p>" + tierTable(shop));
        }
        if (name.equals("sharemarket")) {
            StringBuilder body = new StringBuilder();
            for (JsonObject m : server.table("markets")) {
                body.append("<p>").append(StubServer.escape(str(m, "marketname"))).append("：每笔交易得交易额 ").append(str(m, "rate"))
                        .append("% 的鼓励金，每日最多 ").append(str(m, "daymax")).append(" 元，次日到账</p>");
            }
            return StubServer.htmlPage(200, "支付惠民，智慧菜市场", body.toString());
        }
        if (name.equals("market")) {
            JsonObject market = server.find("markets", "pfid", r.param("pfid"));
            if (market == null) {
                return StubServer.notFound();
            }
            int shops = 0;
            BigDecimal paid = BigDecimal.ZERO;
            long monthStart = dayStart(1 - Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            for (JsonObject shop : server.table("shops")) {
                if (str(shop, "pfid").equals(str(market, "pfid")) && server.find("marketshops", "shopid", str(shop, "id")) != null) {
                    shops++;
                    for (JsonObject m : marketRecords(str(shop, "id"))) {
                        if (time(str(m, "dealtime"), false) >= monthStart) {
                            paid = paid.add(new BigDecimal(str(m, "opmoney")));
                        }
                    }
                }
            }
            return StubServer.htmlPage(200, str(market, "marketname") + " 鼓励政策", "<p>在本市场用收款码收款，每笔交易可得交易额 " + str(market, "rate")
                    + "% 的鼓励金，每日最多 " + str(market, "daymax") + " 元，次日可提现。</p><p>已加入商户 " + shops
                    + " 家，本月已发放鼓励金 " + money(paid) + " 元。</p>");
        }
        if (name.equals("synprotocol")) {
            StringBuilder platforms = new StringBuilder();
            for (JsonObject m : server.table("markets")) {
                platforms.append(platforms.length() == 0 ? "" : "、").append(StubServer.escape(str(m, "marketname")));
            }
            return StubServer.htmlPage(200, "平台共享优惠协议", "<p>商户同意将发布的优惠信息同步至合作平台（" + platforms
                    + "），由平台向消费者展示；优惠内容与使用规则以商户发布的为准，商户可随时下架。</p>");
        }
        return StubServer.notFound();
    }

    // ---- Helpers ----

    /** The session's coupons (its shop and branches) in a state (any when empty), newest first. */
    private List<JsonObject> coupons(StubServer.Request r, String cstatus) {
        Set<String> shops = server.shopsOf(r.session);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : server.table("coupons")) {
            if (shops.contains(str(c, "shopid")) && matches(c, "cstatus", cstatus)) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject c) -> c.get("createtime").getAsLong()).reversed());
        return rows;
    }

    private JsonObject coupon(StubServer.Request r, String id) {
        JsonObject c = server.find("coupons", "id", id);
        return c != null && server.shopsOf(r.session).contains(str(c, "shopid")) ? c : null;
    }

    private int claims(JsonObject coupon, boolean usedOnly) {
        int n = 0;
        for (JsonObject claim : server.table("couponclaims")) {
            if (str(claim, "couponid").equals(str(coupon, "id")) && (!usedOnly || str(claim, "used").equals("true"))) {
                n++;
            }
        }
        return n;
    }

    private String template(String coutype) {
        for (String[] t : TEMPLATES) {
            if (t[0].equals(coutype)) {
                return server.baseUrl() + "business/" + t[1];
            }
        }
        return "";
    }

    /** The shop the request's shopid names, if the session may see it. */
    private JsonObject ownShop(StubServer.Request r) {
        return server.shopsOf(r.session).contains(r.param("shopid")) ? shopOf(r.param("shopid")) : null;
    }

    private JsonObject shopOf(String id) {
        return server.find("shops", "id", id);
    }

    private List<JsonObject> marketRecords(String shopid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : server.table("marketrecords")) {
            if (str(m, "shopid").equals(shopid)) {
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparing((JsonObject m) -> str(m, "dealtime")).thenComparing(m -> str(m, "recordid")).reversed());
        return rows;
    }

    /** Σ opmoney of the rows whose state (tstatus or status) matches the pattern. */
    private static BigDecimal opmoney(List<JsonObject> rows, String state) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : rows) {
            if (str(o, o.has("tstatus") ? "tstatus" : "status").matches(state)) {
                total = total.add(new BigDecimal(str(o, "opmoney")));
            }
        }
        return total;
    }

    /** The shop's bills in a status (all when empty), newest month first. */
    private List<JsonObject> bills(String shopid, String status) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : server.table("ratebills")) {
            if (str(b, "shopid").equals(shopid) && matches(b, "status", status)) {
                rows.add(b);
            }
        }
        rows.sort(Comparator.comparing((JsonObject b) -> str(b, "billdate")).reversed());
        return rows;
    }

    /** Bills that can be withdrawn: not withdrawn yet or failed, with money. */
    private List<JsonObject> openBills(String shopid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : bills(shopid, "")) {
            if (str(b, "status").matches("[04]") && new BigDecimal(str(b, "opmoney")).signum() > 0) {
                rows.add(b);
            }
        }
        return rows;
    }

    /** The rate tiers of the shop's platform, lowest first. */
    private List<JsonObject> tiers(JsonObject shop) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : server.table("ratetiers")) {
            if (shop != null && str(t, "pfid").equals(str(shop, "pfid"))) {
                rows.add(t);
            }
        }
        rows.sort(Comparator.comparing((JsonObject t) -> new BigDecimal(str(t, "monthmoney"))));
        return rows;
    }

    /** The rate rebate tiers of the shop's platform as an HTML table. */
    private String tierTable(JsonObject shop) {
        StringBuilder table = new StringBuilder("<table><tr><th>月交易额达到</th><th>返现</th></tr>");
        for (JsonObject t : tiers(shop)) {
            table.append("<tr><td>").append(str(t, "monthmoney")).append(" 元</td><td>").append(str(t, "grademoney"))
                    .append(" 元</td></tr>");
        }
        return table.append("</table>").toString();
    }

    /** The highest tier the turnover reaches, or null. */
    private static JsonObject reached(List<JsonObject> tiers, BigDecimal turnover) {
        JsonObject reached = null;
        for (JsonObject t : tiers) {
            if (turnover.compareTo(new BigDecimal(str(t, "monthmoney"))) >= 0) {
                reached = t;
            }
        }
        return reached;
    }

    private BigDecimal monthTurnover(String shopid) {
        return server.paidSum(Collections.singleton(shopid), dayStart(1 - Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
                dayStart(1));
    }

    private static double number(String text) {
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern).format(ms);
    }

}
