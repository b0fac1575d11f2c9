package com.elnoro.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.AppTest;
import com.elnoro.entity.Basic.Config;
import com.elnoro.entity.Basic.Response;
import com.elnoro.my.GlobalConfig;
import com.elnoro.utils.AppStatusManager.AppStatusManager;
import com.elnoro.utils.HttpUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

/** Signed in as 林晨 (token-1) after the splash's steps: app status set, global config loaded. */
public abstract class SignedInTest extends AppTest {
    @Before
    public void splashDone() {
        AppStatusManager.getInstance().setmAppStatus(1);
        signIn("token-1");
        GlobalConfig.getInstance().setConfig(JSONObject.parseObject(post("config/getConfig", new TreeMap<>()), Config.class));
    }

    /** Waits for a showing dialog that holds the view of this id. */
    protected static android.app.Dialog dialogWith(int id) {
        // getShownDialogs keeps dismissed dialogs as well, so only ones still showing are matched.
        await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(id) != null));
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null).findFirst().get();
    }

    /** Clicks the first visible view under root whose text is the given one (or its clickable parent). */
    protected static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text + " in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click posted before the test checks its effect.
        settle();
    }

    /**
     * Depth-first search in child order that returns the first match. A view that is not VISIBLE
     * hides its whole subtree. contentEquals compares spanned text by its characters.
     */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
