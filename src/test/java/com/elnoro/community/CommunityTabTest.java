/*
 * Opens the third tab of MainActivity and waits until the server has filled its menu grid with 11
 * items and its banner with 3 pages. It then checks that menu items start MatchmakerActivity and
 * MyUserInfoActivity, the latter showing the signed-in user's name. The first banner page opens a
 * dialog, and the third starts a browser intent.
 */
package com.elnoro.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.R;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.MatchmakerActivity;
import com.elnoro.activity.MyUserInfoActivity;
import com.elnoro.view.RadiusImageBanner;

import org.junit.Test;

import java.util.Arrays;

/** Tab 2: the menu grid and the banner come from the server and each item runs its router. */
public class CommunityTabTest extends SignedInTest {
    @Test
    public void menuAndBannerOpenTheirScreensAndDialogs() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Child 2 of the tab bar is the third tab, and settle lets its page send its requests.
        main.mTabbar.getChildAt(2).performClick();
        settle();
        RecyclerView menu = main.findViewById(R.id.menuRecyclerView);
        RadiusImageBanner banner = main.findViewById(R.id.sib_simple_usage);
        // The menu and the banner load asynchronously, so await polls until both counts match the
        // server's data.
        await(() -> menu.getAdapter().getItemCount() == 11 && banner.getChildCount() == 3);
        assertTrue(texts(menu).containsAll(Arrays.asList("附近的人", "在线相亲", "人工红娘", "喜欢", "恋爱盲盒", "我的详情", "任务中心")));

        click(menu, "人工红娘");
        // Taken from main because the menu click starts the activity from there.
        assertEquals(MatchmakerActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(menu, "我的详情");
        Intent own = nextStarted(main);
        assertEquals(MyUserInfoActivity.class.getName(), own.getComponent().getClassName());
        MyUserInfoActivity detail = start(MyUserInfoActivity.class, own);
        settle();
        assertTrue(texts(detail).contains("林晨"));

        // Banner 1 offers membership, banner 3 opens the agreement in the browser.
        banner.getChildAt(0).performClick();
        settle();
        // The membership offer is a fragment tagged dialog in MainActivity's fragment manager.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        banner.getChildAt(2).performClick();
        Intent url = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertTrue(url.getDataString().contains("Agreement/memberService"));
    }
}
