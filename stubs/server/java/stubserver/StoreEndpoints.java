/*
 * Stand-in server (stubs/server): the store area's endpoints (store detail, facilities, hours, goods, pictures, papers),
 * computed from the records StubServer holds. StubServer registers them.
 *
 * Records (data-store.json): shopinfo (a shop's details by shopid; its name comes from shops), goods (goodsid, shopid,
 * name, prices, oldprice, companyremark, logos, picusr: a csv of album URLs) and shoppics (picid, shopid, types: 1
 * ambient, 2 other, picusr). A request may touch only the shops of the session's user (shopsOf).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class StoreEndpoints {

    /** The fields of shopinfo that updateShopInfo changes, each only when it is sent. */
    private static final String[] SHOP_FIELDS = {"phone", "companyremark", "servetype", "daytime", "businesshours"};
    /** The fields of goods that updateGoodsInfo sets. */
    private static final String[] GOODS_FIELDS = {"name", "prices", "oldprice", "companyremark", "logos", "picusr"};

    private final StubServer server;

    StoreEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
        server.on("shopinfo!insertShopInfo.do", true, r -> {
            JsonObject info = shop(r, r.param("shopid"));
            return info == null ? noShop() : server.json(StubServer.normalOk(detail(info)));
        });
        server.on("shopinfo!updateShopInfo.do", true, r -> {
            JsonObject info = shop(r, r.param("shopid"));
            if (info == null) {
                return noShop();
            }
            for (String field : SHOP_FIELDS) {
                if (r.params.containsKey(field)) {
                    info.addProperty(field, r.param(field));
                }
            }
            return server.json(StubServer.normalOk(null));
        });

        server.on("shopinfo!selectEvOtherPicList.do", true, r -> {
            if (shop(r, r.param("shopid")) == null) {
                return noShop();
            }
            JsonArray data = new JsonArray();
            for (JsonObject p : pictures(r.param("shopid"), r.param("types"))) {
                JsonObject o = new JsonObject();
                o.addProperty("picid", StubServer.str(p, "picid"));
                o.addProperty("picusr", StubServer.str(p, "picusr"));
                data.add(o);
            }
            return server.json(StubServer.normalOk(data));
        });
        server.on("shopinfo!addEvOtherPic.do", true, r -> {
            if (shop(r, r.param("shopid")) == null) {
                return noShop();
            }
            List<String> urls = csv(r.param("picusr"));
            if (urls.isEmpty() || !(r.param("types").equals("1") || r.param("types").equals("2"))) {
                return server.json(StubServer.normalFail("图片参数错误"));
            }
            for (String url : urls) {
                JsonObject p = new JsonObject();
                p.addProperty("picid", String.valueOf(server.nextId("shoppics", "picid")));
                p.addProperty("shopid", r.param("shopid"));
                p.addProperty("types", r.param("types"));
                p.addProperty("picusr", url);
                server.table("shoppics").add(p);
            }
            return server.json(StubServer.normalOk(null));
        });
        server.on("shopinfo!deleteEvOtherPic.do", true, r -> {
            JsonObject p = server.find("shoppics", "picid", r.param("picid"));
            if (p == null || shop(r, StubServer.str(p, "shopid")) == null) {
                return server.json(StubServer.normalFail("图片不存在"));
            }
            server.table("shoppics").remove(p);
            return server.json(StubServer.normalOk(null));
        });

        server.on("shopinfo!selectGoodsPicList.do", true, r -> {
            if (shop(r, r.param("shopid")) == null) {
                return noShop();
            }
            JsonArray data = new JsonArray();
            for (JsonObject g : goods(r.param("shopid"))) {
                data.add(goodsData(g));
            }
            return server.json(StubServer.normalOk(data));
        });
        server.on("shopinfo!addGoodsPicList.do", true, r -> {
            if (shop(r, r.param("shopid")) == null) {
                return noShop();
            }
            List<String> urls = csv(r.param("picusr"));
            if (urls.isEmpty()) {
                return server.json(StubServer.normalFail("请上传商品图片"));
            }
            for (String url : urls) {
                JsonObject g = new JsonObject();
                g.addProperty("goodsid", String.valueOf(server.nextId("goods", "goodsid")));
                g.addProperty("shopid", r.param("shopid"));
                for (String field : GOODS_FIELDS) {
                    g.addProperty(field, "");
                }
                g.addProperty("logos", url);
                server.table("goods").add(g);
            }
            return server.json(StubServer.normalOk(null));
        });
        server.on("shopinfo!deleteGoodsInfo.do", true, r -> {
            JsonObject g = goodsOf(r, r.param("goodsid"));
            if (g == null) {
                return noGoods();
            }
            server.table("goods").remove(g);
            return server.json(StubServer.normalOk(null));
        });
        server.on("shopinfo!getGoodsInfo.do", true, r -> {
            JsonObject g = goodsOf(r, r.param("goodsid"));
            return g == null ? noGoods() : server.json(StubServer.normalOk(goodsData(g)));
        });
        server.on("shopinfo!updateGoodsInfo.do", true, r -> {
            JsonObject g = goodsOf(r, r.param("id"));
            if (g == null) {
                return noGoods();
            }
            for (String field : GOODS_FIELDS) {
                g.addProperty(field, r.param(field));
            }
            return server.json(StubServer.normalOk(null));
        });
    }

    /** The details of a shop of the session's user, or null. */
    private JsonObject shop(StubServer.Request r, String shopid) {
        return server.shopsOf(r.session).contains(shopid) ? server.find("shopinfo", "shopid", shopid) : null;
    }

    private JsonObject goodsOf(StubServer.Request r, String goodsid) {
        JsonObject g = server.find("goods", "goodsid", goodsid);
        return g == null || shop(r, StubServer.str(g, "shopid")) == null ? null : g;
    }

    private StubServer.Reply noShop() {
        return server.json(StubServer.normalFail("门店不存在"));
    }

    private StubServer.Reply noGoods() {
        return server.json(StubServer.normalFail("商品不存在"));
    }

    /** What the detail screen reads: the stored fields, the shop's name, and each album's count and first picture. */
    private JsonObject detail(JsonObject info) {
        String shopid = StubServer.str(info, "shopid");
        JsonObject d = info.deepCopy();
        JsonObject shop = server.find("shops", "id", shopid);
        d.addProperty("shopname", shop == null ? "" : StubServer.str(shop, "shopname"));
        List<JsonObject> goods = goods(shopid);
        d.addProperty("goodsnum", goods.size());
        d.addProperty("goodspic", goods.isEmpty() ? "" : StubServer.str(goods.get(0), "logos"));
        album(d, "environment", pictures(shopid, "1"));
        album(d, "other", pictures(shopid, "2"));
        return d;
    }

    private static void album(JsonObject d, String prefix, List<JsonObject> pictures) {
        d.addProperty(prefix + "num", pictures.size());
        d.addProperty(prefix + "pic", pictures.isEmpty() ? "" : StubServer.str(pictures.get(0), "picusr"));
    }

    private static JsonObject goodsData(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("goodsid", StubServer.str(g, "goodsid"));
        for (String field : GOODS_FIELDS) {
            o.addProperty(field, StubServer.str(g, field));
        }
        return o;
    }

    private List<JsonObject> goods(String shopid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : server.table("goods")) {
            if (StubServer.str(g, "shopid").equals(shopid)) {
                rows.add(g);
            }
        }
        return rows;
    }

    private List<JsonObject> pictures(String shopid, String types) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : server.table("shoppics")) {
            if (StubServer.str(p, "shopid").equals(shopid) && StubServer.str(p, "types").equals(types)) {
                rows.add(p);
            }
        }
        return rows;
    }

    private static List<String> csv(String text) {
        List<String> items = new ArrayList<>();
        for (String s : text.split(",")) {
            if (!s.trim().isEmpty()) {
                items.add(s.trim());
            }
        }
        return items;
    }
}
