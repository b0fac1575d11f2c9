/*
 * Covers sign-in by SMS code, starting from the signed-out state that the @Before step restores
 * for each test. The first test walks the screen by hand: an empty number is refused, and sending
 * a code starts a countdown. The code is then read back from the test server; a wrong code leaves
 * no token, and the right one stores a token and opens registration for a new number. The second
 * test uses Flow.smsLogin to reach the main screen for an existing number and checks the chat
 * login user.
 */
package com.elnoro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elnoro.AppTest;
import com.elnoro.R;
import com.elnoro.activity.MainActivity;
import com.elnoro.activity.MobileLoginActivity;
import com.elnoro.activity.RegisterActivity;
import com.elnoro.start.Flow;
import com.elnoro.utils.AppStatusManager.AppStatusManager;
import com.elnoro.utils.TokenUtils;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MobileLoginTest extends AppTest {
    @Before
    public void signedOut() {
        AppStatusManager.getInstance().setmAppStatus(1);
        TokenUtils.handleLogoutSuccess();
    }

    @Test
    public void aNewNumberSignsInWithTheSmsCodeAndGoesOnToRegisterAWrongCodeIsRefused() {
        Activity screen = Flow.open(new Intent(RuntimeEnvironment.getApplication(), MobileLoginActivity.class));
        TextView send = screen.findViewById(R.id.sendButton);
        Flow.tap(send);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String mobile = "13912345678";
        ((EditText) screen.findViewById(R.id.mobile)).setText(mobile);
        Flow.tap(send);
        // Sending is asynchronous, so the test runs until the button is disabled before reading
        // its label. The label is then digits followed by "s".
        Flow.run(() -> !send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+s"));
        String code = server.lastSmsCode(mobile);

        EditText verify = screen.findViewById(R.id.mobileVerify);
        // Picks a code that is sure to differ from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        verify.setText(code.equals("000000") ? "111111" : "000000");
        Flow.tap(screen, R.id.loginButton);
        // The refusal comes back after the tap, so the test waits for that toast instead of
        // asserting at once.
        Flow.run(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TokenUtils.hasToken());

        verify.setText(code);
        Flow.tap(screen, R.id.loginButton);
        assertEquals(RegisterActivity.class.getName(), Flow.started().getComponent().getClassName());
        assertTrue(TokenUtils.hasToken());
    }

    @Test
    public void aRegisteredUserSignsIntoChatAndTheMainScreen() {
        // The assertions expect this number to belong to a registered account, so the flow ends on
        // MainActivity with chat user "2".
        Intent next = Flow.smsLogin(server, "13800000002");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", TUILogin.getLoginUser());
    }
}
