/*
 * Shared setup for the home tests. startMain follows a cold start: SplashActivity runs first, then
 * MainActivity is built from the intent the splash started, and its controller is kept so tests
 * can pause or destroy it later. The other helpers advance the main looper, find shown dialogs and
 * visible views by exact text, click them, and post form requests straight to the local server on
 * server.port().
 */
package com.elnoro.home;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.AppTest;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.SplashActivity;
import com.elnoro.my.GlobalConfig;
import com.elnoro.utils.SettingSPUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** Starts MainActivity the way SplashActivity does, and finds dialogs and views by their texts. */
abstract class HomeTestBase extends AppTest {
    /**
     * Replaced on every startMain call, so it always drives the latest MainActivity.
     */
    ActivityController<MainActivity> controller;

    /** Signs in as token-1, runs SplashActivity until it starts MainActivity, then starts that. */
    MainActivity startMain() {
        signIn("token-1");
        // Marks the app as not first opened and clears GlobalConfig, so the await below can only
        // pass once the splash has loaded the config again.
        SettingSPUtils.getInstance().setIsFirstOpen(false);
        GlobalConfig.getInstance().setConfig(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> GlobalConfig.getInstance().getConfig() != null);
        idleFor(1);
        Intent[] next = {null};
        // The one-element array lets the lambda keep the intent once found; the assignment polls
        // nextStarted until the splash has started something.
        await(() -> next[0] != null || (next[0] = nextStarted(splash)) != null);
        controller = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        settle();
        return controller.get();
    }

    /** Runs the main looper's clock forward. */
    static void idleFor(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        settle();
    }

    /** The dialog on screen that shows this text, or null. */
    static Dialog dialogWith(String text) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The loop keeps overwriting, so the last showing match wins; it returns null when
            // none shows the text.
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) found = d;
        }
        return found;
    }

    /** Clicks the visible view that shows exactly this text (or its clickable row). */
    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    static void click(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        // Hidden and gone subtrees are skipped, so an invisible copy of the text never matches;
        // the search is depth-first and returns the first hit.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A direct request to the server stand-in (key, value pairs), as another client would make it. */
    JSONObject post(String path, String token, Object... params) {
        try {
            // The token is always sent first, even when empty. Params are key, value pairs and
            // only values are URL-encoded; an odd count fails on params[i + 1].
            StringBuilder body = new StringBuilder("token=" + token);
            for (int i = 0; i < params.length; i += 2) {
                body.append('&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The reply is parsed as UTF-8 JSON; any failure, including an HTTP error from
            // getInputStream, becomes an AssertionError.
            return JSONObject.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
