/* Stand-in for the app's HTTP server, its shops, adverts and goods: lists by shop, type, tag, series and name; detail;
 * cart refresh by standard ids. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.*;

final class GoodsApi {
    private static final String H = "/huishenghuo/";

    static void register(StubServer s) {
        s.on(c -> {
            s.userOrNone(c);
            double lat = num(c.s("lat")), lng = num(c.s("lng"));
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : s.all("shops", x -> true)) {
                JsonObject o = copy(shop);
                if (lat != 0 || lng != 0) put(o, "distance", money(km(lat, lng, num(s(shop, "lat")), num(s(shop, "lng")))));
                shops.add(o);
            }
            if (lat != 0 || lng != 0) shops.sort(Comparator.comparingDouble(o -> num(s(o, "distance"))));
            return ok("shopList", page(shops, c));
        }, H + "shop/get_shop_info_list.do");
        s.on(c -> {
            JsonArray a = new JsonArray();
            for (JsonObject ad : s.all("adverts", x -> true)) {
                JsonObject o = copy(ad);
                put(o, "imagePath", img(s(ad, "imagePath")));
                a.add(o);
            }
            return ok("advertInfoList", a);
        }, H + "advertise/get_advert_info_list.do");
        s.on(c -> list(s, c), "/app/goods/get_shop_good_list.do", H + "goods/find_goods_info_list.do",
                H + "goods/get_shop_goods_type_list.do");
        s.on(c -> {
            JsonObject u = s.userOrNone(c), g = s.find("goods", "goodsId", c.s("goods_id"));
            if (g == null) throw new Fail("20004", "商品不存在");
            return ok("goodsInfo", goodsJson(s, g, u, null));
        }, H + "goods/get_good_info.do");
        s.on(c -> {
            JsonObject u = s.user(c);
            List<String> ids = Arrays.asList(c.s("goods_standard_ids").split(";"));
            JsonArray a = new JsonArray();
            for (JsonObject g : s.all("goods", g -> c.s("shop_id").isEmpty() || c.s("shop_id").equals(s(g, "shopId"))))
                for (JsonElement st : g.getAsJsonArray("standards"))
                    if (ids.contains(s(st.getAsJsonObject(), "goodsStandardId"))) { a.add(goodsJson(s, g, u, ids)); break; }
            return ok("goodsInfoList", a);
        }, H + "goods/get_goods_info_list2.do");
    }

    /** Goods on sale filtered by shop_id, goods_tag, goods_type, other_type (";"-joined) and goods_name; sort_type 1 new, 2 price, 3 popular. */
    private static JsonObject list(StubServer s, Call c) {
        JsonObject u = s.userOrNone(c);
        String shop = c.s("shop_id"), tag = c.s("goods_tag"), type = c.s("goods_type"), name = c.s("goods_name");
        List<String> series = new ArrayList<>(Arrays.asList(c.s("other_type").split(";")));
        series.removeIf(String::isEmpty);
        List<JsonObject> l = s.all("goods", g -> "0".equals(s(g, "goodsStatus"))
                && (shop.isEmpty() || shop.equals(s(g, "shopId"))) && (tag.isEmpty() || tag.equals(s(g, "goodsTag")))
                && (type.isEmpty() || type.equals(s(g, "goodsType"))) && (series.isEmpty() || series.contains(s(g, "otherType")))
                && (name.isEmpty() || s(g, "goodsName").contains(name) || s(g, "keyWords").contains(name)));
        switch (c.s("sort_type")) {
            case "1" -> l.sort(Comparator.comparing((JsonObject g) -> s(g, "createTime")).reversed());
            case "2" -> l.sort(Comparator.comparingDouble(g -> price(std(g, 0), u)));
            case "3" -> l.sort(Comparator.comparingDouble((JsonObject g) -> num(s(g, "orderCount"))).reversed());
            default -> { }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : l) out.add(goodsJson(s, g, u, null));
        return ok("goodsInfoList", page(out, c));
    }

    static JsonObject std(JsonObject g, int i) { return g.getAsJsonArray("standards").get(i).getAsJsonObject(); }

    static boolean member(JsonObject u) { return u != null && (num(s(u, "userGrade")) >= 2 || "2".equals(s(u, "userType"))); }

    /** Price of a standard for this user: members (VIP, 分享家) and shop users pay memberPrice, others price. */
    static double price(JsonObject st, JsonObject u) { return num(s(st, member(u) ? "memberPrice" : "price")); }

    /** Stock of a standard in pieces: saleStyle "2" keeps it per standard, else goods kucun (units) / standardCount. */
    static long stock(JsonObject g, JsonObject st) {
        return "2".equals(s(g, "saleStyle")) ? (long) num(s(st, "kucun")) : (long) Math.floor(num(s(g, "kucun")) / Math.max(1, num(s(st, "standardCount"))));
    }

    /** {goods, standard} of a standard id, or null. */
    static JsonObject[] standard(StubServer s, String standardId) {
        for (JsonObject g : s.all("goods", x -> true))
            for (JsonElement st : g.getAsJsonArray("standards"))
                if (standardId.equals(s(st.getAsJsonObject(), "goodsStandardId"))) return new JsonObject[]{g, st.getAsJsonObject()};
        return null;
    }

    /** The goods object of the replies; only the standards in `only` when given. */
    static JsonObject goodsJson(StubServer s, JsonObject g, JsonObject u, List<String> only) {
        JsonObject r = new JsonObject(), shop = s.find("shops", "shopId", s(g, "shopId")), st0 = std(g, 0);
        for (String k : new String[]{"goodsId", "shopId", "goodsName", "goodsCode", "goodsType", "otherType", "goodsTag", "isRecommend", "goodsStatus",
                "saleStyle", "note", "intro", "keyWords", "unit", "orderCount", "sellCount", "createTime"})
            put(r, k, s(g, k));
        JsonArray images = g.getAsJsonArray("images"), imgs = new JsonArray(), stds = new JsonArray();
        put(r, "showIcon", img(images.get(0).getAsString()));
        put(r, "unixTime", unix(s(g, "createTime")));
        long units = 0;
        for (JsonElement e : g.getAsJsonArray("standards")) units += "2".equals(s(g, "saleStyle")) ? (long) num(s(e.getAsJsonObject(), "kucun")) : 0;
        put(r, "kucun", "2".equals(s(g, "saleStyle")) ? String.valueOf(units) : String.valueOf((long) num(s(g, "kucun"))));
        put(r, "freight", s(shop, "freight"));
        put(r, "fullFreeFreight", s(shop, "fullFreeFreight"));
        put(r, "sellPrice", money(price(st0, u)));
        put(r, "standardSellPrice", money(price(st0, u)));
        put(r, "memberPrice", money(num(s(st0, "memberPrice"))));
        put(r, "originalPrice", money(num(s(st0, "price"))));
        int i = 0;
        for (JsonElement e : g.getAsJsonArray("standards")) {
            JsonObject st = e.getAsJsonObject(), o = new JsonObject();
            i++;
            if (only != null && !only.contains(s(st, "goodsStandardId"))) continue;
            put(o, "goodsStandardId", s(st, "goodsStandardId"));
            put(o, "goodsId", s(g, "goodsId"));
            put(o, "standardValue", s(st, "standardValue"));
            put(o, "standardCount", s(st, "standardCount"));
            put(o, "sellPrice", money(price(st, u)));
            put(o, "kucun", stock(g, st));
            put(o, "showSort", i);
            put(o, "note", s(st, "standardValue"));
            put(o, "createTime", s(g, "createTime"));
            put(o, "unixTime", unix(s(g, "createTime")));
            stds.add(o);
        }
        i = 0;
        for (JsonElement e : images) {
            JsonObject o = new JsonObject();
            put(o, "imageId", s(g, "goodsId") + "_" + ++i);
            put(o, "goodsId", s(g, "goodsId"));
            put(o, "imageUrl", img(e.getAsString()));
            imgs.add(o);
        }
        r.add("goodsStandardInfoList", stds);
        r.add("goodsImageInfoList", imgs);
        return r;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lng2 - lng1) * p / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
