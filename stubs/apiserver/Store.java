// Stand-in for the app's API server (not available): in-memory state seeded from seed.json, with the views and helpers the modules share.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's state. Records are fastjson objects in arrays named as in seed.json; "{base}" in
 * the seed stands for this server's address, and every seeded "{base}files/NAME.png" gets a small
 * generated picture so the address answers. Counted records (relations, greetings, comments,
 * likes) carry a running seq, which the badge counts compare with the user's seen_* marks.
 */
class Store {
    private static final String[] PUBLIC = {"user_id", "name", "avatar", "gender", "birthdate", "city", "sign", "album", "tag",
            "height", "figure", "emotion_status", "education", "income", "favorite_height", "favorite_figure",
            "favorite_emotion_status", "favorite_education", "favorite_income", "online", "vip_end_time", "svip_end_time",
            "is_real_name_auth", "is_real_person_auth", "is_register", "privacy_set"};
    private static final String[] PRIVATE = {"mobile", "offline_privilege_end_time", "recommend_sticky_top_end_time",
            "nearby_sticky_top_end_time", "contact_set", "universal_set"};
    static final String[] PICKERS = {"height", "figure", "emotion_status", "education", "income"};

    final String base;
    final File files;
    final JSONObject seed;
    final JSONObject config = new JSONObject(true);
    final JSONObject tokens;
    final JSONArray users, relations, greetings, intimacy, dynamics, comments, likes, topics, giftCommodities, giftRecords,
            memberCommodities, memberPowers, stickyTopCommodities, rechargeCommodities, loveBlindBoxCommodities,
            integralCommodities, integralOrders, payTypes, orders, assetsLogs, tasks, helpClasses, menus, banners, signInRewards, luckDraw,
            quickReply, reports, matchmakerRequests;
    final Map<String, String> smsCodes = new HashMap<>();
    /** The newest app version, as the update address answers it. */
    JSONObject upgrade;
    int seq;
    private int fileCount;

    Store(String base, File files) throws IOException {
        this.base = base;
        this.files = files;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/apiserver/seed.json")) {
            if (in == null) throw new IOException("/apiserver/seed.json is not on the classpath");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher images = Pattern.compile("\\{base}files/([\\w.-]+\\.png)").matcher(text);
        while (images.find()) makeImage(new File(files, images.group(1)));
        seed = JSON.parseObject(text.replace("{base}", base), Feature.OrderedField);
        stringifyParams(seed);
        tokens = seed.containsKey("tokens") ? seed.getJSONObject("tokens") : new JSONObject();
        users = array("users");
        relations = array("relations");
        greetings = array("greetings");
        intimacy = array("intimacy");
        dynamics = array("dynamics");
        comments = array("comments");
        likes = array("likes");
        topics = array("topics");
        giftCommodities = array("gift_commodities");
        giftRecords = array("gift_records");
        memberCommodities = array("member_commodities");
        memberPowers = array("member_powers");
        stickyTopCommodities = array("sticky_top_commodities");
        rechargeCommodities = array("recharge_commodities");
        loveBlindBoxCommodities = array("love_blind_box_commodities");
        integralCommodities = array("integral_commodities");
        integralOrders = array("integral_orders");
        payTypes = array("pay_types");
        orders = array("orders");
        assetsLogs = array("assets_logs");
        tasks = array("tasks");
        helpClasses = array("help_classes");
        menus = array("menus");
        banners = array("banners");
        signInRewards = array("sign_in_rewards");
        luckDraw = array("luck_draw");
        quickReply = array("quick_reply");
        reports = array("reports");
        matchmakerRequests = array("matchmaker_requests");
        for (Object u : users) normalizeUser((JSONObject) u);
        for (JSONArray counted : new JSONArray[]{relations, greetings, comments, likes}) {
            for (Object o : counted) ((JSONObject) o).put("seq", ++seq);
        }
        buildConfig(seed.getJSONObject("config"), seed.getJSONArray("cities"));
        JSONObject version = seed.getJSONObject("upgrade");
        setUpgrade(version.getIntValue("VersionCode"), version.getString("VersionName"), version.getString("ModifyContent"));
    }

    /** Holds a version as the newest, with an apk file for it that this server serves as files/elnoro-NAME.apk. */
    void setUpgrade(int versionCode, String versionName, String modifyContent) throws IOException {
        File apk = new File(files, "elnoro-" + versionName + ".apk");
        Files.write(apk.toPath(), ("elnoro " + versionName + " (" + versionCode + ")").getBytes(StandardCharsets.UTF_8));
        upgrade = new JSONObject(true);
        upgrade.put("VersionCode", versionCode);
        upgrade.put("VersionName", versionName);
        upgrade.put("ModifyContent", modifyContent);
        upgrade.put("DownloadUrl", url(apk));
    }

    private JSONArray array(String name) {
        if (!seed.containsKey(name)) seed.put(name, new JSONArray());
        return seed.getJSONArray(name);
    }

    /** The picker lists as in the seed, favorite_* = "不限" + the list, cities as JSON strings. */
    private void buildConfig(JSONObject lists, JSONArray cities) {
        config.putAll(lists);
        for (String picker : PICKERS) {
            JSONArray favorite = new JSONArray();
            favorite.add("不限");
            favorite.addAll(lists.getJSONArray(picker));
            config.put("favorite_" + picker, favorite);
        }
        JSONArray all = new JSONArray();
        JSONArray hot = new JSONArray();
        for (Object o : cities) {
            JSONObject city = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("area_name", city.getString("area_name"));
            item.put("pinyin", city.getString("pinyin"));
            item.put("city_code", city.getString("city_code"));
            all.add(item.toJSONString());
            if (city.getBooleanValue("hot")) hot.add(item.toJSONString());
        }
        config.put("all_cities", all);
        config.put("hot_cities", hot);
    }

    /** Router params carry their value as text: nested routers in the seed are written out as JSON. */
    private static void stringifyParams(Object node) {
        if (node instanceof JSONArray) {
            for (Object o : (JSONArray) node) stringifyParams(o);
        } else if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            for (Object o : object.values()) stringifyParams(o);
            if (object.containsKey("key") && object.containsKey("param") && !(object.get("param") instanceof String)) {
                object.put("param", JSON.toJSONString(object.get("param")));
            }
        }
    }

    private static void makeImage(File file) throws IOException {
        if (file.exists()) return;
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((file.getName().hashCode() & 0xff) / 255f, 0.45f, 0.95f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ImageIO.write(image, "png", file);
    }

    void normalizeUser(JSONObject u) {
        defaults(u, "name", "", "avatar", "", "gender", 0, "birthdate", "", "city", "", "sign", "", "album", new JSONArray(),
                "tag", new JSONArray(), "online", false, "vip_end_time", 0L, "svip_end_time", 0L, "offline_privilege_end_time", 0L,
                "recommend_sticky_top_end_time", 0L, "nearby_sticky_top_end_time", 0L, "is_real_name_auth", false,
                "is_real_person_auth", false, "wait_real_name_auth", false, "wait_real_person_auth", false, "is_register", false,
                "coin", 0, "integral", 0, "wealth_exp", 0, "charm_exp", 0, "seen_visitor", 0, "seen_heartbeat", 0,
                "seen_dynamic", 0, "mobile", "");
        for (String picker : PICKERS) defaults(u, picker, -1, "favorite_" + picker, -1);
        defaults(u, "contact_set", new JSONObject(true), "privacy_set", new JSONObject(true), "universal_set", new JSONObject(true));
        defaults(u.getJSONObject("contact_set"), "wechat", "", "qq", "", "mobile", "");
        defaults(u.getJSONObject("privacy_set"), "hide_distancea", false, "hide_city", false, "hide_contact", false,
                "hide_grade", false, "hide_gift", false);
        defaults(u.getJSONObject("universal_set"), "refuse_audio", false, "refuse_video", false);
    }

    private static void defaults(JSONObject o, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) o.putIfAbsent((String) keyValues[i], keyValues[i + 1]);
    }

    // ---- lookups ----

    static JSONObject find(JSONArray array, String key, int id) {
        for (Object o : array) {
            if (((JSONObject) o).getIntValue(key) == id) return (JSONObject) o;
        }
        return null;
    }

    static JSONObject need(JSONArray array, String key, int id, String what) {
        JSONObject found = find(array, key, id);
        if (found == null) throw new ApiServer.ApiError(400, what + "不存在");
        return found;
    }

    static int nextId(JSONArray array, String key) {
        int max = 0;
        for (Object o : array) max = Math.max(max, ((JSONObject) o).getIntValue(key));
        return max + 1;
    }

    static List<JSONObject> filter(JSONArray array, Predicate<JSONObject> test) {
        List<JSONObject> result = new ArrayList<>();
        for (Object o : array) {
            if (test.test((JSONObject) o)) result.add((JSONObject) o);
        }
        return result;
    }

    static int id(JSONObject user) {
        return user.getIntValue("user_id");
    }

    JSONObject user(int id) {
        return find(users, "user_id", id);
    }

    JSONObject needUser(int id) {
        return need(users, "user_id", id, "用户");
    }

    JSONObject userByMobile(String mobile) {
        for (Object o : users) {
            if (mobile.equals(((JSONObject) o).getString("mobile"))) return (JSONObject) o;
        }
        return null;
    }

    // ---- relations: kind (heartbeat, black, follow, visit, contact, swipe_left, swipe_right), from, to ----

    JSONObject relation(String kind, int from, int to) {
        for (Object o : relations) {
            JSONObject r = (JSONObject) o;
            if (kind.equals(r.getString("kind")) && r.getIntValue("from") == from && r.getIntValue("to") == to) return r;
        }
        return null;
    }

    boolean has(String kind, int from, int to) {
        return relation(kind, from, to) != null;
    }

    /** Adds the relation, or brings an existing one up to now. */
    JSONObject addRelation(String kind, int from, int to) {
        JSONObject r = relation(kind, from, to);
        if (r == null) {
            r = new JSONObject(true);
            r.put("kind", kind);
            r.put("from", from);
            r.put("to", to);
            relations.add(r);
        }
        r.put("time", time());
        r.put("seq", ++seq);
        return r;
    }

    boolean removeRelation(String kind, int from, int to) {
        return relations.removeIf(o -> kind.equals(((JSONObject) o).getString("kind"))
                && ((JSONObject) o).getIntValue("from") == from && ((JSONObject) o).getIntValue("to") == to);
    }

    boolean blocked(int a, int b) {
        return has("black", a, b) || has("black", b, a);
    }

    /** Either of the two has greeted the other. */
    boolean chatting(int a, int b) {
        for (Object o : greetings) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("from") == a && g.getIntValue("to") == b || g.getIntValue("from") == b && g.getIntValue("to") == a) return true;
        }
        return false;
    }

    boolean hasContact(JSONObject u) {
        JSONObject c = u.getJSONObject("contact_set");
        return !(c.getString("wechat").isEmpty() && c.getString("qq").isEmpty() && c.getString("mobile").isEmpty());
    }

    static boolean active(JSONObject u, String endTime) {
        return u.getLongValue(endTime) > now();
    }

    static boolean offlinePrivilege(JSONObject u) {
        return active(u, "offline_privilege_end_time") || active(u, "svip_end_time");
    }

    static boolean vip(JSONObject u) {
        return active(u, "vip_end_time") || active(u, "svip_end_time");
    }

    /** The viewer may see u's contact card: u sent it to them, or u shows it to offline-privilege holders. */
    boolean contactVisible(JSONObject viewer, JSONObject u) {
        if (!hasContact(u)) return false;
        return has("contact", id(u), id(viewer))
                || !u.getJSONObject("privacy_set").getBooleanValue("hide_contact") && offlinePrivilege(viewer);
    }

    /** Registered users other than me that neither blocked the other. */
    List<JSONObject> others(JSONObject me) {
        return filter(users, u -> u != me && u.getBooleanValue("is_register") && !blocked(id(me), id(u)));
    }

    static boolean oppositeGender(JSONObject me, JSONObject u) {
        int mine = me.getIntValue("gender");
        return mine == 0 || u.getIntValue("gender") != mine;
    }

    // ---- views ----

    /** A user as others see them; with a viewer, also the relation flags and the distance from the viewer. */
    JSONObject userView(JSONObject u, JSONObject viewer) {
        JSONObject v = new JSONObject(true);
        for (String key : PUBLIC) v.put(key, u.get(key));
        v.put("age", age(u));
        if (u.containsKey("lat")) {
            JSONObject location = new JSONObject(true);
            location.put("lat", u.getString("lat"));
            location.put("lon", u.getString("lon"));
            v.put("user_location", location);
        }
        v.put("is_recommend_sticky_top", active(u, "recommend_sticky_top_end_time"));
        v.put("wealth_info", grade(u.getIntValue("wealth_exp")));
        v.put("charm_info", grade(u.getIntValue("charm_exp")));
        if (viewer != null && viewer != u) {
            int me = id(viewer);
            int other = id(u);
            v.put("is_heartbeat", has("heartbeat", me, other));
            v.put("is_pull_black", has("black", me, other));
            v.put("is_chat", chatting(me, other));
            v.put("is_contact", contactVisible(viewer, u));
            v.put("distance", distance(u, viewer.getDouble("lat"), viewer.getDouble("lon")));
        }
        return v;
    }

    /** The signed-in user's own record. */
    JSONObject myView(JSONObject u) {
        JSONObject v = userView(u, null);
        for (String key : PRIVATE) v.put(key, u.get(key));
        return v;
    }

    /** Levels of 100 experience up to LV10; next_experience 0 at the top level. */
    private static JSONObject grade(int experience) {
        JSONObject g = new JSONObject(true);
        int grade = Math.min(10, experience / 100);
        g.put("grade", grade);
        g.put("experience", experience);
        g.put("next_experience", grade < 10 ? (grade + 1) * 100 : 0);
        return g;
    }

    /** The view with the older format's names too (basis.UserInfo: id, username, live_city, is_vip, is_svip). */
    JSONObject legacyView(JSONObject u, JSONObject viewer) {
        JSONObject v = userView(u, viewer);
        v.put("id", id(u));
        v.put("username", u.getString("name"));
        v.put("live_city", u.getString("city"));
        v.put("is_vip", vip(u));
        v.put("is_svip", active(u, "svip_end_time"));
        return v;
    }

    static int age(JSONObject u) {
        String birthdate = u.getString("birthdate");
        if (birthdate == null || birthdate.isEmpty()) return 0;
        return Period.between(LocalDate.parse(birthdate), LocalDate.now()).getYears();
    }

    /** Distance text from the point, or null when either side has no location. */
    static String distance(JSONObject u, Double lat, Double lon) {
        if (lat == null || lon == null || !u.containsKey("lat")) return null;
        double km = km(u.getDoubleValue("lat"), u.getDoubleValue("lon"), lat, lon);
        return km < 1 ? String.format(Locale.ROOT, "%.0fm", km * 1000) : String.format(Locale.ROOT, "%.1fkm", km);
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** One page of items (page, pagesize from the request) as {total, per_page, current_page, last_page, data}. */
    static <T> JSONObject page(List<T> items, ApiServer.Req r, int defaultSize, Function<T, Object> view) {
        int size = Math.max(1, r.num("pagesize", defaultSize));
        int page = Math.max(1, r.num("page", 1));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) data.add(view.apply(items.get(i)));
        JSONObject p = new JSONObject(true);
        p.put("total", items.size());
        p.put("per_page", size);
        p.put("current_page", page);
        p.put("last_page", Math.max(1, (items.size() + size - 1) / size));
        p.put("data", data);
        return p;
    }

    // ---- assets: coin (type 1) and integral (type 2), each change logged ----

    void addAssets(JSONObject u, String kind, int delta, String reason) {
        int surplus = u.getIntValue(kind) + delta;
        u.put(kind, surplus);
        JSONObject log = new JSONObject(true);
        log.put("log_id", nextId(assetsLogs, "log_id"));
        log.put("user_id", id(u));
        log.put("assets_type", "coin".equals(kind) ? 1 : 2);
        log.put("value", (delta > 0 ? "+" : "") + delta);
        log.put("increase_or_decrease", delta > 0 ? 1 : 2);
        log.put("surplus", String.valueOf(surplus));
        log.put("create_time", time());
        log.put("content", reason);
        assetsLogs.add(log);
    }

    void spend(JSONObject u, int coins, String reason) {
        if (u.getIntValue("coin") < coins) throw new ApiServer.ApiError(400, "金币不足，请先充值");
        addAssets(u, "coin", -coins, reason);
    }

    // ---- time and files ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static String today() {
        return LocalDate.now().toString();
    }

    File newFile(String originalName) {
        return new File(files, (++fileCount) + "_" + System.currentTimeMillis() + "_" + originalName.replaceAll("[^\\w.-]", "_"));
    }

    String url(File file) {
        return base + "files/" + file.getName();
    }
}
