/*
 * Shows one topic's header (image, name prefixed with "#", dynamic count) above a paged list of
 * that topic's dynamics. The list comes from dynamic/getDynamicList with type "topic", ten per
 * request. The topic object arrives as a serializable intent extra read in initViews. It supplies
 * the id for every list request and for the release screen. Paging uses the same page counter: a
 * refresh resets it to 1, a success replaces or appends and then advances it, and a failure leaves
 * it unchanged. Scroll progress from the sticky header layout gates the refresh and load-more
 * gestures.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.elnoro.Adapter.DynamicAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.DynamicTopic;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.DynamicInfo;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.StickyNavigationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "话题主页")
public class DynamicTopicInfoActivity extends BaseActivity {
    @BindView(R.id.stickyNavigationLayout)
    StickyNavigationLayout stickyNavigationLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.count)
    TextView count;
    DynamicAdapter mAdapter;
    /**
     * Read from the "dynamic_topic_info" extra; initViews dereferences it at once, so the screen
     * must be started with that extra present.
     */
    DynamicTopic mDynamicTopicInfo;
    Integer page = 1;

    @Override
    protected void initViews() {
        mDynamicTopicInfo = (DynamicTopic) getIntent().getSerializableExtra("dynamic_topic_info");
        WidgetUtils.initRecyclerView(mRecyclerView,0);
        Glide.with(this).load(mDynamicTopicInfo.getImg()).apply(GlideMediaLoader.getRequestOptions()).into(img);
        name.setText("#" + mDynamicTopicInfo.getName());
        count.setText(mDynamicTopicInfo.getCount() + "动态");
        // Starting with an empty list keeps getItemCount at 0, so the first load shows the loading
        // placeholder.
        mAdapter = new DynamicAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadlist("onRefresh", mRefreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_topic_info;
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DynamicInfo>() {
            @Override
            public void onItemClick(View itemView, DynamicInfo item, int position) {
                // The whole item is handed to the detail screen as the "dynamic_info" extra.
                ActivityUtils.startActivity(DynamicInfoActivity.class, "dynamic_info", item);
            }
        });

        // Only progress exactly 0 allows refresh and only exactly 1 allows load-more, so both are
        // off in between. For example, progress 0.5 disables both, and 1 enables load-more while
        // disabling refresh.
        stickyNavigationLayout.setOnScrollChangeListener(new StickyNavigationLayout.OnScrollChangeListener() {
            @Override
            public void onScroll(float progress) {
                if (progress == 0.00F){
                    mRefreshLayout.setEnableRefresh(true);
                }else {
                    mRefreshLayout.setEnableRefresh(false);
                }
                if (progress == 1){
                    mRefreshLayout.setEnableLoadMore(true);
                }else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));
    }

    @BindView(R.id.state)
    StatefulLayout mState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Same contract as the interaction list: "onRefresh" resets page to 1, and anything else loads
     * the current page into the given layout.
     */
    public void loadlist(String type, RefreshLayout refreshLayout) {
        if(type.equals("onRefresh"))
        {
            page = 1;
            if(mAdapter.getItemCount() == 0) {
                mState.showCustom(new CustomStateOptions()
                        .image(R.drawable.default_page_4)
                        .message("查询中..."));
            }
        }
        Map<String, Object> params     = new TreeMap<>();
        params.put("page", page);
        // These parameters restrict the list to this topic's dynamics.
        params.put("type","topic");
        params.put("dynamic_topic_id",mDynamicTopicInfo.getDynamic_topic_id());
        params.put("pagesize",10);
        new HttpUtils().post(this, "dynamic/getDynamicList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<DynamicInfo> list = JSONObject.parseArray(paginate.getData(),  DynamicInfo.class);
                if(page == 1)
                {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                }else
                {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }
                // When the list holds the server's total, load-more shows no-more-data. If that
                // happens on the first page, load-more is also switched off. For example, a total
                // of 7 with 10 per request ends after page 1.
                if(mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    if (page == 1) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                // With no items, both gestures are disabled and only the placeholder button can
                // reload.
                if(mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message("暂无数据")
                            .buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
                } else {
                    mState.showContent();
                }
                page++;
            }
            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // page was not advanced, so 1 marks a failed refresh or initial load, and any
                // other value a failed load-more.
                if(page == 1)
                {
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
                // With nothing shown, the loading placeholder gives way to the failure and the
                // placeholder's button to reload.
                if(mAdapter.getItemCount() == 0)
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message(msg).buttonText("刷新").buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout)));
            }
        });
    }

    /**
     * Starts the release screen with this topic's id so the new dynamic can be tied to it.
     */
    @OnClick({R.id.toReleasedynamic})
    public void onViewClicked(View view) {
        ActivityUtils.startActivity(ReleaseDynamicActivity.class,"dynamic_topic_id",mDynamicTopicInfo.getDynamic_topic_id());
    }
}
