/*
 * Shows a two-column grid of integral commodities of one type, fetched 20 per page from
 * mall/getIntegralCommodityList. Tapping an item opens IntegralOrderSubmitActivity with it. The
 * type comes from the arguments in onAttach. initData sends the first request along the load-more
 * path, so the first page is appended to the empty adapter. Unlike the home list, the callback
 * chooses between refresh and append by the method string, not by the page number.
 */
package com.elnoro.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.IntegralCommodityAdapter;
import com.elnoro.R;
import com.elnoro.activity.IntegralOrderSubmitActivity;
import com.elnoro.entity.Basic.IntegralCommodity;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IntegralCommodityFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    IntegralCommodityAdapter mAdapter;

    /**
     * Falls back to 1 when there are no arguments or the key is absent.
     */
    int type = 1;
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_commodity;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
    }

    @Override
    protected void initViews() {
        WidgetUtils.initGridRecyclerView(mRecyclerView, 2, 0);
        mAdapter = new IntegralCommodityAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // page starts at 1, so this fetches the first page and appends it to the empty adapter.
        loadlist("onLoadMore", mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener((itemView, commodity, position) -> ActivityUtils.startActivity(IntegralOrderSubmitActivity.class, "integral_commodity", commodity));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));
    }


    public void loadlist(String method, RefreshLayout refreshLayout) {
        if (method.equals("onRefresh")) page = 1;

        Map<String, Object> data = new TreeMap<>();
        data.put("page", page);
        data.put("type", this.type);
        data.put("pagesize", 20);

        HttpUtils.Callback callback = new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response res) {
                Paginate paginate = JSONObject.parseObject(res.data, Paginate.class);
                List<IntegralCommodity> list = JSONObject.parseArray(paginate.getData(), IntegralCommodity.class);

                // The method parameter is captured by the callback, so the reply is handled the
                // way the request was started.
                if (method.equals("onRefresh")) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                } else {
                    mAdapter.loadMore(list);
                    // Only the append path checks the total. With a total of 30, the first load
                    // gives 20 items and a plain finish; the second gives 30 and marks no more
                    // data.
                    if (mAdapter.getItemCount() >= paginate.getTotal()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }

                // Raised only on success; an error leaves page unchanged so the same page is asked
                // for again.
                page++;
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);

                if (method.equals("onRefresh")) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        };

        new HttpUtils().post(getContext(), "mall/getIntegralCommodityList", data, callback);
    }

}
