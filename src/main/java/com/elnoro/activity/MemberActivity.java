/*
 * Shows three membership tabs in a swipeable pager. Each tab is a MemberFragment that gets its
 * tier from a "type" argument of 1, 2 or 3. The pager opens on the tab index passed in the
 * "current" intent extra.
 */
package com.elnoro.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elnoro.R;
import com.elnoro.fragment.MemberFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

@Page(name = "会员中心")
public class MemberActivity extends BaseActivity {

    @BindView(R.id.indicator)
    EasyIndicator mIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Index of the tab to open first. Positions 0, 1 and 2 hold types 1, 2 and 3; a missing extra
     * gives 0.
     */
    int current = 0;

    MemberFragment MemberFragment1;
    MemberFragment MemberFragment2;
    MemberFragment MemberFragment3;

    @Override
    protected void initViews() {

        current = getIntent().getIntExtra("current", 0);

        final FragmentAdapter<MemberFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager());

        // Each fragment gets its own new Bundle, so putting the next type cannot change the
        // arguments already handed to an earlier fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        MemberFragment1 = new MemberFragment();
        MemberFragment1.setArguments(bundle);
        adapter.addFragment(MemberFragment1, "VIP会员");

        bundle = new Bundle();
        bundle.putInt("type", 2);
        MemberFragment2 = new MemberFragment();
        MemberFragment2.setArguments(bundle);
        adapter.addFragment(MemberFragment2, "离线特权");

        bundle = new Bundle();
        bundle.putInt("type", 3);
        MemberFragment3 = new MemberFragment();
        MemberFragment3.setArguments(bundle);
        adapter.addFragment(MemberFragment3, "SVIP会员");

        // Listed in the same order as the fragments added to the adapter above.
        mIndicator.setTabTitles(new String[]{"VIP会员", "离线特权", "SVIP会员"});
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(2);
        mIndicator.setViewPager(mViewPager, adapter);
        // Runs only after the adapter is attached through the indicator, so the requested page
        // already exists.
        mViewPager.setCurrentItem(current);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }
}
