/*
 * Stand-in server (stubs/server): the My tab's endpoints (profile, QR codes, bank card, applications, sub-accounts),
 * computed from the records StubServer holds. StubServer registers them.
 * Records (data-my.json): "storecodes" (a shop's codes, or one user's when uid is set: the user record's id),
 * "bankcards" and "applications" (by shopid; an application's day is its expiry, as an offset from today).
 * The QR codes and application icons are plain PNGs drawn from their records, served under my/qrcode/ and my/icon/.
 */
package stubserver;

import static stubserver.StubServer.array;
import static stubserver.StubServer.myFail;
import static stubserver.StubServer.normalFail;
import static stubserver.StubServer.normalOk;
import static stubserver.StubServer.str;
import static stubserver.StubServer.when;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class MyEndpoints {

    private final StubServer server;

    MyEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject a : server.table("applications")) {
            a.addProperty("eddate", format.format(when(a)));
            a.addProperty("appicon", server.baseUrl() + "my/icon/" + str(a, "id") + ".png");
        }
        server.on("myData!QRcodeCardinfo.do", true, this::storeCodes);
        server.on("myData!SettlementCardinfo.do", true, r -> {
            JsonObject card = server.find("bankcards", "shopid", str(server.user(r), "shopid"));
            if (card == null) {
                return server.json(myFail("暂未绑定结算卡", ""));
            }
            return server.myData(card);
        });
        server.on("myData!applicationCardinfo.do", true, r -> {
            return server.myData(array(rows("applications", "shopid", str(server.user(r), "shopid"))));
        });
        server.on("my/listSubUser.do", true, r -> {
            JsonArray data = new JsonArray();
            for (JsonObject u : subUsers(r)) {
                data.add(server.userData(u));
            }
            return server.json(normalOk(data));
        });
        // Api.updateAccount() is baseUrl + "/my/updateUserInfo.do": the core collapses the double slash.
        server.on("my/updateUserInfo.do", true, this::updateAccount);
        server.on("my/qrcode/", false, r -> {
            JsonObject code = server.find("storecodes", "id", name(r.path));
            return code == null ? StubServer.notFound() : StubServer.qrPng(str(code, "text"), 200);
        });
        server.on("my/icon/", false, r -> {
            JsonObject app = server.find("applications", "id", name(r.path));
            return app == null ? StubServer.notFound() : StubServer.solidPng(str(app, "appname"), 200);
        });
    }

    /** The shop's codes (id empty), or the codes of the user whose record id is sent, if the session sees that user. */
    private StubServer.Reply storeCodes(StubServer.Request r) {
        JsonObject me = server.user(r);
        String id = r.param("id");
        if (!id.isEmpty() && !id.equals(str(me, "id")) && !subUsers(r).contains(server.find("users", "id", id))) {
            return server.json(myFail("无权查看该账号的二维码", ""));
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : server.table("storecodes")) {
            if (id.isEmpty() ? str(c, "uid").isEmpty() && str(c, "shopid").equals(str(me, "shopid"))
                    : str(c, "uid").equals(id)) {
                data.add(server.baseUrl() + "my/qrcode/" + str(c, "id") + ".png");
            }
        }
        return server.myData(data);
    }

    /** The other users of the session's shops (its own and the branches under it), by id. */
    private List<JsonObject> subUsers(StubServer.Request r) {
        Set<String> shops = server.shopsOf(r.session);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : server.table("users")) {
            if (shops.contains(str(u, "shopid")) && !str(u, "userid").equals(r.session.userid)) {
                out.add(u);
            }
        }
        return out;
    }

    /** A sub-account's name, phone, remark and refund right; the name and an 11-digit phone are required. */
    private StubServer.Reply updateAccount(StubServer.Request r) {
        JsonObject user = server.find("users", "id", r.param("id"));
        if (user == null || !subUsers(r).contains(user)) {
            return server.json(normalFail("账号不存在"));
        }
        if (r.param("name").isEmpty()) {
            return server.json(normalFail("请输入姓名"));
        }
        if (!r.param("phone").matches("1\\d{10}")) {
            return server.json(normalFail("请输入正确的手机号"));
        }
        user.addProperty("username", r.param("name"));
        user.addProperty("uphone", r.param("phone"));
        user.addProperty("remark", r.param("remark"));
        user.addProperty("isrefund", r.param("isrefund").equals("1") ? "1" : "0");
        return server.json(normalOk(null));
    }

    private List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : server.table(table)) {
            if (str(o, field).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** "my/qrcode/3.png" -> "3" */
    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.png$", "");
    }
}
