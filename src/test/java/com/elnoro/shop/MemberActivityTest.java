/*
 * Orders SVIP from the membership page and pays with the QR-link method. Extra "current" 2 opens
 * the SVIP page, found through the pager's fragment tag. The service link opens a web page,
 * ordering starts PayActivity, and choosing "支付宝扫码" hands off through an ACTION_VIEW intent.
 * Coming back unpaid keeps the screen open and the user without SVIP; after the server marks the
 * order paid, the next resume closes it, shows "支付成功" and sets SVIP on the stored user.
 */
package com.elnoro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elnoro.R;
import com.elnoro.activity.MemberActivity;
import com.elnoro.activity.PayActivity;
import com.elnoro.activity.WebActivity;
import com.elnoro.my.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Membership page: choose SVIP, order, pay by QR link, come back unpaid; paid only when marked. */
public class MemberActivityTest extends ShopTest {
    @Test
    public void svipOrderStaysUnpaidUntilTheServerMarksItPaid() {
        MemberActivity member = start(MemberActivity.class, new Intent().putExtra("current", 2));
        await(() -> texts(member).contains("全部VIP特权"));
        assertTrue(texts(member).contains("暂未开通 SVIP会员"));

        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 2 is the SVIP page.
        View svip = member.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2").getView();
        svip.findViewById(R.id.tv_member_service).performClick();
        assertEquals(WebActivity.class.getName(), appStarted().getComponent().getClassName());
        settle();
        svip.findViewById(R.id.submit_order_button).performClick();
        Intent next = appStarted();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, next).setup();
        PayActivity pay = controller.get();
        await(() -> texts(pay).contains("支付宝扫码"));
        assertTrue(texts(pay).toString(), texts(pay).contains("SVIP会员 3个月"));
        clickRow(pay.findViewById(R.id.recyclerView), "支付宝扫码");
        pay.findViewById(R.id.payButton).performClick();
        assertEquals(Intent.ACTION_VIEW, appStarted().getAction());

        controller.pause().resume();
        settle();
        assertFalse(pay.isFinishing());
        // The stored user is checked too, so an unpaid return grants nothing.
        assertFalse(User.getInstance().getUserInfo().getIs_svip());

        server.markPaid(server.lastPayId());
        controller.pause().resume();
        await(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        await(() -> User.getInstance().getUserInfo().getIs_svip());
    }
}
