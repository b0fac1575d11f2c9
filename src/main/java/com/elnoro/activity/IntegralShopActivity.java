/*
 * Shows the list of rewards and the user's current "integral" balance, with buttons that open
 * IntegralLogActivity and TaskCenterActivity. The reward list is requested once when the views are
 * set up, and the balance is requested again every time the screen resumes. Each request is a POST
 * with an empty parameter map. Errors only show a toast.
 */
package com.elnoro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.adapter.RewardAdapter;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Reward;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.TreeMap;

@Page(name = "积分商城")
public class IntegralShopActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.integral)
    TextView integral;

    /**
     * Stays null until the reward request succeeds, because the adapter is built from the response
     * instead of being created up front.
     */
    RewardAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the balance shown after the user comes back from the log or
        // task screens, which are opened from this activity.
        loadUserCapital();
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(recyclerView, 1);

        // The response data is a plain array, not a paginated object, so all rewards arrive in one
        // request. The activity is passed into the adapter along with the list.
        new HttpUtils().post(this, "app/Task/getRewardList", new TreeMap(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response entity) {
                List<Reward> list = JSONObject.parseArray(entity.data, Reward.class);
                mAdapter = new RewardAdapter(list,IntegralShopActivity.this);
                recyclerView.setAdapter(mAdapter);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });

    }

    public void loadUserCapital(){
        new HttpUtils().post(this, "app/UserCapital/info", new TreeMap(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response entity) {
                JSONObject json = JSONObject.parseObject(entity.data);
                // Reads the "integral" field of the returned object as a string and shows it as
                // is.
                integral.setText(json.getString("integral"));
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @SingleClick
    @OnClick({R.id.toIntegralLog, R.id.toTaskCenter})
    public void onViewClicked(View view) {
        // Only the two ids bound in the click annotation reach here, so any other id is ignored.
        switch (view.getId()) {
            case R.id.toIntegralLog:
                ActivityUtils.startActivity(IntegralLogActivity.class);
                break;
            case R.id.toTaskCenter:
                ActivityUtils.startActivity(TaskCenterActivity.class);
                break;
        }
    }
}
