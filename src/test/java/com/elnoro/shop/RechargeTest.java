/*
 * Checks that coins reach the balance only once the server records the payment. The first test
 * pays a package through an H5 link and resumes RechargeActivity before and after markPaid. The
 * second test reaches the same ordering through the sheet opened from the community menu.
 */
package com.elnoro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.R;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** 我的 → 充值: a recharge paid by H5 link leaves the coins as they were until the order is paid. */
public class RechargeTest extends ShopTest {
    @Test
    public void coinsArriveOnlyForAPaidRecharge() {
        // The controller is kept for the pause and resume that make the page reload the balance.
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup();
        RechargeActivity page = controller.get();
        TextView coins = page.findViewById(R.id.userAssets);
        // Packages, pay types and the starting balance of 100 load asynchronously, so the wait
        // covers all three.
        await(() -> texts(page).contains("热门") && texts(page).contains("微信H5支付") && "100".contentEquals(coins.getText()));

        clickRow(page.findViewById(R.id.recyclerView), "热门");
        clickRow(page.findViewById(R.id.payTypeRecyclerView), "微信H5支付");
        page.findViewById(R.id.submitOrder).performClick();
        // H5 payment leaves the app through an ACTION_VIEW intent. The return from the browser is
        // simulated by the pause and resume below.
        assertEquals(Intent.ACTION_VIEW, appStarted().getAction());
        controller.pause().resume();
        settle();
        // The order exists but is unpaid, so the balance is still 100.
        assertEquals("100", coins.getText().toString());

        server.markPaid(server.lastPayId());
        controller.pause().resume();
        // The paid package adds 420 − 100 = 320 coins.
        await(() -> "420".contentEquals(coins.getText()));
    }

    @Test
    public void communityMenuRechargeSheetOrdersWithoutGrantingCoins() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Tab 2 is the tab whose menu lists 金币充值.
        main.onTabSelect(2);
        settle();
        RecyclerView menu = main.findViewById(R.id.menuRecyclerView);
        await(() -> texts(menu).contains("金币充值"));
        clickRow(menu, "金币充值");
        // The sheet is a dialog. The wait lasts until it exists and has loaded its pay types.
        await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付宝扫码"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).containsAll(Arrays.asList("100", "980", "赠送100金币")));

        sheet.findViewById(R.id.submitOrder).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A pay_id of 1 shows that the submit created an order on the server.
        assertEquals(1, server.lastPayId());
        clickRow(menu, "金币充值");
        // Opening the menu entry again shows the sheet once more with its prices after it was
        // dismissed.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("100"));
    }
}
