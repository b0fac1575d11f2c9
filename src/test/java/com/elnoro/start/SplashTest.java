/*
 * Launches SplashActivity through Flow and checks where the start leads from the saved first-open
 * flag and token. With no token it leads to the login screen. A registered token leads through
 * chat login to MainActivity, an unregistered one to RegisterActivity, and a token the server
 * rejects back to login. The last test checks that a screen created before the splash has run
 * sends the app back to it.
 */
package com.elnoro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elnoro.AppTest;
import com.elnoro.activity.LoginActivity;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.RegisterActivity;
import com.elnoro.activity.SplashActivity;
import com.elnoro.my.GlobalConfig;
import com.elnoro.utils.AppStatusManager.AppStatusManager;
import com.elnoro.utils.SettingSPUtils;
import com.elnoro.utils.TokenUtils;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: SplashActivity to the login screen, the main screen or the registration. */
public class SplashTest extends AppTest {

    @Test
    public void firstLaunchAsksForConsentThenOpensLoginAndALaterOneDoesNotAsk() {
        // The first-open flag is set and any token is cleared, so the launch asks for consent and
        // has nobody to sign in.
        SettingSPUtils.getInstance().setIsFirstOpen(true);
        TokenUtils.handleLogoutSuccess();
        assertTrue(Flow.launch() instanceof LoginActivity);
        assertFalse(SettingSPUtils.getInstance().isFirstOpen());
        // Accepting consent clears the flag, and the config with its city list has been loaded.
        assertFalse(GlobalConfig.getInstance().getConfig().getAll_cities().isEmpty());

        assertTrue(Flow.launch() instanceof LoginActivity);
        // Flow.launch resets the shadow dialogs first, so a null latest dialog means this launch
        // showed none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aRegisteredUserGoesThroughChatLoginToTheMainScreenAnUnregisteredOneToRegister() {
        SettingSPUtils.getInstance().setIsFirstOpen(false);
        TokenUtils.setToken("token-1");
        Activity main = Flow.launch();
        assertTrue(main instanceof MainActivity);
        // The chat SDK is signed in as user 1, the user that token-1 belongs to.
        assertEquals("1", TUILogin.getLoginUser());
        assertTrue(texts(main).toString(), texts(main).contains("推荐"));

        TokenUtils.setToken("token-9");
        // token-9 is a token the server knows whose user has not registered.
        assertTrue(Flow.launch() instanceof RegisterActivity);

        TokenUtils.setToken("token-0"); // a saved token the server no longer knows
        assertTrue(Flow.launch() instanceof LoginActivity);
    }

    @Test
    public void aScreenOpenedBeforeTheSplashHasRunRestartsTheAppFromTheSplash() {
        // Status -1 marks the app as not yet through the splash. It is set back to 1 at the end
        // because the manager is a shared singleton.
        AppStatusManager.getInstance().setmAppStatus(-1);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent restart = nextStarted(login);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Both flags together clear the existing task, so the splash starts on its own.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(login.isFinishing());
        AppStatusManager.getInstance().setmAppStatus(1);
    }
}
