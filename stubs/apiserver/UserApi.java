// Stand-in for the app's API server (not available): config, SMS login, the signed-in user's own record and settings, uploads, menus, help, reports.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.time.LocalDate;
import java.util.Random;
import java.util.UUID;

final class UserApi {
    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    static void register(ApiServer s, Store st) {
        s.openRoute("config/getConfig", r -> st.config);
        s.openRoute("login/smsSend", r -> sendCode(st, r));
        s.openRoute("login/authLogin", r -> {
            if (!"mobile".equals(r.str("provider", "mobile"))) throw new ApiError(400, "不支持的登录方式");
            String mobile = checkCode(st, r);
            JSONObject user = st.userByMobile(mobile);
            if (user == null) {
                user = new JSONObject(true);
                user.put("user_id", Store.nextId(st.users, "user_id"));
                user.put("mobile", mobile);
                st.normalizeUser(user);
                st.users.add(user);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(token, Store.id(user));
            r.msg = "登录成功";
            JSONObject data = new JSONObject(true);
            data.put("token", token);
            return data;
        });
        s.route("user/bindingMobileSmsSend", r -> sendCode(st, r));
        s.route("user/bindingMobile", r -> {
            String mobile = checkCode(st, r);
            JSONObject owner = st.userByMobile(mobile);
            if (owner != null && owner != r.me) throw new ApiError(400, "该手机号已绑定其他账号");
            r.me.put("mobile", mobile);
            r.msg = "绑定成功";
            return null;
        });
        s.route("user/outLogin", r -> {
            st.tokens.remove(r.token);
            r.me.put("online", false);
            r.msg = "已退出登录";
            return null;
        });
        s.route("user/getMyUser", r -> st.myView(r.me));
        s.route("user/getMyBadge", r -> {
            int me = Store.id(r.me);
            JSONObject badge = new JSONObject(true);
            badge.put("visitor", Store.filter(st.relations, x -> "visit".equals(x.getString("kind")) && x.getIntValue("to") == me
                    && x.getIntValue("seq") > r.me.getIntValue("seen_visitor")).size());
            badge.put("heartbeat", Store.filter(st.relations, x -> "heartbeat".equals(x.getString("kind")) && x.getIntValue("to") == me
                    && x.getIntValue("seq") > r.me.getIntValue("seen_heartbeat")).size());
            badge.put("dynamic", DynamicApi.interactions(st, r.me).stream()
                    .filter(x -> x.getIntValue("seq") > r.me.getIntValue("seen_dynamic")).count());
            return badge;
        });
        s.route("user/editUser", r -> editUser(st, r));
        s.route("user/editPrivacySet", r -> setFlags(r, r.me.getJSONObject("privacy_set"),
                "hide_distancea", "hide_city", "hide_contact", "hide_grade", "hide_gift"));
        s.route("user/editUniversalSet", r -> setFlags(r, r.me.getJSONObject("universal_set"), "refuse_audio", "refuse_video"));
        s.route("user/editContactSet", r -> {
            JSONObject contact = r.me.getJSONObject("contact_set");
            for (String key : new String[]{"wechat", "qq", "mobile"}) {
                if (r.str(key) != null) contact.put(key, r.str(key).trim());
            }
            r.msg = "保存成功";
            return null;
        });
        s.route("upload/uploadFiles", r -> {
            if (r.files.isEmpty()) throw new ApiError(400, "请选择要上传的文件");
            JSONArray urls = new JSONArray();
            for (File file : r.files) urls.add(st.url(file));
            r.msg = "上传成功";
            return urls;
        });
        s.route("user/getMyAuth", r -> {
            JSONArray list = new JSONArray();
            list.add(auth(1, r.me.getBooleanValue("is_real_person_auth"), r.me.getBooleanValue("wait_real_person_auth")));
            list.add(auth(2, r.me.getBooleanValue("is_real_name_auth"), r.me.getBooleanValue("wait_real_name_auth")));
            return list;
        });
        s.route("user/realNameAuth", r -> {
            checkAuth(r.me, "real_name_auth");
            if (r.str("name", "").trim().isEmpty()) throw new ApiError(400, "请输入真实姓名");
            if (!r.str("idcard", "").trim().matches("\\d{17}[\\dXx]")) throw new ApiError(400, "身份证号格式不正确");
            r.me.put("wait_real_name_auth", true);
            r.msg = "提交成功，请等待审核";
            return null;
        });
        s.route("user/realPersonAuth", r -> {
            checkAuth(r.me, "real_person_auth");
            if (r.str("image", "").trim().isEmpty()) throw new ApiError(400, "请上传认证照片");
            r.me.put("wait_real_person_auth", true);
            r.msg = "提交成功，请等待审核";
            return null;
        });
        s.route("user/getMyGrade", r -> {
            JSONObject view = st.userView(r.me, null);
            JSONObject data = new JSONObject(true);
            data.put("wealth_info", view.get("wealth_info"));
            data.put("charm_info", view.get("charm_info"));
            return data;
        });
        s.route("user/getMenuList", r -> st.menus);
        s.route("user/getBannerList", r -> st.banners);
        // The target of the newcomer-gift banner's "request" router.
        s.route("user/receiveNewcomerGift", r -> {
            if (r.me.getBooleanValue("newcomer_gift")) throw new ApiError(400, "新人礼包已领取过了");
            r.me.put("newcomer_gift", true);
            st.addAssets(r.me, "coin", 50, "新人礼包");
            r.msg = "领取成功，获得50金币";
            return null;
        });
        s.route("help/getHelpClassList", r -> {
            JSONArray list = new JSONArray();
            for (Object o : st.helpClasses) {
                JSONObject item = new JSONObject(true);
                item.putAll((JSONObject) o);
                item.remove("helps");
                list.add(item);
            }
            return list;
        });
        s.route("help/getHelpList", r -> Store.need(st.helpClasses, "help_class_id", r.needNum("help_class_id"), "帮助分类").getJSONArray("helps"));
        s.route("user/submitReport", r -> {
            st.needUser(r.needNum("user_id"));
            if (r.str("reason", "").trim().isEmpty()) throw new ApiError(400, "请选择举报原因");
            JSONObject report = new JSONObject(true);
            report.put("report_id", Store.nextId(st.reports, "report_id"));
            report.put("from", Store.id(r.me));
            report.put("user_id", r.num("user_id", 0));
            report.put("reason", r.str("reason"));
            report.put("text", r.str("text", ""));
            report.put("images", r.array("images"));
            report.put("time", Store.time());
            st.reports.add(report);
            r.msg = "举报成功，我们会尽快核实处理";
            return null;
        });
    }

    /** Makes a six-digit code for the mobile and writes it to the log instead of sending it. */
    private static Object sendCode(Store st, Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        r.msg = "验证码已发送";
        return null;
    }

    /** The mobile whose code matches; the code is used up. */
    private static String checkCode(Store st, Req r) {
        String mobile = r.need("mobile");
        String code = r.str("mobile_verify", "").trim();
        if (code.isEmpty()) throw new ApiError(400, "请输入验证码");
        if (!code.equals(st.smsCodes.get(mobile))) throw new ApiError(400, "验证码错误");
        st.smsCodes.remove(mobile);
        return mobile;
    }

    private static Object editUser(Store st, Req r) {
        JSONObject me = r.me;
        boolean changed = false;
        for (String key : new String[]{"name", "sign", "avatar", "city"}) {
            if (r.str(key) == null) continue;
            if ("name".equals(key) && r.str(key).trim().isEmpty()) throw new ApiError(400, "昵称不能为空");
            me.put(key, r.str(key).trim());
            changed = true;
        }
        if (r.str("birthdate") != null) {
            try {
                me.put("birthdate", LocalDate.parse(r.str("birthdate").trim()).toString());
            } catch (Exception e) {
                throw new ApiError(400, "生日格式不正确");
            }
            changed = true;
        }
        for (String key : new String[]{"album", "tag"}) {
            if (r.str(key) == null) continue;
            me.put(key, r.array(key));
            changed = true;
        }
        if (r.str("gender") != null) {
            int gender = r.num("gender", 0);
            if (gender != 1 && gender != 2) throw new ApiError(400, "性别不正确");
            me.put("gender", gender);
            changed = true;
        }
        for (String picker : Store.PICKERS) {
            for (String key : new String[]{picker, "favorite_" + picker}) {
                if (r.str(key) == null) continue;
                int index = r.num(key, -1);
                if (index < -1 || index >= st.config.getJSONArray(key).size()) throw new ApiError(400, "选项不正确：" + key);
                me.put(key, index);
                changed = true;
            }
        }
        if (!changed) throw new ApiError(400, "没有要修改的资料");
        me.put("is_register", !me.getString("name").isEmpty() && me.getIntValue("gender") != 0 && !me.getString("birthdate").isEmpty());
        r.msg = "修改成功";
        return null;
    }

    private static Object setFlags(Req r, JSONObject target, String... keys) {
        boolean changed = false;
        for (String key : keys) {
            String value = r.str(key);
            if (value == null) continue;
            target.put(key, "1".equals(value) || "true".equalsIgnoreCase(value));
            changed = true;
        }
        if (!changed) throw new ApiError(400, "没有要修改的设置");
        r.msg = "设置成功";
        return null;
    }

    /** An application is reviewed by people, so it stays waiting here. */
    private static void checkAuth(JSONObject me, String kind) {
        if (me.getBooleanValue("is_" + kind)) throw new ApiError(400, "已完成认证");
        if (me.getBooleanValue("wait_" + kind)) throw new ApiError(400, "认证审核中，请耐心等待");
    }

    private static JSONObject auth(int type, boolean done, boolean waiting) {
        JSONObject item = new JSONObject(true);
        item.put("type", type);
        item.put("is_authentication", done);
        item.put("is_wait_authentication", waiting);
        return item;
    }
}
