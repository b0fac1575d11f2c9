/*
 * Shows a paged list of users from the app/Pair/fastPairmyList endpoint, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. initViews builds the adapter, routes both gestures to
 * loadlist and asks for the first page. loadlist posts the current page number and, on success,
 * either replaces or appends the rows and tells the layout whether more pages remain. The page
 * counter is the only state carried between requests, and tapping a row opens UserInfoActivity for
 * that user.
 */
package com.elnoro.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.adapter.LoveAdapter;
import com.elnoro.entity.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.UserFollow;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "缘分速配")
public class FastPairActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LoveAdapter mAdapter;
    /**
     * Next page to request. It is set back to 1 before a refresh is sent and advanced only in
     * onSuccess, so a failed request leaves it unchanged.
     */
    private Integer page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_pair;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(recyclerView, 0);
        mAdapter = new LoveAdapter(new ArrayList<>());
        // Passes the row's user_info to UserInfoActivity under the key "user_info".
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<UserFollow>() {
            @Override
            public void onItemClick(View itemView, UserFollow userFollow, int position) {
                ActivityUtils.startActivity(UserInfoActivity.class,"user_info",userFollow.user_info);
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Both gestures share loadlist and differ only in the mode string; any mode other than
        // "onRefresh" takes the append path.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));

        // The first load goes through the load-more path, so rows are appended to the empty
        // adapter and the total check decides whether load-more stays enabled.
        loadlist("onLoadMore", refreshLayout);

    }



    public void loadlist(String type, RefreshLayout refreshLayout) {
        // No page size is sent, so the server decides how many rows make up a page.
        if(type.equals("onRefresh"))page = 1;

        Map<String,Object> map = new TreeMap<>();
        map.put("page",page);

        new HttpUtils().post(this, "app/Pair/fastPairmyList", map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response entity) {
                Paginate paginate = JSONObject.parseObject(entity.data, Paginate.class);
                List<UserFollow> list = JSONObject.parseArray(paginate.getData(), UserFollow.class);
                // A refresh replaces all rows and clears any earlier "no more data" state, so
                // load-more works again after a list was exhausted.
                if (type.equals("onRefresh")) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                } else {
                    mAdapter.loadMore(list);
                    // Compares rows shown with the server total. For example, with total 25, a
                    // first page of 20 rows keeps load-more open, and a second page of 5 brings
                    // the count to 25, which ends paging.
                    if (mAdapter.getItemCount() >= paginate.getTotal()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // Advancing after either branch means a successful refresh leaves page at 2, ready
                // for the next load-more.
                page++;
            }

            @Override
            public void onError(String msg) {
                // A failure only shows the message and stops the matching spinner; rows and page
                // are left untouched.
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
