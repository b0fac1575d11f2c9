package com.elnoro.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoro.R;
import com.elnoro.activity.MobileLoginActivity;
import com.elnoro.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.ApiServer;
import java.util.function.BooleanSupplier;

/** Walks the app as a user does: starts the screens the app starts and taps what the user taps. */
public final class Flow {
    private Flow() {
    }

    /** Runs the main looper with its clock following real time (the splash waits, countdowns tick) until the condition holds. */
    public static void run(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app starts. */
    public static Intent started() {
        // getNextStartedActivity removes the intent from the queue, so each call consumes exactly
        // one started activity.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        run(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            // The intent must name a component. An implicit intent has none and fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the app at SplashActivity, accepts the privacy dialog if it asks, and opens the screen the splash leads to. */
    public static Activity launch() {
        // Clears earlier dialogs so that a null here means this launch showed none. A later launch
        // then skips the click.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        if (privacy != null) privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return open(started());
    }

    /** Signs in on MobileLoginActivity (as LoginActivity opens it): types the number, asks for the code, reads it from the server, enters it; returns the screen the app starts next. */
    public static Intent smsLogin(ApiServer server, String mobile) {
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), MobileLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        ((EditText) screen.findViewById(R.id.mobile)).setText(mobile);
        tap(screen, R.id.sendButton);
        // The code is sent asynchronously, so wait until the server has logged it.
        run(() -> server.lastSmsCode(mobile) != null);
        ((EditText) screen.findViewById(R.id.mobileVerify)).setText(server.lastSmsCode(mobile));
        tap(screen, R.id.loginButton);
        return started();
    }

    /** Taps the view (ButterKnife ignores a second tap until the looper has run). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the row or button that shows the text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        tap(view);
    }

    /** In CityPickerActivity as the caller has just started it: picks the first city and hands the result back. */
    public static void pickCity(Activity caller) {
        Intent pick = started();
        Activity picker = open(pick);
        // The picker lists cities in a dialog, and this taps its first row.
        shadowOf(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(0);
        // Activity results are not passed between separately built activities, so hand the
        // picker's result to the caller by hand.
        shadowOf(caller).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Depth-first, the root included. Gives the first match in child order, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // The text must match exactly; a view that only contains it does not match.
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
