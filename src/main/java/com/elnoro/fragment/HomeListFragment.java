/*
 * Shows a paged list of users for one list type, filtered by a UserScreen and, once known, by the
 * device location. onAttach reads the arguments. initViews starts location lookup and shows a
 * locating placeholder. initListeners registers for location updates and schedules a five-second
 * fallback. Whichever comes first, a location or the timeout, triggers the first load, and
 * isLoaded keeps the other from loading again. loadlist posts the page, type, filter, page size
 * and any location; its callback fills the adapter, moves the page forward and switches the
 * refresh footer and state layout.
 */
package com.elnoro.fragment;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.HomeListAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.Basic.UserScreen;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.LocationUtils;
import com.elnoro.utils.LocationUtils.TextLocation;
import com.elnoro.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;

    /**
     * Also read by HomeFragment to decide whether refresh and load more may be enabled.
     */
    HomeListAdapter mAdapter;
    /**
     * Null until the first location callback; while null, requests are sent without a location.
     */
    TextLocation mTextLocation;

    String type;
    /**
     * Page to request next: reset to 1 on refresh and raised only after a successful reply.
     */
    Integer page = 1;
    /**
     * Public so HomeFragment can swap in a new filter before calling autoRefresh.
     */
    public UserScreen mUserScreen;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Without arguments, type and mUserScreen both stay null and are sent as such.
        if (getArguments() != null) {
            mUserScreen = (UserScreen) getArguments().getSerializable("user_screen");
            type = getArguments().getString("type", "nearby");
        }
    }


    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new HomeListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The result arrives later through the listener registered in initListeners.
        LocationUtils.getInstance().startLocation(getActivity());

        mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_5).message("定位中..."));
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener((itemView, user, position) -> XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", user).navigation());
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));

        LocationUtils.getInstance().addRefreshTestLocationListener(mRefreshTestLocationListener);

        // 5秒内未获取到定位则直接加载列表
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a location already triggered a load, the timeout does nothing.
                if (!isLoaded) loadlist("onRefresh", mRefreshLayout);
            }
        }, 5000);
    }

    Handler handler = new Handler();
    /**
     * Set true as soon as any load starts, not when it succeeds. Later location callbacks still
     * update mTextLocation, so later pages and refreshes send the newer location.
     */
    Boolean isLoaded = false;
    LocationUtils.refreshTestLocationListener mRefreshTestLocationListener = new LocationUtils.refreshTestLocationListener() {
        @Override
        public void onRefreshMapLocation(TextLocation TextLocation) {
            mTextLocation = TextLocation;
            if (!isLoaded) loadlist("onRefresh", mRefreshLayout);
        }
    };

    /**
     * method is either "onRefresh" or "onLoadMore". Any other value is treated as load-more.
     */
    public void loadlist(String method, RefreshLayout refreshLayout) {
        // The query placeholder is shown only when the list is empty, so a refresh over existing
        // rows keeps them visible.
        if (method.equals("onRefresh")) {
            page = 1;
            if (mAdapter.getItemCount() == 0)
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
        }

        isLoaded = true;
        Map<String, Object> data = new TreeMap<>();
        data.put("page", page);
        data.put("type", this.type);
        // The filter is converted to a fastjson JSONObject so it nests inside the request body.
        data.put("screen", (JSONObject) JSONObject.toJSON(mUserScreen));
        // With 20 per page and a total of 45, the item count goes 20, 40, then 45, and the third
        // reply marks no more data.
        data.put("pagesize", 20);

        if (mTextLocation != null) {
            JSONObject location = new JSONObject();
            location.put("latitude", mTextLocation.getLatitude());
            location.put("longitude", mTextLocation.getLongitude());

            JSONObject address = new JSONObject();
            address.put("province", mTextLocation.getProvince());
            address.put("city", mTextLocation.getCity());
            address.put("district", mTextLocation.getDistrict());

            location.put("address", address);
            data.put("location", location);
        }

        HttpUtils.Callback callback = new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response res) {
                Paginate paginate = JSONObject.parseObject(res.data, Paginate.class);
                List<User> list = JSONObject.parseArray(paginate.getData(), User.class);

                // page is still the requested value here, so 1 means a first page, whether it came
                // from a refresh or the fallback load. Both gestures are re-enabled because an
                // earlier empty result turns them off.
                if (page == 1) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();

                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }

                // Checked after either branch, so even a first page that holds the whole total
                // closes the footer.
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // An empty result turns both gestures off and shows an empty state whose button
                // runs a fresh refresh.
                if (mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新").buttonClickListener(view -> loadlist("onRefresh", mRefreshLayout)));
                } else {
                    mState.showContent();
                }

                // Raised after all branches so the next load-more asks for the following page.
                page++;
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);

                // page is not raised on error, so a retry asks for the same page again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // An empty list swaps the loading placeholder for the failure and the empty state's button.
                if (mAdapter.getItemCount() == 0)
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message(message).buttonText("刷新").buttonClickListener(view -> loadlist("onRefresh", mRefreshLayout)));
            }
        };

        new HttpUtils().post(getContext(), "user/getHomeList", data, callback);
    }

    @Override
    public void onDestroyView() {
        // The LocationUtils singleton outlives this view, so the listener must be removed here,
        // and the fallback load must not run on the unbound views.
        LocationUtils.getInstance().removeRefreshTestLocationListener(mRefreshTestLocationListener);
        // A null token removes every pending post on this handler, including the five-second
        // fallback.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
