/*
 * Locks 谁看过我 behind the offline privilege and buys it from the member dialog. Page 0 of the
 * visitors screen shows the member tip instead of the list; its button opens a MemberDialog, and
 * page 1 of the dialog's own pager is the offline-privilege offer. Submitting creates an order on
 * the server, and a resume while it is unpaid leaves the dialog up. Once the order is marked paid,
 * the next resume dismisses the dialog, shows "支付成功" and grants the privilege. A new visitors
 * screen then shows the list without the tip.
 */
package com.elnoro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elnoro.R;
import com.elnoro.activity.VisitorActivity;
import com.elnoro.view.dialog.MemberDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 谁看过我 is locked behind the offline privilege; its member sheet pays in place and the list opens only once paid. */
public class MemberDialogTest extends ShopTest {
    @Test
    public void visitorsOpenOnlyAfterTheOfflinePrivilegeIsPaid() {
        ActivityController<VisitorActivity> controller = Robolectric.buildActivity(VisitorActivity.class, new Intent()).setup();
        VisitorActivity activity = controller.get();
        // FragmentPagerAdapter tags pages "android:switcher:<pager id>:<position>"; position 0
        // holds the list that is locked.
        View visitors = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
        View tip = visitors.findViewById(R.id.member_tip_box);
        await(() -> tip.isShown());
        tip.findViewById(R.id.toMember1).performClick();
        settle();
        MemberDialog dialog = (MemberDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // The dialog's pager lives in its child fragment manager, so its page tags are looked up
        // there.
        View page = dialog.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView();
        await(() -> texts(page).contains("3个月") && texts(page).contains("支付宝"));
        assertTrue(texts(page).contains("立即开通离线特权"));

        page.findViewById(R.id.submit_order_button).performClick();
        // A pay id above zero shows the server took the order.
        await(() -> server.lastPayId() > 0);
        controller.pause().resume();
        settle();
        assertTrue(dialog.isAdded());

        server.markPaid(server.lastPayId());
        controller.pause().resume();
        await(() -> !dialog.isAdded());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        await(() -> com.elnoro.my.User.getInstance().getUserInfo().getIs_offline_privilege());
        // A fresh screen reloads with the privilege, so the list fills and the tip stays hidden.
        VisitorActivity again = start(VisitorActivity.class, new Intent());
        View list = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
        await(() -> texts(list.findViewById(R.id.recyclerView)).contains("苏小雨"));
        assertFalse(list.findViewById(R.id.member_tip_box).isShown());
    }
}
