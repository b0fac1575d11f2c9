// Stand-in for the app's API server (not available): its side of the chat cloud (Tencent IM stand-in): account profiles, the messages the server sends, the before-send check.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

class Im {
    /** Text that carries a contact (a long number, WeChat/QQ/phone words) is locked for non-members. */
    private static final Pattern CONTACT = Pattern.compile("\\d{5,}|微信|vx|wx|qq|电话|手机", Pattern.CASE_INSENSITIVE);

    /** Connects the chat stand-in to this store; the seeded greetings become messages. */
    static void connect(Store st) {
        V2TIMCloud.connect(new V2TIMCloud.Backend() {
            @Override
            public void portrait(String userID, V2TIMUserFullInfo info) {
                synchronized (st) {
                    JSONObject u = user(st, userID);
                    if (u == null) return;
                    info.setNickname(u.getString("name"));
                    info.setFaceUrl(u.getString("avatar"));
                    info.setGender(u.getIntValue("gender"));
                    info.getCustomInfo().put("VipTime", u.getString("vip_end_time").getBytes(StandardCharsets.UTF_8));
                    info.getCustomInfo().put("SvipTime", u.getString("svip_end_time").getBytes(StandardCharsets.UTF_8));
                    info.getCustomInfo().put("City", u.getString("city").getBytes(StandardCharsets.UTF_8));
                    String birth = u.getString("birthdate");
                    if (birth.length() >= 4) info.getCustomInfo().put("Byear", birth.substring(0, 4).getBytes(StandardCharsets.UTF_8));
                }
            }

            @Override
            public String beforeSendMsg(String from, String to, V2TIMMessage message) {
                synchronized (st) {
                    return beforeSend(st, user(st, from), user(st, to), message);
                }
            }
        });
        for (Object g : st.greetings) greeting(st, ((JSONObject) g).getIntValue("from"), ((JSONObject) g).getIntValue("to"));
    }

    private static JSONObject user(Store st, String userID) {
        return userID.matches("\\d+") ? st.user(Integer.parseInt(userID)) : null;
    }

    /** Refuses messages between blocked users (a router that puts a tip into the chat); marks contact text locked and the pair's intimacy, one degree per message. */
    private static String beforeSend(Store st, JSONObject from, JSONObject to, V2TIMMessage m) {
        if (from == null || to == null) return null;
        if (st.blocked(Store.id(from), Store.id(to))) {
            JSONObject tip = new JSONObject(true);
            tip.put("elemType", 12);
            tip.put("routersElem", java.util.Collections.singletonList(SocialApi.router(st.has("black", Store.id(to), Store.id(from))
                    ? "消息未送达：对方已将你拉黑" : "消息未送达：你已将对方拉黑", null, null)));
            String peer = String.valueOf(Store.id(to));
            return SocialApi.router(null, null, "insertC2cMessage", SocialApi.param("From_Account", "String", null, peer),
                    SocialApi.param("To_Account", "String", null, peer), SocialApi.param("msg", "String", null, tip.toJSONString()),
                    SocialApi.param("msg_type", "String", null, "custom")).toJSONString();
        }
        String cloud = m.getCloudCustomData();
        JSONObject data = cloud == null || cloud.isEmpty() ? new JSONObject(true) : JSON.parseObject(cloud);
        data.put("intimacy", SocialApi.intimacy(st, Store.id(from), Store.id(to), 1));
        if (m.getTextElem() != null && CONTACT.matcher(m.getTextElem().getText()).find()) data.put("locking", true);
        m.setCloudCustomData(data.toJSONString());
        return null;
    }

    /** The greeting message a new say-hello leaves in the pair's conversation. */
    static void greeting(Store st, int from, int to) {
        V2TIMCloud.send(String.valueOf(from), String.valueOf(to), V2TIMManager.getMessageManager().createTextMessage(st.quickReply.getString(0)));
    }

    /** Sends a custom message {"elemType": type, key: value} from one user to another; cloud may be null. */
    static void custom(int from, int to, int type, String key, Object value, String cloud) {
        JSONObject elem = new JSONObject(true);
        elem.put("elemType", type);
        elem.put(key, value);
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage(elem.toJSONString().getBytes(StandardCharsets.UTF_8));
        m.setCloudCustomData(cloud);
        V2TIMCloud.send(String.valueOf(from), String.valueOf(to), m);
    }
}
