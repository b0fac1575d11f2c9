package com.elnoro.shop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.AppTest;
import com.elnoro.utils.AppStatusManager.AppStatusManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Shop tests: the app as after the splash, signed in as 林晨 (token-1). */
abstract class ShopTest extends AppTest {
    @Before
    public void signInAfterSplash() {
        AppStatusManager.getInstance().setmAppStatus(1);
        signIn("token-1");
    }

    /** Waits for the next activity started from the application context (ActivityUtils). */
    static Intent appStarted() {
        Intent[] next = {null};
        await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Clicks the row of the list that shows this text. */
    static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
