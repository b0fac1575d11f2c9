/*
 * Runs the home screen: a marquee of subtitles fetched from the server and fetched again every
 * five minutes, above a two-page pager holding a recommend card list and a nearby user list. Both
 * child fragments get the same UserScreen filter in their arguments. When the filter screen
 * returns a new filter, this fragment gives it to both children and starts their refresh. The
 * sticky layout's scroll fraction decides whether the children may pull to refresh or load more.
 * The subtitle runnable is posted in initViews and removed in onDestroyView, so those two calls
 * must stay paired.
 */
package com.elnoro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.HomeSubtitleAdapter;
import com.elnoro.R;
import com.elnoro.activity.UserScreenActivity;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.UserScreen;
import com.elnoro.entity.HomeSubtitle;
import com.elnoro.utils.Dialog;
import com.elnoro.utils.HttpUtils;
import com.elnoro.view.StickyNavigationLayout;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;
import com.xuexiang.xutil.app.IntentUtils;

import java.util.List;
import java.util.TreeMap;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager1)
    ViewPager mViewPager;

    @BindView(R.id.stickyNavigationLayout)
    StickyNavigationLayout stickyNavigationLayout;
    @BindView(R.id.home_subtitle)
    MarqueeView homeSubtitle;

    /**
     * Both children are kept in fields so the scroll listener and onActivityResult can reach their
     * adapter, refresh layout, recycler view and filter fields directly.
     */
    HomeListFragment HomeNearbyFragment;
    HomeCardFragment HomeRecommendFragment;

    /**
     * Starts as an empty filter that is put into both children's arguments, and is replaced by the
     * object returned from UserScreenActivity.
     */
    UserScreen mUserScreen = new UserScreen();


    MarqueeFactory<TextView, HomeSubtitle> homeSubtitleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initViews() {
        // Kept in a field because the callback in loadHomeSubtitle replaces its data later.
        homeSubtitleAdapter = new HomeSubtitleAdapter(getContext());
        homeSubtitle.setMarqueeFactory(homeSubtitleAdapter);
        homeSubtitle.startFlipping();


        // A zero delay runs the first fetch on a later pass of the handler's looper; the runnable
        // then reschedules itself.
        handler.postDelayed(HomeSubtitleRunnable, 0);

        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(this.getChildFragmentManager());

        // Each child gets "user_screen" and "type" arguments; HomeListFragment reads them in
        // onAttach and falls back to "nearby" for a missing type.
        Bundle bundleRecommendFragment = new Bundle();
        HomeRecommendFragment = new HomeCardFragment();
        bundleRecommendFragment.putSerializable("user_screen", mUserScreen);
        bundleRecommendFragment.putString("type", "recommend");
        HomeRecommendFragment.setArguments(bundleRecommendFragment);
        adapter.addFragment(HomeRecommendFragment, "推荐");

        Bundle bundleNearbyFragment = new Bundle();
        HomeNearbyFragment = new HomeListFragment();
        bundleNearbyFragment.putSerializable("user_screen", mUserScreen);
        bundleNearbyFragment.putString("type", "nearby");
        HomeNearbyFragment.setArguments(bundleNearbyFragment);
        adapter.addFragment(HomeNearbyFragment, "同城");

        // Titles must follow the order in which the fragments were added to the adapter, since the
        // indicator pairs them by position.
        mIndicator.setTabTitles(new String[]{"推荐", "同城"});
        mIndicator.setViewPager(mViewPager, adapter);

    }

    /**
     * The no-argument constructor binds the handler to the looper of the thread that creates the
     * fragment.
     */
    Handler handler = new Handler();
    // 每5分钟重新加载一次轮播字幕
    Runnable HomeSubtitleRunnable = new Runnable() {
        @Override
        public void run() {
            loadHomeSubtitle();
            // 300000 ms is five minutes, counted from when the request is sent rather than from
            // its reply.
            handler.postDelayed(HomeSubtitleRunnable, 300000);
        }
    };

    private void loadHomeSubtitle() {
        HttpUtils.Callback callback = new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response data) {
                // The response data is parsed as a JSON array of HomeSubtitle; on error the
                // marquee keeps what it already shows.
                List<HomeSubtitle> subtitles = JSONObject.parseArray(data.data, HomeSubtitle.class);
                homeSubtitleAdapter.setData(subtitles);
            }

            @Override
            public void onError(String msg) {

            }
        };
        // An empty map sends the request with no parameters.
        new HttpUtils().post(getContext(), "User/getHomeSubtitleList", new TreeMap<>(), callback);
    }

    @Override
    public void initListeners() {
        stickyNavigationLayout.setOnScrollChangeListener(new StickyNavigationLayout.OnScrollChangeListener() {

            @Override
            public void onScroll(float percent) {
                // Gestures are only ever enabled at the two ends: at 0 refresh is enabled for each
                // child that has items, at 1 load more is. For example, percent 0.5 disables both
                // on both children. At 0 a child with no items is left in whatever refresh state
                // it already had.
                if (percent == 0) {
                    if (HomeRecommendFragment.mAdapter.getItemCount() != 0) {
                        HomeRecommendFragment.mRefreshLayout.setEnableRefresh(true);
                    }
                    if (HomeNearbyFragment.mAdapter.getItemCount() != 0) {
                        HomeNearbyFragment.mRefreshLayout.setEnableRefresh(true);
                    }
                } else {
                    HomeRecommendFragment.mRefreshLayout.setEnableRefresh(false);
                    HomeNearbyFragment.mRefreshLayout.setEnableRefresh(false);
                }


                if (percent == 1) {
                    if (HomeRecommendFragment.mAdapter.getItemCount() != 0) {
                        HomeRecommendFragment.mRefreshLayout.setEnableLoadMore(true);
                    }
                    if (HomeNearbyFragment.mAdapter.getItemCount() != 0) {
                        HomeNearbyFragment.mRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    HomeRecommendFragment.mRefreshLayout.setEnableLoadMore(false);
                    HomeNearbyFragment.mRefreshLayout.setEnableLoadMore(false);
                }

            }
        });
    }


    /**
     * The screen button opens the filter page with the current filter; the top button opens the
     * sticky-top dialog with argument 1.
     */
    @OnClick({R.id.screen, R.id.top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.screen:
                Intent intent = new Intent(getActivity(), UserScreenActivity.class);
                IntentUtils.putExtra(intent, "user_screen", mUserScreen);
                startActivityForResult(intent, UserScreenActivity.SUBMIT);
                break;
            case R.id.top:
                Dialog.createStickyTopCommodityDialog(getContext(), 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the filter request is applied; cancelling leaves the lists
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == UserScreenActivity.SUBMIT) {
            // Scrolling back to the top first means the refreshed results are shown from their
            // first row.
            stickyNavigationLayout.scrollTo(0, 0);
            HomeRecommendFragment.mRecyclerView.scrollToPosition(0);
            HomeNearbyFragment.mRecyclerView.scrollToPosition(0);
            mUserScreen = (UserScreen) data.getSerializableExtra("user_screen");
            // Each child gets the new filter before autoRefresh, because the refresh listener
            // builds its request from the child's own mUserScreen.
            HomeRecommendFragment.mUserScreen = mUserScreen;
            HomeRecommendFragment.mRefreshLayout.autoRefresh();
            HomeNearbyFragment.mUserScreen = mUserScreen;
            HomeNearbyFragment.mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // 页面销毁后移除轮播
        handler.removeCallbacks(HomeSubtitleRunnable);
        super.onDestroyView();
    }

}
