// Stand-in for the app's API server (not available): other users, lists and filters, relations (heartbeat, black list, follow, visits), matching and chat.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

final class SocialApi {
    private static final Random RANDOM = new Random();

    private SocialApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("user/getUserInfo", r -> {
            JSONObject user = st.needUser(r.needNum("user_id"));
            if (user != r.me) st.addRelation("visit", Store.id(r.me), Store.id(user));
            return st.userView(user, r.me);
        });
        relation(s, st, "user/heartbeat", "heartbeat", true, "心动成功");
        relation(s, st, "user/removeHeartbeat", "heartbeat", false, "已取消心动");
        relation(s, st, "user/pullBlack", "black", true, "已拉黑");
        relation(s, st, "user/removePullBlack", "black", false, "已移出黑名单");
        s.route("user/getHomeList", r -> homeList(st, r));
        s.route("User/getHomeSubtitleList", r -> {
            List<JSONObject> latest = new ArrayList<>(Store.filter(st.dynamics, d -> st.user(d.getIntValue("user_id")) != null));
            latest.sort(Comparator.comparingInt((JSONObject d) -> d.getIntValue("dynamic_id")).reversed());
            JSONArray list = new JSONArray();
            for (JSONObject d : latest.subList(0, Math.min(5, latest.size()))) {
                JSONObject author = st.user(d.getIntValue("user_id"));
                JSONArray routers = new JSONArray();
                routers.add(router(author.getString("name"), "#FF6A8D", "/app/com/UserInfoActivity",
                        param("user_info", "Serializable", "entity.Basic.User", st.userView(author, r.me).toJSONString())));
                routers.add(router(" 发布了新动态：" + d.getString("text"), null, null));
                JSONObject subtitle = new JSONObject(true);
                subtitle.put("routers", routers);
                list.add(subtitle);
            }
            return list;
        });
        s.route("user/getUserList", r -> userList(st, r));
        s.route("user/getMapUserList", r -> {
            double lat = need(r.dbl("latitude"), "latitude");
            double lon = need(r.dbl("longitude"), "longitude");
            List<JSONObject> near = Store.filter(st.users, u -> u != r.me && u.getBooleanValue("is_register") && u.containsKey("lat")
                    && !st.blocked(Store.id(r.me), Store.id(u)) && Store.km(u.getDoubleValue("lat"), u.getDoubleValue("lon"), lat, lon) <= 100);
            near.sort(Comparator.comparingDouble(u -> Store.km(u.getDoubleValue("lat"), u.getDoubleValue("lon"), lat, lon)));
            JSONArray list = new JSONArray();
            for (JSONObject u : near.subList(0, Math.min(50, near.size()))) {
                JSONObject view = st.userView(u, r.me);
                view.put("distance", Store.distance(u, lat, lon));
                list.add(view);
            }
            return list;
        });
        s.route("User/getPairUserInfo", r -> {
            List<JSONObject> candidates = candidates(st, r.me);
            if (candidates.isEmpty()) throw new ApiError(400, "暂时没有合适的人，稍后再来看看吧");
            return st.userView(candidates.get(RANDOM.nextInt(candidates.size())), r.me);
        });
        s.route("User/getRecommendUserList", r -> {
            List<JSONObject> candidates = candidates(st, r.me);
            Collections.shuffle(candidates, RANDOM);
            candidates.sort(Comparator.comparing((JSONObject u) -> !Store.active(u, "recommend_sticky_top_end_time")));
            return views(st, candidates.subList(0, Math.min(6, candidates.size())), r.me);
        });
        s.route("matching/getFateMatchingList", r -> {
            JSONArray notIn = r.array("not_in");
            int me = Store.id(r.me);
            List<JSONObject> list = Store.filter(st.users, u -> u != r.me && u.getBooleanValue("is_register")
                    && Store.oppositeGender(r.me, u) && !st.blocked(me, Store.id(u)) && !notIn.contains(Store.id(u))
                    && !st.has("swipe_left", me, Store.id(u)) && !st.has("swipe_right", me, Store.id(u)));
            return views(st, list.subList(0, Math.min(10, list.size())), r.me);
        });
        s.route("Matching/fateMatching", r -> {
            String type = r.need("type");
            if (!"left".equals(type) && !"right".equals(type)) throw new ApiError(400, "参数不正确：type");
            JSONObject user = st.needUser(r.needNum("user_id"));
            st.addRelation("swipe_" + type, Store.id(r.me), Store.id(user));
            if ("right".equals(type) && !st.has("black", Store.id(user), Store.id(r.me))) {
                st.addRelation("follow", Store.id(r.me), Store.id(user));
            }
            r.msg = "right".equals(type) ? "已喜欢" : "已跳过";
            return null;
        });
        s.route("user/seekAdviceMatchmaker", r -> {
            JSONObject request = new JSONObject(true);
            request.put("user_id", Store.id(r.me));
            request.put("time", Store.time());
            st.matchmakerRequests.add(request);
            r.msg = "已通知红娘，请留意QQ消息";
            return null;
        });
        s.route("user/getUserGiftWall", r -> {
            int userId = Store.id(st.needUser(r.needNum("user_id")));
            TreeMap<Integer, Integer> counts = new TreeMap<>();
            for (JSONObject g : Store.filter(st.giftRecords, g -> g.getIntValue("to") == userId)) {
                counts.merge(g.getIntValue("gift_commodity_id"), g.getIntValue("number"), Integer::sum);
            }
            JSONArray wall = new JSONArray();
            counts.forEach((giftId, number) -> {
                JSONObject item = new JSONObject(true);
                item.put("number", number);
                item.put("gift_commodity_info", Store.find(st.giftCommodities, "gift_commodity_id", giftId));
                wall.add(item);
            });
            return wall;
        });
        s.route("user/seeUserContact", r -> {
            JSONObject user = st.needUser(r.needNum("user_id"));
            if (!st.contactVisible(r.me, user)) throw new ApiError(400, "对方未向你公开联系方式");
            return user.getJSONObject("contact_set");
        });

        s.route("chat/sayHello", r -> {
            greet(st, r.me, st.needUser(r.needNum("user_id")));
            r.msg = "打招呼成功";
            return null;
        });
        s.route("chat/batchSayHello", r -> {
            int count = 0;
            for (Object id : r.array("user_ids")) {
                JSONObject user = st.user(Integer.parseInt(String.valueOf(id)));
                if (user != null && user != r.me && user.getBooleanValue("is_register") && !st.has("black", Store.id(user), Store.id(r.me))) {
                    greet(st, r.me, user);
                    count++;
                }
            }
            if (count == 0) throw new ApiError(400, "请选择要打招呼的人");
            r.msg = "已向" + count + "人打招呼";
            return null;
        });
        s.route("chat/getChatInfo", r -> {
            JSONObject user = st.needUser(r.needNum("user_id"));
            JSONObject info = new JSONObject(true);
            info.put("user_info", st.userView(user, r.me));
            info.put("intimacy", intimacy(st, Store.id(r.me), Store.id(user), 0));
            info.put("quick_reply", st.quickReply);
            info.put("chat_tips", st.seed.getJSONObject("chat_tips"));
            JSONObject prices = new JSONObject(true);
            prices.put("chat_price", 0);
            prices.put("audio_price", st.config.getIntValue("audio_price"));
            prices.put("video_price", st.config.getIntValue("video_price"));
            info.put("price_set", prices);
            return info;
        });
        s.route("chat/sendContact", r -> {
            JSONObject user = st.needUser(r.needNum("user_id"));
            if (!st.hasContact(r.me)) throw new ApiError(400, "请先设置你的联系方式");
            if (st.has("black", Store.id(user), Store.id(r.me))) throw new ApiError(400, "对方已将你拉黑");
            st.addRelation("contact", Store.id(r.me), Store.id(user));
            Im.custom(Store.id(r.me), Store.id(user), 17, "contactElem", r.me.getJSONObject("contact_set"), "{\"locking\":true}");
            r.msg = "已发送联系方式";
            return null;
        });
        s.route("chat/call", r -> {
            String type = r.need("type");
            if (!"audio".equals(type) && !"video".equals(type)) throw new ApiError(400, "参数不正确：type");
            JSONObject user = st.needUser(r.needNum("user_id"));
            String kind = "video".equals(type) ? "视频" : "语音";
            if (st.has("black", Store.id(user), Store.id(r.me))) throw new ApiError(400, "对方已将你拉黑");
            if (user.getJSONObject("universal_set").getBooleanValue("refuse_" + type)) throw new ApiError(400, "对方已关闭" + kind + "通话");
            if (r.me.getIntValue("coin") < st.config.getIntValue(type + "_price")) throw new ApiError(400, "金币不足，请先充值");
            r.msg = "正在发起" + kind + "通话，请稍候";
            return null;
        });
        s.route("chat/getAcceptSayHelloList", r -> {
            List<JSONObject> list = pending(st, r.me);
            Collections.reverse(list);
            return Store.page(list, r, 20, g -> {
                JSONObject item = new JSONObject(true);
                item.put("say_hello_id", g.getIntValue("say_hello_id"));
                item.put("from_user_id", g.getIntValue("from"));
                item.put("from_user_info", st.userView(st.user(g.getIntValue("from")), r.me));
                item.put("create_time", g.getString("time"));
                return item;
            });
        });
        s.route("chatV2/getConversationUserIds", r -> {
            int me = Store.id(r.me);
            JSONArray ids = new JSONArray();
            for (JSONObject g : Store.filter(st.greetings, g -> g.getIntValue("from") == me || g.getIntValue("to") == me && g.getBooleanValue("accepted"))) {
                int other = g.getIntValue("from") == me ? g.getIntValue("to") : g.getIntValue("from");
                if (!ids.contains(other)) ids.add(other);
            }
            return ids;
        });
        s.route("chatV2/getAcceptSayHelloData", r -> {
            List<JSONObject> pending = pending(st, r.me);
            JSONObject data = new JSONObject(true);
            data.put("avatar", pending.isEmpty() ? "" : st.user(pending.get(pending.size() - 1).getIntValue("from")).getString("avatar"));
            data.put("count", pending.size());
            return data;
        });
        s.route("chatV2/acceptSayHello", r -> {
            JSONObject greeting = Store.need(st.greetings, "say_hello_id", r.needNum("say_hello_id"), "招呼");
            if (greeting.getIntValue("to") != Store.id(r.me)) throw new ApiError(400, "招呼不存在");
            greeting.put("accepted", true);
            JSONObject chatInfo = new JSONObject(true);
            chatInfo.put("user_info", st.userView(st.needUser(greeting.getIntValue("from")), r.me));
            return router(null, null, "/app/com/ChatActivity", param("chat_info", "Serializable", "entity.ChatInfo", chatInfo.toJSONString()));
        });
    }

    /** A path that adds (or removes) the signed-in user's relation of this kind to user_id. */
    private static void relation(ApiServer s, Store st, String path, String kind, boolean add, String msg) {
        s.route(path, r -> {
            JSONObject user = st.needUser(r.needNum("user_id"));
            if (user == r.me) throw new ApiError(400, "不能对自己操作");
            if (add) {
                if (!"black".equals(kind) && st.has("black", Store.id(user), Store.id(r.me))) throw new ApiError(400, "对方已将你拉黑");
                st.addRelation(kind, Store.id(r.me), Store.id(user));
            } else {
                st.removeRelation(kind, Store.id(r.me), Store.id(user));
            }
            r.msg = msg;
            return null;
        });
    }

    /** page, type (recommend/nearby), screen (UserScreen: city, age{min,max}, picker indexes of the favorite_* lists), location. */
    private static Object homeList(Store st, Req r) {
        JSONObject me = r.me;
        JSONObject screen = r.object("screen");
        JSONObject location = r.object("location");
        if (location != null && location.getDouble("latitude") != null) {
            me.put("lat", location.getDouble("latitude"));
            me.put("lon", location.getDouble("longitude"));
        }
        boolean nearby = "nearby".equals(r.str("type"));
        String city = screen == null ? "" : screen.getString("city");
        if (nearby && (city == null || city.isEmpty())) {
            JSONObject address = location == null ? null : location.getJSONObject("address");
            city = address != null && address.getString("city") != null && !address.getString("city").isEmpty() ? address.getString("city") : me.getString("city");
        }
        String wanted = city == null ? "" : city.replaceAll("市$", "");
        String sticky = nearby ? "nearby_sticky_top_end_time" : "recommend_sticky_top_end_time";
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : st.others(me)) {
            if (!Store.oppositeGender(me, u) || !screened(u, screen)) continue;
            if (!wanted.isEmpty() && !wanted.equals(u.getString("city").replaceAll("市$", ""))) continue;
            list.add(u);
        }
        Comparator<JSONObject> order = Comparator.comparing((JSONObject u) -> !Store.active(u, sticky));
        if (nearby && me.containsKey("lat")) {
            order = order.thenComparingDouble(u -> u.containsKey("lat")
                    ? Store.km(u.getDoubleValue("lat"), u.getDoubleValue("lon"), me.getDoubleValue("lat"), me.getDoubleValue("lon")) : Double.MAX_VALUE);
        } else {
            order = order.thenComparing((JSONObject u) -> !u.getBooleanValue("online")).thenComparingInt(Store::id);
        }
        list.sort(order);
        return Store.page(list, r, 20, u -> st.userView(u, me));
    }

    private static boolean screened(JSONObject u, JSONObject screen) {
        if (screen == null) return true;
        JSONObject age = screen.getJSONObject("age");
        if (age != null && age.getIntValue("min") > 0 && age.getIntValue("max") > 0) {
            int years = Store.age(u);
            if (years < age.getIntValue("min") || years > age.getIntValue("max")) return false;
        }
        for (String picker : Store.PICKERS) {
            int index = screen.getIntValue(picker);
            if (index > 0 && u.getIntValue(picker) != index - 1) return false;
        }
        return true;
    }

    /** type: be_visited / visitor, be_heartbeat / heartbeat, black, be_like / like (follows, as entity.UserFollow). */
    private static Object userList(Store st, Req r) {
        String type = r.need("type");
        int me = Store.id(r.me);
        if ("be_like".equals(type) || "like".equals(type)) {
            boolean likesMe = "be_like".equals(type);
            List<JSONObject> list = Store.filter(st.relations, x -> "follow".equals(x.getString("kind"))
                    && x.getIntValue(likesMe ? "to" : "from") == me && st.user(x.getIntValue(likesMe ? "from" : "to")) != null);
            list.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("seq")).reversed());
            return Store.page(list, r, 20, x -> {
                JSONObject other = st.user(x.getIntValue(likesMe ? "from" : "to"));
                JSONObject view = st.legacyView(other, r.me);
                JSONObject item = new JSONObject(true);
                item.put("user_info", view);
                item.put("distance_online", (view.getString("distance") == null ? "" : view.getString("distance") + " · ")
                        + (other.getBooleanValue("online") ? "在线" : "刚刚在线"));
                item.put("sure", st.has("follow", Store.id(other), me) && st.has("follow", me, Store.id(other)));
                item.put("update_time", x.getString("time"));
                return item;
            });
        }
        String kind;
        boolean toMe;
        switch (type) {
            case "be_visited": kind = "visit"; toMe = true; break;
            case "visitor": kind = "visit"; toMe = false; break;
            case "be_heartbeat": kind = "heartbeat"; toMe = true; break;
            case "heartbeat": kind = "heartbeat"; toMe = false; break;
            case "black": kind = "black"; toMe = false; break;
            default: throw new ApiError(400, "未知的列表类型：" + type);
        }
        List<JSONObject> list = Store.filter(st.relations, x -> kind.equals(x.getString("kind"))
                && (toMe ? x.getIntValue("to") == me : x.getIntValue("from") == me)
                && st.user(x.getIntValue(toMe ? "from" : "to")) != null
                && ("black".equals(kind) || !st.blocked(me, x.getIntValue(toMe ? "from" : "to"))));
        list.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("seq")).reversed());
        if (r.num("page", 1) == 1 && toMe) r.me.put("visit".equals(kind) ? "seen_visitor" : "seen_heartbeat", st.seq);
        String target = "visit".equals(kind) ? "be_visited_user_info" : "heartbeat".equals(kind) ? "be_heartbeat_user_info" : "pull_black_user_info";
        return Store.page(list, r, 20, x -> {
            JSONObject item = new JSONObject(true);
            if (!"black".equals(kind)) item.put("user_info", st.userView(st.user(x.getIntValue("from")), r.me));
            item.put(target, st.userView(st.user(x.getIntValue("to")), r.me));
            item.put("update_time", x.getString("time"));
            return item;
        });
    }

    /** Registered users of the other gender I have not greeted yet. */
    private static List<JSONObject> candidates(Store st, JSONObject me) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : st.others(me)) {
            if (Store.oppositeGender(me, u) && !st.chatting(Store.id(me), Store.id(u))) list.add(u);
        }
        return list;
    }

    private static JSONArray views(Store st, List<JSONObject> users, JSONObject viewer) {
        JSONArray list = new JSONArray();
        for (JSONObject u : users) list.add(st.userView(u, viewer));
        return list;
    }

    static void greet(Store st, JSONObject me, JSONObject user) {
        if (user == me) throw new ApiError(400, "不能和自己打招呼");
        if (st.has("black", Store.id(user), Store.id(me))) throw new ApiError(400, "对方已将你拉黑");
        for (JSONObject g : Store.filter(st.greetings, g -> g.getIntValue("from") == Store.id(me) && g.getIntValue("to") == Store.id(user))) {
            g.put("time", Store.time());
            return;
        }
        JSONObject greeting = new JSONObject(true);
        greeting.put("say_hello_id", Store.nextId(st.greetings, "say_hello_id"));
        greeting.put("from", Store.id(me));
        greeting.put("to", Store.id(user));
        greeting.put("accepted", false);
        greeting.put("time", Store.time());
        greeting.put("seq", ++st.seq);
        st.greetings.add(greeting);
        Im.greeting(st, Store.id(me), Store.id(user));
    }

    /** Greetings to me not yet accepted, oldest first. */
    private static List<JSONObject> pending(Store st, JSONObject me) {
        return Store.filter(st.greetings, g -> g.getIntValue("to") == Store.id(me) && !g.getBooleanValue("accepted")
                && st.user(g.getIntValue("from")) != null && !st.blocked(Store.id(me), g.getIntValue("from")));
    }

    /** The pair's intimacy after adding delta. */
    static float intimacy(Store st, int a, int b, float delta) {
        int low = Math.min(a, b);
        int high = Math.max(a, b);
        JSONObject record = null;
        for (JSONObject x : Store.filter(st.intimacy, x -> x.getIntValue("a") == low && x.getIntValue("b") == high)) record = x;
        if (record == null) {
            if (delta == 0) return 0;
            record = new JSONObject(true);
            record.put("a", low);
            record.put("b", high);
            st.intimacy.add(record);
        }
        record.put("value", record.getFloatValue("value") + delta);
        return record.getFloatValue("value");
    }

    static JSONObject router(String content, String color, String path, JSONObject... params) {
        JSONObject router = new JSONObject(true);
        router.put("content", content);
        router.put("text_color", color);
        router.put("path", path);
        JSONArray list = new JSONArray();
        Collections.addAll(list, (Object[]) params);
        router.put("params", list);
        return router;
    }

    static JSONObject param(String key, String type, String className, String value) {
        JSONObject param = new JSONObject(true);
        param.put("key", key);
        param.put("type", type);
        param.put("class_name", className);
        param.put("param", value);
        return param;
    }

    private static double need(Double value, String key) {
        if (value == null) throw new ApiError(400, "缺少参数：" + key);
        return value;
    }
}
