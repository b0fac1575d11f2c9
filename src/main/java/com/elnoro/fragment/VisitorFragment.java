/*
 * Shows a paged list of visitor records fetched from the user/getUserList endpoint and filtered by
 * the type argument. initViews builds the two adapters, initData requests the first page, and the
 * refresh and load-more gestures both go through loadlist, which shares the page counter with its
 * response callback. A successful response replaces or appends rows, decides whether more pages
 * remain, and chooses between the content, an empty state, or a member tip box that hides the list
 * behind a total and up to four avatars. Tapping a row opens the profile chosen by type; tapping
 * an avatar or the tip button opens a member dialog.
 */
package com.elnoro.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.VagueAvatarAdapter;
import com.elnoro.Adapter.VisitorAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.Visitor;
import com.elnoro.utils.Dialog;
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

public class VisitorFragment extends BaseFragment {
    // 谁来看过我的参数为 be_visited
    String type = "be_visited";
    /**
     * Next page to request. A value of 1 means the response replaces the list, and it advances by
     * one after each successful response.
     */
    Integer page = 1;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Arguments can replace the default type, and a missing key keeps be_visited. The value
        // also decides which user a row opens and whether the member tip can appear.
        if (getArguments() != null ) type = getArguments().getString("type", "be_visited");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visitor;
    }

    @Override
    protected void initViews() {
        // The avatar grid only ever receives up to four avatars, the cap applied in loadlist.
        WidgetUtils.initGridRecyclerView(mVagueAvatarRecyclerView, 4, 0);
        mVagueAvatarAdapter = new VagueAvatarAdapter();
        mVagueAvatarRecyclerView.setAdapter(mVagueAvatarAdapter);

        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        // The row adapter starts empty and is filled by loadlist. It is also given type.
        mAdapter = new VisitorAdapter(new ArrayList<>(), type);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Uses onLoadMore rather than onRefresh, so no loading placeholder is shown. Because page
        // is still 1 here, the response is handled as a first page and replaces the list.
        loadlist("onLoadMore", mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        mVagueAvatarAdapter.setOnItemClickListener((itemView, item, position) -> {
            Dialog.createMemberCommodityDialog(getContext(), 2, 1);
        });

        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            // For be_visited rows the profile opened is item.getUser_info(). For any other type it
            // is the row's getBe_visited_user_info().
            User user_info = type.equals("be_visited") ? item.getUser_info(): item.getBe_visited_user_info();
            XRouter.getInstance().build("/app/com/UserInfoActivity")
                    .withSerializable("user_info", user_info)
                    .navigation();
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));
    }

    /**
     * Only the method value onRefresh resets paging, and any other string continues from the
     * current page. Each call posts one request, and its callback finishes the gesture passed in
     * as refreshLayout.
     */
    public void loadlist(String method, RefreshLayout refreshLayout) {
        if ( method.equals("onRefresh") ) {
            page = 1;
            // The loading placeholder appears only when nothing is listed yet, so pulling a filled
            // list keeps its rows visible.
            if (mAdapter.getItemCount() == 0)
                mState.showCustom(new CustomStateOptions()
                        .image(R.drawable.default_page_4)
                        .message("查询中..."));
        }

        // TreeMap keeps the parameters in key order: page, pagesize, type.
        Map<String, Object> data = new TreeMap<>();
        data.put("page", page);
        data.put("type", type);
        data.put("pagesize", 20);

        new HttpUtils().post(getContext(), "user/getUserList", data, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<Visitor> list = JSONObject.parseArray(paginate.getData(), Visitor.class);
                // page is 1 for the initial load and after any refresh, so this branch replaces
                // the rows.
                if (page == 1) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    // Clears any earlier no-more-data mark and turns both gestures back on, since
                    // the empty-state branch below may have switched them off.
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }
                // Stops load-more once the rows reach the server total. With a total of 45 and 20
                // per page, the counts go 20, 40, 45, and the third response sets this.
                if (mAdapter.getItemCount() >= paginate.getTotal())
                    refreshLayout.finishLoadMoreWithNoMoreData();

                // With no rows both gestures are disabled, so the state view's button is the only
                // way to retry.
                if (mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message("暂无数据")
                            .buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));

                } else {
                    mState.showContent();
                    if (page == 1) {
                        // The list is hidden only on the first page of a be_visited list for a
                        // user without the offline privilege. The tip box then shows the paginate
                        // total and the avatars of up to the first four visitors.
                        if (type.equals("be_visited") && !com.elnoro.my.User.getInstance().getUserInfo().getIs_offline_privilege() ) {
                            mRefreshLayout.setVisibility(View.GONE);
                            mMemberTipBox.setVisibility(View.VISIBLE);

                            List<String> avatar_list = new ArrayList<>();
                            for (int i = 0; i < Math.min(list.size(), 4); i ++)
                                avatar_list.add(list.get(i).getUser_info().getAvatar());

                            mTotal.setText(Integer.toString(paginate.getTotal()));
                            mVagueAvatarAdapter.refresh(avatar_list);
                        } else {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mMemberTipBox.setVisibility(View.GONE);
                        }
                    }
                }

                // Advances only on success, so after an error the same page is requested again.
                page += 1;
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // page was not advanced, so it still tells which gesture is running.
                if (page == 1)
                    refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();
                // An empty list swaps the loading placeholder for the failure and the empty state's button.
                if (mAdapter.getItemCount() == 0)
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message(msg)
                            .buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
            }
        });
    }

    /**
     * Opens the same member dialog as tapping an avatar.
     */
    @OnClick({R.id.toMember1})
    public void onViewClicked(View view) {
        Dialog.createMemberCommodityDialog(getContext(), 2, 1);
    }

    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.vague_avatar_recycler_view)
    RecyclerView mVagueAvatarRecyclerView;
    /**
     * Created in initViews rather than bound to a view, like mAdapter.
     */
    VagueAvatarAdapter mVagueAvatarAdapter;
    @BindView(R.id.member_tip_box)
    LinearLayout mMemberTipBox;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;
    VisitorAdapter mAdapter;
}
