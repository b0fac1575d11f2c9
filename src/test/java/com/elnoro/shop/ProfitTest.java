/*
 * Drives the 收益 screen with Robolectric against the local API server that ShopTest signs into as
 * token-1. The first test waits for the points balance and the coin tab, then tries an exchange
 * the balance cannot cover. It then raises the points through requests made as token-2 and submits
 * again on the same screen. After that it follows the started intents to the order records and,
 * after a resume, to the assets log. The second test stops the server to reach the log page's
 * retry state.
 */
package com.elnoro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.Adapter.UserAssetsLogAdapter;
import com.elnoro.R;
import com.elnoro.activity.IntegralOrderListActivity;
import com.elnoro.activity.IntegralOrderSubmitActivity;
import com.elnoro.activity.ProfitActivity;
import com.elnoro.activity.UserAssetsLogActivity;
import com.elnoro.entity.Basic.UserAssetsLog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 收益: points balance, an exchange refused without enough points and done with them, records and log. */
public class ProfitTest extends ShopTest {
    @Test
    public void pointsExchangeNeedsEnoughPointsAndShowsInRecordsAndLog() {
        // The controller is kept so that the same activity can later be paused and resumed, which
        // makes it load the balance again.
        ActivityController<ProfitActivity> controller = Robolectric.buildActivity(ProfitActivity.class, new Intent()).setup();
        ProfitActivity profit = controller.get();
        TextView points = profit.findViewById(R.id.userAssets);
        // The tag follows the ViewPager fragment naming, "android:switcher:<pager id>:<position>",
        // and position 0 is the first tab.
        View coinTab = profit.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
        await(() -> texts(coinTab).contains("100金币") && "50".contentEquals(points.getText()));

        clickRow(coinTab.findViewById(R.id.recyclerView), "100金币");
        // appStarted takes one intent from the application's queue, so each click that opens a
        // screen is followed by exactly one appStarted call to keep later intents in order.
        Intent exchange = appStarted();
        assertEquals(IntegralOrderSubmitActivity.class.getName(), exchange.getComponent().getClassName());
        IntegralOrderSubmitActivity submit = start(IntegralOrderSubmitActivity.class, exchange);
        await(() -> texts(submit).contains("1000 积分") && texts(submit).contains("50"));
        submit.findViewById(R.id.submit).performClick();
        // The item costs 1000 points against a balance of 50, so the server refuses the order and
        // the screen shows the refusal as a toast.
        await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submit screen stays open, so the second click below reuses it rather than a
        // new one.
        assertFalse(submit.isFinishing());

        // 苏小雨 recharges (paid) and gives 林晨 two rings: 1040 points.
        post("token-2", "mall/submitRechargeOrder", "recharge_commodity_id", 3);
        // lastPayId is the newest order, which is the recharge that was just submitted.
        server.markPaid(server.lastPayId());
        post("token-2", "mall/giftGive", "gift_commodity_id", 3, "user_id", 1);
        post("token-2", "mall/giftGive", "gift_commodity_id", 3, "user_id", 1);

        // The balance is now 50 + 1040 = 1090, which covers the 1000 the item costs.
        submit.findViewById(R.id.submit).performClick();
        Intent records = appStarted();
        assertTrue(submit.isFinishing());
        assertEquals(IntegralOrderListActivity.class.getName(), records.getComponent().getClassName());
        IntegralOrderListActivity list = start(IntegralOrderListActivity.class, records);
        await(() -> texts(list).contains("已到账") && texts(list).contains("花费积分：1000"));

        // Worked check after the resume: 50 + 1040 − 1000 = 90.
        controller.pause().resume();
        await(() -> "90".contentEquals(points.getText()));
        profit.findViewById(R.id.rightLayout).performClick();
        Intent log = appStarted();
        // The second test opens the log page with this same extra.
        assertEquals(2, log.getIntExtra("assets_type", 0));
        UserAssetsLogActivity logPage = start(UserAssetsLogActivity.class, log);
        await(() -> texts(logPage).contains("兑换 100金币") && texts(logPage).contains("收到礼物 钻戒"));
        UserAssetsLogAdapter logs = (UserAssetsLogAdapter) ((RecyclerView) logPage.findViewById(R.id.recyclerView)).getAdapter();
        // After every entry's routers are cleared and the list is redrawn, the exchange text is
        // gone, so that line depends on the routers and not on a plain field.
        for (UserAssetsLog entry : logs.getData()) entry.setRouters(null);
        logs.refresh(logs.getData());
        // settle lets the RecyclerView rebind its rows before the texts are read.
        settle();
        assertFalse(texts(logPage).contains("兑换 100金币"));
    }

    @Test
    public void assetsLogThatFailsToLoadOffersARetry() {
        // With the server stopped the log request fails, and the page has to offer 刷新.
        server.stop();
        UserAssetsLogActivity logPage = start(UserAssetsLogActivity.class, new Intent().putExtra("assets_type", 2));
        await(() -> texts(logPage).contains("刷新"));
    }
}
