/*
 * Shows a paged list of interaction entries from dynamic/getDynamicInteractiveList, twenty per
 * request. initData makes the first load, and pull-to-refresh and load-more both call loadlist,
 * which differs only in whether page is reset to 1. The shared page counter tells the callbacks
 * whether results replace or extend the adapter's list, and it advances only after a successful
 * response. A StatefulLayout switches between a loading placeholder, an empty or error placeholder
 * with a reload button, and the list itself. Tapping an item opens the detail screen for the
 * dynamic it refers to.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.DynamicInteractiveAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.DynamicInteractive;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "互动消息")
public class DynamicInteractionActivity extends BaseActivity {
    /**
     * Created in initViews; initListeners registers its click listener on it, so it must exist
     * before listeners are set.
     */
    DynamicInteractiveAdapter mAdapter;
    /**
     * Next page to request: 1 after a refresh, then raised by one after each successful load and
     * left unchanged on failure, so a failed load-more asks for the same page again.
     */
    Integer page = 1;

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView,0);
        mAdapter = new DynamicInteractiveAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadlist("onRefresh", mRefreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_interaction;
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DynamicInteractive>() {
            @Override
            public void onItemClick(View itemView, DynamicInteractive item, int position) {
                // Only the dynamic id taken from the item's nested dynamic info is passed on, not
                // the item itself.
                Api.getInstance().toDynamicInfo(DynamicInteractionActivity.this,item.getDynamic_info().getDynamic_id());
            }
        });
        // The type string is what makes loadlist reset page; the layout passed in is the one whose
        // animation the callback finishes.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));
    }

    @BindView(R.id.state)
    StatefulLayout mState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * A type of exactly "onRefresh" restarts from page 1, and any other value, such as
     * "onLoadMore", requests the current page.
     */
    public void loadlist(String type, RefreshLayout refreshLayout) {
        if(type.equals("onRefresh"))
        {
            page = 1;
            // The loading placeholder covers only an empty list, so a pull-to-refresh over
            // existing items keeps them visible.
            if(mAdapter.getItemCount() == 0) {
                mState.showCustom(new CustomStateOptions()
                    .image(R.drawable.default_page_4)
                    .message("查询中..."));
            }
        }
        // TreeMap keeps the request keys in sorted order.
        Map<String, Object> params     = new TreeMap<>();
        params.put("page", page);
        params.put("pagesize",20);
        new HttpUtils().post(this, "dynamic/getDynamicInteractiveList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // Two parse steps: the response data becomes a Paginate, and its data field is
                // then parsed as an array of entries.
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<DynamicInteractive> list = JSONObject.parseArray(paginate.getData(),  DynamicInteractive.class);
                // page still holds the number that was requested, because it is raised only at the
                // end of this method. For example, a refresh requests 1 and replaces the list, and
                // the next load-more then requests 2 and appends.
                if(page == 1)
                {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    // This clears a no-more-data state left by an earlier exhausted list. The two
                    // enable calls undo the disabling applied by the empty state.
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                }else
                {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }
                // Load-more closes once the list holds the server's total. With a total of 45,
                // pages of 20, 20 and 5 bring the count to 45, which is at least 45.
                if(mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // An empty result turns off both gestures, so the placeholder's button is the only
                // way to retry.
                if(mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions()
                                              .image(R.drawable.default_page_1)
                                              .message("暂无数据")
                                              .buttonText("刷新")
                                              .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
                } else {
                    mState.showContent();
                }
                page++;
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // Because page was not advanced, 1 here means a refresh or initial load failed,
                // and any other value means a load-more failed.
                if(page == 1)
                {
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
                // With nothing shown, the loading placeholder gives way to the failure and the
                // placeholder's button to reload.
                if(mAdapter.getItemCount() == 0)
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message(msg).buttonText("刷新").buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
            }
        });
    }
}
