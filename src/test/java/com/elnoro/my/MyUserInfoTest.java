/*
 * Checks the user's own detail page and the grade pages. Before each check, gifts are sent through
 * the gift endpoint while signed in as different users: user 2 gives user 1 one gift 1, and user 1
 * gives user 2 five of gift 2. The page's gift wall and grades are expected to reflect these
 * gifts. Further tests check that a text-only moment raises the moment count, and that tapping the
 * charm box opens the grade pages on the charm page.
 */
package com.elnoro.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnoro.R;
import com.elnoro.activity.MyGradeActivity;
import com.elnoro.activity.MyUserInfoActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** One's own detail page (MyUserInfoActivity, opened by the "/app/com/MyUserInfoActivity" route) and the grade pages it leads to. */
public class MyUserInfoTest extends MyAreaTest {
    /**
     * Posts the same gift request the given number of times as the currently signed-in user, and
     * sends nothing when times is 0.
     */
    private static void give(int giftId, int userId, int times) {
        Map<String, Object> gift = new TreeMap<>();
        gift.put("gift_commodity_id", giftId);
        gift.put("user_id", userId);
        for (int i = 0; i < times; i++) post("mall/giftGive", gift);
    }

    @Test
    public void showsVerificationGradesMomentsAndGifts() {
        signIn("token-2");
        give(1, 1, 1);
        signIn("token-1");
        // After these five gifts, the page must show user 1 at wealth LV.1 and charm LV.0.
        give(2, 2, 5);
        MyUserInfoActivity own = start(MyUserInfoActivity.class, new Intent());
        List<String> expected = List.of("真人未认证", "实名未认证", "最新动态（1）", "玫瑰", " × 1", "ID:1");
        await(() -> texts(own).containsAll(expected)); // the page fills from several answers
        List<String> shown = texts(own);
        // Uses the shown texts as the failure message, so any missing entry is easy to spot.
        assertTrue(shown.toString(), shown.containsAll(expected));
        assertEquals("LV.1", ((android.widget.TextView) own.findViewById(R.id.wealthGradeText)).getText().toString());
        assertEquals("LV.0", ((android.widget.TextView) own.findViewById(R.id.charmGradeText)).getText().toString());

        own.findViewById(R.id.authenticationBox).performClick();
        settle();
        assertEquals("com.elnoro.activity.AuthenticationCenterActivity", nextStarted(own).getComponent().getClassName());
    }

    @Test
    public void aTextOnlyMomentCountsWithoutAThumbnail() {
        Map<String, Object> moment = new TreeMap<>();
        moment.put("text", "今天只想说说话");
        post("dynamic/publishDynamic", moment);
        MyUserInfoActivity own = start(MyUserInfoActivity.class, new Intent());
        // The text-only moment must raise the count from 1 to 2, even though it has no thumbnail.
        await(() -> texts(own).contains("最新动态（2）"));
    }

    @Test
    public void gradePagesShowTheLevelsAndOpenOnTheChosenOne() {
        give(2, 2, 5);
        MyUserInfoActivity own = start(MyUserInfoActivity.class, new Intent());
        settle();
        own.findViewById(R.id.charmGradeBox).performClick();
        settle();
        MyGradeActivity grades = start(MyGradeActivity.class, nextStarted(own));
        // Wealth is 100 of 200, leaving 100 to the next level. Charm is 0 of 100, which also
        // leaves 100.
        String wealth = "100 / 200，距下一级还差 100", charm = "0 / 100，距下一级还差 100";
        await(() -> texts(grades).containsAll(List.of(wealth, charm)));
        ViewPager pager = grades.findViewById(R.id.view_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals("财富等级", pages.getPageTitle(0));
        assertEquals(List.of("LV1", wealth), texts(pages.getItem(0).getView()));
        assertEquals(List.of("LV0", charm), texts(pages.getItem(1).getView()));
        // Opening from the charm box selects page 1, the charm page, not page 0.
        assertEquals(1, pager.getCurrentItem());
    }
}
