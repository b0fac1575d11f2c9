/*
 * Loads received greetings from chat/getAcceptSayHelloList in pages of 20 into a pull-to-refresh
 * list, with a StatefulLayout placeholder for loading, empty and failed states. initData does the
 * first load, and the refresh and load-more gestures call loadlist again. The page counter is
 * shared state across these calls: refresh resets it to 1 and each successful response advances it
 * by one. Tapping a row opens UserInfoActivity through XRouter with the sender's info.
 */
package com.elnoro.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.AcceptSayHelloAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.AcceptSayHello;
import com.elnoro.fragment.NewF;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Greetings other users sent me that I have not answered yet, 20 per page. Accepting one (in the
 * adapter) opens the conversation and takes the row away; tapping a row opens the sender's profile.
 */
@Page(name = "收到的招呼")
public class AcceptSayHelloActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.state)
    StatefulLayout mState;

    AcceptSayHelloAdapter mAdapter;
    /**
     * Next page to request. It is advanced only after a successful response, so a failed load asks
     * for the same page again.
     */
    Integer page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accept_say_hello;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new AcceptSayHelloAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The adapter records each accepted sender in the conversation list's ids; that list is
        // only loaded once the conversation list has been shown.
        if (NewF.ConversationUserIds == null) {
            NewF.ConversationUserIds = new ArrayList<>();
        }
    }

    @Override
    protected void initData() {
        loadlist("onRefresh", mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        // The profile screen gets the sender's info object itself as a serializable extra under
        // "user_info".
        mAdapter.setOnItemClickListener((itemView, item, position) -> XRouter.getInstance()
                .build("/app/com/UserInfoActivity")
                .withSerializable("user_info", item.getFrom_user_info())
                .navigation());
        mRefreshLayout.setOnRefreshListener(layout -> loadlist("onRefresh", layout));
        mRefreshLayout.setOnLoadMoreListener(layout -> loadlist("onLoadMore", layout));
    }

    /**
     * "onRefresh" restarts at page 1; anything else loads the next page.
     */
    public void loadlist(String type, RefreshLayout refreshLayout) {
        // The loading placeholder appears only when the list is empty, so pulling on a filled list
        // keeps the rows in view.
        if (type.equals("onRefresh")) {
            page = 1;
            if (mAdapter.getItemCount() == 0)
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
        }

        // TreeMap keeps the parameters ordered by key; the page size is fixed at 20.
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("pagesize", 20);
        new HttpUtils().post(this, "chat/getAcceptSayHelloList", map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // response.data holds a paginate object whose data field is itself the JSON of the
                // rows, parsed in a second step.
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<AcceptSayHello> list = JSONObject.parseArray(paginate.getData(), AcceptSayHello.class);
                // page still holds the number just requested, because it grows only at the end of
                // this callback.
                if (page == 1) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    // After a reload, the no-more-data state from an earlier end is cleared and
                    // both gestures are enabled again, undoing the empty-list case below.
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }

                // Load-more stops once the rows shown cover the server's total. For example, a
                // total of 45 gives 20, then 40, then 45 rows and ends after page 3.
                if (mAdapter.getItemCount() >= paginate.getTotal())
                    refreshLayout.finishLoadMoreWithNoMoreData();

                // An empty result disables both gestures, so the only way to reload is the
                // placeholder's button, which calls loadlist with "onRefresh".
                if (mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无招呼").buttonText("刷新").buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
                } else {
                    mState.showContent();
                }
                page += 1;
            }

            @Override
            public void onError(String error) {
                XToastUtils.toast(error);
                // page was not advanced, so it still tells which gesture to end: refresh for the
                // first page, load-more otherwise.
                if (page == 1)
                    refreshLayout.finishRefresh();
                else
                    refreshLayout.finishLoadMore();
                // With nothing shown, the loading placeholder gives way to the failure and the
                // placeholder's button to reload.
                if(mAdapter.getItemCount() == 0)
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message(error).buttonText("刷新").buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
            }
        });
    }
}
