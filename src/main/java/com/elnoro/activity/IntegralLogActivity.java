/*
 * Shows a paged record list from app/UserCapital/log, 20 rows per request, with pull-to-refresh
 * and load-more. initViews sets up the adapter and gestures, then loads the first page through the
 * load-more path. loadlist picks the page to send from the mode, and its success callback either
 * replaces or appends the rows, updates the page counter and tells the refresh layout whether more
 * data remains. A failure shows a toast and stops the spinner without changing any state.
 */
package com.elnoro.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.adapter.LogAdapter;
import com.elnoro.entity.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.basis.UserCapital;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "积分记录")
public class IntegralLogActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LogAdapter mAdapter;
    /**
     * Page counter; reset to 1 when a refresh succeeds and incremented only on success, so a
     * failed request is retried on the same page.
     */
    private Integer page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The rows are UserCapital entries parsed from the paginated response.
        WidgetUtils.initRecyclerView(recyclerView, 1);
        mAdapter = new LogAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));

        // The first request appends to the empty adapter, so the total check runs on the very
        // first page.
        loadlist("onLoadMore", refreshLayout);

    }



    public void loadlist(String type, RefreshLayout refreshLayout) {
        Map<String,Object> map = new TreeMap<>();
        // A refresh always asks for page 1 but leaves the counter alone until it succeeds. If a
        // refresh fails, a later load-more continues from where paging stood.
        map.put("page",type.equals("onRefresh") ? 1 : page);
        map.put("_class",4);
        map.put("pagesize",20);

        new HttpUtils().post(this, "app/UserCapital/log", map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response entity) {
                Paginate paginate = JSONObject.parseObject(entity.data, Paginate.class);
                List<UserCapital> list = JSONObject.parseArray(paginate.getData(), UserCapital.class);
                if (type.equals("onRefresh")) {
                    // After the reset, the page++ below makes the counter 2, so the next load-more
                    // asks for the second page.
                    page = 1;
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                } else {
                    mAdapter.loadMore(list);
                    // With 20 rows per page and a total of 45, the count goes 20, 40, 45. Only the
                    // third successful load reaches the total and switches load-more off.
                    if (mAdapter.getItemCount() >= paginate.getTotal()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                page++;
            }

            @Override
            public void onError(String msg) {
                // The list, the page and the no-more-data flag all stay as they were; only the
                // active spinner is stopped.
                XToastUtils.toast(msg);
                if (type.equals("onRefresh")) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


}
