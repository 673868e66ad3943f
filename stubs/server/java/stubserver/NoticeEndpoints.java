/*
 * Stand-in server (stubs/server): the notice and help area's endpoints (notices, Q&A, search, manual, their pages),
 * computed from the records StubServer holds. StubServer registers them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Records (data-notice.json): noticeClasses (two roots marked by part, answerCenter and operationManual, and their
 * classes by fid), notices (oneclassid = root, twoclassid = class, common = "1" for the Q&A center's common problems)
 * and noticePages (fixed pages by name). Pages are served without a session, as a WebView loads them.
 */
final class NoticeEndpoints {

    private final StubServer server;

    NoticeEndpoints(StubServer server) {
        this.server = server;
        for (JsonObject n : server.table("notices")) {
            JsonObject c = server.find("noticeClasses", "id", StubServer.str(n, "twoclassid"));
            if (c != null && StubServer.str(n, "classifyname").isEmpty()) {
                n.addProperty("classifyname", StubServer.str(c, "names"));
            }
        }
    }

    void routes() {
        server.on("notice/answerCenter.do", true, r -> {
            JsonObject data = new JsonObject();
            data.add("problemClassList", StubServer.array(classesOf("answerCenter")));
            data.add("commonProblemList", StubServer.array(notices(n -> StubServer.str(n, "common").equals("1"))));
            return server.json(StubServer.normalOk(data));
        });
        server.on("notice/getNoticeByClassId.do", true, r -> server.json(StubServer.normalOk(StubServer.array(
                notices(n -> StubServer.str(n, "twoclassid").equals(r.param("twoclassid")))))));
        server.on("notice/listNoticeByKeyWord.do", true, r -> {
            String word = r.param("ntitle");
            return server.json(StubServer.normalOk(StubServer.array(notices(n -> StubServer.str(n, "ntitle").contains(word)
                    || StubServer.str(n, "ncontent").replaceAll("<[^>]*>", "").contains(word)))));
        });
        server.on("notice/operationManual.do", true, r -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : classesOf("operationManual")) {
                JsonObject o = new JsonObject();
                o.add("classify", c);
                o.add("noticeList", StubServer.array(notices(n -> StubServer.str(n, "twoclassid").equals(StubServer.str(c, "id")))));
                data.add(o);
            }
            return server.json(StubServer.normalOk(data));
        });
        server.on("page/notice/noticeDetail.do", false, r -> {
            JsonObject n = server.find("notices", "id", r.param("id"));
            return n == null ? StubServer.htmlPage(404, "公告不存在", "<p>公告不存在或已删除</p>")
                    : StubServer.htmlPage(200, StubServer.str(n, "ntitle"),
                    "<p>" + StubServer.escape(StubServer.str(n, "classifyname")) + " "
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(n.get("relsdate").getAsLong())) + "</p>"
                    + StubServer.str(n, "ncontent"));
        });
        server.on("page/notice/noticeAgreement", false, r -> {
            JsonObject p = server.find("noticePages", "name", "noticeAgreement");
            return StubServer.htmlPage(200, StubServer.str(p, "title"), StubServer.str(p, "content"));
        });
    }

    /** The classes under the root marked with this part, in their sort order, as the app reads them. */
    private List<JsonObject> classesOf(String part) {
        JsonObject root = server.find("noticeClasses", "part", part);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : server.table("noticeClasses")) {
            if (StubServer.str(c, "fid").equals(StubServer.str(root, "id"))) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject c) -> Integer.parseInt(StubServer.str(c, "sorts"))));
        return rows;
    }

    /** The notices that match, newest first. */
    private List<JsonObject> notices(Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : server.table("notices")) {
            if (filter.test(n)) {
                rows.add(n);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject n) -> n.get("relsdate").getAsLong()).reversed());
        return rows;
    }
}
