package com.elnoro.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elnoro.R;
import com.elnoro.fragment.HeartbeatFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

/**
 * Heartbeats in both directions, one tab each: who sent me one ("be_heartbeat") and whom I sent
 * one ("heartbeat").
 */
@Page(name = "心动")
public class HeartbeatActivity extends BaseActivity {

    /**
     * Both tabs use the same fragment class; only the "type" argument tells them apart.
     */
    HeartbeatFragment mBeHeartbeatFragment; //谁心动我
    HeartbeatFragment mHeartbeatFragment; //我心动谁
    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void initViews() {
        FragmentAdapter<HeartbeatFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager());
        Bundle be_heartbeat_bundle = new Bundle();
        // The fragment reads "type" to choose the list; "be_heartbeat" also decides which side of
        // each record it shows.
        be_heartbeat_bundle.putString("type", "be_heartbeat");
        mBeHeartbeatFragment = new HeartbeatFragment();
        mBeHeartbeatFragment.setArguments(be_heartbeat_bundle);
        adapter.addFragment(mBeHeartbeatFragment, "谁心动我");

        Bundle heartbeat_bundle = new Bundle();
        heartbeat_bundle.putString("type", "heartbeat");
        mHeartbeatFragment = new HeartbeatFragment();
        mHeartbeatFragment.setArguments(heartbeat_bundle);
        adapter.addFragment(mHeartbeatFragment, "我心动谁");

        // These titles must stay in the same order as the fragments added to the adapter, or a
        // label would sit over the other list.
        mIndicator.setTabTitles(new String[] {"谁心动我", "我心动谁"});
        mIndicator.setViewPager(mViewPager, adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heartbeat;
    }
}
