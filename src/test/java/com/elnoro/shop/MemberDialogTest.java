package com.elnoro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.elnoro.R;
import com.elnoro.activity.SetContactActivity;
import com.elnoro.my.User;
import com.elnoro.view.dialog.MemberDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The member bottom sheet from the contact settings link: pay in place, unpaid until marked. */
public class MemberDialogTest extends ShopTest {
    @Test
    public void offlinePrivilegeBoughtInTheSheetOpensOnlyOncePaid() {
        ActivityController<SetContactActivity> controller = Robolectric.buildActivity(SetContactActivity.class, new Intent()).setup();
        SetContactActivity activity = controller.get();
        TextView link = activity.findViewById(R.id.toMember);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        settle();
        MemberDialog dialog = (MemberDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        View page = dialog.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView();
        await(() -> texts(page).contains("3个月") && texts(page).contains("支付宝"));
        assertTrue(texts(page).contains("立即开通离线特权"));

        page.findViewById(R.id.submit_order_button).performClick();
        await(() -> server.lastPayId() > 0);
        controller.pause().resume();
        settle();
        assertTrue(dialog.isAdded());
        assertFalse(User.getInstance().getUserInfo().getIs_offline_privilege());

        server.markPaid(server.lastPayId());
        controller.pause().resume();
        await(() -> !dialog.isAdded());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        await(() -> User.getInstance().getUserInfo().getIs_offline_privilege());
    }
}
