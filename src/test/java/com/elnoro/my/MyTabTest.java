/*
 * Checks the My tab of MainActivity: the user summary, the visitor and heartbeat badge counts, and
 * the VIP mark after commodity 1 is bought. A second test clicks each entry and checks the
 * activity it starts and the extras that two entries pass. It also checks the top-service sheet
 * and that the check mark opens the daily sign-in dialog after a loading dialog.
 */
package com.elnoro.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elnoro.R;
import com.elnoro.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The My tab (MainActivity tab 4): the signed-in user's summary, the badges and the entries. */
public class MyTabTest extends MyAreaTest {
    @Test
    public void showsTheSignedInUserAndTheBadges() {
        MainActivity main = openMyTab();
        List<String> shown = texts(main.findViewById(R.id.toUserInfo));
        assertTrue(shown.contains("林晨"));
        assertTrue(shown.contains("北京"));
        assertEquals(View.GONE, main.findViewById(R.id.vip).getVisibility());
        // The badges sit outside the summary view, so the whole root view is searched. The
        // expected counts are 2 visitors and 1 heartbeat.
        assertTrue(texts(main.findViewById(R.id.toVisitor).getRootView()).containsAll(List.of("访客", "2", "心动", "1")));

        click(main, "访客");
        // Opening the visitors clears the visitor badge, so "2" must be gone.
        assertFalse(texts(main.findViewById(R.id.toVisitor).getRootView()).contains("2"));

        Map<String, Object> vip = new TreeMap<>();
        vip.put("member_commodity_id", 1);
        post("mall/submitMemberOrder", vip);
        server.markPaid(server.lastPayId());
        signIn("token-1");
        // No screen is reopened, so the tab already on screen must now show the VIP mark.
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = openMyTab();
        while (nextStarted(main) != null) ;
        String[][] entries = {{"任务中心", "TaskCenterActivity"}, {"认证中心", "AuthenticationCenterActivity"},
                {"我的等级", "MyGradeActivity"}, {"离线联系方式", "SetContactActivity"}, {"帮助", "HelpActivity"},
                {"设置", "SetActivity"}, {"访客", "VisitorActivity"}, {"心动", "HeartbeatActivity"}, {"收益", "ProfitActivity"},
                {"充值", "RechargeActivity"}, {"会员中心", "MemberActivity"}, {"SVIP", "MemberActivity"}};
        for (String[] entry : entries) {
            click(main, entry[0]);
            Intent started = nextStarted(main);
            // The entry text is used as the assertion message, so a failure names the entry that
            // went wrong.
            assertEquals(entry[0], "com.elnoro.activity." + entry[1], started.getComponent().getClassName());
        }
        // SVIP opens MemberActivity with "current" set to 2. The grade entry passes the string
        // "wealth_info" instead.
        assertEquals(2, nextStartedExtra(main, "SVIP", "current"));
        assertEquals("wealth_info", nextStartedExtra(main, "我的等级", "current"));

        click(main, "置顶服务");
        settle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));

        // Counts the dialogs already shown, so the wait below accepts only a new one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(main, "✔");
        // the loading dialog shows first; the sign-in dialog follows the server's answer
        await(() -> ShadowDialog.getShownDialogs().size() > dialogs
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("每日签到"));
    }

    private static Object nextStartedExtra(MainActivity main, String entry, String key) {
        click(main, entry);
        return nextStarted(main).getExtras().get(key);
    }
}
