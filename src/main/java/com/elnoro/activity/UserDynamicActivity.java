/*
 * Lists one user's dynamic posts from "dynamic/getDynamicList", 20 per page, with pull-to-refresh,
 * load-more and placeholder states. The launching intent supplies user_id, as an int or a string,
 * and name. name forms the title, and the value "我的" makes the release button visible. Tapping an
 * item opens DynamicInfoActivity with that item, and the release button opens
 * ReleaseDynamicActivity. Paging goes through loadlist and the page cursor: a refresh sets it to
 * 1, each request sends it, and only a success advances it.
 */
package com.elnoro.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.DynamicAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.DynamicInfo;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name="我的动态")
public  class  UserDynamicActivity extends BaseActivity {
    @BindView(R.id.recyclerView)        RecyclerView         mRecyclerView;
    @BindView(R.id.refreshLayout)       SmartRefreshLayout   mRefreshLayout;
    @BindView(R.id.state)               StatefulLayout       mState;

    /**
     * This is made visible only when name is "我的"; otherwise it keeps whatever visibility the
     * layout gives it.
     */
    @BindView(R.id.toReleasedynamic)    View toReleasedynamic;
    DynamicAdapter  mAdapter;

    private Integer user_id;
    private String name;




    /**
     * Holds the page the next request asks for. Errors do not advance it, so a failed load-more
     * retries the same page.
     */
    private Integer page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The int extra is boxed into user_id, and 0 falls back to the string extra. One of the
        // two must be present, because parseInt(null) throws NumberFormatException.
        user_id = getIntent().getIntExtra("user_id",0);
        if (user_id == 0) {
            user_id = Integer.parseInt(getIntent().getStringExtra("user_id"));
        }
        // name must be non-null, because initViews calls name.equals on it.
        name = getIntent().getStringExtra("name");
        // Both extras are read before super.onCreate, so they hold their values for any setup that
        // the base call runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle(name + "的动态");
        if (name.equals("我的")) {
            toReleasedynamic.setVisibility(View.VISIBLE);
        }
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new DynamicAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadlist("onRefresh", mRefreshLayout);
    }

    @OnClick({R.id.toReleasedynamic})
    public void onViewClicked(View view) {
        switch (view.getId()){
            // The binding class delivers clicks here through a debouncing listener.
            case R.id.toReleasedynamic:    //发布动态
                ActivityUtils.startActivity(ReleaseDynamicActivity.class);
                break;
        }
    }



    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DynamicInfo>() {
            @Override
            public void onItemClick(View itemView, DynamicInfo item, int position) {
                // The tapped item is passed to the detail screen under the key "dynamic_info".
                ActivityUtils.startActivity(DynamicInfoActivity.class, "dynamic_info", item);
            }
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadlist("onRefresh", refreshLayout);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadlist("onLoadMore", refreshLayout);
        });
    }

    public void loadlist(String operation, RefreshLayout refreshLayout) {
        if (operation.equals("onRefresh")) {
            page = 1;
            // The loading placeholder replaces the list only when it is empty; a refresh over
            // existing rows leaves them visible.
            if (mAdapter.getItemCount() == 0) {
                mState.showCustom(new CustomStateOptions()
                        .image(R.drawable.default_page_4)
                        .message("查询中..."));
            }
        }
        Map<String,Object> params = new TreeMap<>();
        params.put("page",page);
        // "type" is fixed to "user" and is sent with user_id on every page, so each request asks
        // for the same user's posts.
        params.put("type","user");
        params.put("user_id",user_id);
        params.put("pagesize",20);
        new HttpUtils().post(this, "dynamic/getDynamicList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Paginate paginate = JSONObject.parseObject(response.data,Paginate.class);
                List<DynamicInfo> list = JSONObject.parseArray(paginate.getData(), DynamicInfo.class);
                // A page of 1 marks the reply to a refresh: its rows replace the list, and any
                // end-of-data state and disabled gestures are reset.
                if (page == 1) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                }
                else {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }
                // For example, with a total of 30, page 1 gives 20 rows and page 2 gives 10; the
                // count of 30 reaches the total, so load-more reports that no data is left.
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (mAdapter.getItemCount() == 0) {
                    // An empty result turns off both gestures, leaving the placeholder's refresh
                    // button as the only way to reload.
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
                // This runs after every successful reply, including an empty one, so the next
                // load-more asks for the following page.
                page ++;
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
                // page has not been incremented on failure, so this check matches the kind of
                // request that failed.
                if (page == 1) {refreshLayout.finishRefresh();}
                else {refreshLayout.finishLoadMore();}
                // With nothing shown, the querying placeholder gives way to the failure and the
                // placeholder's refresh button.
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
        return R.layout.activity_user_dynamic;
    }
}
