/*
 * Shows the user's type-2 asset balance above two tabs of IntegralCommodityFragment that differ
 * only in their "type" argument, 1 or 2. The balance is fetched again on every resume and shown
 * exactly as the server returns it. The title bar's right action opens the asset log with
 * assets_type 2, the same asset type this screen queries. The exchange-list view opens the
 * exchange order list.
 */
package com.elnoro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.fragment.IntegralCommodityFragment;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "收益")
public class ProfitActivity extends BaseActivity {
    @BindView(R.id.userAssets)
    TextView mUserAssets;
    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    IntegralCommodityFragment mIntegralCommodityFragment1;
    IntegralCommodityFragment mIntegralCommodityFragment2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMyAssets();
    }

    protected void getMyAssets() {
        Map<String, Object> params = new TreeMap<>();
        // Type 2 matches the assets_type 2 that the title bar action passes to the log screen, so
        // both screens show the same asset.
        params.put("type", 2);
        new HttpUtils().post(this, "user/getMyAssets", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // Only the request's outcome changes the screen: on error the old text stays and a
                // toast appears.
                mUserAssets.setText(response.data);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @Override
    protected void initViews() {
        mTitleBar.setRightText("积分明细");
        mTitleBar.setRightClickListener(view -> {
            ActivityUtils.startActivity(UserAssetsLogActivity.class, "assets_type", 2);
        });

        FragmentAdapter<IntegralCommodityFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager());
        Bundle bundle1 = new Bundle();
        // Each fragment gets its own Bundle. The order of addFragment calls must match the titles
        // array below: type 1 is the first tab and type 2 the second.
        bundle1.putInt("type", 1);
        mIntegralCommodityFragment1 = new IntegralCommodityFragment();
        mIntegralCommodityFragment1.setArguments(bundle1);
        adapter.addFragment(mIntegralCommodityFragment1, "金币专区");
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        mIntegralCommodityFragment2 = new IntegralCommodityFragment();
        mIntegralCommodityFragment2.setArguments(bundle2);
        adapter.addFragment(mIntegralCommodityFragment2, "提现专区");
        mIndicator.setTabTitles(new String[] {"金币专区", "提现专区"});
        mIndicator.setViewPager(mViewPager, adapter);
    }

    @OnClick(R.id.toExchangeList)
    public void onViewClicked(View view) {
        // Ignores the view argument because only toExchangeList is bound to this method.
        ActivityUtils.startActivity(IntegralOrderListActivity.class);
    }
}
