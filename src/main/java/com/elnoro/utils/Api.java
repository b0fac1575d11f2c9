package com.elnoro.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.activity.ChatActivity;
import com.elnoro.activity.DynamicInfoActivity;
import com.elnoro.entity.Basic.Badge;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.ChatInfo;
import com.elnoro.entity.DynamicInfo;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's shared server actions (conventions: see HttpUtils). Paths it posts, with parameters
 * (every request also carries {@code token}), and what a success hands back in data:
 * <ul>
 * <li>{@code login/authLogin} mobile, mobile_verify, provider ("mobile") → {"token": string};
 * the token is stored (TokenUtils); a refusal is shown (toast), the caller shows nothing</li>
 * <li>{@code user/bindingMobile} mobile, mobile_verify, provider → nothing (msg)</li>
 * <li>{@code user/getMyUser} (none) → the signed-in user (entity.Basic.User) → my.User</li>
 * <li>{@code user/getMyBadge} (none) → {visitor, heartbeat, dynamic} (entity.Basic.Badge) → my.Badge</li>
 * <li>{@code user/editUser} any of name, sign, avatar, album (JSON array), tag (JSON array), birthdate
 * (yyyy-MM-dd), city, height, figure, emotion_status, education, income, favorite_height,
 * favorite_figure, favorite_emotion_status, favorite_education, favorite_income → nothing (msg)</li>
 * <li>{@code user/editPrivacySet} one of hide_distancea, hide_grade, hide_gift = 1/0 → nothing (msg)</li>
 * <li>{@code user/editUniversalSet} refuse_audio or refuse_video = 1/0 → nothing (msg)</li>
 * <li>{@code upload/uploadFiles} multipart: part "files" per file → JSON array of the files'
 * addresses, in order</li>
 * <li>{@code user/getUserInfo} user_id → that user (entity.Basic.User, with the relation flags
 * is_heartbeat, is_pull_black, is_chat, is_contact as seen by the signed-in user)</li>
 * <li>{@code user/heartbeat} / {@code user/removeHeartbeat} user_id → nothing (msg)</li>
 * <li>{@code user/pullBlack} / {@code user/removePullBlack} user_id → nothing (msg)</li>
 * <li>{@code chat/call} user_id, type ("video"/"audio") → nothing (msg is shown)</li>
 * <li>{@code dynamic/getDynamicInfo} dynamic_id → that dynamic (entity.DynamicInfo)</li>
 * </ul>
 */
public class Api {
    /**
     * Public so every upload posts to this one path.
     */
    public static final String UPLOAD_PATH = "upload/uploadFiles";

    /**
     * volatile so the unlocked first check never sees a partly built instance.
     */
    private static volatile Api instance;

    public static Api getInstance() {
        if (instance == null) {
            synchronized (Api.class) {
                if (instance == null) instance = new Api();
            }
        }
        return instance;
    }

    public void authLogin(Context context, Map<String, ?> params, HttpUtils.Callback callback) {
        new HttpUtils().post(context, "login/authLogin", params, true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The token is stored before the caller hears of success, so the caller's next
                // request already carries it.
                TokenUtils.setToken(JSONObject.parseObject(response.data).getString("token"));
                callback.onSuccess(response);
            }

            @Override
            public void onError(String msg) {
                // The refusal is shown here; callers should not show it again.
                XToastUtils.toast(msg);
                callback.onError(msg);
            }
        });
    }

    public void binding(Context context, Map<String, ?> params, HttpUtils.Callback callback) {
        new HttpUtils().post(context, "user/bindingMobile", params, callback);
    }

    public void getMyUser(Context context, Map<String, ?> params, HttpUtils.Callback callback) {
        new HttpUtils().post(context, "user/getMyUser", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // Cached in my.User before the caller runs, so the callback can already read it
                // there.
                com.elnoro.my.User.getInstance().setUserInfo(JSONObject.parseObject(response.data, User.class));
                callback.onSuccess(response);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    public void getMyBadge(Context context) {
        // An error is ignored, which leaves the previous badge counts in place.
        new HttpUtils().post(context, "user/getMyBadge", new TreeMap<String, Object>(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                com.elnoro.my.Badge.getInstance().setBadge(JSONObject.parseObject(response.data, Badge.class));
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void editUser(Context context, Map<String, ?> params, HttpUtils.Callback callback) {
        new HttpUtils().post(context, "user/editUser", params, callback);
    }

    public void editPrivacySet(Context context, Map<String, ?> params, HttpUtils.Callback callback) {
        new HttpUtils().post(context, "user/editPrivacySet", params, callback);
    }

    public void editUniversalSet(Context context, Map<String, ?> params, HttpUtils.Callback callback) {
        new HttpUtils().post(context, "user/editUniversalSet", params, callback);
    }

    public void uploadImages(Context context, List<String> paths, HttpUtils.Callback callback) {
        new HttpUtils().upload(context, UPLOAD_PATH, paths, callback);
    }

    public void getUserInfo(Context context, int userId, HttpUtils.Callback callback) {
        new HttpUtils().post(context, "user/getUserInfo", userParams(userId), callback);
    }

    /**
     * @param isHeartbeat the current flag: true withdraws the heartbeat, otherwise one is sent
     */
    public void heartbeat(Context context, int userId, Boolean isHeartbeat, HttpUtils.Callback callback) {
        // null counts as false, so an unknown state sends a heartbeat.
        String path = isHeartbeat != null && isHeartbeat ? "user/removeHeartbeat" : "user/heartbeat";
        new HttpUtils().post(context, path, userParams(userId), callback);
    }

    /**
     * @param isPullBlack the current flag: true takes the user off the black list, otherwise puts
     *                    them on it
     */
    public void pullBlack(Context context, int userId, Boolean isPullBlack, HttpUtils.Callback callback) {
        // null counts as false, so an unknown state puts the user on the black list.
        String path = isPullBlack != null && isPullBlack ? "user/removePullBlack" : "user/pullBlack";
        new HttpUtils().post(context, path, userParams(userId), callback);
    }

    /**
     * Opens the chat with this user.
     */
    public void toChat(User user) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setUser_info(user);
        // The ChatInfo is new, unpinned and carries only the user.
        chatInfo.setPinned(false);
        ActivityUtils.startActivity(ChatActivity.class, "chat_info", chatInfo);
    }

    /**
     * Opens the dynamic's detail page, once the dynamic is loaded.
     */
    public void toDynamicInfo(Context context, int dynamicId) {
        Map<String, Object> params = new TreeMap<>();
        params.put("dynamic_id", dynamicId);
        new HttpUtils().post(context, "dynamic/getDynamicInfo", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The page opens only after a successful load; a failure just shows a toast.
                ActivityUtils.startActivity(DynamicInfoActivity.class, "dynamic_info", JSONObject.parseObject(response.data, DynamicInfo.class));
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * Asks the server to start a voice or video call (type "audio"/"video"); its answer is shown.
     */
    public void call(Context context, String type, int userId) {
        // userParams builds a new map on every call, so adding type touches no other request.
        Map<String, Object> params = userParams(userId);
        params.put("type", type);
        new HttpUtils().post(context, "chat/call", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                XToastUtils.toast(response.msg);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    private static Map<String, Object> userParams(int userId) {
        // The TreeMap sends the keys in sorted order, as the other requests here do.
        Map<String, Object> params = new TreeMap<>();
        params.put("user_id", userId);
        return params;
    }
}
