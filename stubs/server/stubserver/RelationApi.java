/* Stand-in for the app's HTTP server, its member tree: every user below the top has parentId and parentArea
 * ("1" left, "2" right), at most one child per area.
 * A new member goes down the outer leg of the inviter's smaller area. Pairing (对碰): each pair of members
 * (min of left and right counts) is worth PAIR_POINTS, paid when a move raises the pairs above pairsPaid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import static stubserver.StubServer.*;

final class RelationApi {
    private static final String H = "/huishenghuo/";
    private static final long PAIR_POINTS = 100;

    static void register(StubServer s) {
        s.on(c -> {
            JsonObject u = s.user(c), t = new JsonObject();
            String uid = s(u, "userId");
            long pairs = Math.min(count(s, uid, "1", x -> true), count(s, uid, "2", x -> true));
            for (String area : new String[]{"1", "2"}) {
                String side = "1".equals(area) ? "left" : "right";
                long all = count(s, uid, area, x -> true), amount = 0;
                for (JsonObject x : s.all("users", x -> area.equals(areaOf(s, uid, x)))) amount += (long) num(s(x, "userTotalAmount"));
                put(t, side + "LowerUserId", s(child(s, uid, area), "userId"));
                put(t, side + "MemberCount", count(s, uid, area, x -> "1".equals(s(x, "userGrade"))));
                put(t, side + "VipCount", count(s, uid, area, x -> "2".equals(s(x, "userGrade"))));
                put(t, side + "ShareCount", count(s, uid, area, x -> "3".equals(s(x, "userGrade"))));
                put(t, side + "TotalCount", all);
                put(t, side + "TotalAmount", amount);
                put(t, side + "TotalJifenCount", (all - pairs) * PAIR_POINTS);
            }
            JsonArray moves = new JsonArray();
            for (JsonObject m : s.all("users", x -> uid.equals(s(x, "inviterId")) && areaOf(s, uid, x) != null)) {
                JsonObject r = node(s, m);
                put(r, "parentArea", areaOf(s, uid, m));
                put(r, "parentNickName", s(r, "parentName"));
                moves.add(r);
            }
            t.add("removeUserList", moves);
            put(t, "userId", uid);
            put(t, "userTotalAmount", (long) num(s(u, "userTotalAmount")));
            put(t, "sevenDaysJifenCount", (long) num(s(u, "pairsPaid")) * PAIR_POINTS);
            return ok("userTouchInfo", t);
        }, H + "user/get_user_touch_info.do");
        s.on(c -> {
            JsonObject root = node(s, s.user(c));
            JsonArray second = new JsonArray();
            for (String a : new String[]{"1", "2"}) {
                JsonObject ch = child(s, s(root, "userId"), a);
                if (ch == null) continue;
                JsonObject n = node(s, ch);
                JsonArray third = new JsonArray();
                for (String b : new String[]{"1", "2"}) {
                    JsonObject gc = child(s, s(ch, "userId"), b);
                    if (gc == null) continue;
                    JsonObject g = node(s, gc);
                    put(g, "isChirdUser", child(s, s(gc, "userId"), "1") != null || child(s, s(gc, "userId"), "2") != null ? "1" : "0");
                    third.add(g);
                }
                n.add("userThirdList", third);
                second.add(n);
            }
            root.add("userSecondList", second);
            return ok("userInfo", root);
        }, H + "user/get_user_relation_info.do");
        s.on(c -> {
            JsonObject u = s.user(c);
            long gain = gain(s, u, movable(s, c, u));
            JsonObject r = ok();
            put(r, "isAddJifenCount", gain > 0 ? "1" : "0");
            put(r, "removeJifenCount", gain);
            return r;
        }, H + "user/get_jifen_for_remove.do");
        s.on(c -> {
            JsonObject u = s.user(c), m = movable(s, c, u);
            String uid = s(u, "userId");
            long gain = gain(s, u, m);
            attach(s, m, uid, "1".equals(areaOf(s, uid, m)) ? "2" : "1");
            put(u, "pairsPaid", Math.max((long) num(s(u, "pairsPaid")), Math.min(count(s, uid, "1", x -> true), count(s, uid, "2", x -> true))));
            if (gain > 0) PayApi.points(s, u, gain, "2");
            return ok();
        }, H + "user/to_remove_around.do");
    }

    static JsonObject child(StubServer s, String parentId, String area) {
        for (JsonObject x : s.all("users", x -> parentId.equals(s(x, "parentId")) && area.equals(s(x, "parentArea")))) return x;
        return null;
    }

    /** Area ("1"/"2") of the top's tree that member x is in, or null when x is not below the top. */
    static String areaOf(StubServer s, String topId, JsonObject x) {
        for (int depth = 0; x != null && depth < 1000; depth++) {
            if (topId.equals(s(x, "parentId"))) return s(x, "parentArea");
            x = s.find("users", "userId", s(x, "parentId"));
        }
        return null;
    }

    static long count(StubServer s, String topId, String area, Predicate<JsonObject> keep) {
        return s.all("users", x -> area.equals(areaOf(s, topId, x)) && keep.test(x)).size();
    }

    static void place(StubServer s, JsonObject u, JsonObject inviter) {
        String id = s(inviter, "userId");
        attach(s, u, id, count(s, id, "1", x -> true) <= count(s, id, "2", x -> true) ? "1" : "2");
    }

    /** Hangs u (with everyone below it) at the end of the outer leg of the top's area. */
    private static void attach(StubServer s, JsonObject u, String topId, String area) {
        String at = topId;
        for (JsonObject ch = child(s, at, area); ch != null && ch != u; ch = child(s, at, area)) at = s(ch, "userId");
        put(u, "parentId", at);
        put(u, "parentArea", area);
    }

    /** remove_user_id: a member the user invited, in the user's tree. */
    private static JsonObject movable(StubServer s, Call c, JsonObject u) {
        JsonObject m = s.find("users", "userId", c.s("remove_user_id"));
        if (m == null || !s(u, "userId").equals(s(m, "inviterId")) || areaOf(s, s(u, "userId"), m) == null) throw new Fail("30010", "该成员不能移动");
        return m;
    }

    /** Points the move of m to the other area would pay: new pairs above pairsPaid. */
    private static long gain(StubServer s, JsonObject u, JsonObject m) {
        String uid = s(u, "userId"), from = areaOf(s, uid, m);
        long size = 1 + s.all("users", x -> areaOf(s, s(m, "userId"), x) != null).size();
        long left = count(s, uid, "1", x -> true), right = count(s, uid, "2", x -> true);
        long pairs = "1".equals(from) ? Math.min(left - size, right + size) : Math.min(left + size, right - size);
        return Math.max(0, pairs - (long) num(s(u, "pairsPaid"))) * PAIR_POINTS;
    }

    private static JsonObject node(StubServer s, JsonObject u) {
        JsonObject r = new JsonObject();
        put(r, "userId", s(u, "userId"));
        put(r, "userImage", img(s(u, "userImage")));
        put(r, "nickName", s(u, "nickName"));
        put(r, "parentArea", s(u, "parentArea"));
        put(r, "userGrade", s(u, "userGrade"));
        put(r, "parentName", s(s.find("users", "userId", s(u, "parentId")), "nickName"));
        put(r, "userTotalAmount", (long) num(s(u, "userTotalAmount")));
        return r;
    }
}
