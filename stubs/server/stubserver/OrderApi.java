/* Stand-in for the app's HTTP server, its orders. One status table for every endpoint (OrderInfo.orderStatus):
 *   "1" 待付款 unpaid      -> pay: "2" (a recharge-card-only order, orderType "2": "4", its cards issued); cancel: "5"
 *   "2" 待发货 paid         -> shipped by the shop: "3" (no app call: StubServer.ship)
 *   "3" 待收货 shipped      -> confirm_receipt: "4"
 *   "4" 已完成 received
 *   "5" 已取消 cancelled (stock and coupon given back)
 * get_order_list order_status: "0" all, "1".."3" that status, "4" orders with after-sales on any goods.
 * After-sales per goods line (OrderGoodsInfo), allowed in "3" and "4": refundApplyService "1" 退货退款, "2" 仅退款, "3" 换货;
 *   refundStatus "1" none, "2" 退款中, "3" rejected, "4" refunded; exchangeStatus "1" none, "2" applied, "3" 换货中, "4" rejected, "5" done.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.*;

final class OrderApi {
    private static final String H = "/huishenghuo/";

    static void register(StubServer s) {
        s.on(c -> {
            JsonObject u = s.user(c);
            if (u != s.login(c)) throw new Fail("10002", "登录已失效，请重新登录");
            JsonObject shop = s.find("shops", "shopId", c.s("shop_id"));
            if (shop == null) throw new Fail("20001", "商店不存在");
            List<String[]> lines = new ArrayList<>();
            for (String item : c.s("goods_infos").split(";")) {
                String[] f = item.split(",");
                if (f.length >= 4) lines.add(new String[]{f[3], f[1]});
            }
            if (lines.isEmpty()) throw new Fail("20001", "请选择商品");
            JsonObject o = build(s, u, shop, lines, c.need("receiver", "收货人"), c.need("phone", "收货人手机号"), c.need("address", "收货地址"), true);
            JsonObject coupon = s.find("coupons", "userCouponId", c.s("user_coupon_id"));
            if (!c.s("user_coupon_id").isEmpty()) {
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if (coupon == null || !s(coupon, "userId").equals(s(u, "userId")) || !"1".equals(UserApi.couponType(coupon, today))
                        || num(s(o, "goodsPrice")) < num(s(coupon, "useAmount"))) throw new Fail("30003", "优惠券不可用");
                put(coupon, "couponStatus", "1");
                put(o, "userCouponId", s(coupon, "userCouponId"));
                price(o, shop, num(s(coupon, "couponPrice")));
            }
            for (JsonElement e : o.getAsJsonArray("orderGoodsList")) stock(s, e.getAsJsonObject(), -1);
            s.list("orders").add(o);
            if (num(s(o, "orderPrice")) <= 0) PayApi.settle(s, o);
            return ok("orderInfo", copy(o));
        }, H + "order/immediate_order.do");
        s.on(c -> {
            String uid = s(s.user(c), "userId"), st = c.s("order_status");
            List<JsonObject> l = s.all("orders", o -> uid.equals(s(o, "userId")) && inTab(o, st));
            l.sort(Comparator.comparing((JsonObject o) -> s(o, "orderDate")).thenComparing(o -> s(o, "orderId")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : l) out.add(copy(o));
            return ok("orderList", page(out, c));
        }, H + "order/get_order_list.do");
        s.on(c -> ok("orderInfo", copy(order(s, c.s("order_id")))), H + "order/get_order_detail.do");
        s.on(c -> {
            JsonObject o = mine(s, c, "1");
            put(o, "orderStatus", "5");
            for (JsonElement e : o.getAsJsonArray("orderGoodsList")) stock(s, e.getAsJsonObject(), 1);
            JsonObject coupon = s.find("coupons", "userCouponId", s(o, "userCouponId"));
            if (coupon != null) put(coupon, "couponStatus", "0");
            s.message(s(o, "userId"), "2", "订单已取消", "您的订单" + s(o, "orderSn") + "已取消。", s(o, "orderId"));
            return ok();
        }, H + "order/cancel_order.do");
        s.on(c -> {
            JsonObject o = mine(s, c, "3");
            put(o, "orderStatus", "4");
            put(o, "completeTime", now());
            s.message(s(o, "userId"), "2", "确认收货", "您的订单" + s(o, "orderSn") + "已确认收货，感谢您的惠顾。", s(o, "orderId"));
            return ok();
        }, H + "order/confirm_receipt.do");
        s.on(c -> {
            JsonObject[] og = line(s, c);
            JsonObject o = og[0], g = og[1];
            String service = c.need("refund_apply_service", "售后类型");
            if (!"3".equals(s(o, "orderStatus")) && !"4".equals(s(o, "orderStatus"))) throw new Fail("30004", "该订单不能申请售后");
            if ("2".equals(s(g, "refundStatus")) || "2".equals(s(g, "exchangeStatus")) || "3".equals(s(g, "exchangeStatus")))
                throw new Fail("30004", "该商品售后处理中");
            if ("4".equals(s(g, "refundStatus"))) throw new Fail("30004", "该商品已退款");
            c.need("refund_reason", "退款说明");
            double amount = "3".equals(service) ? 0 : num(c.s("refund_amount"));
            if (amount < 0 || amount > num(s(g, "totalPrice")) + 0.001) throw new Fail("20001", "退款金额不能超过商品金额");
            put(g, "refundApplyService", service);
            put(g, "3".equals(service) ? "exchangeStatus" : "refundStatus", "2");
            put(g, "refundTime", now());
            put(g, "refundMoney", money(amount));
            put(g, "selectRefundReason", c.s("select_refund_reason"));
            put(g, "refundReason", c.s("refund_reason"));
            put(g, "refundImages", c.s("refund_images"));
            put(g, "refundExpressName", c.s("refund_express_nam"));
            put(g, "refundExpressNo", c.s("refund_express_no"));
            s.message(s(o, "userId"), "2", "售后申请已提交", s(g, "goodsName") + "的售后申请已提交，请等待商家处理。", s(o, "orderId"));
            return ok();
        }, "/shop/order/refund_apply.do");
        s.on(c -> {
            JsonObject g = line(s, c)[1];
            if ("2".equals(s(g, "refundStatus"))) put(g, "refundStatus", "1");
            else if ("2".equals(s(g, "exchangeStatus"))) put(g, "exchangeStatus", "1");
            else throw new Fail("30004", "没有可取消的售后申请");
            return ok();
        }, H + "order/cancel_refund_apply.do");
        s.on(c -> {
            JsonObject[] og = line(s, c);
            if (!s(og[0], "orderId").equals(c.s("order_id")) || !"3".equals(s(og[1], "exchangeStatus"))) throw new Fail("30004", "该商品不在换货中");
            put(og[1], "exchangeStatus", "5");
            put(og[1], "exchangeSuccessTime", now());
            return ok();
        }, H + "order/exchange_confirm_receipt.do");
    }

    /** The shop ships a paid order: "2" -> "3". */
    static void ship(StubServer s, String orderId) {
        JsonObject o = order(s, orderId);
        if (!"2".equals(s(o, "orderStatus"))) throw new Fail("30004", "订单状态已变更，请刷新");
        put(o, "orderStatus", "3");
        s.message(s(o, "userId"), "2", "订单已发货", "您的订单" + s(o, "orderSn") + "已发货，请注意查收。", orderId);
    }

    static boolean inTab(JsonObject o, String tab) {
        if ("4".equals(tab)) {
            for (JsonElement e : o.getAsJsonArray("orderGoodsList"))
                if (!"1".equals(s(e.getAsJsonObject(), "refundStatus")) || !"1".equals(s(e.getAsJsonObject(), "exchangeStatus"))) return true;
            return false;
        }
        return tab.isEmpty() || "0".equals(tab) || tab.equals(s(o, "orderStatus"));
    }

    static String count(StubServer s, String userId, String tab) {
        return String.valueOf(s.all("orders", o -> userId.equals(s(o, "userId")) && inTab(o, tab)).size());
    }

    static JsonObject order(StubServer s, String id) {
        JsonObject o = s.find("orders", "orderId", id);
        if (o == null) throw new Fail("20002", "订单不存在");
        return o;
    }

    /** The caller's order (by order_id and login_identifier) in the given status. */
    private static JsonObject mine(StubServer s, Call c, String status) {
        JsonObject o = order(s, c.s("order_id")), u = s.login(c);
        if (!s(o, "userId").equals(s(u, "userId"))) throw new Fail("20002", "订单不存在");
        if (!status.equals(s(o, "orderStatus"))) throw new Fail("30004", "订单状态已变更，请刷新");
        return o;
    }

    /** {order, goods line} of order_goods_id, owned by the login_identifier's user. */
    private static JsonObject[] line(StubServer s, Call c) {
        JsonObject u = s.login(c);
        for (JsonObject o : s.all("orders", x -> s(u, "userId").equals(s(x, "userId"))))
            for (JsonElement e : o.getAsJsonArray("orderGoodsList"))
                if (s(e.getAsJsonObject(), "orderGoodsId").equals(c.s("order_goods_id"))) return new JsonObject[]{o, e.getAsJsonObject()};
        throw new Fail("20002", "订单商品不存在");
    }

    /** Adds sign * count of a line back to (1) or takes it from (-1) the goods' stock. */
    private static void stock(StubServer s, JsonObject line, int sign) {
        JsonObject[] gs = GoodsApi.standard(s, s(line, "standardId"));
        if (gs == null) return;
        double n = num(s(line, "goodsCount"));
        if ("2".equals(s(gs[0], "saleStyle"))) put(gs[1], "kucun", (long) (num(s(gs[1], "kucun")) + sign * n));
        else put(gs[0], "kucun", (long) (num(s(gs[0], "kucun")) + sign * n * Math.max(1, num(s(gs[1], "standardCount")))));
    }

    /** A new unpaid order of lines {standardId, count} at the user's prices; checks sale and stock when asked. */
    static JsonObject build(StubServer s, JsonObject u, JsonObject shop, List<String[]> lines, String receiver, String phone, String address, boolean check) {
        JsonObject o = new JsonObject();
        String id = s.id();
        put(o, "orderId", id);
        put(o, "orderSn", "SN" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        put(o, "userId", s(u, "userId"));
        put(o, "shopId", s(shop, "shopId"));
        put(o, "orderShopName", s(shop, "shopName"));
        put(o, "orderShopAddress", s(shop, "address"));
        put(o, "orderShopMobile", s(shop, "mobile"));
        put(o, "receiver", receiver);
        put(o, "phone", phone);
        put(o, "address", address);
        put(o, "orderStatus", "1");
        put(o, "orderDate", now());
        put(o, "completeTime", now());
        put(o, "userCouponId", "");
        JsonArray goods = new JsonArray();
        boolean cards = true;
        int count = 0;
        java.util.Map<String, Double> units = new java.util.HashMap<>();
        for (String[] l : lines) {
            JsonObject[] gs = GoodsApi.standard(s, l[0]);
            if (gs == null) throw new Fail("20004", "商品不存在");
            JsonObject g = gs[0], st = gs[1], line = new JsonObject();
            int n = (int) num(l[1]);
            if (check && (!"0".equals(s(g, "goodsStatus")) || !s(g, "shopId").equals(s(shop, "shopId")))) throw new Fail("30002", s(g, "goodsName") + "已下架");
            if (n <= 0) throw new Fail("20001", "商品数量不正确");
            double need = units.merge(("2".equals(s(g, "saleStyle")) ? s(st, "goodsStandardId") : s(g, "goodsId")),
                    "2".equals(s(g, "saleStyle")) ? n : n * Math.max(1, num(s(st, "standardCount"))), Double::sum);
            double have = "2".equals(s(g, "saleStyle")) ? num(s(st, "kucun")) : num(s(g, "kucun"));
            if (check && need > have) throw new Fail("30001", s(g, "goodsName") + "库存不足");
            cards &= "2".equals(s(g, "saleStyle"));
            count += n;
            double single = GoodsApi.price(st, u);
            put(line, "orderGoodsId", s.id());
            put(line, "orderId", id);
            put(line, "goodsId", s(g, "goodsId"));
            put(line, "goodsName", s(g, "goodsName"));
            put(line, "showIcon", img(g.getAsJsonArray("images").get(0).getAsString()));
            put(line, "standardId", s(st, "goodsStandardId"));
            put(line, "goodsStandard", s(st, "standardValue"));
            put(line, "goodsCount", n);
            put(line, "singlePrice", money(single));
            put(line, "totalPrice", money(single * n));
            for (String k : new String[]{"refundApplyService", "refundTime", "refundSuccessTime", "exchangeSuccessTime", "refundMoney"}) put(line, k, "");
            put(line, "refundStatus", "1");
            put(line, "exchangeStatus", "1");
            goods.add(line);
        }
        o.add("orderGoodsList", goods);
        o.add("orderRechargeCardList", new JsonArray());
        put(o, "orderType", cards ? "2" : "1");
        put(o, "goodsCount", count);
        price(o, shop, 0);
        return o;
    }

    /** Sets goodsPrice, couponPrice, deliveryPrice (freight unless goods - coupon reach fullFreeFreight; none for cards) and orderPrice. */
    private static void price(JsonObject o, JsonObject shop, double coupon) {
        double goods = 0;
        for (JsonElement e : o.getAsJsonArray("orderGoodsList")) goods += num(s(e.getAsJsonObject(), "totalPrice"));
        coupon = Math.min(coupon, goods);
        double delivery = "2".equals(s(o, "orderType")) || goods - coupon >= num(s(shop, "fullFreeFreight")) ? 0 : num(s(shop, "freight"));
        put(o, "goodsPrice", money(goods));
        put(o, "couponPrice", money(coupon));
        put(o, "deliveryPrice", money(delivery));
        put(o, "orderPrice", money(goods - coupon + delivery));
    }

    /** Seed orders: {orderId, userId, shopId, orderStatus, orderDate, lines:[{standardId, count, ...line overrides}], cards:[rechargeId]}. */
    static void seedOrders(StubServer s) {
        JsonArray seeded = s.list("seedOrders"), orders = s.list("orders");
        for (JsonElement e : seeded) {
            JsonObject d = e.getAsJsonObject(), u = s.find("users", "userId", s(d, "userId"));
            JsonObject addr = s.all("addresses", a -> s(u, "userId").equals(s(a, "userId"))).stream().findFirst().orElse(new JsonObject());
            List<String[]> lines = new ArrayList<>();
            for (JsonElement l : d.getAsJsonArray("lines")) lines.add(new String[]{s(l.getAsJsonObject(), "standardId"), s(l.getAsJsonObject(), "count")});
            JsonObject o = build(s, u, s.find("shops", "shopId", s(d, "shopId")), lines, s(addr, "name"), s(addr, "mobile"), s(addr, "address"), false);
            put(o, "orderId", s(d, "orderId"));
            put(o, "orderSn", "SN" + s(d, "orderDate").substring(0, 10).replace("-", "") + s(d, "orderId"));
            put(o, "orderStatus", s(d, "orderStatus"));
            put(o, "orderDate", s(d, "orderDate"));
            put(o, "completeTime", d.has("completeTime") ? s(d, "completeTime") : s(d, "orderDate"));
            for (int i = 0; i < lines.size(); i++) {
                JsonObject line = o.getAsJsonArray("orderGoodsList").get(i).getAsJsonObject();
                put(line, "orderId", s(d, "orderId"));
                put(line, "orderGoodsId", s(d, "orderId") + (i + 1));
                for (var kv : d.getAsJsonArray("lines").get(i).getAsJsonObject().entrySet())
                    if (!kv.getKey().equals("standardId") && !kv.getKey().equals("count")) line.add(kv.getKey(), kv.getValue());
            }
            if (d.has("cards"))
                for (JsonElement id : d.getAsJsonArray("cards")) o.getAsJsonArray("orderRechargeCardList").add(PayApi.cardJson(s.find("rechargeCards", "rechargeId", id.getAsString())));
            orders.add(o);
        }
        s.db.remove("seedOrders");
    }
}
