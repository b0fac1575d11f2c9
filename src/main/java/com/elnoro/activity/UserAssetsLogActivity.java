/*
 * Pages through the asset log of one asset type from "user/getMyAssetsLogList", 20 rows per
 * request, into a pull-to-refresh list. A state layout shows loading, empty and error
 * placeholders. The asset type comes from the launching intent and also picks the title. The first
 * load, pull-to-refresh, load-more and both retry buttons all go through loadlist. The page field
 * acts as the cursor: a refresh sets it to 1, each request sends it, and only a successful
 * response increments it. The callbacks compare page with 1 to decide whether to replace or append
 * rows.
 */
package com.elnoro.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.UserAssetsLogAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.UserAssetsLog;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name="资产记录")
public class UserAssetsLogActivity extends BaseActivity {
    @BindView(R.id.recyclerView)        RecyclerView         mRecyclerView;
    @BindView(R.id.refreshLayout)       SmartRefreshLayout   mRefreshLayout;
    @BindView(R.id.state)               StatefulLayout       mState;

    UserAssetsLogAdapter mAdapter;

    /**
     * Holds the page number of the next request. Errors leave it unchanged, so a failed load-more
     * asks for the same page again next time.
     */
    Integer page = 1;
    int assets_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The int extra is read first, and 0 causes a fallback to a string extra, so callers may
        // pass either form. One of them must be present, because parseInt(null) throws
        // NumberFormatException.
        assets_type = getIntent().getIntExtra("assets_type",0);
        if (assets_type == 0) {
            assets_type = Integer.parseInt(getIntent().getStringExtra("assets_type"));
        }
        // assets_type is set before super.onCreate, so it already holds its value for any setup
        // that the base call runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        String title = "";
        // Any type other than 1 or 2 leaves the title empty but still loads that type.
        switch (assets_type) {
            case 1:
                title = "金币明细";
                break;
            case 2:
                title = "积分明细";
                break;
        }
        mTitleBar.setTitle(title);
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new UserAssetsLogAdapter(new ArrayList<>(), this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load uses the refresh path, so page starts at 1 and the loading placeholder
        // shows while the list is empty.
        loadlist("onRefresh", mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadlist("onRefresh", refreshLayout);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadlist("onLoadMore", refreshLayout);
        });
    }

    /**
     * "onRefresh" restarts from page 1, and any other string continues from the current page.
     * refreshLayout is the layout whose refresh or load-more indicator is finished when the
     * request ends.
     */
    public void loadlist(String operation, RefreshLayout refreshLayout) {
        if (operation.equals("onRefresh")) {
            page = 1;
            // The placeholder appears only when no rows exist, so refreshing a filled list keeps
            // its rows visible until the reply arrives.
            if (mAdapter.getItemCount() == 0) {
                mState.showCustom(new CustomStateOptions()
                        .image(R.drawable.default_page_4)
                        .message("查询中..."));
            }
        }
        Map<String,Object> params = new TreeMap<>();
        params.put("page",page);
        params.put("assets_type",assets_type);
        params.put("pagesize",20);
        new HttpUtils().post(this, "user/getMyAssetsLogList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Paginate logPage = JSONObject.parseObject(response.data,Paginate.class);
                List<UserAssetsLog> list = JSONObject.parseArray(logPage.getData(), UserAssetsLog.class);
                // A page of 1 here means the reply answers a refresh. For example, a refresh sends
                // page 1 and success moves page to 2; the next load-more sends 2 and its reply is
                // appended.
                if (page == 1) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    // This clears any end-of-data state left from the previous list and turns both
                    // gestures back on after an empty result had turned them off.
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                }
                else {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }
                // For example, with a total of 45 and pages of 20, the third page brings the count
                // to 45, which is at least 45, so further load-more stops.
                if (mAdapter.getItemCount() >= logPage.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // On an empty result both gestures are turned off, so only the placeholder's
                // refresh button can start a new load.
                if (mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message("暂无数据")
                            .buttonText("刷新")
                            .buttonClickListener(view -> {
                                loadlist("onRefresh", mRefreshLayout);
                            }));
                }
                else {
                    mState.showContent();
                }
                // page advances even after an empty page, because the next load-more must ask for
                // the following page.
                page ++;
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
                // page still holds the value that was sent, so this finishes whichever indicator
                // the failed request started.
                if (page == 1) {refreshLayout.finishRefresh();}
                else {refreshLayout.finishLoadMore();}
                // With no rows, the loading placeholder gives way to the failure and the
                // placeholder's button to retry.
                if (mAdapter.getItemCount() == 0) {
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message(message)
                            .buttonText("刷新")
                            .buttonClickListener(view -> {
                                loadlist("onRefresh", mRefreshLayout);
                            }));
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_assets_log;
    }
}
