/*
 * Drives one scripted launch of the app under Robolectric and prints each screen and dialog it
 * reaches, with a "-> " line before every simulated action. start reads two system properties,
 * sets or clears the login state, builds SplashActivity and accepts its privacy dialog. It then
 * follows whichever screen the app starts next. smsLogin and register each return the screen
 * reached after their last tap. The static SHOWN set is shared by start and next so each dialog is
 * printed once, because getShownDialogs keeps listing every dialog shown so far.
 */
package com.elnoro;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.elnoro.activity.LoginActivity;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.RegisterActivity;
import com.elnoro.activity.SplashActivity;
import com.elnoro.start.Flow;
import com.elnoro.utils.TokenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/**
 * The start command (README "Start the app"): a first launch of the app at SplashActivity against
 * the API stand-in server, printing each screen it reaches ("== name", then its visible texts).
 * -Delnoro.token=token-1 starts signed in as that seeded user; -Delnoro.mobile=139... goes on from
 * the login screen as that number would: SMS login, registration if new, main screen, sign out,
 * SMS login again.
 */
public class StartApp extends AppTest {
    /**
     * Dialogs already printed. Set.add returning false is what makes next skip a dialog it has
     * seen before.
     */
    private static final Set<Dialog> SHOWN = new HashSet<>();

    @Test
    public void start() {
        // Both properties default to empty, and empty means not given. With no token the start is
        // signed out. With no mobile the run stops at the first screen after the splash.
        String token = System.getProperty("elnoro.token", "");
        String mobile = System.getProperty("elnoro.mobile", "");
        // Without a token the logout handler runs, and with one the token is stored. Either way
        // the splash sees that state when it is built below.
        if (token.isEmpty()) TokenUtils.handleLogoutSuccess();
        else TokenUtils.setToken(token);

        // Reset before the splash is built, so getLatestAlertDialog below can only return a dialog
        // this splash showed.
        ShadowAlertDialog.reset();
        // setup() takes the activity through create, start and resume. The next lines expect the
        // privacy dialog to be showing by then.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash.getClass().getSimpleName(), splash.getWindow().getDecorView());
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        // Recorded here so next does not print the privacy dialog again when it walks the shown
        // dialogs.
        SHOWN.add(privacy);
        print("dialog", privacy.getWindow().getDecorView());
        step("同意");
        // Accepting is expected to make the splash start its next activity, which next() then
        // builds and prints.
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity screen = next();
        // The scripted path runs only when a mobile was given and the splash led to the login
        // screen. A signed-in start that lands elsewhere skips it.
        if (!mobile.isEmpty() && screen instanceof LoginActivity) {
            screen = smsLogin(screen, mobile);
            // Registration is inserted only when the SMS login ended on RegisterActivity.
            // Otherwise the tab taps act on the screen smsLogin returned.
            if (screen instanceof RegisterActivity) screen = register(screen);
            step("我的");
            // Taps are matched by visible text on the same window: first the tab, then the
            // settings entry inside it, which starts the activity next() opens.
            Flow.tap(screen.getWindow().getDecorView(), "我的");
            step("设置");
            Flow.tap(screen.getWindow().getDecorView(), "设置");
            Activity settings = next();
            step("退出登录");
            Flow.tap(settings.getWindow().getDecorView(), "退出登录");
            // Signing out starts the login screen again, so a second SMS login ends the run on
            // whatever screen that login reaches.
            screen = smsLogin(next(), mobile);
        }
        // Whichever path was taken, the run must end on one of these three screens.
        assertTrue(screen instanceof LoginActivity || screen instanceof MainActivity || screen instanceof RegisterActivity);
    }

    /** Opens the screen the app starts next, lets the server's answers arrive and prints it with its dialogs. */
    private static Activity next() {
        // Flow.started gives the intent the app last started, and Flow.open builds that activity.
        Activity screen = Flow.open(Flow.started());
        settle();
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        // Dialogs from earlier screens are still listed. isShowing drops dismissed ones, and
        // SHOWN.add drops those already printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && SHOWN.add(dialog)) print("dialog", dialog.getWindow().getDecorView());
        }
        return screen;
    }

    /**
     * Accepts the agreement, taps one-tap login and prints its toast, then opens the screen that
     * tap starts. It types the number, requests a code and types back the code the server recorded
     * for that number. Returns the screen the final login tap leads to.
     */
    private Activity smsLogin(Activity login, String mobile) {
        step("我已阅读并同意");
        Flow.tap(login, R.id.consentAgreement);
        step("本机号码一键登录");
        Flow.tap(login, R.id.loginButton);
        // The toast text gets a "-- " prefix, which sets it apart from "== " screen headers and
        // "-> " steps.
        System.out.println("-- " + ShadowToast.getTextOfLatestToast());
        Activity screen = next();
        step(mobile + ", 获取验证码");
        ((EditText) screen.findViewById(R.id.mobile)).setText(mobile);
        Flow.tap(screen, R.id.sendButton);
        // The code arrives asynchronously, so Flow.run is given the condition that the server has
        // recorded a code for this number before it is read.
        Flow.run(() -> server.lastSmsCode(mobile) != null);
        step(server.lastSmsCode(mobile) + ", 登录");
        ((EditText) screen.findViewById(R.id.mobileVerify)).setText(server.lastSmsCode(mobile));
        Flow.tap(screen, R.id.loginButton);
        return next();
    }

    /**
     * Fills the form (random name, female, a birthdate confirmed in its dialog, the city the
     * picker chooses) and prints it before submitting, so the chosen values appear in the output.
     */
    private static Activity register(Activity screen) {
        step("随机, 女, 生日: 确定, 所在城市: the first, 完成");
        Flow.tap(screen, R.id.randomName);
        Flow.tap(screen, R.id.genderFemale);
        Flow.tap(screen, R.id.birthdate);
        // The birthdate tap opens a dialog, and its confirm button is found by text in the latest
        // dialog.
        Flow.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Flow.tap(screen, R.id.city);
        Flow.pickCity(screen);
        print("RegisterActivity", screen.getWindow().getDecorView());
        Flow.tap(screen, R.id.submit);
        return next();
    }

    private static void step(String what) {
        System.out.println("-> " + what);
    }

    /**
     * Prints a header, then each string texts() collects from the view on its own line. Newlines
     * are flattened to spaces so a text never spans lines.
     */
    private static void print(String name, View view) {
        System.out.println("== " + name);
        for (String text : texts(view)) System.out.println("  " + text.replace("\n", " "));
    }
}
