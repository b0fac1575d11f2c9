package com.elnoro.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elnoro.R;
import com.elnoro.fragment.VisitorFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

@Page(name = "访客")
public class VisitorActivity extends BaseActivity {

    VisitorFragment mBeVisitedFragment; //谁看过我
    VisitorFragment mVisitorFragment; //我看过谁
    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void initViews() {
        FragmentAdapter<VisitorFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager());
        // The fragment reads this "type" argument to decide which list it loads; the key and
        // values must match what VisitorFragment expects.
        Bundle be_visited_bundle = new Bundle();
        be_visited_bundle.putString("type", "be_visited");
        mBeVisitedFragment = new VisitorFragment();
        mBeVisitedFragment.setArguments(be_visited_bundle);
        // Add order sets page order, so this becomes page 0.
        adapter.addFragment(mBeVisitedFragment, "谁看过我");

        Bundle visitor_bundle = new Bundle();
        visitor_bundle.putString("type", "visitor");
        mVisitorFragment = new VisitorFragment();
        mVisitorFragment.setArguments(visitor_bundle);
        adapter.addFragment(mVisitorFragment, "我看过谁");

        // The titles array must follow the adapter's add order so each tab label matches its page.
        mIndicator.setTabTitles(new String[] {"谁看过我", "我看过谁"});
        mIndicator.setViewPager(mViewPager, adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor;
    }
}
