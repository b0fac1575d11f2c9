package com.elnoro.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;

import java.util.Map;
import java.util.TreeMap;

/**
 * Real-name verification: the user's legal name and ID card number go to the server, where the
 * request waits for review; the verification centre then shows it as pending.
 */
@Page(name = "实名认证")
public class RealNameAuthActivity extends BaseActivity {
    @BindView(R.id.realName)
    EditText mRealName;
    @BindView(R.id.idCard)
    EditText mIdCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_auth;
    }

    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        // Both fields are trimmed, so an entry of spaces alone counts as empty.
        String name = mRealName.getText().toString().trim();
        String idCard = mIdCard.getText().toString().trim();
        if (name.equals("")) {
            XToastUtils.toast("请输入真实姓名");
            return;
        }
        // A mainland ID card number has 18 characters.
        if (idCard.length() != 18) {
            XToastUtils.toast("请输入18位身份证号");
            return;
        }
        // Only the length is checked here, so any 18 characters pass on.
        Map<String, Object> params = new TreeMap<>();
        params.put("name", name);
        params.put("idcard", idCard);
        new HttpUtils().post(this, "user/realNameAuth", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                XToastUtils.toast(response.msg);
                // The screen closes only on success; on failure the entries stay for another try.
                finish();
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }
}
