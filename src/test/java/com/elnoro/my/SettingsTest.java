/*
 * Checks the settings screen and the screens it leads to. openSettings drains the intents already
 * started, so open can read the one its click starts and check its class before starting it. The
 * tests cover the entry screens and the update check, which ends in an APK install intent. They
 * also cover the cache size and clearing, the three privacy switches as another user sees them on
 * a profile, the notification shortcut, and refusing video calls while audio calls go ahead.
 */
package com.elnoro.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;

import com.elnoro.activity.SetActivity;
import com.elnoro.activity.SetPrivacyActivity;
import com.elnoro.activity.SetUniversalActivity;
import com.elnoro.activity.UserInfoActivity;
import com.elnoro.entity.Basic.User;
import com.elnoro.utils.Api;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Settings (SetActivity) and what it leads to: privacy, general settings, the cache and the other entries. */
public class SettingsTest extends MyAreaTest {

    private SetActivity openSettings() {
        SetActivity set = start(SetActivity.class, new Intent());
        settle();
        while (nextStarted(set) != null) ;
        return set;
    }

    /** The screen the settings entry starts, set up. */
    private <T extends android.app.Activity> T open(SetActivity set, String entry, Class<T> type) {
        click(set, entry);
        Intent intent = nextStarted(set);
        // The class is checked before starting, so a wrong entry fails here rather than later
        // inside start.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = start(type, intent);
        settle();
        return screen;
    }

    @Test
    public void entriesOpenTheirScreens() {
        SetActivity set = openSettings();
        // The phone-binding intent is read through set even though the account screen was clicked.
        // The test relies on both reads using the same started-intent queue.
        click(open(set, "账户安全", com.elnoro.activity.AccountSecurityActivity.class), "手机号绑定");
        assertEquals(com.elnoro.activity.MobileBindingActivity.class.getName(), nextStarted(set).getComponent().getClassName());
        assertTrue(texts(open(set, "黑名单", com.elnoro.activity.BalckListActivity.class)).contains("黑名单"));
        assertTrue(texts(open(set, "关于我们", com.elnoro.activity.AboutMyActivity.class)).contains("版本 1.0.0"));
    }

    @Test
    public void checkingForUpdatesPromptsForANewerVersionAndInstallsItsApk() throws Exception {
        com.elnoro.activity.AboutMyActivity about = open(openSettings(), "关于我们", com.elnoro.activity.AboutMyActivity.class);
        // Resetting the toasts lets the wait below end on this click's toast rather than an older
        // one.
        ShadowToast.reset();
        click(about, "检查更新");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

        // With an upgrade of version code 2 and name 1.1.0 on the server, the same check now shows
        // the update dialog.
        server.setUpgrade(2, "1.1.0", "新增附近的人");
        click(about, "检查更新");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).containsAll(List.of("发现新版本 1.1.0", "新增附近的人")));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = nextStarted(about);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file must read back as exactly this UTF-8 text, which names the new
        // version and its code.
        assertEquals("elnoro 1.1.0 (2)", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void clearingTheCacheShowsTheSizeAndEmptiesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Empties the cache folder but keeps the folder itself. Reverse order deletes files before
        // their parent folders.
        try (java.util.stream.Stream<java.nio.file.Path> old = Files.walk(app.getCacheDir().toPath())) {
            old.sorted(java.util.Comparator.reverseOrder()).filter(p -> !p.equals(app.getCacheDir().toPath())).forEach(p -> p.toFile().delete());
        }
        File cached = new File(app.getCacheDir(), "image_cache/a.png");
        cached.getParentFile().mkdirs();
        // 2048 zero bytes give an expected size of 2048 / 1024 = 2.00KB.
        Files.write(cached.toPath(), new byte[2048]);
        SetActivity set = openSettings();
        assertTrue(texts(set).contains("2.00KB"));

        click(set, "清除缓存");
        assertFalse(cached.exists());
        // After clearing, the size label must read 0B.
        assertTrue(texts(set).contains("0B"));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    /** 苏小雨's profile as 林晨 sees it: the ID line, and whether grades and the gift wall show. */
    private List<String> suXiaoyuAsLinChen() {
        signIn("token-1");
        User user = new User();
        user.setUser_id(2);
        user.setName("苏小雨");
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_info", user));
        // Waits for a line from user 2's profile, so the page has loaded before the hidden parts
        // are judged, then settles any remaining work.
        await(() -> texts(profile).contains("想找一个能一起看日落的人"));
        settle();
        return texts(profile);
    }

    private static CheckBox[] switches(SetPrivacyActivity privacy) {
        // The order is distance, grades, then gifts, and the test turns the switches on in that
        // order.
        return new CheckBox[]{switchOf(privacy, "隐藏距离"), switchOf(privacy, "隐藏财富和魅力等级"), switchOf(privacy, "隐藏收到的礼物")};
    }

    /** The switch of the settings row with this title. */
    private static CheckBox switchOf(android.app.Activity screen, String title) {
        android.view.View row = find(screen.getWindow().getDecorView(), title);
        while (!(row instanceof XUICommonListItemView)) row = (android.view.View) row.getParent();
        return ((XUICommonListItemView) row).getSwitch();
    }

    @Test
    public void privacySettingsAreKeptAndHideFromOthers() {
        List<String> before = suXiaoyuAsLinChen();
        assertTrue(before.stream().anyMatch(t -> t.contains("距离:")));
        assertTrue(before.containsAll(List.of("财富等级", "玫瑰")));

        signIn("token-2");
        SetPrivacyActivity privacy = open(openSettings(), "隐私设置", SetPrivacyActivity.class);
        for (CheckBox on : switches(privacy)) {
            // Each switch starts off for user 2 and is then turned on, one at a time.
            assertFalse(on.isChecked());
            on.performClick();
            settle();
        }
        // Gifts is the last switch clicked, so the wait ends once that last change shows in the
        // cached user.
        await(() -> me().getPrivacy_set().getHide_gift());
        privacy.finish();
        privacy = open(openSettings(), "隐私设置", SetPrivacyActivity.class);
        // A fresh screen reads the stored settings, so all three switches must now show as
        // checked.
        for (CheckBox on : switches(privacy)) assertTrue(on.isChecked());

        // Viewed as user 1 again, user 2's profile must drop the distance line, the wealth grade
        // and the rose on the gift wall.
        List<String> after = suXiaoyuAsLinChen();
        assertFalse(after.stream().anyMatch(t -> t.contains("距离:")));
        assertFalse(after.contains("财富等级"));
        assertFalse(after.contains("玫瑰"));

        signIn("token-2");
        privacy = open(openSettings(), "隐私设置", SetPrivacyActivity.class);
        // Only distance is turned back off, and the distance line must return on the profile.
        switchOf(privacy, "隐藏距离").performClick();
        await(() -> !me().getPrivacy_set().getHide_distancea());
        assertTrue(suXiaoyuAsLinChen().stream().anyMatch(t -> t.contains("距离:")));
    }

    @Test
    public void notificationsEntryShowsTheStateAndOpensTheSystemSetting() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are disabled, which is the state in which the entry offers the
        // go-to-settings link clicked below.
        shadowOf(notifications).setNotificationsEnabled(false);
        SetPrivacyActivity privacy = open(openSettings(), "隐私设置", SetPrivacyActivity.class);
        click(privacy, "去设置");
        Intent system = nextStarted(privacy);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        // The system intent must name the app's own package.
        assertEquals("com.elnoro", system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void refusedCallsAreRefused() {
        SetUniversalActivity universal = open(openSettings(), "通用设置", SetUniversalActivity.class);
        assertFalse(switchOf(universal, "拒绝视频").isChecked());
        switchOf(universal, "拒绝视频").performClick();
        // The video refusal is saved for user 1, who is signed in by the base setup.
        await(() -> me().getUniversal_set().getRefuse_video());
        universal.finish();
        universal = open(openSettings(), "通用设置", SetUniversalActivity.class);
        assertTrue(switchOf(universal, "拒绝视频").isChecked());
        assertFalse(switchOf(universal, "拒绝语音").isChecked());

        signIn("token-2");
        // Signed in as user 2, a video call to user 1 is refused with a toast. An audio call goes
        // ahead, because only video was refused.
        Api.getInstance().call(universal, "video", 1);
        await(() -> "对方已关闭视频通话".equals(ShadowToast.getTextOfLatestToast()));
        Api.getInstance().call(universal, "audio", 1);
        await(() -> "正在发起语音通话，请稍候".equals(ShadowToast.getTextOfLatestToast()));

        signIn("token-1");
        // Back as user 1, the switch is turned off again, and the wait confirms that the cached
        // user reflects the change.
        switchOf(universal, "拒绝视频").performClick();
        await(() -> !me().getUniversal_set().getRefuse_video());
    }

    private static User me() {
        // Reads the cached signed-in user on each call, so saved settings show up once they land.
        return com.elnoro.my.User.getInstance().getUserInfo();
    }
}
