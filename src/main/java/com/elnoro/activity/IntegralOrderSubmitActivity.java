/*
 * Shows the commodity passed in the intent, reads the user's points balance, and on submit sends
 * the commodity id with the trimmed remark to mall/submitIntegralOrder. initViews reads the
 * commodity and keeps it in mCommodity for the submit handler, so the intent must carry it under
 * "integral_commodity" before the screen opens. On success the server's message is shown, the
 * exchange records open and this screen closes. On failure only a toast appears and the screen
 * stays open for another try.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.IntegralCommodity;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Confirms exchanging points for one commodity of the points mall ("integral_commodity"). The
 * remark carries what the server needs to deliver, such as the receiving account of a cash-out.
 * A placed order is shown in the exchange records.
 */
@Page(name = "确认兑换")
public class IntegralOrderSubmitActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.userAssets)
    TextView mUserAssets;
    @BindView(R.id.remark)
    EditText mRemark;

    IntegralCommodity mCommodity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_order_submit;
    }

    @Override
    protected void initViews() {
        mCommodity = (IntegralCommodity) getIntent().getSerializableExtra("integral_commodity");
        Glide.with(mImage).load(mCommodity.getImage_url()).apply(GlideMediaLoader.getRequestOptions()).into(mImage);
        mName.setText(mCommodity.getName());
        // A price of 500 reads "500 积分".
        mPrice.setText(mCommodity.getPrice() + " 积分");
    }

    @Override
    protected void initData() {
        // Type 2 is the points balance, as on the earnings screen.
        Map<String, Object> params = new TreeMap<>();
        params.put("type", 2);
        new HttpUtils().post(this, "user/getMyAssets", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The balance text is shown as the server sends it, with no unit added here.
                mUserAssets.setText(response.data);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        Map<String, Object> params = new TreeMap<>();
        params.put("integral_commodity_id", mCommodity.getIntegral_commodity_id());
        // The remark may be empty, since no check is made before sending.
        params.put("remark", mRemark.getText().toString().trim());
        new HttpUtils().post(this, "mall/submitIntegralOrder", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                XToastUtils.toast(response.msg);
                // The records screen starts before finish(), so going back from it does not return
                // to this confirmation.
                ActivityUtils.startActivity(IntegralOrderListActivity.class);
                finish();
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }
}
