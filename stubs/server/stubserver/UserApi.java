/* Stand-in for the app's HTTP server, its users: sign-up and login, the user's own data, addresses, coupons, messages,
 * feedback and the system calls. */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static stubserver.StubServer.*;

/**
 * Registers request handlers with the given server: each handler reads parameters from the call,
 * finds the calling user, changes the JSON records held in the server's lists and returns an ok
 * reply, or throws Fail with an error code and message. Sign-up needs an unused mobile number, an
 * existing inviter found by invite code (case ignored) and a verification code; the new user is
 * then placed in the relation tree and sent a welcome message. Login also uses up a verification
 * code, except for one fixed number. Every user reply is rebuilt by userJson, which works out
 * order counts, direct invitees and left and right VIP counts from the current state. Those two
 * counts decide whether a grade-2 user may move to grade 3.
 */
final class UserApi {
    private static final String H = "/huishenghuo/";

    static void register(StubServer s) {
        s.on(c -> {
            String mobile = c.need("mobile", "手机号");
            if (!mobile.matches("1\\d{10}")) throw new Fail("20001", "请输入正确的手机号");
            JsonObject r = ok();
            put(r, "checkCode", s.newCode(mobile));
            return r;
        }, H + "register/send_checkcode.do");
        s.on(c -> {
            String mobile = c.need("mobile", "手机号");
            JsonObject u = s.find("users", "mobile", mobile);
            if (u == null) throw new Fail("10003", "该手机号未注册，请先注册");
            if (!"13000000000".equals(mobile) && !s.useCode(mobile)) throw new Fail("10004", "请先获取验证码");
            put(u, "loginIdentifier", UUID.randomUUID().toString().replace("-", ""));
            return ok("userInfo", userJson(s, u));
        }, H + "register/user_login.do");
        s.on(c -> {
            String mobile = c.need("mobile", "手机号"), invite = c.need("invite_code", "推荐码");
            if (s.find("users", "mobile", mobile) != null) throw new Fail("10005", "该手机号已注册，请直接登录");
            JsonObject inviter = byInvite(s, invite);
            if (inviter == null) throw new Fail("10006", "推荐码不存在");
            if (!s.useCode(mobile)) throw new Fail("10004", "请先获取验证码");
            JsonObject u = new JsonObject();
            String id = s.id();
            put(u, "userId", id);
            put(u, "mobile", mobile);
            put(u, "nickName", "用户" + mobile.substring(7));
            put(u, "userImage", "");
            put(u, "inviteCode", "H" + id);
            put(u, "userGrade", "1");
            put(u, "userType", "1");
            put(u, "memberValidTime", "");
            put(u, "useMoney", "0.00");
            put(u, "useJifen", "0");
            put(u, "userTotalAmount", "0");
            put(u, "inviterId", s(inviter, "userId"));
            put(u, "pairsPaid", "0");
            put(u, "createTime", now());
            put(u, "loginIdentifier", UUID.randomUUID().toString().replace("-", ""));
            s.list("users").add(u);
            RelationApi.place(s, u, inviter);
            s.message(id, "1", "欢迎加入", "注册成功，欢迎您成为慧粉！", "");
            return ok("userInfo", userJson(s, u));
        }, H + "register/user_register.do");
        s.on(c -> {
            JsonObject u = s.user(c);
            if (!s(u, "loginIdentifier").equals(c.s("login_identifier"))) throw new Fail("10002", "登录已失效，请重新登录");
            return ok("userInfo", userJson(s, u));
        }, H + "register/user_auto_login.do");

        s.on(c -> ok("userInfoModel", userJson(s, s.user(c))), H + "user/get_my_user_info.do");
        s.on(c -> ok("userInfo", userJson(s, s.user(c))), H + "user/get_user_grade_info.do");
        s.on(c -> {
            JsonObject u = s.user(c);
            if (!"1".equals(s(userJson(s, u), "isBecomeShare"))) throw new Fail("30008", "尚未达到分享家标准");
            put(u, "userGrade", "3");
            return ok();
        }, H + "user/update_user_grade_statue.do");
        s.on(c -> {
            JsonObject u = s.user(c);
            String name = c.need("nick_name", "昵称");
            if (name.length() > 20) throw new Fail("20001", "昵称不能超过20个字");
            put(u, "nickName", name);
            return ok();
        }, H + "user/update_nick_name.do");
        s.on(c -> {
            JsonObject u = s.user(c);
            if (!s(u, "loginIdentifier").equals(c.s("login_identifier"))) throw new Fail("10002", "登录已失效，请重新登录");
            String mobile = c.need("mobile", "手机号");
            JsonObject other = s.find("users", "mobile", mobile);
            if (other != null && other != u) throw new Fail("10005", "该手机号已被使用");
            if (!s.useCode(mobile)) throw new Fail("10004", "请先获取验证码");
            put(u, "mobile", mobile);
            return ok();
        }, H + "user/update_user_mobile.do");
        s.on(c -> {
            put(s.user(c), "userImage", c.need("user_image", "头像"));
            return ok();
        }, H + "user/update_user_image.do");
        s.on(c -> {
            JsonObject u = s.user(c);
            put(u, "tokenId", c.s("token_id"));
            put(u, "tokenType", c.s("token_type"));
            put(u, "versionNum", c.s("version_num"));
            return ok();
        }, H + "token/change_token_info.do", H + "system/change_token_info.do");
        s.on(c -> {
            JsonObject u = s.user(c), f = new JsonObject();
            put(f, "feedbackId", s.id());
            put(f, "userId", s(u, "userId"));
            put(f, "content", c.need("content", "反馈内容"));
            put(f, "createTime", now());
            s.list("feedbacks").add(f);
            return ok();
        }, H + "system/yi_jian_fan_kui.do");
        s.on(c -> {
            JsonObject v = new JsonObject(), sys = s.db.getAsJsonObject("system");
            put(v, "versionType", c.s("version_type"));
            put(v, "versionInt", System.getProperty("hsh.version", s(sys, "versionInt")));
            put(v, "versionName", s(sys, "versionName"));
            put(v, "updateUrl", s(sys, "updateUrl"));
            return ok("systemVerson", v);
        }, H + "system/get_system_update.do");
        s.on(c -> {
            String uid = s(s.user(c), "userId");
            List<JsonObject> l = s.all("messages", m -> uid.equals(s(m, "receiveUserId")));
            l.sort(Comparator.comparing((JsonObject m) -> s(m, "createTime")).reversed());
            return ok("messageList", page(l, c));
        }, H + "system/get_message_info_list.do");
        s.on(c -> {
            String uid = s(s.user(c), "userId");
            List<JsonObject> a = new ArrayList<>();
            for (JsonObject f : s.all("users", x -> uid.equals(s(x, "inviterId")))) {
                JsonObject t = new JsonObject();
                put(t, "userId", s(f, "userId"));
                put(t, "userName", s(f, "nickName"));
                put(t, "nickName", s(f, "nickName"));
                put(t, "userImage", img(s(f, "userImage")));
                put(t, "userGrade", s(f, "userGrade"));
                put(t, "createTime", s(f, "createTime"));
                a.add(t);
            }
            return ok("userInfoList", page(a, c));
        }, H + "user/get_straight_userinfo_list.do");

        s.on(c -> {
            String uid = s(s.user(c), "userId");
            return ok("userAddressInfos", page(s.all("addresses", a -> uid.equals(s(a, "userId"))), c));
        }, H + "user/get_user_address_list.do");
        s.on(c -> {
            JsonObject a = address(s, c);
            for (JsonObject o : s.all("addresses", x -> s(a, "userId").equals(s(x, "userId")))) put(o, "defaultFlg", o == a ? "1" : "0");
            return ok();
        }, H + "user/set_user_default_address.do");
        s.on(c -> {
            JsonObject a = address(s, c);
            s.list("addresses").remove(a);
            List<JsonObject> rest = s.all("addresses", x -> s(a, "userId").equals(s(x, "userId")));
            if ("1".equals(s(a, "defaultFlg")) && !rest.isEmpty()) put(rest.get(0), "defaultFlg", "1");
            return ok();
        }, H + "user/delete_user_address_info.do");
        s.on(c -> {
            String uid = s(s.user(c), "userId");
            String name = c.need("name", "收货人"), mobile = c.need("mobile", "手机号"), addr = c.need("address", "详细地址");
            JsonObject a = c.s("address_id").isEmpty() ? null : address(s, c);
            List<JsonObject> mine = s.all("addresses", x -> uid.equals(s(x, "userId")));
            if (a == null) {
                a = new JsonObject();
                put(a, "addressId", s.id());
                put(a, "userId", uid);
                put(a, "defaultFlg", "0");
                s.list("addresses").add(a);
            }
            put(a, "name", name);
            put(a, "mobile", mobile);
            put(a, "address", addr);
            if (mine.isEmpty() || "1".equals(c.s("default_flg")))
                for (JsonObject o : s.all("addresses", x -> uid.equals(s(x, "userId")))) put(o, "defaultFlg", o == a ? "1" : "0");
            return ok("userAddressInfo", copy(a));
        }, H + "user/save_user_address_info.do");

        s.on(c -> {
            String uid = s(s.user(c), "userId"), type = c.s("user_coupon_type"), today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<String> goods = List.of(c.s("goods_ids").split("[;,]"));
            List<JsonObject> l = s.all("coupons", k -> uid.equals(s(k, "userId")) && couponType(k, today).equals(type)
                    && (!"1".equals(type) || s(k, "goodsId").isEmpty() || c.s("goods_ids").isEmpty() || goods.contains(s(k, "goodsId"))));
            return ok("userCouponInfoList", page(l, c));
        }, H + "user/get_user_coupon_list.do");
    }

    /** Coupon list type: "1" unused and valid, "2" used, "3" unused but expired. */
    static String couponType(JsonObject k, String today) {
        if ("1".equals(s(k, "couponStatus"))) return "2";
        return s(k, "validityEndTime").compareTo(today) < 0 ? "3" : "1";
    }

    static JsonObject byInvite(StubServer s, String code) {
        for (JsonObject u : s.all("users", x -> true)) if (s(u, "inviteCode").equalsIgnoreCase(code)) return u;
        return null;
    }

    private static JsonObject address(StubServer s, Call c) {
        JsonObject a = s.find("addresses", "addressId", c.s("address_id"));
        if (a == null) throw new Fail("20003", "地址不存在");
        if (!c.s("user_id").isEmpty() && !s(a, "userId").equals(c.s("user_id"))) throw new Fail("20003", "地址不存在");
        return a;
    }

    /** The userInfo object of every user reply, with the counts worked out from the current state. */
    static JsonObject userJson(StubServer s, JsonObject u) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"userId", "mobile", "loginIdentifier", "nickName", "inviteCode", "userGrade", "userType", "memberValidTime", "createTime"})
            put(r, k, s(u, k));
        String uid = s(u, "userId"), grade = s(u, "userGrade");
        put(r, "userImage", img(s(u, "userImage")));
        put(r, "inviteQrCodeImg", IMG + "qr_" + s(u, "inviteCode") + ".png");
        put(r, "gradeInfo", "1".equals(grade) ? "慧粉" : "2".equals(grade) ? "VIP会员" : "分享家");
        boolean expired = s(u, "memberValidTime").compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())) < 0;
        put(r, "isRenewBtn", "1".equals(grade) || expired ? "1" : "0");
        put(r, "useMoney", money(num(s(u, "useMoney"))));
        put(r, "useJifen", String.valueOf((long) num(s(u, "useJifen"))));
        put(r, "userTotalAmount", String.valueOf((long) num(s(u, "userTotalAmount"))));
        put(r, "noPayOrderCount", OrderApi.count(s, uid, "1"));
        put(r, "unShipOrderCount", OrderApi.count(s, uid, "2"));
        put(r, "unPendOrderCount", OrderApi.count(s, uid, "3"));
        put(r, "refundOrderCount", OrderApi.count(s, uid, "4"));
        put(r, "straightRecommendCount", s.all("users", x -> uid.equals(s(x, "inviterId"))).size());
        long left = RelationApi.count(s, uid, "1", x -> num(s(x, "userGrade")) >= 2), right = RelationApi.count(s, uid, "2", x -> num(s(x, "userGrade")) >= 2);
        put(r, "leftVipCount", left);
        put(r, "rightVipCount", right);
        put(r, "isBecomeShare", "2".equals(grade) && left > 0 && right > 0 ? "1" : "0");
        JsonObject parent = s.find("users", "userId", s(u, "parentId"));
        put(r, "parentArea", s(u, "parentArea"));
        put(r, "parentName", s(parent, "nickName"));
        return r;
    }
}
