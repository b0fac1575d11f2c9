/*
 * Exercises another user's profile screen against the test API server: loaded details, heartbeat,
 * greeting and chat, gifts, contact details, blocking, reporting and moments. startApp stands in
 * for the splash by setting the app status, loading the server config into GlobalConfig and then
 * signing in. Because post calls and the app share the current token, tests switch it with
 * TokenUtils to see one action from the other user's side. Profiles open the way the lists open
 * them, with a partial user under "user_info". The small helpers find views by exact text, click
 * the nearest clickable ancestor, and lay out RecyclerViews so their rows exist.
 */
package com.elnoro.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.elnoro.AppTest;
import com.elnoro.R;
import com.elnoro.activity.BalckListActivity;
import com.elnoro.activity.ChatActivity;
import com.elnoro.activity.ReportActivity;
import com.elnoro.activity.UserDynamicActivity;
import com.elnoro.activity.UserInfoActivity;
import com.elnoro.entity.Basic.Config;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.ChatInfo;
import com.elnoro.fragment.MyFragment;
import com.elnoro.my.GlobalConfig;
import com.elnoro.utils.AppStatusManager.AppStatusManager;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.TokenUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import androidx.fragment.app.FragmentActivity;

/** Another user's profile (UserInfoActivity) and what can be done there. */
public class UserInfoTest extends AppTest {

    /** What the splash leaves behind: app status, the server's config, the signed-in user. */
    private void startApp(String token) {
        // The config is loaded before signing in, so the screens opened afterwards can read it.
        AppStatusManager.getInstance().setmAppStatus(1);
        GlobalConfig.getInstance().setConfig(JSON.parseObject(post("config/getConfig", new TreeMap<>()), Config.class));
        signIn(token);
    }

    /** A profile opened as the lists open it: the list's user as "user_info". */
    private UserInfoActivity open(int userId, String name) {
        // Only the id and name are set, like the partial user the lists pass in; the rest has to
        // come from the server.
        return open(listUser(userId, name));
    }

    private static Intent listUser(int userId, String name) {
        User user = new User();
        user.setUser_id(userId);
        user.setName(name);
        return new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_info", user);
    }

    private UserInfoActivity open(Intent intent) {
        UserInfoActivity activity = start(UserInfoActivity.class, intent);
        // The line that starts with "ID:" and ends with "在线" is built from the server's reply, so
        // its presence means the profile finished loading, not just the list's copy.
        await(() -> texts(activity).stream().anyMatch(t -> t.startsWith("ID:") && t.endsWith("在线")));
        settle();
        return activity;
    }

    /**
     * Clicks by view id, then settles so the click's effects run before the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Taps the item of the profile's "more" menu (title bar right) with this text. */
    private static void menu(UserInfoActivity activity, String item) {
        click(activity, R.id.rightLayout);
        // The menu is a dialog, so its item is looked up in the latest dialog's view tree.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    private static void tap(View root, String text) {
        // Matching needs the whole text to be equal. The label itself usually has no listener, so
        // the loop climbs parents until it reaches the clickable row.
        View view = find(root, text);
        assertTrue("no " + text + " in " + texts(root), view != null);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /**
     * Depth-first search for the first TextView whose full text equals the given text, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tapItem(RecyclerView list, int position) {
        // An unattached RecyclerView binds no rows until it is measured and laid out; the fixed
        // size of 1000 by 2000 makes room for the rows these tests tap.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static boolean visible(Activity activity, int id) {
        // INVISIBLE and GONE both count as not visible.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void profileShowsTheServersUser() {
        startApp("token-1");
        UserInfoActivity activity = open(2, "苏小雨");
        await(() -> texts(activity).contains("最新动态（1）") && texts(activity).contains("玫瑰"));
        // Joining with "|" lets "|苏小雨|" match only a whole text element and lets "旅行|摄影" check
        // that the two tags appear next to each other in that order.
        String shown = String.join("|", texts(activity));
        for (String part : new String[]{"相册", "|苏小雨|", "ID:2 · 距离:4.2km · 在线", "LV.0", "真人已认证", "实名未认证",
                "想找一个能一起看日落的人", "160-170cm", "旅行|摄影", " × 1", "取消心动", "私信"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
    }

    @Test
    public void heartbeatOnAndOffReachesTheOtherUsersList() {
        startApp("token-2");
        UserInfoActivity activity = open(1, "林晨");
        // Here user 2 hearts user 1; the toast and the button text confirm it on this side.
        click(activity, R.id.heartbeatBtn);
        await(() -> texts(activity).contains("取消心动"));
        assertEquals("心动成功", ShadowToast.getTextOfLatestToast());

        // The post helper sends the current token, so switching to user 1 reads user 1's list of
        // who hearted them.
        TokenUtils.setToken("token-1");
        Map<String, Object> list = new TreeMap<>();
        list.put("type", "be_heartbeat");
        assertTrue(post("user/getUserList", list).contains("苏小雨"));

        // Switched back before the menu tap, because the app sends the current token as well.
        TokenUtils.setToken("token-2");
        menu(activity, "取消心动");
        // The contains check compares whole elements, so it waits for the exact text "心动", not for
        // "取消心动".
        await(() -> texts(activity).contains("心动"));
        TokenUtils.setToken("token-1");
        assertFalse(post("user/getUserList", list).contains("苏小雨"));
    }

    @Test
    public void latestMomentsCountATextOnlyPost() {
        startApp("token-2");
        Map<String, Object> moment = new TreeMap<>();
        moment.put("text", "今天只想说说话");
        post("dynamic/publishDynamic", moment);
        startApp("token-1");
        UserInfoActivity profile = open(2, "苏小雨");
        // The server's count for user 2 goes from one moment to two once the text-only post is
        // counted.
        await(() -> texts(profile).contains("最新动态（2）"));
    }

    /** The profile failed to load (no network), so only the list's user is known; the network is back for the taps. */
    @Test
    public void buttonsWorkOnTheListsUserWhenTheProfileFailedToLoad() throws Exception {
        startApp("token-2");
        // With the server stopped both profiles fail to load, so each holds only the list's id and
        // name when the network returns.
        server.stop();
        UserInfoActivity first = start(UserInfoActivity.class, listUser(1, "林晨"));
        UserInfoActivity second = start(UserInfoActivity.class, listUser(1, "林晨"));
        settle();
        startApiServer();

        click(first, R.id.heartbeatBtn);
        await(() -> texts(first).contains("取消心动"));
        // The second screen was never refreshed, so its menu still offers "心动" and must still work
        // from the list's user alone.
        menu(second, "心动");
        await(() -> texts(second).contains("取消心动"));
        click(first, R.id.chatBtn);
        // The chat may open only after a request returns, so the test waits for a started activity
        // before reading it.
        await(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), nextStarted(first).getComponent().getClassName());
    }

    @Test
    public void sayHelloThenOpensTheChat() {
        startApp("token-1");
        UserInfoActivity activity = open(4, "王梓涵");
        // Before any message the button reads "打招呼"; afterwards it reads "私信", both on this screen
        // and on a freshly opened one, so the state comes from the server.
        assertTrue(texts(activity).contains("打招呼"));
        click(activity, R.id.chatBtn);
        Intent chat = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(4, ((ChatInfo) chat.getSerializableExtra("chat_info")).getUser_info().getUser_id());
        assertTrue(texts(activity).contains("私信"));
        assertTrue(texts(open(4, "王梓涵")).contains("私信"));
    }

    @Test
    public void giftIsGivenWhileCoinsLastAndRefusedAfter() {
        startApp("token-1");
        UserInfoActivity activity = open(4, "王梓涵");
        click(activity, R.id.giftBtn);
        Dialog mall = ShadowDialog.getLatestDialog();
        // The user starts with 100 coins. Item 2 costs more than that, so giving it is refused,
        // the sheet stays open and offers recharge.
        assertEquals("100", ((TextView) mall.findViewById(R.id.coin)).getText().toString());
        tapItem(mall.findViewById(R.id.recyclerView), 2);
        mall.findViewById(R.id.giftGiveBtn).performClick();
        settle();
        assertEquals("金币不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(mall.isShowing());
        assertTrue(mall.findViewById(R.id.rechargeBtn).isShown());

        tapItem(mall.findViewById(R.id.recyclerView), 0);
        mall.findViewById(R.id.giftGiveBtn).performClick();
        await(() -> !mall.isShowing());
        // A successful gift opens a dialog that shows the gift image.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.giftUrl) != null);
        UserInfoActivity again = open(4, "王梓涵");
        await(() -> texts(again).contains("玫瑰"));
        click(again, R.id.giftBtn);
        // The coin count drops from 100 to 90, so item 0 cost 10 coins.
        assertEquals("90", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.coin)).getText().toString());
    }

    @Test
    public void contactShowsOnlyWhenTheServerAllowsIt() {
        startApp("token-1");
        UserInfoActivity activity = open(2, "苏小雨");
        assertTrue(visible(activity, R.id.seeContactBtn));
        click(activity, R.id.seeContactBtn);
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("xiaoyu_su", ((TextView) contact.findViewById(R.id.wechat)).getText().toString());
        // User 2 shares a WeChat id but not a mobile number, so only the mobile row is hidden.
        assertEquals(View.GONE, contact.findViewById(R.id.mobile_box).getVisibility());

        startApp("token-2");
        UserInfoActivity locked = open(1, "林晨");
        assertFalse(visible(locked, R.id.seeContactBtn));
        // Calling the dialog directly, without the hidden button, checks that the server itself
        // refuses user 2 access to user 1's contact.
        com.elnoro.utils.Dialog.createSeeUserContactDialog(locked, 1);
        settle();
        assertEquals("对方未向你公开联系方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockFromTheProfileAndUnblockFromTheBlacklist() {
        startApp("token-1");
        UserInfoActivity activity = open(4, "王梓涵");
        menu(activity, "拉黑");
        // Once blocked, the action bar is hidden and an unblock button takes its place.
        assertFalse(visible(activity, R.id.bottomBox));
        assertTrue(visible(activity, R.id.removeBlackBtn));
        Map<String, Object> visitors = new TreeMap<>();
        visitors.put("type", "be_visited");
        // A blocked user must also drop out of the visitor list.
        assertFalse(post("user/getUserList", visitors).contains("王梓涵"));

        BalckListActivity blacklist = start(BalckListActivity.class, new Intent(RuntimeEnvironment.getApplication(), BalckListActivity.class));
        await(() -> texts(blacklist).contains("王梓涵"));
        tapItem(blacklist.findViewById(R.id.recyclerView), 0);
        UserInfoActivity blocked = open(nextStarted(blacklist));
        assertTrue(visible(blocked, R.id.removeBlackBtn));
        click(blocked, R.id.removeBlackBtn);
        await(() -> visible(blocked, R.id.bottomBox));
        assertTrue(post("user/getUserList", visitors).contains("王梓涵"));
    }

    @Test
    public void listsThatFailToLoadOfferARetry() throws Exception {
        startApp("token-1");
        server.stop();
        BalckListActivity blacklist = start(BalckListActivity.class, new Intent(RuntimeEnvironment.getApplication(), BalckListActivity.class));
        UserDynamicActivity moments = start(UserDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserDynamicActivity.class).putExtra("name", "陈思琪").putExtra("user_id", 3));
        // Both lists are expected to show a "刷新" retry control after failing with the server down.
        await(() -> texts(blacklist).contains("刷新") && texts(moments).contains("刷新"));
        startApiServer();
        tap(moments.getWindow().getDecorView(), "刷新");
        await(() -> texts(moments).contains("新养的小猫，取名叫团子"));
    }

    @Test
    public void reportNeedsAReasonAndSendsTheScreenshot() throws Exception {
        startApp("token-1");
        UserInfoActivity profile = open(2, "苏小雨");
        menu(profile, "举报");
        Intent intent = nextStarted(profile);
        // The report screen gets the reported user's id, here user 2.
        assertEquals(2, intent.getIntExtra("user_id", 0));
        ReportActivity report = start(ReportActivity.class, intent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((com.xuexiang.xui.widget.edittext.MultiLineEditText) report.findViewById(R.id.inputText)).setContentText("发广告");
        RecyclerView grid = report.findViewById(R.id.recycler_view);
        // Laid out at a fixed size so the first grid cell, the add-picture button, gets bound.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select_pic).performClick();
        settle();
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        media.setCompressPath(shot.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Intent gallery = shadowOf(report).getNextStartedActivityForResult().intent;
        // The gallery result is handed back by hand, as the picture lib would return it, with both
        // path and compressed path set to the temporary file.
        shadowOf(report).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));

        // A report with text and a screenshot but no reason is refused with a toast before
        // anything is sent.
        click(report, R.id.rightBtn);
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        tap(report.findViewById(R.id.groupListView), "举报原因");
        // Choosing a reason goes through the reason row and a confirmation dialog.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(report, R.id.rightBtn);
        await(report::isFinishing);
        assertEquals("举报成功，我们会尽快核实处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void latestMomentsOpenTheUsersMoments() {
        startApp("token-1");
        UserInfoActivity profile = open(3, "陈思琪");
        await(() -> visible(profile, R.id.lastDynamicBox));
        click(profile, R.id.lastDynamicBox);
        UserDynamicActivity moments = start(UserDynamicActivity.class, nextStarted(profile));
        await(() -> texts(moments).contains("新养的小猫，取名叫团子"));
        assertTrue(texts(moments).contains("陈思琪的动态"));
        // Another user's moments page hides the publish button.
        assertFalse(visible(moments, R.id.toReleasedynamic));
    }

    @Test
    public void myTabOpensTheSignedInUsersProfile() {
        startApp("token-1");
        // MyFragment is hosted in a bare FragmentActivity instead of the main screen; commitNow
        // creates its view before the click looks it up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        click(host, R.id.toUserInfo);
        UserInfoActivity own = open(nextStarted(host));
        assertTrue(texts(own).contains("林晨"));
    }
}
