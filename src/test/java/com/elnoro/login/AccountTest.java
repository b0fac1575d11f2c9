/*
 * Tests account actions reached from SetActivity, using Flow helpers that open started intents,
 * tap views, and run the looper until a condition holds. Before each test the app status is set to
 * 1, token-2 is signed in, and settings are opened directly.
 */
package com.elnoro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elnoro.AppTest;
import com.elnoro.R;
import com.elnoro.activity.LoginActivity;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.SetActivity;
import com.elnoro.start.Flow;
import com.elnoro.utils.AppStatusManager.AppStatusManager;
import com.elnoro.utils.TokenUtils;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account in the settings: binding a phone number, signing out. */
public class AccountTest extends AppTest {
    private Activity settings;

    @Before
    public void openSettings() {
        AppStatusManager.getInstance().setmAppStatus(1);
        signIn("token-2");
        // NEW_TASK is required to start an activity from the application context.
        settings = Flow.open(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void aBoundNumberSignsInToTheSameAccount() {
        Flow.tap(settings.getWindow().getDecorView(), "账户安全");
        Activity security = Flow.open(Flow.started());
        Flow.tap(security.getWindow().getDecorView(), "手机号绑定");
        Activity binding = Flow.open(Flow.started());

        String mobile = "13700000002";
        ((EditText) binding.findViewById(R.id.mobile)).setText(mobile);
        Flow.tap(binding, R.id.sendButton);
        // Waits until the server has recorded a code for this number before typing it in.
        Flow.run(() -> server.lastSmsCode(mobile) != null);
        ((EditText) binding.findViewById(R.id.mobileVerify)).setText(server.lastSmsCode(mobile));
        Flow.tap(binding, R.id.bindingButton);
        // Waits for the binding screen to finish; its toast must then confirm the binding.
        Flow.run(binding::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // Signs out locally. An SMS login with the bound number must then reach MainActivity as IM
        // user "2", the same account token-2 belongs to.
        TokenUtils.handleLogoutSuccess();
        assertEquals(MainActivity.class.getName(), Flow.smsLogin(server, mobile).getComponent().getClassName());
        assertEquals("2", TUILogin.getLoginUser());
    }

    @Test
    public void signingOutEndsTheSessionAndReturnsToLogin() {
        Flow.tap(settings.getWindow().getDecorView(), "退出登录");
        Intent login = Flow.started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK makes login replace the whole task, and the local token must be gone.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(TokenUtils.hasToken());

        // Restores the old token and calls getMyUser: the server must refuse it with 请先登录, so the
        // session ended on the server too. onSuccess sets "" so a success fails the assertion
        // instead of leaving the wait hanging.
        TokenUtils.setToken("token-2");
        String[] refused = {null};
        com.elnoro.utils.Api.getInstance().getMyUser(settings, new java.util.TreeMap<>(), new com.elnoro.utils.HttpUtils.Callback() {
            @Override
            public void onSuccess(com.elnoro.entity.Basic.Response response) {
                refused[0] = "";
            }

            @Override
            public void onError(String msg) {
                refused[0] = msg;
            }
        });
        Flow.run(() -> refused[0] != null);
        assertEquals("请先登录", refused[0]);
    }
}
