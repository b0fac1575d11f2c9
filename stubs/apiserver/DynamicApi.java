// Stand-in for the app's API server (not available): moments (dynamics), topics, likes, comments and the interaction notices they make.
package apiserver;

import apiserver.ApiServer.ApiError;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class DynamicApi {
    private DynamicApi() {
    }

    static void register(ApiServer s, Store st) {
        s.route("dynamic/getDynamicTopicList", r -> Store.page(Store.filter(st.topics, t -> true), r, 50, t -> topicView(st, t)));
        s.route("dynamic/getDynamicList", r -> {
            int me = Store.id(r.me);
            String type = r.str("type", "recommend");
            Predicate<JSONObject> test;
            switch (type) {
                case "recommend":
                case "newest":
                    test = d -> true;
                    break;
                case "focus":
                    test = d -> st.has("heartbeat", me, d.getIntValue("user_id")) || st.has("follow", me, d.getIntValue("user_id"));
                    break;
                case "city":
                    test = d -> !r.me.getString("city").isEmpty() && r.me.getString("city").equals(d.getString("city"));
                    break;
                case "topic":
                    int topic = r.needNum("dynamic_topic_id");
                    test = d -> d.getIntValue("dynamic_topic_id") == topic;
                    break;
                case "user":
                    int user = r.needNum("user_id");
                    test = d -> d.getIntValue("user_id") == user;
                    break;
                default:
                    throw new ApiError(400, "未知的动态类型：" + type);
            }
            List<JSONObject> list = Store.filter(st.dynamics, d -> test.test(d) && st.user(d.getIntValue("user_id")) != null
                    && (d.getIntValue("user_id") == me || !st.blocked(me, d.getIntValue("user_id"))));
            Comparator<JSONObject> newest = Comparator.comparingInt((JSONObject d) -> d.getIntValue("dynamic_id")).reversed();
            if ("recommend".equals(type)) {
                list.sort(Comparator.comparingInt((JSONObject d) -> -(likes(st, d).size() + comments(st, d).size())).thenComparing(newest));
            } else {
                list.sort(newest);
            }
            return Store.page(list, r, 10, d -> dynamicView(st, d, r.me));
        });
        s.route("dynamic/getDynamicInfo", r -> {
            JSONObject dynamic = Store.need(st.dynamics, "dynamic_id", r.needNum("dynamic_id"), "动态");
            dynamic.put("browse", dynamic.getIntValue("browse") + 1);
            return dynamicView(st, dynamic, r.me);
        });
        s.route("dynamic/dynamicFabulous", r -> {
            JSONObject dynamic = Store.need(st.dynamics, "dynamic_id", r.needNum("dynamic_id"), "动态");
            if (liked(st, dynamic, r.me) == null) {
                JSONObject like = new JSONObject(true);
                like.put("dynamic_id", dynamic.getIntValue("dynamic_id"));
                like.put("user_id", Store.id(r.me));
                like.put("create_time", Store.time());
                like.put("seq", ++st.seq);
                st.likes.add(like);
            }
            r.msg = "点赞成功";
            return null;
        });
        s.route("dynamic/removeDynamicFabulous", r -> {
            JSONObject dynamic = Store.need(st.dynamics, "dynamic_id", r.needNum("dynamic_id"), "动态");
            st.likes.remove(liked(st, dynamic, r.me));
            r.msg = "已取消点赞";
            return null;
        });
        s.route("dynamic/delDynamic", r -> {
            JSONObject dynamic = Store.need(st.dynamics, "dynamic_id", r.needNum("dynamic_id"), "动态");
            if (dynamic.getIntValue("user_id") != Store.id(r.me)) throw new ApiError(400, "只能删除自己的动态");
            int id = dynamic.getIntValue("dynamic_id");
            st.dynamics.remove(dynamic);
            st.likes.removeIf(o -> ((JSONObject) o).getIntValue("dynamic_id") == id);
            st.comments.removeIf(o -> ((JSONObject) o).getIntValue("dynamic_id") == id);
            r.msg = "删除成功";
            return null;
        });
        s.route("dynamic/publishDynamic", r -> {
            String text = r.str("text", "").trim();
            JSONArray images = r.array("images");
            if (text.isEmpty() && images.isEmpty()) throw new ApiError(400, "请输入动态内容或选择图片");
            int topic = r.num("dynamic_topic_id", 0);
            if (topic != 0) Store.need(st.topics, "dynamic_topic_id", topic, "话题");
            JSONObject dynamic = new JSONObject(true);
            dynamic.put("dynamic_id", Store.nextId(st.dynamics, "dynamic_id"));
            dynamic.put("user_id", Store.id(r.me));
            dynamic.put("text", text);
            dynamic.put("images", images);
            dynamic.put("city", r.str("city", "").trim());
            dynamic.put("dynamic_topic_id", topic);
            dynamic.put("browse", 0);
            dynamic.put("create_time", Store.time());
            st.dynamics.add(dynamic);
            r.msg = "发布成功";
            return null;
        });
        s.route("dynamic/getDynamicCommentList", r -> {
            JSONObject dynamic = Store.need(st.dynamics, "dynamic_id", r.needNum("dynamic_id"), "动态");
            List<JSONObject> top = Store.filter(st.comments, c -> c.getIntValue("dynamic_id") == dynamic.getIntValue("dynamic_id")
                    && c.getIntValue("parent_id") == 0 && st.user(c.getIntValue("user_id")) != null);
            return Store.page(top, r, 20, c -> {
                JSONObject view = commentView(st, c, r.me);
                JSONArray sons = new JSONArray();
                for (JSONObject son : Store.filter(st.comments, x -> x != c && root(st, x) == c && st.user(x.getIntValue("user_id")) != null)) {
                    JSONObject parent = Store.find(st.comments, "comment_id", son.getIntValue("parent_id"));
                    JSONObject sonView = commentView(st, son, r.me);
                    if (parent != null && parent != c && st.user(parent.getIntValue("user_id")) != null) {
                        sonView.put("to_username", "回复 " + st.user(parent.getIntValue("user_id")).getString("name") + "：");
                    }
                    sons.add(sonView);
                }
                view.put("son_comment", sons);
                return view;
            });
        });
        s.route("dynamic/publishDynamicComment", r -> {
            JSONObject dynamic = Store.need(st.dynamics, "dynamic_id", r.needNum("dynamic_id"), "动态");
            String text = r.str("text", "").trim();
            if (text.isEmpty()) throw new ApiError(400, "请输入评论内容");
            int parentId = r.num("parent_id", 0);
            if (parentId != 0) {
                JSONObject parent = Store.need(st.comments, "comment_id", parentId, "评论");
                if (parent.getIntValue("dynamic_id") != dynamic.getIntValue("dynamic_id")) throw new ApiError(400, "评论不存在");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("comment_id", Store.nextId(st.comments, "comment_id"));
            comment.put("dynamic_id", dynamic.getIntValue("dynamic_id"));
            comment.put("user_id", Store.id(r.me));
            comment.put("parent_id", parentId);
            comment.put("text", text);
            comment.put("create_time", Store.time());
            comment.put("seq", ++st.seq);
            st.comments.add(comment);
            r.msg = "评论成功";
            return null;
        });
        // Likes on comments (type 2), as DynamicInfoCommentAdapter sends them: id, mode 1 like / 0 unlike.
        s.route("app/Dynamic/fabulous", r -> {
            if (r.num("type", 2) != 2) throw new ApiError(400, "参数不正确：type");
            JSONObject comment = Store.need(st.comments, "comment_id", r.needNum("id"), "评论");
            JSONArray users = comment.containsKey("fabulous_user_ids") ? comment.getJSONArray("fabulous_user_ids") : new JSONArray();
            comment.put("fabulous_user_ids", users);
            users.remove((Object) Store.id(r.me));
            if (r.num("mode", 1) == 1) users.add(Store.id(r.me));
            r.msg = r.num("mode", 1) == 1 ? "点赞成功" : "已取消点赞";
            return null;
        });
        s.route("dynamic/getDynamicInteractiveList", r -> {
            List<JSONObject> list = interactions(st, r.me);
            if (r.num("page", 1) == 1) r.me.put("seen_dynamic", st.seq);
            return Store.page(list, r, 20, x -> {
                JSONObject item = new JSONObject(true);
                item.putAll(x);
                item.remove("seq");
                return item;
            });
        });
    }

    /**
     * Notices for me, newest first: likes (type 2) and comments (type 1) by others on my moments,
     * and others' replies to my comments. Each carries seq for the badge count.
     */
    static List<JSONObject> interactions(Store st, JSONObject me) {
        int id = Store.id(me);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st.likes) {
            JSONObject like = (JSONObject) o;
            JSONObject dynamic = Store.find(st.dynamics, "dynamic_id", like.getIntValue("dynamic_id"));
            if (dynamic == null || dynamic.getIntValue("user_id") != id || like.getIntValue("user_id") == id) continue;
            list.add(interaction(st, 2, like, dynamic, null, me));
        }
        for (Object o : st.comments) {
            JSONObject comment = (JSONObject) o;
            JSONObject dynamic = Store.find(st.dynamics, "dynamic_id", comment.getIntValue("dynamic_id"));
            JSONObject parent = Store.find(st.comments, "comment_id", comment.getIntValue("parent_id"));
            boolean onMine = dynamic != null && dynamic.getIntValue("user_id") == id;
            boolean replyToMe = parent != null && parent.getIntValue("user_id") == id;
            if (dynamic == null || comment.getIntValue("user_id") == id || !onMine && !replyToMe) continue;
            JSONObject relation = commentView(comment);
            relation.put("parent_info", parent == null ? null : commentView(parent));
            list.add(interaction(st, 1, comment, dynamic, relation, me));
        }
        list.removeIf(x -> x.getJSONObject("user_info") == null);
        list.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("seq")).reversed());
        return list;
    }

    private static JSONObject interaction(Store st, int type, JSONObject record, JSONObject dynamic, JSONObject relation, JSONObject me) {
        JSONObject author = st.user(record.getIntValue("user_id"));
        JSONObject item = new JSONObject(true);
        item.put("type", type);
        item.put("create_time", record.getString("create_time"));
        item.put("user_info", author == null ? null : st.userView(author, me));
        item.put("dynamic_info", dynamicView(st, dynamic, me));
        item.put("relation_info", relation);
        item.put("seq", record.getIntValue("seq"));
        return item;
    }

    /** A comment in both formats: entity.DynamicComment (user_info, parent_info) and basis.DynamicComment (id, fabulous, isfabulous). */
    private static JSONObject commentView(Store st, JSONObject c, JSONObject me) {
        JSONObject view = commentView(c);
        JSONArray users = c.containsKey("fabulous_user_ids") ? c.getJSONArray("fabulous_user_ids") : new JSONArray();
        view.put("id", c.getIntValue("comment_id"));
        view.put("user_info", st.legacyView(st.user(c.getIntValue("user_id")), me));
        view.put("fabulous", users.size());
        view.put("isfabulous", users.contains(Store.id(me)));
        JSONObject parent = Store.find(st.comments, "comment_id", c.getIntValue("parent_id"));
        view.put("parent_info", parent == null ? null : commentView(parent));
        return view;
    }

    /** The top-level comment a reply belongs to. */
    private static JSONObject root(Store st, JSONObject c) {
        JSONObject current = c;
        for (int depth = 0; current != null && current.getIntValue("parent_id") != 0 && depth < 100; depth++) {
            current = Store.find(st.comments, "comment_id", current.getIntValue("parent_id"));
        }
        return current;
    }

    private static JSONObject commentView(JSONObject comment) {
        JSONObject view = new JSONObject(true);
        view.put("comment_id", comment.getIntValue("comment_id"));
        view.put("text", comment.getString("text"));
        view.put("create_time", comment.getString("create_time"));
        return view;
    }

    static JSONObject dynamicView(Store st, JSONObject d, JSONObject me) {
        JSONObject view = new JSONObject(true);
        for (String key : new String[]{"dynamic_id", "user_id", "text", "images", "city", "create_time", "browse"}) view.put(key, d.get(key));
        view.put("comment", comments(st, d).size());
        view.put("fabulous", likes(st, d).size());
        view.put("is_fabulous", liked(st, d, me) != null);
        view.put("is_self", d.getIntValue("user_id") == Store.id(me));
        JSONObject author = st.user(d.getIntValue("user_id"));
        view.put("user_info", author == null ? null : st.userView(author, me));
        JSONObject topic = Store.find(st.topics, "dynamic_topic_id", d.getIntValue("dynamic_topic_id"));
        view.put("dynamic_topic_info", topic == null ? null : topicView(st, topic));
        return view;
    }

    private static JSONObject topicView(Store st, JSONObject topic) {
        JSONObject view = new JSONObject(true);
        view.putAll(topic);
        view.put("count", Store.filter(st.dynamics, d -> d.getIntValue("dynamic_topic_id") == topic.getIntValue("dynamic_topic_id")).size());
        return view;
    }

    private static List<JSONObject> likes(Store st, JSONObject d) {
        return Store.filter(st.likes, l -> l.getIntValue("dynamic_id") == d.getIntValue("dynamic_id"));
    }

    private static List<JSONObject> comments(Store st, JSONObject d) {
        return Store.filter(st.comments, c -> c.getIntValue("dynamic_id") == d.getIntValue("dynamic_id"));
    }

    private static JSONObject liked(Store st, JSONObject d, JSONObject me) {
        for (JSONObject like : likes(st, d)) {
            if (like.getIntValue("user_id") == Store.id(me)) return like;
        }
        return null;
    }
}
