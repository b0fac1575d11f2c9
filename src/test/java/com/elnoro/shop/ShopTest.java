package com.elnoro.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.AppTest;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.TokenUtils;
import com.elnoro.utils.AppStatusManager.AppStatusManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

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
        // The array keeps the intent across await's retries; once found, it is not fetched again,
        // since getNextStartedActivity takes it off the queue.
        await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Arranges server state as another signed-in user (a synchronous request), then signs back to token-1. */
    static void post(String token, String path, Object... keysAndValues) {
        Map<String, Object> params = new TreeMap<>();
        // Arguments are key, value pairs; keys must be Strings.
        for (int i = 0; i < keysAndValues.length; i += 2) params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        // The request goes out with this token, which is set back to token-1 before the assert, so
        // a failure never leaves the other user signed in.
        TokenUtils.setToken(token);
        String[] result = {null};
        new HttpUtils().post(RuntimeEnvironment.getApplication(), path, params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                result[0] = "ok";
            }

            @Override
            public void onError(String msg) {
                result[0] = msg;
            }
        });
        // Waits for either callback; an error message fails the assert below.
        await(() -> result[0] != null);
        TokenUtils.setToken("token-1");
        assertEquals(path, "ok", result[0]);
    }

    /** Clicks the row of the list that shows this text. */
    static void clickRow(RecyclerView list, String text) {
        // Only rows that are currently laid out are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
