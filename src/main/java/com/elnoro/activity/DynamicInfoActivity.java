/*
 * Shows one moment, taken from the intent's "dynamic_info" extra, above its paged comment list,
 * and posts new comments or replies. loadlist fetches comments from dynamic/getDynamicCommentList
 * using the shared page counter, and loadDynamicInfo fetches the moment again. Both run on
 * pull-to-refresh and after a successful send. Every request reads the id from mDynamicInfo, so
 * initViews must set it before any request.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.adapter.DynamicInfoCommentAdapter;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.DynamicInfo;
import com.elnoro.entity.basis.DynamicComment;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.Dynamic;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One moment ("dynamic_info") with its comments, 20 per page, and a box to comment on it. Tapping
 * a comment turns the box into a reply to that comment (atId); the comment adapter does the same
 * for replies, through mComment and atId.
 */
@Page(name = "动态详情")
public class DynamicInfoActivity extends BaseActivity {
    @BindView(R.id.dynamic)
    Dynamic mDynamic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Public, as the comment adapter (another package) turns it into a reply box.
     */
    @BindView(R.id.commentInput)
    public EditText mComment;

    /**
     * The comment being replied to; 0 comments on the moment itself.
     */
    public int atId = 0;

    /**
     * Replaced by each successful loadDynamicInfo; its dynamic id keys every request here.
     */
    DynamicInfo mDynamicInfo;
    DynamicInfoCommentAdapter mAdapter;
    /**
     * Next comment page to request: refresh sets it to 1 and each successful load adds one.
     */
    Integer page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_info;
    }

    @Override
    protected void initViews() {
        // The moment is shown at once from the object passed in, before any request returns.
        mDynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("dynamic_info");
        mDynamic.setDynamicInfo(mDynamicInfo);
        WidgetUtils.initRecyclerView(mRecyclerView, 0);
        // The list sits in a scroll view with the moment, which does the scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new DynamicInfoCommentAdapter(new ArrayList<DynamicComment>());
        // Gives the adapter access to mComment and atId for its own reply taps.
        mAdapter.mActivity = this;
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadlist("onRefresh", mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        // Starting a reply clears any typed text and names the comment's author in the hint; atId
        // now points the next send at that comment.
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            mComment.requestFocus();
            atId = item.id;
            mComment.setText("");
            mComment.setHint("回复 " + item.user_info.username + "：");
            KeyboardUtils.showSoftInputForce(this);
        });
        // A pull reloads both the moment and the first comment page, as two separate requests.
        mRefreshLayout.setOnRefreshListener(layout -> {
            loadDynamicInfo();
            loadlist("onRefresh", layout);
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> loadlist("onLoadMore", layout));
    }

    @OnClick(R.id.send)
    public void onViewClicked(View view) {
        // The text is trimmed, so input of only spaces counts as empty and is refused with a
        // toast.
        String text = mComment.getText().toString().trim();
        if (text.equals("")) {
            XToastUtils.toast("请输入评论内容");
            return;
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("dynamic_id", mDynamicInfo.getDynamic_id());
        params.put("text", text);
        // parent_id is atId: 0 for a comment on the moment itself, otherwise the id of the comment
        // being replied to.
        params.put("parent_id", atId);
        new HttpUtils().post(this, "dynamic/publishDynamicComment", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                XToastUtils.toast(response.msg);
                // Back to commenting on the moment itself.
                atId = 0;
                mComment.setText("");
                mComment.setHint(R.string.dynamic_comment_hint);
                KeyboardUtils.hideSoftInput(mComment);
                // The moment's counts and the first comment page are both reloaded, so the new
                // comment appears.
                loadDynamicInfo();
                loadlist("onRefresh", mRefreshLayout);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * Reads the moment again, so its comment and like counts are current.
     */
    private void loadDynamicInfo() {
        Map<String, Object> params = new TreeMap<>();
        params.put("dynamic_id", mDynamicInfo.getDynamic_id());
        new HttpUtils().post(this, "dynamic/getDynamicInfo", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The whole object is replaced by the server copy before being shown again.
                mDynamicInfo = JSONObject.parseObject(response.data, DynamicInfo.class);
                mDynamic.setDynamicInfo(mDynamicInfo);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * "onRefresh" restarts at page 1; anything else loads the next page.
     */
    public void loadlist(String type, RefreshLayout refreshLayout) {
        // Only a refresh resets page; load-more keeps the value advanced by the last success.
        if (type.equals("onRefresh")) {
            page = 1;
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("dynamic_id", mDynamicInfo.getDynamic_id());
        params.put("page", page);
        params.put("pagesize", 20);
        new HttpUtils().post(this, "dynamic/getDynamicCommentList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<DynamicComment> list = JSONObject.parseArray(paginate.getData(), DynamicComment.class);
                // page still holds the number requested, because it grows only at the end of this
                // callback. Page 1 replaces the rows and clears any earlier no-more-data state.
                if (page == 1) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                } else {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }
                // Load-more stops once the rows cover the total. With 30 comments, pages of 20
                // give 20 and then 30 rows, and the second page ends it.
                if (mAdapter.getItemCount() >= paginate.getTotal())
                    refreshLayout.finishLoadMoreWithNoMoreData();
                page += 1;
            }

            @Override
            public void onError(String error) {
                XToastUtils.toast(error);
                // No page was used up, so the next gesture asks for the same page; only the
                // running gesture is ended.
                if (page == 1)
                    refreshLayout.finishRefresh();
                else
                    refreshLayout.finishLoadMore();
            }
        });
    }
}
