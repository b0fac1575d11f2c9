// Stand-in for the app's API server (not available): commodities, orders that stay unpaid until a test marks them paid, coins and points, gifts, tasks, sign-in and the lucky draw.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

final class MallApi {
    private static final Random RANDOM = new Random();
    private static final String[] MEMBER_NAMES = {"", "VIP会员", "离线特权", "SVIP会员"};
    private static final String[] MEMBER_END_TIMES = {"", "vip_end_time", "offline_privilege_end_time", "svip_end_time"};
    private static final String[] STICKY_NAMES = {"", "推荐置顶", "同城置顶"};
    private static final String[] STICKY_END_TIMES = {"", "recommend_sticky_top_end_time", "nearby_sticky_top_end_time"};

    private MallApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("mall/getMemberCommodityList", r -> {
            int type = type(r, 3);
            JSONObject data = new JSONObject(true);
            data.put("member_commodity_list", Store.filter(st.memberCommodities, c -> c.getIntValue("type") == type));
            data.put("member_power_list", Store.filter(st.memberPowers, p -> p.getIntValue("type") == type));
            return data;
        });
        s.route("mall/submitMemberOrder", r -> {
            JSONObject c = Store.need(st.memberCommodities, "member_commodity_id", r.needNum("member_commodity_id"), "商品");
            return order(st, r, "member", c, MEMBER_NAMES[c.getIntValue("type")] + " " + c.getString("name"));
        });
        s.route("mall/getStickyTopCommodityList", r -> {
            int type = type(r, 2);
            return Store.filter(st.stickyTopCommodities, c -> c.getIntValue("type") == type);
        });
        s.route("mall/submitStickyTopOrder", r -> {
            JSONObject c = Store.need(st.stickyTopCommodities, "member_commodity_id", r.needNum("sticky_top_commodity_id"), "商品");
            return order(st, r, "sticky_top", c, STICKY_NAMES[c.getIntValue("type")] + " " + c.getString("name"));
        });
        s.route("mall/getLoveBlindBoxCommodityList", r -> st.loveBlindBoxCommodities);
        s.route("mall/submitLoveBlindBoxOrder", r -> {
            JSONObject c = Store.need(st.loveBlindBoxCommodities, "member_commodity_id", r.needNum("love_blind_box_commodity_id"), "商品");
            return order(st, r, "love_blind_box", c, "恋爱盲盒 " + c.getString("name"));
        });
        s.route("mall/getRechargeCommodityList", r -> {
            JSONArray list = new JSONArray();
            for (Object o : st.rechargeCommodities) {
                JSONObject c = (JSONObject) o;
                JSONObject view = new JSONObject(true);
                view.putAll(c);
                JSONArray give = new JSONArray();
                if (c.getIntValue("give_coin") > 0) give.add("赠送" + c.getIntValue("give_coin") + "金币");
                view.put("give", give);
                list.add(view);
            }
            return list;
        });
        s.route("mall/submitRechargeOrder", r -> {
            JSONObject c = Store.need(st.rechargeCommodities, "recharge_commodity_id", r.needNum("recharge_commodity_id"), "商品");
            return order(st, r, "recharge", c, "充值" + c.getIntValue("number") + "金币");
        });
        s.route("mall/getGiftCommodityList", r -> {
            JSONObject data = new JSONObject(true);
            data.put("gift_commodity_list", st.giftCommodities);
            data.put("coin", String.valueOf(r.me.getIntValue("coin")));
            return data;
        });
        s.route("mall/giftGive", r -> {
            JSONObject gift = Store.need(st.giftCommodities, "gift_commodity_id", r.needNum("gift_commodity_id"), "礼物");
            JSONObject user = st.needUser(r.needNum("user_id"));
            if (user == r.me) throw new ApiError(400, "不能给自己送礼物");
            if (st.has("black", Store.id(user), Store.id(r.me))) throw new ApiError(400, "对方已将你拉黑");
            int price = gift.getIntValue("gift_price");
            st.spend(r.me, price, "赠送礼物 " + gift.getString("gift_name"));
            JSONObject record = new JSONObject(true);
            record.put("from", Store.id(r.me));
            record.put("to", Store.id(user));
            record.put("gift_commodity_id", gift.getIntValue("gift_commodity_id"));
            record.put("number", 1);
            record.put("time", Store.time());
            st.giftRecords.add(record);
            r.me.put("wealth_exp", r.me.getIntValue("wealth_exp") + price);
            user.put("charm_exp", user.getIntValue("charm_exp") + price);
            st.addAssets(user, "integral", price, "收到礼物 " + gift.getString("gift_name"));
            SocialApi.intimacy(st, Store.id(r.me), Store.id(user), price);
            JSONObject elem = new JSONObject(true);
            elem.put("gift_name", gift.getString("gift_name"));
            elem.put("gift_url", gift.getString("gift_url"));
            elem.put("number", 1);
            Im.custom(Store.id(r.me), Store.id(user), 13, "giftElem", elem, null);
            r.msg = "赠送成功";
            return elem;
        });
        s.route("mall/getIntegralCommodityList", r -> {
            int type = type(r, 2);
            return Store.page(Store.filter(st.integralCommodities, c -> c.getIntValue("type") == type), r, 20, c -> c);
        });
        s.route("mall/submitIntegralOrder", r -> {
            JSONObject c = Store.need(st.integralCommodities, "integral_commodity_id", r.needNum("integral_commodity_id"), "商品");
            int price = c.getIntValue("price");
            if (r.me.getIntValue("integral") < price) throw new ApiError(400, "积分不足");
            st.addAssets(r.me, "integral", -price, "兑换 " + c.getString("name"));
            if (c.getIntValue("coin") > 0) st.addAssets(r.me, "coin", c.getIntValue("coin"), "积分兑换");
            JSONObject order = new JSONObject(true);
            order.put("integral_order_id", Store.nextId(st.integralOrders, "integral_order_id"));
            order.put("user_id", Store.id(r.me));
            order.put("integral_commodity_info", c);
            order.put("price", c.getString("price"));
            // Coins are credited at once; a cash-out waits for a person to pay it.
            order.put("status", c.getIntValue("coin") > 0 ? "已到账" : "审核中");
            order.put("remark", r.str("remark", ""));
            order.put("create_time", Store.time());
            st.integralOrders.add(order);
            r.msg = "兑换成功";
            return null;
        });
        s.route("mall/getIntegralOrderList", r -> {
            List<JSONObject> list = Store.filter(st.integralOrders, o -> o.getIntValue("user_id") == Store.id(r.me));
            list.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("integral_order_id")).reversed());
            return Store.page(list, r, 20, o -> {
                JSONObject view = new JSONObject(true);
                for (String key : new String[]{"price", "status", "create_time", "integral_commodity_info"}) view.put(key, o.get(key));
                return view;
            });
        });

        s.route("pay/getPayTypes", r -> st.payTypes);
        s.route("pay/getPayInfo", r -> payInfo(ownOrder(st, r)));
        s.route("pay/submitPay", r -> {
            JSONObject order = ownOrder(st, r);
            if (order.getIntValue("status") == 1) throw new ApiError(400, "订单已支付");
            String payType = r.need("pay_type");
            if (Store.filter(st.payTypes, t -> payType.equals(t.getString("type"))).isEmpty()) throw new ApiError(400, "不支持的支付方式");
            order.put("pay_type", payType);
            JSONObject data = new JSONObject(true);
            if ("wxpay".equals(payType)) {
                JSONObject info = new JSONObject(true);
                info.put("appid", "YOUR_WECHAT_APP_ID");
                info.put("partnerid", "");
                info.put("prepayid", "prepay_" + order.getString("pay_number"));
                info.put("noncestr", Long.toHexString(RANDOM.nextLong()));
                info.put("timestamp", String.valueOf(Store.now()));
                info.put("package", "Sign=WXPay");
                info.put("sign", "");
                data.put("orderInfo", info.toJSONString());
            } else if (payType.endsWith("Qr") || payType.endsWith("H5")) {
                // The payment page of an outside provider, which cannot be had: the order stays unpaid.
                data.put("orderInfo", "{\"payurl\":\"" + st.base + "pay/page?pay_number=" + order.getString("pay_number") + "\"}");
            } else {
                data.put("orderInfo", "out_trade_no=" + order.getString("pay_number") + "&total_amount=" + order.getString("money")
                        + "&subject=" + order.getString("body"));
            }
            r.msg = "请在支付页面完成支付";
            return data;
        });

        s.route("task/getTaskList", r -> {
            JSONObject data = new JSONObject(true);
            data.put("novice_task_list", tasks(st, r.me, "novice"));
            data.put("everyday_task_list", tasks(st, r.me, "everyday"));
            return data;
        });
        s.route("user/getMyAssets", r -> String.valueOf(r.me.getIntValue(type(r, 2) == 1 ? "coin" : "integral")));
        s.route("user/getMyAssetsLogList", r -> {
            int type = r.num("assets_type", 1);
            List<JSONObject> logs = Store.filter(st.assetsLogs, l -> l.getIntValue("user_id") == Store.id(r.me) && l.getIntValue("assets_type") == type);
            logs.sort(Comparator.comparingInt((JSONObject l) -> l.getIntValue("log_id")).reversed());
            return Store.page(logs, r, 20, l -> {
                JSONObject view = new JSONObject(true);
                for (String key : new String[]{"value", "increase_or_decrease", "surplus", "create_time"}) view.put(key, l.get(key));
                JSONArray routers = new JSONArray();
                routers.add(SocialApi.router(l.getString("content"), null, null));
                view.put("routers", routers);
                return view;
            });
        });
        s.route("user/getSignIn", r -> {
            boolean signedToday = Store.today().equals(r.me.getString("sign_in_date"));
            int days = signedDays(r.me);
            JSONArray list = new JSONArray();
            for (int i = 0; i < st.signInRewards.size(); i++) {
                JSONObject reward = st.signInRewards.getJSONObject(i);
                JSONObject item = new JSONObject(true);
                item.put("reward_name", reward.getString("reward_name"));
                item.put("reward_image", reward.getString("reward_image"));
                item.put("allow_sign_in_status", i < days ? 2 : i == days && !signedToday ? 1 : 0);
                list.add(item);
            }
            return list;
        });
        s.route("user/signIn", r -> {
            if (Store.today().equals(r.me.getString("sign_in_date"))) throw new ApiError(400, "今日已签到");
            int days = signedDays(r.me);
            JSONObject reward = st.signInRewards.getJSONObject(days);
            r.me.put("sign_in_days", days + 1);
            r.me.put("sign_in_date", Store.today());
            st.addAssets(r.me, "coin", reward.getIntValue("coin"), "签到奖励");
            r.msg = "签到成功，获得" + reward.getString("reward_name");
            return null;
        });
        s.route("luckDraw/getLuckDraw", r -> {
            JSONObject data = new JSONObject(true);
            JSONArray cells = new JSONArray();
            for (Object o : st.luckDraw) {
                JSONObject cell = new JSONObject(true);
                cell.put("reward_name", ((JSONObject) o).getString("reward_name"));
                cell.put("reward_image", ((JSONObject) o).getString("reward_image"));
                cells.add(cell);
            }
            data.put("luck_draw", cells);
            data.put("is_allow", !Store.today().equals(r.me.getString("luck_draw_date")));
            return data;
        });
        s.route("luckDraw/luckDraw", r -> {
            if (Store.today().equals(r.me.getString("luck_draw_date"))) throw new ApiError(400, "今天已经抽过奖了，明天再来吧");
            int index = RANDOM.nextInt(st.luckDraw.size());
            JSONObject cell = st.luckDraw.getJSONObject(index);
            r.me.put("luck_draw_date", Store.today());
            if (cell.getIntValue("coin") > 0) st.addAssets(r.me, "coin", cell.getIntValue("coin"), "幸运抽奖");
            r.msg = cell.getIntValue("coin") > 0 ? "恭喜获得" + cell.getString("reward_name") : cell.getString("reward_name");
            return index;
        });
    }

    /** Records the payment and gives what was bought: membership or sticky-top time, or coins. */
    static void paid(Store st, JSONObject order) {
        if (order.getIntValue("status") == 1) return;
        order.put("status", 1);
        order.put("pay_time", Store.time());
        JSONObject user = st.user(order.getIntValue("user_id"));
        JSONObject c = order.getJSONObject("commodity");
        switch (order.getString("kind")) {
            case "member":
                extend(user, MEMBER_END_TIMES[c.getIntValue("type")], c.getLongValue("days") * 86400);
                break;
            case "sticky_top":
                extend(user, STICKY_END_TIMES[c.getIntValue("type")], c.getLongValue("hours") * 3600);
                break;
            case "recharge":
                st.addAssets(user, "coin", c.getIntValue("number") + c.getIntValue("give_coin"), "充值");
                break;
            default:
                break;
        }
    }

    private static void extend(JSONObject user, String endTime, long seconds) {
        user.put(endTime, Math.max(Store.now(), user.getLongValue(endTime)) + seconds);
    }

    /** A new unpaid order (status 0) for the commodity; answers its PayInfo. */
    private static JSONObject order(Store st, Req r, String kind, JSONObject commodity, String body) {
        JSONObject order = new JSONObject(true);
        int payId = Store.nextId(st.orders, "pay_id");
        order.put("pay_id", payId);
        order.put("pay_number", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", payId));
        order.put("user_id", Store.id(r.me));
        order.put("kind", kind);
        order.put("commodity", commodity.clone());
        order.put("money", commodity.getString("price"));
        order.put("body", body);
        order.put("status", 0);
        order.put("create_time", Store.time());
        st.orders.add(order);
        r.msg = "下单成功";
        return payInfo(order);
    }

    private static JSONObject ownOrder(Store st, Req r) {
        JSONObject order = Store.need(st.orders, "pay_id", r.needNum("pay_id"), "订单");
        if (order.getIntValue("user_id") != Store.id(r.me)) throw new ApiError(400, "订单不存在");
        return order;
    }

    private static JSONObject payInfo(JSONObject order) {
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"pay_id", "pay_number", "money", "body", "status"}) info.put(key, order.get(key));
        return info;
    }

    private static int type(Req r, int max) {
        int type = r.num("type", 1);
        if (type < 1 || type > max) throw new ApiError(400, "参数不正确：type");
        return type;
    }

    private static JSONArray tasks(Store st, JSONObject me, String kind) {
        JSONArray list = new JSONArray();
        String today = Store.today();
        for (JSONObject task : Store.filter(st.tasks, t -> kind.equals(t.getString("kind")))) {
            boolean done;
            switch (task.getString("check")) {
                case "profile":
                    done = !me.getString("avatar").isEmpty() && !me.getString("sign").isEmpty() && !me.getJSONArray("tag").isEmpty();
                    break;
                case "dynamic":
                    done = !Store.filter(st.dynamics, d -> d.getIntValue("user_id") == Store.id(me)).isEmpty();
                    break;
                case "member":
                    done = Store.vip(me);
                    break;
                case "newcomer_gift":
                    done = me.getBooleanValue("newcomer_gift");
                    break;
                case "sign_in":
                    done = today.equals(me.getString("sign_in_date"));
                    break;
                case "luck_draw":
                    done = today.equals(me.getString("luck_draw_date"));
                    break;
                case "say_hello":
                    done = !Store.filter(st.greetings, g -> g.getIntValue("from") == Store.id(me) && g.getString("time").startsWith(today)).isEmpty();
                    break;
                default:
                    done = false;
            }
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"name", "desc", "reward", "router"}) item.put(key, task.get(key));
            item.put("complete_status", done);
            list.add(item);
        }
        return list;
    }

    /** Days signed in the current seven-day round, today included; a missed day starts a new round. */
    private static int signedDays(JSONObject me) {
        String last = me.getString("sign_in_date");
        if (last == null) return 0;
        LocalDate date = LocalDate.parse(last);
        int days = me.getIntValue("sign_in_days");
        if (date.equals(LocalDate.now())) return days;
        return date.equals(LocalDate.now().minusDays(1)) ? days % 7 : 0;
    }
}
