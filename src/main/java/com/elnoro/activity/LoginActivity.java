package com.elnoro.activity;

import android.view.View;
import android.widget.CheckBox;

import com.elnoro.R;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * The login screen. Every way in needs the agreements accepted first. One-click (carrier number),
 * WeChat and QQ sign-in are outside services that cannot be reached here, so they say so; the
 * one-click button then falls back to the phone-number login (SMS code).
 */
@Page(name = "")
public class LoginActivity extends BaseActivity {
    /**
     * Both agreement pages open in WebActivity through its "path" extra.
     */
    public static final String USER_PROTOCOL_URL = "http://www.app-host.example/appApi/Agreement/userService/o6uDwlbYI1RffHvawfq0";
    public static final String PRIVACY_PROTOCOL_URL = "http://www.app-host.example/appApi/Agreement/privacyPolicy/o6uDwlbYI1RffHvawfq0";

    /**
     * The consent check box; the binding hands it over as a plain View.
     */
    View mConsentAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Handles every tappable view of the screen. The three sign-in buttons stop at the consent
     * check, while the agreement links open without it so they can be read before agreeing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginButton:
                if (!isConsented()) return;
                XToastUtils.toast("本机号码一键登录在此不可用，请使用手机号验证码登录");
                // The toast explains the switch before the SMS login screen opens.
                ActivityUtils.startActivity(MobileLoginActivity.class);
                break;
            case R.id.weChatLoginButton:
                if (!isConsented()) return;
                XToastUtils.toast("微信登录在此不可用");
                break;
            case R.id.qqLoginButton:
                if (!isConsented()) return;
                XToastUtils.toast("QQ登录在此不可用");
                break;
            case R.id.tv_user_protocol:
                ActivityUtils.startActivity(WebActivity.class, "path", USER_PROTOCOL_URL);
                break;
            case R.id.tv_privacy_protocol:
                ActivityUtils.startActivity(WebActivity.class, "path", PRIVACY_PROTOCOL_URL);
                break;
            default:
                // The check box toggles itself; nothing else to do.
                break;
        }
    }

    /**
     * Returns whether the agreements are accepted and shows a toast when they are not. The cast
     * needs mConsentAgreement to be a CheckBox.
     */
    private boolean isConsented() {
        if (!((CheckBox) mConsentAgreement).isChecked()) {
            XToastUtils.toast("请先阅读并同意《用户协议》和《隐私政策》");
            return false;
        }
        return true;
    }
}
