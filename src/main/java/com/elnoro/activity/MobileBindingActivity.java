/*
 * Binds a phone number to the signed-in account in two steps. The send button posts the number to
 * request an SMS code, then starts a 60-second countdown on the button. The bind button sends the
 * number, the code and the provider "mobile" through Api.binding. After binding succeeds, the user
 * profile is fetched again with getMyUser, and the screen closes only when that request succeeds.
 * The countdown helper is created in initViews and cancelled in onDestroy.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "手机号绑定")
public class MobileBindingActivity extends BaseActivity {

    @BindView(R.id.mobile)
    EditText mMobile;

    @BindView(R.id.mobileVerify)
    EditText mMobileVerify;

    @BindView(R.id.sendButton)
    RoundButton mSendButton;

    /**
     * Created in initViews after the button is bound; onViewClicked and onDestroy both assume it
     * is non-null.
     */
    CountDownButtonHelper mCountDownHelper;

    @Override
    protected void initViews() {
        mCountDownHelper = new CountDownButtonHelper(mSendButton, 60);
    }

    @OnClick({R.id.bindingButton, R.id.sendButton})
    public void onViewClicked(View view) {
        // Sorted map shared by both branches; each branch adds only the keys its own request
        // needs.
        final Map<String, Object> params = new TreeMap<>();
        switch (view.getId()) {
            case R.id.bindingButton:
                // Only a completely empty field is rejected, so input made only of spaces is still
                // sent.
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
                Api.getInstance().binding(
                        this,
                        params,
                        new HttpUtils.Callback() {
                            @Override
                            public void onSuccess(Response response) {
                                XToastUtils.toast(response.msg);
                                // Starts only from the binding request's onSuccess. finish is
                                // called inside this second callback, so the screen stays open
                                // until the profile request returns.
                                Api.getInstance().getMyUser(
                                        MobileBindingActivity.this,
                                        new TreeMap<>(),
                                        new HttpUtils.Callback() {
                                            @Override
                                            public void onSuccess(Response response) {
                                                MobileBindingActivity.this.finish();
                                            }

                                            @Override
                                            public void onError(String msg) {

                                            }
                                        }
                                );
                            }

                            @Override
                            public void onError(String msg) {
                                XToastUtils.toast(msg);
                            }
                        }
                );
                break;
            case R.id.sendButton:
                if (mMobile.getText().toString().equals("")) {
                    XToastUtils.toast("请输入手机号");
                    return;
                }

                params.put("mobile", mMobile.getText());

                // Requesting a code needs only the number; the verification field is not checked
                // in this branch.
                new HttpUtils().post(this, "user/bindingMobileSmsSend", params, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        XToastUtils.toast(response.msg);
                        // The countdown starts only after the server reports success, so a failed
                        // send does not start the 60-second wait.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown's pending ticks once the activity is being destroyed.
        mCountDownHelper.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_binding;
    }
}
