/*
 * Shows a paginated list of blacklisted users with pull-to-refresh and load-more, and opens a
 * user's profile page on tap. Both gestures go through loadlist and the shared page counter. A
 * refresh resets the counter to 1, and each successful reply replaces or extends the adapter
 * contents and then advances it by one. A StatefulLayout covers the list with a loading
 * placeholder, an empty or error placeholder with a retry button, or shows the content.
 * BaseActivity runs initViews before initData and initListeners, so the adapter exists when
 * loading and listener setup use it.
 */
package com.elnoro.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.UserBlackAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.UserBlack;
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

@Page(name = "黑名单")
public class BalckListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.state)
    StatefulLayout mState;

    UserBlackAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It advances only after a successful reply, so a failed
     * load-more asks for the same page again.
     */
    Integer page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balck_list;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new UserBlackAdapter(new ArrayList<UserBlack>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load takes the refresh path, so the loading placeholder appears while the
        // adapter is still empty.
        loadlist("onRefresh", mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        // Passes the blocked user's info object, not the list entry itself, to the profile page
        // under "user_info".
        mAdapter.setOnItemClickListener((itemView, item, position) -> XRouter.getInstance()
                .build("/app/com/UserInfoActivity")
                .withSerializable("user_info", item.getPull_black_user_info())
                .navigation());

        mRefreshLayout.setOnRefreshListener(layout -> loadlist("onRefresh", layout));
        mRefreshLayout.setOnLoadMoreListener(layout -> loadlist("onLoadMore", layout));
    }

    /**
     * A type of "onRefresh" restarts from page 1. Any other value, as "onLoadMore" is, requests
     * the page after the last one loaded.
     */
    public void loadlist(String type, RefreshLayout refreshLayout){
        if(type.equals("onRefresh")){
            page = 1;
            // The loading placeholder appears only when nothing is on screen, so a refresh of a
            // filled list keeps the rows visible.
            if(mAdapter.getItemCount() == 0)
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
        }

        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("type", "black");
        // Together with the total in the reply, the page size of 20 decides when the list counts
        // as complete.
        map.put("pagesize", 20);
        new HttpUtils().post(this, "user/getUserList", map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<UserBlack> list =JSONObject.parseArray( paginate.getData(), UserBlack.class);
                // Page is still 1 here after a refresh, so the reply replaces the list and clears
                // any no-more-data state left by an earlier last page. Later pages are appended.
                if(page == 1){
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                }else{
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }

                // With a total of 45, pages 1 to 3 bring the count to 20, 40 and 45. After the
                // third page, 45 >= 45 turns off further load-more.
                if(mAdapter.getItemCount() >= paginate.getTotal())
                    refreshLayout.finishLoadMoreWithNoMoreData();

                // An empty result disables both gestures, which leaves the placeholder's button as
                // the only way to reload.
                if(mAdapter.getItemCount() == 0){
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新").buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
                }else{
                    mState.showContent();
                }
                // The counter is raised after the page == 1 check above, so that check sees the
                // page that was just requested.
                page += 1;
            }

            @Override
            public void onError(String error) {
                XToastUtils.toast(error);
                // Page was not advanced on failure, so it still tells which spinner, refresh or
                // load-more, has to stop.
                if(page == 1)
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
