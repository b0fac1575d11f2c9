/*
 * Shows two tabs of LoveFragment in a ViewPager with an EasyIndicator tab bar. Each fragment gets
 * a "tab" argument, 1 for the first tab and 2 for the second, and the indicator titles are set in
 * the same order as the fragments are added.
 */
package com.elnoro.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elnoro.R;
import com.elnoro.fragment.LoveFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

@Page(name = "喜欢")
public class LoveActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.easy_indicator)
    EasyIndicator mEasyIndicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_love;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager());

        // Each fragment keeps the Bundle it is given, so every fragment needs its own Bundle.
        Bundle bundle = new Bundle();
        LoveFragment fragment = new LoveFragment();
        bundle.putInt("tab",1);
        fragment.setArguments(bundle);
        adapter.addFragment(fragment, "喜欢我");

        // A fresh Bundle is required here: putting 2 into the first Bundle would also change the
        // first fragment's tab argument.
        bundle = new Bundle();
        fragment = new LoveFragment();
        bundle.putInt("tab",2);
        fragment.setArguments(bundle);
        adapter.addFragment(fragment, "我喜欢");

        // The titles must match the order in which fragments were added to the adapter, or a tab
        // label would show over the wrong fragment.
        mEasyIndicator.setTabTitles(new String[]{"喜欢我","我喜欢"});
        mEasyIndicator.setViewPager(mViewPager, adapter);
    }

}
