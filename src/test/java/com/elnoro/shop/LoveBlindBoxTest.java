/*
 * Buys a 恋爱盲盒 box and goes through the pay screen. The button opens an order sheet whose commodity
 * list has to load before the order is submitted; submitting starts PayActivity. The pay screen is
 * driven through an ActivityController so it can be paused and resumed, which the test treats as
 * coming back from a payment app. Trying WeChat and then Alipay leaves the order unpaid, and the
 * screen closes only after the server marks the order paid and it resumes again.
 */
package com.elnoro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.elnoro.R;
import com.elnoro.activity.LoveBlindBoxActivity;
import com.elnoro.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 恋爱盲盒: buy a box, pay by WeChat and by Alipay through their SDKs; the order stays unpaid until marked. */
public class LoveBlindBoxTest extends ShopTest {
    @Test
    public void blindBoxOrderPaysThroughPayActivity() {
        LoveBlindBoxActivity box = start(LoveBlindBoxActivity.class, new Intent());
        box.findViewById(R.id.loginButton).performClick();
        // The sheet opens asynchronously, so the test waits until the latest dialog is the one
        // that has the submit button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submit_order_button) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Submitting before the commodity list has loaded would have no item to order.
        await(() -> !texts(sheet.findViewById(R.id.commodityRecyclerView)).isEmpty());
        sheet.findViewById(R.id.submit_order_button).performClick();
        Intent payIntent = appStarted();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());

        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, payIntent).setup();
        PayActivity pay = controller.get();
        await(() -> texts(pay).contains("微信支付"));
        clickRow(pay.findViewById(R.id.recyclerView), "微信支付");
        pay.findViewById(R.id.payButton).performClick();
        settle();
        clickRow(pay.findViewById(R.id.recyclerView), "支付宝");
        pay.findViewById(R.id.payButton).performClick();
        settle();
        // Coming back unpaid must leave the pay screen open.
        controller.pause().resume();
        settle();
        assertFalse(pay.isFinishing());

        server.markPaid(server.lastPayId());
        controller.pause().resume();
        await(pay::isFinishing);
    }
}
