/*
 * Shows a paged list of Heartbeat records fetched from "user/getUserList", filtered by a type
 * string taken from the fragment's arguments. Every fetch goes through loadlist: the refresh and
 * load-more listeners, the empty-state button and initData all call it. It shares the page counter
 * with its response callback, which advances the counter after each successful page. The state
 * layout switches between a loading placeholder, an empty or error view and the content. For
 * "be_heartbeat", a user without the offline privilege sees a tip box with up to four avatars and
 * the total count instead of the list.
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
import com.elnoro.Adapter.HeartbeatAdapter;
import com.elnoro.Adapter.VagueAvatarAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.Heartbeat;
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

public class HeartbeatFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;
    @BindView(R.id.member_tip_box)
    LinearLayout mMemberTipBox;

    @BindView(R.id.total)
    TextView mTotal;

    HeartbeatAdapter mAdapter;

    @BindView(R.id.vague_avatar_recycler_view)
    RecyclerView mVagueAvatarRecyclerView;

    VagueAvatarAdapter mVagueAvatarAdapter;

    /**
     * This default is used when there are no arguments or no "type" key; it is sent as the
     * request's "type" and handed to the adapter.
     */
    String type = "be_heartbeat";
    /**
     * This is the 1-based number of the next page to request. A refresh resets it to 1 and each
     * successful response adds one, so a failed request leaves it unchanged and a retry asks for
     * the same page.
     */
    Integer page = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(getArguments() != null){
           type = getArguments().getString("type","be_heartbeat");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heartbeat;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initGridRecyclerView(mVagueAvatarRecyclerView, 4, 0);
        mVagueAvatarAdapter = new VagueAvatarAdapter();
        mVagueAvatarRecyclerView.setAdapter(mVagueAvatarAdapter);

        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        // The adapter reads type here, after onAttach has had its chance to replace the default.
        mAdapter = new HeartbeatAdapter(new ArrayList<Heartbeat>(),type);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // Passing "onLoadMore" skips the reset and the loading placeholder, but page is still 1,
        // so the response takes the first-page branch.
        loadlist("onLoadMore", mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        // Tapping any avatar preview opens the same commodity dialog as the toMember1 view.
        mVagueAvatarAdapter.setOnItemClickListener((itemView, item, position) -> {
            Dialog.createMemberCommodityDialog(getContext(),2, 2);
        });

        mAdapter.setOnItemClickListener((itemView, item, position) -> {

            User user;
            // For "be_heartbeat" rows the user shown is user_info; for any other type it is
            // be_heartbeat_user_info, and that user goes to the profile screen.
            if(type.equals("be_heartbeat")){
                user = item.getUser_info();
            }else{
                user = item.getBe_heartbeat_user_info();
            }

         XRouter.getInstance().build("/app/com/UserInfoActivity")
                 .withSerializable("user_info",  user)
                 .navigation();
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));

    }


    public void loadlist(String method, final RefreshLayout refreshLayout) {
        // The placeholder appears only over an empty list, so pulling to refresh over existing
        // rows keeps them visible.
        if (method.equals("onRefresh")) {
            page = 1;
            if (mAdapter.getItemCount() == 0)
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("page", page);
        params.put("type", type);
        // Each page holds at most 20 rows.
        params.put("pagesize", 20);

        new HttpUtils().post(getContext(), "user/getUserList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<Heartbeat> items = JSONObject.parseArray(paginate.getData(), Heartbeat.class);
                // page still holds the number just requested, since it is incremented only at the
                // end of this callback.
                if (page == 1) {
                    mAdapter.refresh(items);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(items);
                    refreshLayout.finishLoadMore();
                }

                // For example, with a total of 45 the counts after each page are 20, 40 and 45;
                // only the third reaches the total and stops load-more.
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // Both gestures are disabled here, so the empty-state button, which runs a
                // refresh, is the way to retry.
                if (mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
                } else {
                    mState.showContent();
                    // Member gating is decided on the first page; later pages keep the visibility
                    // set then.
                    if (page == 1) {
                        // The list is hidden when the user info held by com.elnoro.my.User lacks
                        // the offline privilege.
                        if (type.equals("be_heartbeat") && !com.elnoro.my.User.getInstance().getUserInfo().getIs_offline_privilege()) {
                            mRefreshLayout.setVisibility(View.GONE);
                            mMemberTipBox.setVisibility(View.VISIBLE);
                            List<String> mAvatarBox = new ArrayList<String>();
                            // With 3 items, all 3 avatars are used; with 20 items, only the first
                            // 4 are.
                            for (int i = 0, max = Math.min(items.size(), 4); i < max; i++) {
                                mAvatarBox.add(items.get(i).getUser_info().getAvatar());
                            }
                            // This shows the server's total, not the number of loaded rows.
                            mTotal.setText(Integer.toString(paginate.getTotal()));
                            mVagueAvatarAdapter.refresh(mAvatarBox);
                        } else {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mMemberTipBox.setVisibility(View.GONE);
                        }
                    }
                }


                page++;
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);

                // page was not advanced, so 1 here means the failed request was a first-page load.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // An empty list swaps the loading placeholder for the failure and the empty state's button.
                if (mAdapter.getItemCount() == 0)
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message(msg).buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
            }
        });
    }

    @OnClick(R.id.toMember1)
    public void onViewClicked(View view) {
        Dialog.createMemberCommodityDialog(getContext(),2, 2);
    }
}
