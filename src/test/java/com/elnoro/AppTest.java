package com.elnoro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnoro.fragment.NewF;
import com.elnoro.model.CityCenter;
import com.elnoro.my.GlobalConfig;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.AppStatusManager.AppStatusManager;
import com.elnoro.utils.LocationUtils;
import com.elnoro.utils.TokenUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.xuexiang.citypicker.CityPicker;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Base of the app's tests: each test gets its own API stand-in server, the app pointed at it, and
 * helpers to sign in as a seeded user, wait for answers (HttpUtils calls back on the main looper)
 * and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Runs before the server starts, so nothing left from an earlier test in the same JVM
        // reaches the new one.
        resetStatics();
        // The host has no notification sound; give the chat ringtone one to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        startApiServer();
    }

    /** Starts a stand-in server on a free port and points the app at it (also the network coming back after server.stop()). */
    protected void startApiServer() throws Exception {
        // Port 0 lets the server pick a free port. The app reads its base address from the
        // elnoro.api property.
        server = ApiServer.start(0);
        System.setProperty("elnoro.api", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        try {
            // In a try so that the server stops and the property clears even when the queued work
            // throws.
            settle(); // runs what a test left queued (ButterKnife's click guard re-enables in a posted task)
        } finally {
            server.stop();
            System.clearProperty("elnoro.api");
        }
    }

    /** Static state outlives a test in this JVM: the app's singletons and caches start fresh (the chat cloud does with each server). */
    private static void resetStatics() throws Exception {
        setStatic(com.elnoro.my.User.class, "instance", null);
        setStatic(com.elnoro.my.Badge.class, "instance", null);
        GlobalConfig.getInstance().setConfig(null);
        setStatic(LocationUtils.class, "instance", null);
        AppStatusManager.getInstance().setmAppStatus(-1);
        CityCenter.getHotCities().clear();
        CityPicker.setICityCenter(null);
        NewF.ConversationUserIds = null;
        // Re-enables ButterKnife's double-click guard in case a test ended before the posted
        // re-enable ran. Left false, the guard would drop the next test's first click.
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
    }

    /**
     * Works on static fields only, since null is passed as the target object.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Signs in as a seeded user (token-1: 林晨, token-2: 苏小雨) and loads the profile into my.User. */
    protected void signIn(String token) {
        TokenUtils.setToken(token);
        // A one-element array, because the callback cannot assign a local.
        boolean[] done = {false};
        Api.getInstance().getMyUser(RuntimeEnvironment.getApplication(), new TreeMap<>(), new com.elnoro.utils.HttpUtils.Callback() {
            @Override
            public void onSuccess(com.elnoro.entity.Basic.Response response) {
                done[0] = true;
            }

            @Override
            public void onError(String msg) {
                // Thrown on the main looper during await's idle, so it fails the test from there.
                throw new AssertionError(msg);
            }
        });
        await(() -> done[0]);
    }

    /** Posts through the app's HttpUtils and waits: the answer's data; a refusal fails the test. */
    protected static String post(String path, Map<String, Object> params) {
        // out[0] holds the data and out[1] the error. A success with null data still ends the
        // wait, since String.valueOf gives "null".
        String[] out = {null, null};
        new HttpUtils().post(RuntimeEnvironment.getApplication(), path, params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(com.elnoro.entity.Basic.Response response) {
                out[0] = String.valueOf(response.data);
            }

            @Override
            public void onError(String msg) {
                out[1] = msg;
            }
        });
        await(() -> out[0] != null || out[1] != null);
        if (out[1] != null) throw new AssertionError(path + ": " + out[1]);
        return out[0];
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected static void await(BooleanSupplier condition) {
        // Wall-clock deadline. Each round idles, then sleeps 10 ms so the server's threads can
        // answer. The final assertion fails if the 10 s ran out first.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Lets the server's answers in flight arrive. */
    protected static void settle() {
        // 30 rounds of idle and a 10 ms sleep, about 300 ms, then one more idle for what the last
        // sleep let in. No condition is checked, so slower answers may still be in flight.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of every visible TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree. Empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
