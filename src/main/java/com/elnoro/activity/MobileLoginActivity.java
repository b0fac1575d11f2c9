/*
 * Logs a user in with a phone number and an SMS code. The send button requests a code, sending the
 * number, a platform key and the app package name, and starts a 60-second countdown on success.
 * The login button passes the number, the code and the provider to authLogin. authLogin chains
 * Api.authLogin, then getMyUser, and then either chat sign-in through TUILogin followed by
 * MainActivity, or RegisterActivity for accounts that are not yet registered. Each screen switch
 * clears the task.
 */
package com.elnoro.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.my.User;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.utils.signature.GenerateTestUserSig;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "")
public class MobileLoginActivity extends BaseActivity {
    @BindView(R.id.mobile)
    EditText mMobile;

    @BindView(R.id.mobileVerify)
    EditText mMobileVerify;

    @BindView(R.id.sendButton)
    RoundButton mSendButton;

    CountDownButtonHelper mCountDownHelper;

    @Override
    protected void initViews() {
        mTitleBar.setTitle("");
        mCountDownHelper = new CountDownButtonHelper(mSendButton, 60);
    }

    @OnClick({R.id.loginButton, R.id.sendButton})
    public void onViewClicked(View view) {
        // Sorted map shared by both branches; each branch adds only the keys its own request
        // needs.
        final Map<String, Object> params = new TreeMap<>();
        switch (view.getId()) {
            case R.id.loginButton:
                // Both fields must be non-empty; input made only of spaces still passes.
                if (mMobile.getText().toString().equals("")) {
                    XToastUtils.toast("请输入手机号");
                    return;
                }
                if (mMobileVerify.getText().toString().equals("")) {
                    XToastUtils.toast("请输入短信验证码");
                    return;
                }

                params.put("mobile", mMobile.getText());
                params.put("mobile_verify", mMobileVerify.getText());
                params.put("provider", "mobile");
                // Nothing else happens here; all navigation follows from the callbacks inside
                // authLogin.
                authLogin(params);
                break;
            case R.id.sendButton:
                if (mMobile.getText().toString().equals("")) {
                    XToastUtils.toast("请输入手机号");
                    return;
                }

                params.put("mobile", mMobile.getText());
                params.put("platform_key", "YOUR_PLATFORM_KEY");
                // The code request also identifies the app by the package name returned from
                // getPackageName().
                params.put("package", getPackageName());

                new HttpUtils().post(this, "login/smsSend", params, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        XToastUtils.toast(response.msg);
                        // The countdown begins only once the server reports that the code was
                        // sent.
                        mCountDownHelper.start();
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
                break;
        }
    }

    /**
     * Each request starts only from the previous one's onSuccess, so the user info below is read
     * only after getMyUser has returned successfully.
     */
    private void authLogin(Map<String, Object> params) {
        Api.getInstance().authLogin(
                this,
                params,
                new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        Api.getInstance().getMyUser(
                                MobileLoginActivity.this,
                                new TreeMap<>(),
                                new HttpUtils.Callback() {
                                    @Override
                                    public void onSuccess(Response response) {
                                        // Branches on the registration flag of the freshly fetched
                                        // user: true goes on to chat sign-in, false goes to
                                        // registration.
                                        if (User.getInstance().getUserInfo().getIs_register()) {
                                            // The chat user id is the numeric user_id written as a
                                            // decimal string, for example 42 becomes "42". The
                                            // same string is used for the signature and for
                                            // TUILogin.login, so the two match.
                                            String userSig = GenerateTestUserSig.genTestUserSig(Integer.toString(User.getInstance().getUserInfo().getUser_id()));
                                            TUILogin.login(getApplicationContext(), 1400566127, Integer.toString(User.getInstance().getUserInfo().getUser_id()), userSig, new TUICallback() {
                                                @Override
                                                public void onSuccess() {
                                                    Intent intent = new Intent(MobileLoginActivity.this, MainActivity.class);
                                                    // NEW_TASK together with CLEAR_TASK removes every
                                                    // activity in the current task, including this one,
                                                    // so MainActivity becomes the only screen and Back
                                                    // cannot return to login.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    ActivityUtils.startActivity(intent);
                                                }

                                                @Override
                                                public void onError(int errorCode, String errorMsg) {
                                                    // On chat sign-in failure the user stays here.
                                                    // Pressing login again reruns the whole chain from
                                                    // authLogin.
                                                    Log.d("login", "登录失败");
                                                    XToastUtils.toast("聊天登录失败，请重试");
                                                }
                                            });
                                        } else {
                                            // Accounts that are not registered skip chat sign-in
                                            // and go to registration with the task cleared the
                                            // same way.
                                            Intent intent = new Intent(MobileLoginActivity.this, RegisterActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            ActivityUtils.startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        XToastUtils.toast(msg);
                                    }
                                });
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs when a successful login clears the task, which stops any countdown still in
        // progress.
        mCountDownHelper.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login;
    }
}
