/*
 * Checks MainActivity after startMain. Switching tabs shows exactly one matching fragment, tab
 * badges follow server counts and unread IM messages, and the sign-in, pair, recommend and
 * push-reminder popups appear and then stop after their dismiss choices. Timed behaviour is driven
 * by advancing the main looper with idleFor, and conversations are read back through the IM
 * conversation manager.
 */
package com.elnoro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.activity.ChatActivity;
import com.elnoro.activity.MainActivity;
import com.elnoro.entity.ChatInfo;
import com.elnoro.fragment.CommunityFragment;
import com.elnoro.fragment.DynamicFragment;
import com.elnoro.fragment.HomeFragment;
import com.elnoro.fragment.MyFragment;
import com.elnoro.fragment.NewFragment;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** MainActivity: tabs, badges, the popups it opens on its own, back twice and the chat cleanup. */
public class MainScreenTest extends HomeTestBase {

    @Test
    public void eachTabShowsItsFragmentAndTheUpdateCheckEndsQuietly() {
        MainActivity main = startMain();
        List<String> titles = texts(main.mTabbar);
        // Drops digit-only texts, which are badge counts, so only the five tab titles remain.
        titles.removeIf(t -> t.matches("\\d+"));
        assertEquals(List.of("首页", "动态", "社区", "消息", "我的"), titles);
        Class<?>[] pages = {HomeFragment.class, DynamicFragment.class, CommunityFragment.class, NewFragment.class, MyFragment.class};
        // Clicks tabs from last to first; after each click exactly one fragment, of that tab's
        // class, may be visible.
        for (int i = pages.length - 1; i >= 0; i--) {
            main.mTabbar.getChildAt(i).performClick();
            settle();
            List<Class<?>> visible = new ArrayList<>();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) visible.add(f.getClass());
            assertEquals(List.of(pages[i]), visible);
        }
        // No toast may appear, so the update check finished without telling the user anything.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void badgesShowTheServerCountsAndUnreadChats() {
        MainActivity main = startMain();
        JSONObject badge = post("user/getMyBadge", "token-1").getJSONObject("data");
        // Tab 4 shows visitor plus heartbeat (2 and 3 would show "5"); tab 1 shows the dynamic
        // count as given.
        assertEquals(String.valueOf(badge.getIntValue("visitor") + badge.getIntValue("heartbeat")), main.mTabbar.getBadgeText(4));
        assertEquals(badge.getString("dynamic"), main.mTabbar.getBadgeText(1));
        // The unread count before sending, taken as 0 while the badge is hidden.
        long unread = main.mTabbar.isBadgeShow(3) ? Long.parseLong(main.mTabbar.getBadgeText(3)) : 0;
        // Three messages from user 3 to user 1: text, empty custom and non-empty custom. Each must
        // count, raising the badge by exactly 3.
        V2TIMCloud.send("3", "1", V2TIMManager.getMessageManager().createTextMessage("在吗"));
        V2TIMCloud.send("3", "1", V2TIMManager.getMessageManager().createCustomMessage(new byte[0]));
        V2TIMCloud.send("3", "1", V2TIMManager.getMessageManager().createCustomMessage("在吗".getBytes()));
        settle();
        assertEquals(String.valueOf(unread + 3), main.mTabbar.getBadgeText(3));
    }

    @Test
    public void signInDialogSignsInOnceADay() {
        startMain();
        Dialog signIn = dialogWith("每日签到");
        click(signIn, "立即签到");
        assertFalse(signIn.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功"));
        // After signing in, the server reports allow_sign_in_status 2, and a second start must not
        // show the dialog again.
        assertEquals(2, post("user/getSignIn", "token-1").getJSONArray("data").getJSONObject(0).getIntValue("allow_sign_in_status"));
        startMain();
        assertNull(dialogWith("每日签到"));
    }

    @Test
    public void pairPopupGreetsOrSnoozesForAnHour() {
        MainActivity main = startMain();
        Dialog first = dialogWith("打招呼");
        // 换一个 closes this popup; after 30 seconds a different dialog instance must appear.
        click(first, "换一个");
        idleFor(30);
        Dialog pair = dialogWith("打招呼");
        assertNotSame(first, pair);
        String name = ((TextView) pair.findViewById(R.id.name)).getText().toString();
        // Greeting opens ChatActivity with the shown pair's user in "chat_info".
        click(pair, "打招呼");
        Intent chat = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(name, ((ChatInfo) chat.getSerializableExtra("chat_info")).getUser_info().getName());
        idleFor(30);
        // After 不再匹配, 90 seconds of looper time must bring no new pair popup.
        click(dialogWith("打招呼"), "不再匹配");
        idleFor(90);
        assertNull(dialogWith("打招呼"));
    }

    @Test
    public void recommendPopupGreetsTheChosenOrSnoozes() {
        startMain();
        Dialog recommend = dialogWith("一键打招呼");
        RecyclerView list = recommend.findViewById(R.id.recyclerView);
        assertTrue(list.getChildCount() > 1);
        // Tapping the first row leaves that user out of the greeting. After 60 seconds the popup
        // returns with only that user.
        String skipped = texts(list.getChildAt(0)).get(0);
        list.getChildAt(0).performClick();
        click(recommend, "一键打招呼");
        assertFalse(recommend.isShowing());
        idleFor(60);
        recommend = dialogWith("一键打招呼");
        assertEquals(List.of(skipped), texts(recommend.findViewById(R.id.recyclerView)));
        // After 今日不再推荐, 120 seconds must pass without the popup.
        click(recommend, "今日不再推荐");
        idleFor(120);
        assertNull(dialogWith("一键打招呼"));
    }

    @Test
    public void pushReminderShowsWhileNotificationsAreOff() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are switched off so the reminder shows; finally turns them back on even if
        // an assertion fails.
        shadowOf(notifications).setNotificationsEnabled(false);
        try {
            startMain();
            click(dialogWith("开启消息通知"), "不再提醒");
            // Pausing and resuming must not bring the reminder back once 不再提醒 was chosen.
            controller.pause().resume();
            assertNull(dialogWith("开启消息通知"));
        } finally {
            shadowOf(notifications).setNotificationsEnabled(true);
        }
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = startMain();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only toasts; the second moves the task to the back instead of
        // finishing.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void conversationsIdleForAWeekAreDeleted() throws Exception {
        startMain();
        V2TIMCloud.send("5", "1", V2TIMManager.getMessageManager().createTextMessage("好久不见"));
        V2TIMCloud.send("6", "1", V2TIMManager.getMessageManager().createTextMessage("你好"));
        settle();
        // The chat with 5 last spoke eight days ago.
        Field timestamp = V2TIMMessage.class.getDeclaredField("timestamp");
        timestamp.setAccessible(true);
        timestamp.setLong(conversations().get("5").getLastMessage(), System.currentTimeMillis() / 1000 - 8 * 86400);
        idleFor(180);
        assertFalse(conversations().containsKey("5"));
        assertTrue(conversations().containsKey("6"));
    }

    /** The signed-in user's conversations by peer id. */
    private static Map<String, V2TIMConversation> conversations() {
        Map<String, V2TIMConversation> byPeer = new HashMap<>();
        // Fetches up to 1000 conversations from offset 0. settle delivers the callback before the
        // map is returned, and onError fails the test.
        V2TIMManager.getConversationManager().getConversationList(0, 1000, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) byPeer.put(c.getUserID(), c);
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        settle();
        return byPeer;
    }
}
