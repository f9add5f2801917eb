/* Stand-in for the app's HTTP server, its money and points: balance and points accounts, order payment, top-up by cash
 * or card, membership purchase. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.*;

final class PayApi {
    private static final String H = "/huishenghuo/";
    private static final double GRADE2_AMOUNT = 30000, REFERRAL_POINTS = 100;

    static void register(StubServer s) {
        s.on(c -> {
            JsonObject u = s.user(c), a = new JsonObject();
            put(a, "userId", s(u, "userId"));
            put(a, "useMoney", money(num(s(u, "useMoney"))));
            return ok("accountInfo", a);
        }, H + "account/get_account_info.do");
        s.on(c -> ok("accountDetailList", page(details(s, "accountDetails", s.user(c)), c)), H + "account/get_account_detail_list.do");
        s.on(c -> {
            JsonObject u = s.user(c), a = new JsonObject();
            put(a, "userId", s(u, "userId"));
            put(a, "useJifen", String.valueOf((long) num(s(u, "useJifen"))));
            put(a, "createTime", now());
            put(a, "unixTime", System.currentTimeMillis() / 1000);
            return ok("userJifenInfo", a);
        }, H + "user/get_user_jifen_info.do");
        s.on(c -> ok("userJifenDetailList", page(details(s, "jifenDetails", s.user(c)), c)), H + "user/get_user_jifen_detail_list.do");

        s.on(c -> {
            JsonObject o = OrderApi.order(s, c.s("order_id"));
            if (!"1".equals(s(o, "orderStatus"))) throw new Fail("30004", "订单状态已变更，请刷新");
            return payInfo(s(o, "orderSn"), "订单支付-" + s(o, "orderShopName"), num(s(o, "orderPrice")));
        }, H + "order/pay_order.do");
        s.on(c -> {
            JsonObject o = OrderApi.order(s, c.s("order_id")), u = s.login(c);
            if (!s(o, "userId").equals(s(u, "userId"))) throw new Fail("20002", "订单不存在");
            if (!"1".equals(s(o, "orderStatus"))) throw new Fail("30004", "订单状态已变更，请刷新");
            balance(s, u, num(s(o, "orderPrice")), "2", "");
            settle(s, o);
            return ok();
        }, H + "order/balance_pay.do");
        s.on(c -> paid(s, s.find("orders", "orderSn", c.s("order_sn")), num(c.s("pay_amount"))), H + "order/pay_order_success.do");
        s.on(c -> paid(s, s.find("orders", "orderId", c.s("order_id")), num(c.s("pay_amount"))), H + "order/payOrderFace.do");

        s.on(c -> {
            JsonObject u = own(s, c);
            double amount = num(c.s("recharge_amount"));
            if (amount <= 0) throw new Fail("20001", "请输入充值金额");
            double rate = amount >= 5000 ? 0.98 : amount >= 3000 ? 0.985 : amount >= 1000 ? 0.99 : amount >= 500 ? 0.995 : 1;
            JsonObject p = payOrder(s, u, "recharge", amount * rate);
            put(p, "rechargeAmount", money(amount));
            put(p, "rechargeType", c.s("recharge_type"));
            return payInfo(s(p, "orderSn"), "余额充值", amount * rate);
        }, H + "user/add_recharge_order_info.do");
        s.on(c -> {
            JsonObject p = unpaid(s, c.s("order_sn"), "recharge");
            balance(s, s.find("users", "userId", s(p, "userId")), num(s(p, "rechargeAmount")), "1", "1");
            return ok();
        }, H + "user/pay_recharge_success.do");
        s.on(c -> {
            JsonObject u = own(s, c), card = s.find("rechargeCards", "rechargeId", c.need("recharge_no", "卡号"));
            if (card == null || !s(card, "rechargePassword").equals(c.s("recharge_password"))) throw new Fail("30009", "卡号或密码错误");
            if ("1".equals(s(card, "status"))) throw new Fail("30009", "该充值卡已使用");
            put(card, "status", "1");
            put(card, "usedBy", s(u, "userId"));
            balance(s, u, num(s(card, "money")), "1", "2");
            return ok();
        }, H + "user/user_card_recharge.do");

        s.on(c -> {
            JsonObject r = ok(), sys = s.db.getAsJsonObject("system");
            put(r, "memberPrice", s(sys, "memberPrice"));
            put(r, "memberWelfareContent", s(sys, "memberWelfareContent"));
            return r;
        }, H + "user/get_member_info.do");
        s.on(c -> {
            JsonObject u = own(s, c), inviter = null;
            if (!c.s("invite_code").isEmpty()) {
                inviter = UserApi.byInvite(s, c.s("invite_code"));
                if (inviter == null || inviter == u) throw new Fail("10006", "推荐码不存在");
            }
            double price = num(s(s.db.getAsJsonObject("system"), "memberPrice"));
            JsonObject p = payOrder(s, u, "member", price);
            put(p, "inviterId", s(inviter, "userId"));
            put(p, "payStyle", c.s("pay_style"));
            return payInfo(s(p, "orderSn"), "会员开通", price);
        }, H + "user/to_pay_member.do");
        s.on(c -> {
            JsonObject p = unpaid(s, c.s("order_id"), "member"), u = s.find("users", "userId", s(p, "userId"));
            member(u);
            JsonObject inviter = s.find("users", "userId", s(p, "inviterId"));
            if (inviter != null && s(u, "inviterId").isEmpty()) {
                put(u, "inviterId", s(inviter, "userId"));
                if (s(u, "parentId").isEmpty()) RelationApi.place(s, u, inviter);
            }
            JsonObject referrer = s.find("users", "userId", s(u, "inviterId"));
            if (referrer != null) points(s, referrer, REFERRAL_POINTS, "1");
            s.message(s(u, "userId"), "1", "会员开通成功", "您已成为VIP会员，有效期至" + s(u, "memberValidTime") + "。", "");
            return ok();
        }, H + "user/pay_success_member.do");
    }

    /** A goods order paid outside (WeChat, Alipay): pay_amount, with the rest taken from the balance. */
    private static JsonObject paid(StubServer s, JsonObject o, double amount) {
        if (o == null) throw new Fail("20002", "订单不存在");
        if (!"1".equals(s(o, "orderStatus"))) throw new Fail("30004", "订单已支付");
        double rest = num(s(o, "orderPrice")) - amount;
        if (rest > 0.005) balance(s, s.find("users", "userId", s(o, "userId")), rest, "2", "");
        settle(s, o);
        return ok();
    }

    /** Marks an unpaid order paid: "2", or "4" with its recharge cards issued; counts sales and the buyer's total. */
    static void settle(StubServer s, JsonObject o) {
        JsonObject u = s.find("users", "userId", s(o, "userId"));
        Set<String> counted = new HashSet<>();
        for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject[] gs = GoodsApi.standard(s, s(line, "standardId"));
            if (gs == null) continue;
            int n = (int) num(s(line, "goodsCount"));
            if (counted.add(s(gs[0], "goodsId"))) put(gs[0], "orderCount", (long) num(s(gs[0], "orderCount")) + 1);
            put(gs[0], "sellCount", (long) num(s(gs[0], "sellCount")) + n);
            if ("2".equals(s(gs[0], "saleStyle")))
                for (int i = 0; i < n; i++) {
                    JsonObject card = new JsonObject();
                    put(card, "rechargeId", "HK" + s.id());
                    put(card, "rechargePassword", String.format("%06d", s.random.nextInt(1000000)));
                    put(card, "money", s(gs[1], "cardValue"));
                    put(card, "status", "0");
                    s.list("rechargeCards").add(card);
                    o.getAsJsonArray("orderRechargeCardList").add(cardJson(card));
                }
        }
        put(o, "orderStatus", "2".equals(s(o, "orderType")) ? "4" : "2");
        put(o, "payTime", now());
        put(o, "completeTime", now());
        double total = num(s(u, "userTotalAmount")) + num(s(o, "orderPrice"));
        put(u, "userTotalAmount", money(total));
        if ("1".equals(s(u, "userGrade")) && total >= GRADE2_AMOUNT) member(u);
        s.message(s(u, "userId"), "2", "订单支付成功", "您的订单" + s(o, "orderSn") + "已支付" + s(o, "orderPrice") + "元。", s(o, "orderId"));
    }

    static JsonObject cardJson(JsonObject card) {
        JsonObject r = new JsonObject();
        put(r, "rechargeId", s(card, "rechargeId"));
        put(r, "rechargePassword", s(card, "rechargePassword"));
        put(r, "rechargeMoney", s(card, "money"));
        return r;
    }

    /** Grade "1" becomes VIP ("2"); the membership runs a year from today or from its current end. */
    private static void member(JsonObject u) {
        if ("1".equals(s(u, "userGrade"))) put(u, "userGrade", "2");
        LocalDate from = LocalDate.now(), end = s(u, "memberValidTime").isEmpty() ? from : LocalDate.parse(s(u, "memberValidTime"));
        put(u, "memberValidTime", (end.isAfter(from) ? end : from).plusYears(1));
    }

    /** Balance change with its detail: detailType "2" 消费 takes, "1" income (incomeType 1 cash, 2 card, 3 points, 4 referral) and "3" refund add. */
    static void balance(StubServer s, JsonObject u, double amount, String detailType, String incomeType) {
        double left = num(s(u, "useMoney")) + ("2".equals(detailType) ? -amount : amount);
        if (left < -0.005) throw new Fail("30005", "余额不足");
        put(u, "useMoney", money(left));
        JsonObject d = detail(s, u, "accountDetails", detailType);
        put(d, "detailMoney", money(amount));
        put(d, "incomeType", incomeType);
        put(d, "useMoney", money(left));
    }

    /** Points change with its detail: detailType "1" referral and "2" pairing add, "3" exchange takes. */
    static void points(StubServer s, JsonObject u, double pts, String detailType) {
        double left = num(s(u, "useJifen")) + ("3".equals(detailType) ? -pts : pts);
        put(u, "useJifen", (long) left);
        JsonObject d = detail(s, u, "jifenDetails", detailType);
        put(d, "detailJifen", (long) pts);
        put(d, "useJifen", (long) left);
    }

    private static JsonObject detail(StubServer s, JsonObject u, String list, String detailType) {
        JsonObject d = new JsonObject();
        put(d, "detailId", s.id());
        put(d, "userId", s(u, "userId"));
        put(d, "detailType", detailType);
        put(d, "createTime", now());
        put(d, "unixTime", System.currentTimeMillis() / 1000);
        s.list(list).add(d);
        return d;
    }

    private static List<JsonObject> details(StubServer s, String list, JsonObject u) {
        List<JsonObject> l = s.all(list, d -> s(u, "userId").equals(s(d, "userId")));
        l.sort(Comparator.comparing((JsonObject d) -> s(d, "createTime")).thenComparing(d -> num(s(d, "detailId"))).reversed());
        return l;
    }

    /** The user of user_id, who must also hold the login_identifier sent. */
    private static JsonObject own(StubServer s, Call c) {
        JsonObject u = s.user(c);
        if (s.login(c) != u) throw new Fail("10002", "登录已失效，请重新登录");
        return u;
    }

    private static JsonObject payOrder(StubServer s, JsonObject u, String kind, double pay) {
        JsonObject p = new JsonObject();
        String id = s.id();
        put(p, "orderSn", ("member".equals(kind) ? "MB" : "CZ") + id);
        put(p, "kind", kind);
        put(p, "userId", s(u, "userId"));
        put(p, "payMoney", money(pay));
        put(p, "status", "0");
        put(p, "createTime", now());
        s.list("payOrders").add(p);
        return p;
    }

    private static JsonObject unpaid(StubServer s, String sn, String kind) {
        JsonObject p = s.find("payOrders", "orderSn", sn);
        if (p == null || !kind.equals(s(p, "kind"))) throw new Fail("20002", "订单不存在");
        if (!"0".equals(s(p, "status"))) throw new Fail("30006", "订单已处理");
        put(p, "status", "1");
        return p;
    }

    private static JsonObject payInfo(String sn, String title, double amount) {
        JsonObject r = ok();
        put(r, "orderSn", sn);
        put(r, "payShowTitle", title);
        put(r, "orderMoney", money(amount));
        put(r, "payBackURLAli", "http://203.0.113.10:8000/huishenghuo/pay/alipay_notify.do");
        put(r, "payBackURLWeixin", "http://203.0.113.10:8000/huishenghuo/pay/weixin_notify.do");
        put(r, "orderTimeOut", "30m");
        return r;
    }
}
