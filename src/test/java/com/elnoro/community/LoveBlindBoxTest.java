/*
 * Drives the love blind box screen as a signed-in user: it clicks the buy button, waits for the
 * order dialog, submits it, and checks the activity the application then starts. Control passes
 * from activity to dialog to started intent, and each step waits on the one before.
 */
package com.elnoro.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.elnoro.R;
import com.elnoro.activity.LoveBlindBoxActivity;
import com.elnoro.activity.PayActivity;
import com.elnoro.entity.Basic.PayInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The love blind box: the buy button offers the boxes; the chosen one becomes an unpaid order handed to the pay page. */
public class LoveBlindBoxTest extends SignedInTest {
    @Test
    public void buyingABoxOpensThePayPageWithItsOrder() {
        LoveBlindBoxActivity box = start(LoveBlindBoxActivity.class, new Intent());
        box.findViewById(R.id.loginButton).performClick();
        // dialogWith returns only once a showing dialog holds the submit button, so the click
        // below cannot run before the dialog exists.
        Dialog dialog = dialogWith(R.id.submit_order_button);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("单个盲盒"));
        dialog.findViewById(R.id.submit_order_button).performClick();
        // Submitting is asynchronous, so the test waits until a start has been recorded instead of
        // reading the queue at once and getting null.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The order arrives as a serialized PayInfo under pay_info; status 0 is what the test
        // expects for an order not yet paid.
        PayInfo info = (PayInfo) pay.getSerializableExtra("pay_info");
        assertEquals("9.90", info.getMoney());
        assertEquals(0, info.getStatus());
    }
}
