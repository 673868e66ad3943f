/*
 * Stand-in server (stubs/server): the cashier and member area's endpoints,
 * computed from the records StubServer holds. StubServer registers them.
 * Records (data-cashier.json): cashiers (per shop, jsstaffno unique in the shop), receipttables (a shop's
 * receipt tables a cashier is told of), wxnotices (a shop's WeChat notice QR), and more members.
 * Pictures are drawn under cashier/png/: the binding and WeChat notice QR codes as real QR codes, avatars in one colour.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class CashierEndpoints {

    private static final String SD = "secretaryData!";

    private final StubServer server;

    CashierEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
        for (JsonObject m : server.table("members")) {
            long at = StubServer.time(StubServer.str(m, "addtime"), false);
            m.addProperty("username", StubServer.str(m, "nickname"));
            m.addProperty("attentiontime", at);
            m.addProperty("attentiontimestring", StubServer.str(m, "addtime").substring(0, 10));
            for (String[] kv : new String[][]{{"allexmoney", "0.00"}, {"expcount", "0"}, {"picsrc", ""}}) {
                if (!m.has(kv[0])) {
                    m.addProperty(kv[0], kv[1]);
                }
            }
        }
        server.on(SD + "getReceivingClerkpage.do", true, r -> {
            String name = r.param("setting.jsstaffname");
            String phone = r.param("setting.jsphone");
            JsonArray data = new JsonArray();
            for (JsonObject c : cashiers(r)) {
                if (StubServer.str(c, "jsstaffname").contains(name) && StubServer.str(c, "jsphone").contains(phone)) {
                    data.add(c);
                }
            }
            return server.myData(data);
        });
        server.on(SD + "updateSecretaryopretion.do", true, r -> {
            JsonObject c = cashier(r);
            if (c == null) {
                return server.json(StubServer.myFail("收银员不存在", ""));
            }
            server.table("cashiers").remove(c);
            return server.json(StubServer.myOk("删除成功"));
        });
        server.on(SD + "getObjectSecretaryinfo.do", true, r -> {
            JsonObject c = cashier(r);
            return c == null ? server.json(StubServer.myFail("收银员不存在", "")) : server.myData(c);
        });
        server.on(SD + "getTableInfo.do", true, r -> {
            JsonArray data = new JsonArray();
            for (JsonObject t : server.table("receipttables")) {
                if (StubServer.str(t, "shopid").equals(shopId(r))) {
                    data.add(t);
                }
            }
            return server.myData(data);
        });
        server.on(SD + "addSecretaryOpertion.do", true, r -> {
            String wrong = check(r, null);
            if (wrong != null) {
                return server.json(StubServer.myFail(wrong, ""));
            }
            long id = server.nextId("cashiers", "id");
            JsonObject c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("shopid", Integer.parseInt(shopId(r)));
            c.addProperty("jspic", "");
            fill(c, r);
            server.table("cashiers").add(c);
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            return server.myData(data);
        });
        server.on(SD + "updateSecretaryOpertion.do", true, r -> {
            JsonObject c = cashier(r);
            String wrong = c == null ? "收银员不存在" : check(r, c);
            if (wrong != null) {
                return server.json(StubServer.myFail(wrong, ""));
            }
            fill(c, r);
            return server.json(StubServer.myOk("修改成功"));
        });
        server.on(SD + "getCode.do", true, r -> {
            JsonObject c = cashier(r);
            return c == null ? server.json(StubServer.myFail("收银员不存在", ""))
                    : server.myData(new JsonPrimitive(server.baseUrl() + "cashier/png/bind" + StubServer.str(c, "id") + ".png"));
        });
        server.on(SD + "checkTJcOmsWxtempnoticeConfig.do", true, r -> {
            JsonObject wx = null;
            for (JsonObject w : server.table("wxnotices")) {
                if (StubServer.str(w, "shopid").equals(shopId(r))) {
                    wx = w;
                }
            }
            if (wx == null) {
                return server.json(StubServer.normalFail("未配置微信通知"));
            }
            JsonObject inner = new JsonObject();
            inner.addProperty("wxqrcode", StubServer.str(wx, "wxqrcode"));
            JsonObject data = new JsonObject();
            data.add("data", inner);
            return server.json(StubServer.normalOk(data));
        });
        server.on("memberData!getMemberInfoExpean.do", true, r -> {
            Set<String> shops = server.shopsOf(r.session);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : server.table("members")) {
                if (shops.contains(StubServer.str(m, "shopid"))) {
                    rows.add(m);
                }
            }
            int sort = r.param("memberInfo.number").isEmpty() ? 1 : Integer.parseInt(r.param("memberInfo.number"));
            Comparator<JsonObject> by = sort <= 2 ? Comparator.comparingLong(m -> m.get("attentiontime").getAsLong())
                    : sort <= 4 ? Comparator.comparingInt(m -> m.get("expcount").getAsInt())
                    : Comparator.comparingDouble(m -> m.get("allexmoney").getAsDouble());
            rows.sort(sort % 2 == 0 ? by.reversed() : by);
            return server.myData(StubServer.array(
                    StubServer.page(rows, r.param("memberInfo.pageNumber"), r.param("memberInfo.pageSize"))));
        });
        server.on("cashier/png/", false, this::picture);
    }

    /**
     * A cashier's binding QR (bind<id>.png): a link naming the cashier's shop and staff number; a shop's WeChat
     * notice QR (wx<shopid>.png): the link that follows the shop's notices; any other picture (avatars): one colour.
     */
    private StubServer.Reply picture(StubServer.Request r) throws Exception {
        String name = r.path.substring("cashier/png/".length());
        if (name.matches("bind\\d+\\.png")) {
            JsonObject c = server.find("cashiers", "id", name.replaceAll("\\D", ""));
            return c == null ? StubServer.notFound() : StubServer.qrPng(server.baseUrl() + "cashier/bind?shopid="
                    + StubServer.str(c, "shopid") + "&jsstaffno=" + StubServer.str(c, "jsstaffno"), 200);
        }
        if (name.matches("wx\\d+\\.png")) {
            String shopid = name.replaceAll("\\D", "");
            return server.find("wxnotices", "shopid", shopid) == null ? StubServer.notFound()
                    : StubServer.qrPng(server.baseUrl() + "cashier/follow?shopid=" + shopid, 200);
        }
        return StubServer.solidPng(r.path, 96);
    }

    /** The logged-in user's own shop. */
    private String shopId(StubServer.Request r) {
        return StubServer.str(server.user(r), "shopid");
    }

    private List<JsonObject> cashiers(StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : server.table("cashiers")) {
            if (StubServer.str(c, "shopid").equals(shopId(r))) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** The shop's cashier whose id is sent as setting.id, or null. */
    private JsonObject cashier(StubServer.Request r) {
        for (JsonObject c : cashiers(r)) {
            if (StubServer.str(c, "id").equals(r.param("setting.id"))) {
                return c;
            }
        }
        return null;
    }

    /** What is wrong with the sent cashier (self: the one edited, null when adding), or null. */
    private String check(StubServer.Request r, JsonObject self) {
        String no = r.param("setting.jsstaffno");
        if (no.isEmpty()) {
            return "请输入工号";
        }
        if (r.param("setting.jsstaffname").isEmpty()) {
            return "请输入姓名";
        }
        if (r.param("setting.jsphone").isEmpty()) {
            return "请输入手机号";
        }
        for (JsonObject c : cashiers(r)) {
            if (c != self && StubServer.str(c, "jsstaffno").equals(no)) {
                return "工号已存在";
            }
        }
        return null;
    }

    private static void fill(JsonObject c, StubServer.Request r) {
        for (String k : new String[]{"jsstaffno", "jsstaffname", "jsphone", "noticetable"}) {
            c.addProperty(k, r.param("setting." + k));
        }
    }
}
