/*
 * Shows a paged list of Order rows from app/shop/orderList, 20 per request, with pull-to-refresh
 * and load-more. initViews wires both gestures to loadlist and starts the first load through the
 * load-more path. loadlist posts the current page, then on success replaces or appends rows,
 * checks the count against the server total and advances the page counter. On failure it shows a
 * toast and stops the spinner.
 */
package com.elnoro.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.adapter.LogAdapter;
import com.elnoro.entity.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.basis.Order;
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

@Page(name = "交易记录")
public class OrderActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LogAdapter mAdapter;
    /**
     * Next page to send. A refresh sets it back to 1 before the request, and only a successful
     * response advances it.
     */
    private Integer page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(recyclerView, 1);
        mAdapter = new LogAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));

        // The first load appends to the empty adapter, so the total check also runs for the first
        // page.
        loadlist("onLoadMore", refreshLayout);

    }



    public void loadlist(String type, RefreshLayout refreshLayout) {
        // The reset happens before the request, so a refresh that fails still leaves the next
        // load-more asking for page 1.
        if(type.equals("onRefresh"))page = 1;

        Map<String,Object> map = new TreeMap<>();
        map.put("page",page);
        map.put("pagesize",20);

        new HttpUtils().post(this, "app/shop/orderList", map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response entity) {
                Paginate paginate = JSONObject.parseObject(entity.data, Paginate.class);
                List<Order> list = JSONObject.parseArray(paginate.getData(), Order.class);
                if (type.equals("onRefresh")) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    // Clearing the no-more-data state lets load-more work again after an earlier
                    // page reached the total.
                    refreshLayout.resetNoMoreData();
                } else {
                    mAdapter.loadMore(list);
                    // For example, with a total of 30, the first page of 20 rows keeps paging
                    // open. The next 10 rows make the count 30, which meets the total and disables
                    // load-more.
                    if (mAdapter.getItemCount() >= paginate.getTotal()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // Runs for both modes, so after a successful refresh the counter is 2.
                page++;
            }

            @Override
            public void onError(String msg) {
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
