/*
 * Base setup for the My-area tests. Before each test, it sets the app status and loads the server
 * config into GlobalConfig. It then hands the config's city lists to the city picker and signs in
 * as user 1. Subclasses use its helpers to open the My tab and to find and click views by their
 * exact visible text.
 */
package com.elnoro.my;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.AppTest;
import com.elnoro.activity.MainActivity;
import com.elnoro.entity.Basic.Config;
import com.elnoro.entity.Basic.Response;
import com.elnoro.model.CityCenter;
import com.elnoro.utils.AppStatusManager.AppStatusManager;
import com.elnoro.utils.HttpUtils;
import com.xuexiang.citypicker.CityPicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import java.util.Map;
import java.util.TreeMap;

/** Signed in as 林晨 (user 1) with the config loaded as SplashActivity loads it. */
public abstract class MyAreaTest extends AppTest {
    @Before
    public void signedInWithConfig() {
        AppStatusManager.getInstance().setmAppStatus(1);
        // The config has to be in GlobalConfig before the city steps below read their lists from
        // it.
        GlobalConfig.getInstance().setConfig(JSONObject.parseObject(post("config/getConfig", new TreeMap<>()), Config.class));
        CityCenter cityCenter = new CityCenter();
        cityCenter.setAllCities(GlobalConfig.getInstance().getConfig().getAll_cities());
        CityCenter.setHotCities(GlobalConfig.getInstance().getConfig().getHot_cities());
        // The picker is given the city centre only after both its lists are filled.
        CityPicker.setICityCenter(cityCenter);
        signIn("token-1");
    }

    /** MainActivity with its "我的" tab selected, as the user taps it. */
    protected static MainActivity openMyTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        settle();
        // Child 4 is the fifth tab, and it is clicked the way a user would tap it.
        main.mTabbar.getChildAt(4).performClick();
        settle();
        return main;
    }

    /** Clicks the nearest clickable view around the visible text under root. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // Idling the main looper runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The visible TextView showing exactly this text under view, or null. */
    protected static View find(View view, String text) {
        // An invisible view hides its whole subtree, so text inside it is never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, so when a text appears more than once, the
            // first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
