/*
 * Shows a paged, pull-to-refresh list of users fetched from user/getUserList, asking for one side
 * of the likes according to the tab read in onAttach. initData issues the first refresh. The
 * refresh and load-more listeners both call loadlist, and each successful response either replaces
 * or appends rows in LoveAdapter and then advances the shared page counter. The StatefulLayout
 * switches between a loading placeholder, the content, and an empty or error state whose button
 * starts a new refresh. A row click opens the profile screen through XRouter with a User built
 * from that row.
 */
package com.elnoro.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.adapter.LoveAdapter;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.UserFollow;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One side of the likes (a right swipe in fate matching), chosen by the "tab" argument: 1 who
 * likes me ("be_like"), 2 whom I like ("like"). Each row's user_info is the other party.
 */
public class LoveFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;

    LoveAdapter mAdapter;
    int tab = 1;
    /**
     * page holds the next page to request. A refresh resets it to 1, and only a successful
     * response advances it, so after a failure the next load asks for the same page again.
     */
    Integer page = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read before initViews so the first load asks for the right side.
        if (getArguments() != null) tab = getArguments().getInt("tab", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_love;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        // The adapter starts empty, so getItemCount() is 0 on the first refresh, and that is what
        // makes loadlist show the loading placeholder.
        mAdapter = new LoveAdapter(new ArrayList<UserFollow>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadlist("onRefresh", mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            // The profile screen takes a main-version user and loads the rest by its id.
            User user = new User();
            // Only id, name and avatar are copied, and the row's username becomes the User's name.
            user.setUser_id(item.user_info.user_id);
            user.setName(item.user_info.username);
            user.setAvatar(item.user_info.avatar);
            XRouter.getInstance().build("/app/com/UserInfoActivity")
                    .withSerializable("user_info", user)
                    .navigation();
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));
    }

    /**
     * Loads one page of 20; "onRefresh" restarts at page 1, any other value fetches the next page.
     */
    public void loadlist(String method, RefreshLayout refreshLayout) {
        // method.equals means a null method throws here.
        if (method.equals("onRefresh")) {
            page = 1;
            // The placeholder appears only when no rows are shown yet, so a pull-down over
            // existing rows keeps them visible while the request runs.
            if (mAdapter.getItemCount() == 0)
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
        }

        // A TreeMap iterates the parameters in key order: page, pagesize, type.
        Map<String, Object> params = new TreeMap<>();
        params.put("page", page);
        params.put("type", tab == 1 ? "be_like" : "like");
        params.put("pagesize", 20);
        new HttpUtils().post(getContext(), "user/getUserList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The body is parsed twice: first into the page wrapper, then its getData() string
                // as an array of UserFollow rows.
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<UserFollow> list = JSONObject.parseArray(paginate.getData(), UserFollow.class);
                // page still holds the number just requested, because it is only incremented at
                // the end of this callback; page 1 replaces the rows and any later page appends
                // them.
                if (page == 1) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    // Clears an earlier end-of-list mark and turns both gestures back on, in case
                    // a previous empty result had turned them off.
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }

                // Worked case: with a total of 45 and pages of 20, the row count goes 20, 40, 45,
                // and load-more stops only after the third page reaches the total.
                if (mAdapter.getItemCount() >= paginate.getTotal())
                    refreshLayout.finishLoadMoreWithNoMoreData();

                if (mAdapter.getItemCount() == 0) {
                    // With nothing to show, both gestures are turned off, so the state's refresh
                    // button is the only way to reload.
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
                } else {
                    mState.showContent();
                }
                // The increment comes last so that the branches above see the page that was just
                // fetched.
                page++;
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // Closes whichever gesture started the request; page is unchanged on error, so it
                // still tells refresh from load-more.
                if (page == 1)
                    refreshLayout.finishRefresh();
                else
                    refreshLayout.finishLoadMore();
                // An empty list swaps the loading placeholder for the failure and the empty state's button.
                if (mAdapter.getItemCount() == 0)
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message(msg).buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
            }
        });
    }
}
