/*
 * Hosts the dynamic feed: a horizontal strip of topics, three pager tabs of DynamicListFragment
 * (recommend, newest, focus), and buttons that open the interaction and posting screens. initViews
 * builds the badge, the tabs and the topic list, and starts the topic request. initListeners then
 * registers with the shared Badge instance and ties each list's refresh and load-more switches to
 * the sticky layout's scroll fraction. The fragment unregisters in onDestroyView, and SetBadge
 * shows or hides the count drawn on the header.
 */
package com.elnoro.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.DynamicTopicAdapter;
import com.elnoro.R;
import com.elnoro.activity.DynamicInteractionActivity;
import com.elnoro.activity.DynamicTopicInfoActivity;
import com.elnoro.activity.ReleaseDynamicActivity;
import com.elnoro.entity.Basic.DynamicTopic;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.my.Badge;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.IconFontTextView;
import com.elnoro.view.StickyNavigationLayout;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DynamicFragment extends BaseFragment implements Badge.SetBadgeListener {
    @BindView(R.id.stickyNavigationLayout)
    StickyNavigationLayout stickyNavigationLayout;
    /**
     * The three list fragments are kept so the scroll listener can reach their adapters and
     * refresh layouts directly.
     */
    DynamicListFragment RecommendDynamicListFragment;
    DynamicListFragment FocusDynamicListFragment;
    DynamicListFragment AllDynamicListFragment;
    @BindView(R.id.tab_layout)
    RelativeLayout mHeader;
    @BindView(R.id.toDynamicInteraction)
    IconFontTextView mToDynamicInteraction;
    /**
     * Badge drawn on mHeader. The name is fully qualified because the imported Badge refers to
     * com.elnoro.my.Badge.
     */
    com.xuexiang.xui.widget.textview.badge.Badge InteractionBadge;
    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.home_subtitle)
    View homeSubtitle;
    DynamicTopicAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void initViews() {
        // Shadow is off, padding is zero, and the offset is 10 on each axis.
        InteractionBadge = new BadgeView(getContext())
                .bindTarget(mHeader)
                .setShowShadow(false)
                .setBadgePadding(0, true)
                .setGravityOffset(10, 10, true);
        FragmentAdapter adapter = new FragmentAdapter<>(getChildFragmentManager());
        // A new Bundle per fragment gives each one its own "type" value. DynamicListFragment reads
        // that value in onAttach and sends it as the list type.
        Bundle bundle = new Bundle();
        bundle.putString("type", "recommend");
        RecommendDynamicListFragment = new DynamicListFragment();
        RecommendDynamicListFragment.setArguments(bundle);
        adapter.addFragment(RecommendDynamicListFragment, "推荐");

        bundle = new Bundle();
        bundle.putString("type", "newest");
        AllDynamicListFragment = new DynamicListFragment();
        AllDynamicListFragment.setArguments(bundle);
        adapter.addFragment(AllDynamicListFragment, "最新");

        bundle = new Bundle();
        bundle.putString("type", "focus");
        FocusDynamicListFragment = new DynamicListFragment();
        FocusDynamicListFragment.setArguments(bundle);
        adapter.addFragment(FocusDynamicListFragment, "关注");

        // Tab titles follow the same order in which the fragments were added, so tab i shows page
        // i.
        mIndicator.setTabTitles(new String[]{"推荐", "最新", "关注"});
        // With three pages, a limit of 2 keeps both other pages alive from any tab. This lets the
        // scroll listener below reach every list fragment's views.
        mViewPager.setOffscreenPageLimit(2);
        mIndicator.setViewPager(mViewPager, adapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new DynamicTopicAdapter(getContext());
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DynamicTopic>() {
            @Override
            public void onItemClick(View itemView, DynamicTopic item, int position) {
                // Opens the topic detail screen, passing the tapped topic under the key
                // dynamic_topic_info.
                ActivityUtils.startActivity(DynamicTopicInfoActivity.class, "dynamic_topic_info", item);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Topics load from initViews, so this request starts before initData and initListeners
        // run.
        loadDynamicTopic();
    }

    @Override
    public void initListeners() {
        // Paired with removeSetBadgeListener in onDestroyView.
        Badge.getInstance().addSetBadgeListener(this);
        stickyNavigationLayout.setOnScrollChangeListener(new StickyNavigationLayout.OnScrollChangeListener() {
            @Override
            public void onScroll(float fraction) {
                // Pull-to-refresh is switched on only when fraction is exactly 0, and only for
                // lists that already hold items; any other value switches it off on all three.
                // Load-more follows the same rule at exactly 1. For example, a fraction of 0.5
                // disables both actions on every tab, while 1 enables load-more only on non-empty
                // lists.
                if (fraction == 0) {
                    if (RecommendDynamicListFragment.mAdapter.getItemCount() != 0)
                        RecommendDynamicListFragment.mRefreshLayout.setEnableRefresh(true);
                    if (AllDynamicListFragment.mAdapter.getItemCount() != 0)
                        AllDynamicListFragment.mRefreshLayout.setEnableRefresh(true);
                    if (FocusDynamicListFragment.mAdapter.getItemCount() != 0)
                        FocusDynamicListFragment.mRefreshLayout.setEnableRefresh(true);

                } else {
                    RecommendDynamicListFragment.mRefreshLayout.setEnableRefresh(false);
                    AllDynamicListFragment.mRefreshLayout.setEnableRefresh(false);
                    FocusDynamicListFragment.mRefreshLayout.setEnableRefresh(false);
                }
                if (fraction == 1) {
                    if (RecommendDynamicListFragment.mAdapter.getItemCount() != 0)
                        RecommendDynamicListFragment.mRefreshLayout.setEnableLoadMore(true);
                    if (AllDynamicListFragment.mAdapter.getItemCount() != 0)
                        AllDynamicListFragment.mRefreshLayout.setEnableLoadMore(true);
                    if (FocusDynamicListFragment.mAdapter.getItemCount() != 0)
                        FocusDynamicListFragment.mRefreshLayout.setEnableLoadMore(true);
                } else {
                    RecommendDynamicListFragment.mRefreshLayout.setEnableLoadMore(false);
                    AllDynamicListFragment.mRefreshLayout.setEnableLoadMore(false);
                    FocusDynamicListFragment.mRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    public void loadDynamicTopic() {
        Map params = new TreeMap<String, Object>();
        new HttpUtils().post(getContext(), "dynamic/getDynamicTopicList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response res) {
                // The response is a page wrapper whose data is parsed again as an array of
                // DynamicTopic. Every topic in it goes to the adapter, with no further paging.
                Paginate paginate = JSONObject.parseObject(res.data, Paginate.class);
                List<DynamicTopic> list = JSONObject.parseArray(paginate.getData(), DynamicTopic.class);
                mAdapter.refresh(list);
            }

            @Override
            public void onError(String err) {
                XToastUtils.toast(err);
            }
        });
    }

    @OnClick({R.id.toDynamicInteraction, R.id.toReleasedynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toDynamicInteraction:
                // The dynamic count is set to 0 and written back to the shared Badge before the
                // interaction screen opens.
                com.elnoro.entity.Basic.Badge badge = Badge.getInstance().getBadge();
                badge.setDynamic(0);
                Badge.getInstance().setBadge(badge);
                ActivityUtils.startActivity(DynamicInteractionActivity.class);
                break;
            case R.id.toReleasedynamic:
                ActivityUtils.startActivity(ReleaseDynamicActivity.class);
                break;
        }
    }

    @Override
    public void SetBadge() {
        // Any positive count is shown as the badge number; zero or below hides the badge.
        if (Badge.getInstance().getBadge().getDynamic() > 0) {
            InteractionBadge.setBadgeNumber(Badge.getInstance().getBadge().getDynamic());
        } else {
            InteractionBadge.hide(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, matching the registration in initListeners.
        Badge.getInstance().removeSetBadgeListener(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }
}
