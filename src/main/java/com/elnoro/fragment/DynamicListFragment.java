/*
 * Shows one paged feed of dynamic posts, with the list type taken from the fragment arguments.
 * loadlist fetches pages of 10, replacing the adapter on the first page and appending on later
 * ones. It also drives the refresh layout and a state layout that shows loading, empty or error
 * placeholders. Pull-to-refresh, load-more and the empty state's button all go back through
 * loadlist, and the shared page counter decides which page is requested next. DynamicFragment also
 * toggles this fragment's refresh and load-more switches from its scroll listener.
 */
package com.elnoro.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.DynamicAdapter;
import com.elnoro.R;
import com.elnoro.activity.DynamicInfoActivity;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.DynamicInfo;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DynamicListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Public so that the parent fragment can check the item count when switching refresh modes.
     */
    public DynamicAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;
    /**
     * List type sent with every request. It stays null if the fragment has no arguments, and falls
     * back to "city" when the arguments lack "type".
     */
    String type;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful
     * response.
     */
    Integer page = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            type = getArguments().getString("type", "city");
        }
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new DynamicAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load uses the refresh path, so it starts at page 1 with the loading
        // placeholder.
        loadlist("onRefresh", mRefreshLayout);
    }

    @Override
    protected void initListeners() {

        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DynamicInfo>() {
            @Override
            public void onItemClick(View itemView, DynamicInfo item, int position) {
                ActivityUtils.startActivity(DynamicInfoActivity.class, "dynamic_info", item);
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));
    }

    public void loadlist(String refresh, RefreshLayout refreshLayout) {
        // Only the exact string "onRefresh" resets paging. Any other value, such as "onLoadMore",
        // requests the current page.
        if (refresh.equals("onRefresh")) {
            page = 1;
            // The loading placeholder appears only when nothing is on screen, so pulling to
            // refresh over existing items keeps them visible.
            if (mAdapter.getItemCount() == 0) {
                mState.showCustom(new CustomStateOptions()
                        .image(R.drawable.default_page_4)
                        .message("查询中..."));
            }
        }
        Map params = new TreeMap<String, Object>();
        params.put("page", page);
        params.put("type", type);
        params.put("pagesize", 10);
        new HttpUtils().post(getContext(), "dynamic/getDynamicList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response res) {
                Paginate paginate = JSONObject.parseObject(res.data, Paginate.class);
                List<DynamicInfo> list = JSONObject.parseArray(paginate.getData(), DynamicInfo.class);
                // page still holds the number that was requested, because it is incremented only
                // at the end of this callback.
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
                // Example: with a total of 25 and pages of 10, the list holds 10, 20, then 25
                // items, and the third response reaches the total and marks no more data. If page
                // 1 already holds everything, load-more is also turned off.
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    if (page == 1)
                        mRefreshLayout.setEnableLoadMore(false);//有数据但是没有更多数据,第一页关闭上拉加载
                }
                // An empty list after a response disables both gestures and shows an empty state
                // whose button reloads from page 1.
                if (mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);//无数据状态关闭上拉加载和下拉刷新
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message("暂无数据")
                            .buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
                } else {
                    mState.showContent();
                }
                // Also runs when no more data is reported, so a later load-more asks for the
                // following page.
                page++;
            }

            @Override
            public void onError(String err) {
                XToastUtils.toast(err);
                // page is left unchanged on failure, so the next load-more retries the same page.
                if (page == 1)
                    refreshLayout.finishRefresh();
                else
                    refreshLayout.finishLoadMore();
                // An empty list swaps the loading placeholder for the failure and the empty state's button.
                if (mAdapter.getItemCount() == 0)
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message(err)
                            .buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_list;
    }
}
