/*
 * Drives the login screen through one scenario. With the agreements unticked, the login button
 * only shows a toast and starts nothing. The privacy link opens a web screen on the protocol URL.
 * After consent, the WeChat button is refused with a toast, while the login button moves on to the
 * phone-number login.
 */
package com.elnoro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.elnoro.AppTest;
import com.elnoro.R;
import com.elnoro.activity.LoginActivity;
import com.elnoro.activity.MobileLoginActivity;
import com.elnoro.start.Flow;
import com.elnoro.utils.AppStatusManager.AppStatusManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void loginNeedsConsentShowsTheAgreementsAndLeadsToThePhoneLogin() {
        // App status 1 is set before the screen opens, as MobileLoginTest and MyAreaTest also do
        // before they touch activities.
        AppStatusManager.getInstance().setmAppStatus(1);
        Activity login = Flow.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Flow.tap(login, R.id.loginButton);
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // A null from peekNextStartedActivity proves the refused tap started no screen at all, not
        // merely a different one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        Flow.tap(login, R.id.tv_privacy_protocol);
        Activity web = Flow.open(Flow.started());
        assertEquals(LoginActivity.PRIVACY_PROTOCOL_URL, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // Consent is ticked here so that the WeChat and login taps below get past the agreement
        // check that refused the first tap.
        Flow.tap(login, R.id.consentAgreement);
        Flow.tap(login, R.id.weChatLoginButton);
        assertEquals("微信登录在此不可用", ShadowToast.getTextOfLatestToast());
        Flow.tap(login, R.id.loginButton);
        assertEquals(MobileLoginActivity.class.getName(), Flow.started().getComponent().getClassName());
    }
}
