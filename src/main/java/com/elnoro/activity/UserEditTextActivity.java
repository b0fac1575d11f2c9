/*
 * Lets the user edit one profile field, either the nickname or the signature, chosen by the "type"
 * intent extra, with the current text passed in as "value". onCreate stores both extras. initViews
 * then shows the matching input box, fills it and sets the title. The title bar's right button
 * posts the edited field through Api.editUser. On success the current user is fetched again, and
 * the page closes only once that second request also succeeds.
 */
package com.elnoro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "编辑")
public class UserEditTextActivity extends BaseActivity {

    @BindView(R.id.mName)
    EditText mName;
    @BindView(R.id.nameBox)
    LinearLayout mNameBox;
    @BindView(R.id.mSign)
    MultiLineEditText mSign;
    @BindView(R.id.signBox)
    LinearLayout mSignBox;

    /**
     * The default is overwritten in onCreate; if the intent has no "type" extra, type becomes null
     * and both switch statements throw a NullPointerException.
     */
    private String type = "name";
    private String value = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are already set for anything that
        // call runs.
        this.type = (String) getIntent().getSerializableExtra("type");
        this.value = (String) getIntent().getSerializableExtra("value");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

        String title = "";

        // Any type other than "name" or "sign" leaves both boxes hidden and the title empty.
        switch (type) {
            case "name":
                mNameBox.setVisibility(View.VISIBLE);
                mName.setText(value);
                title = "编辑昵称";
                break;
            case "sign":
                mSignBox.setVisibility(View.VISIBLE);
                mSign.setContentText(value);
                title = "编辑恋爱签名";
                break;
        }

        mTitleBar.setTitle(title);
        mTitleBar.setRightBtn("保存");
        mTitleBar.setRightClickListener(v -> {
            // Only the field being edited is sent; for an unknown type the map stays empty and is
            // posted as is.
            Map<String, Object> params = new TreeMap<>();
            switch (type) {
                case "name":
                    params.put("name", mName.getText());
                    break;
                case "sign":
                    params.put("sign", mSign.getContentText());
                    break;
            }
            Api.getInstance().editUser(this, params, new HttpUtils.Callback() {
                @Override
                public void onSuccess(Response response) {
                    XToastUtils.toast(response.msg);
                    //重新获取当前用户信息后关闭页面
                    Api.getInstance().getMyUser(UserEditTextActivity.this, new TreeMap<>(), new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            finish();
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    XToastUtils.toast(msg);
                }
            });
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit_text;
    }
}
