/*
 * Opens the 置顶服务 sheet from tab 4 of MainActivity and orders recommend sticky top with 微信支付. It
 * resumes the activity once while the order is unpaid and once after markPaid. Only the paid
 * resume closes the sheet, shows 支付成功 and sets an end time later than now in the user info.
 */
package com.elnoro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elnoro.R;
import com.elnoro.activity.MainActivity;
import com.elnoro.my.User;
import com.elnoro.view.dialog.StickyTopCommodityDialog;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 置顶服务: the sticky-top sheet orders recommend sticky top; granted only once paid. */
public class StickyTopTest extends ShopTest {
    @Test
    public void recommendStickyTopStaysLockedUntilPaid() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        // Tab 4 is the tab that lists the 置顶服务 row.
        main.onTabSelect(4);
        settle();
        row(main.getWindow().getDecorView(), "置顶服务").performClick();
        settle();
        // The sheet is a dialog fragment tagged "dialog" with its own ViewPager, so its pages are
        // found in the child fragment manager.
        StickyTopCommodityDialog dialog = (StickyTopCommodityDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
        View page = dialog.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
        await(() -> texts(page).contains("24小时") && texts(page).contains("微信支付"));
        assertTrue(texts(page).contains("立即开通推荐置顶"));

        clickRow(page.findViewById(R.id.payTypeRecyclerView), "微信支付");
        page.findViewById(R.id.submit_order_button).performClick();
        // lastPayId is 0 while the server has no orders, so a value above 0 means the submit
        // created one.
        await(() -> server.lastPayId() > 0);
        controller.pause().resume();
        settle();
        assertTrue(dialog.isAdded());
        // Without payment the resume leaves the sheet open and the end time at 0.
        assertEquals(0, User.getInstance().getUserInfo().getRecommend_sticky_top_end_time());

        server.markPaid(server.lastPayId());
        controller.pause().resume();
        await(() -> !dialog.isAdded());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The end time is compared in seconds, hence the division of the current milliseconds by
        // 1000.
        await(() -> User.getInstance().getUserInfo().getRecommend_sticky_top_end_time() > System.currentTimeMillis() / 1000);
    }

    /**
     * A depth-first search that returns the first list row (an XUICommonListItemView) whose texts
     * include the text, or null. The row is tested before its children so that the clickable row
     * is returned and not an inner TextView.
     */
    private static View row(View root, String text) {
        if (root instanceof XUICommonListItemView && texts(root).contains(text)) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
