/*
 * Loads help categories from the server into a four-column grid, then loads the questions of
 * whichever category is selected into a one-column list. initData fetches the categories and
 * selects the first. initListeners routes category taps to loadHelpList and question taps to a
 * toggle of the open question. Both adapters keep a select position that is shared by the
 * listeners and the network callbacks, with -1 on the question list meaning no answer is open. An
 * empty category or question list puts up the "暂无数据" placeholder, while request errors only show a
 * toast.
 */
package com.elnoro.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.HelpClassAdapter;
import com.elnoro.Adapter.HelpListAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Help;
import com.elnoro.entity.Basic.HelpClass;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Help: a grid of help categories above the questions of the chosen category. A question opens
 * to show its answer; tapping it again, or another one, closes it.
 */
@Page(name = "帮助")
public class HelpActivity extends BaseActivity {

    @BindView(R.id.classRecyclerView)
    RecyclerView mClassRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.state)
    StatefulLayout mState;

    HelpClassAdapter mClassAdapter;
    HelpListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initGridRecyclerView(mClassRecyclerView, 4, 0);
        mClassAdapter = new HelpClassAdapter();
        mClassRecyclerView.setAdapter(mClassAdapter);

        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new HelpListAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        new HttpUtils().post(this, "help/getHelpClassList", new TreeMap<String, Object>(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                List<HelpClass> list = JSONObject.parseArray(response.data, HelpClass.class);
                mClassAdapter.refresh(list);
                // The first category's questions are shown to begin with.
                if (!list.isEmpty()) {
                    mClassAdapter.setSelectPosition(0);
                    // The selection is set before the request, so the grid highlights this
                    // category while its questions are still on the way.
                    loadHelpList(list.get(0));
                } else {
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据"));
                }
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @Override
    protected void initListeners() {
        mClassAdapter.setOnItemClickListener((itemView, item, position) -> {
            mClassAdapter.setSelectPosition(position);
            loadHelpList(item);
        });
        // With position 2 open, tapping 2 sets -1 and closes it, while tapping 3 opens 3 instead,
        // so at most one answer shows at a time.
        mAdapter.setOnItemClickListener((itemView, item, position) ->
                mAdapter.setSelectPosition(mAdapter.getSelectPosition() == position ? -1 : position));
    }

    /**
     * Fetches the questions of one category by its help_class_id, then replaces the list and
     * switches the state layout between the placeholder and the content.
     */
    private void loadHelpList(HelpClass helpClass) {
        Map<String, Object> params = new TreeMap<>();
        params.put("help_class_id", helpClass.getHelp_class_id());
        new HttpUtils().post(this, "help/getHelpList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                List<Help> list = JSONObject.parseArray(response.data, Help.class);
                // A new category starts with every question closed.
                mAdapter.setSelectPosition(-1);
                mAdapter.refresh(list);
                if (list.isEmpty()) {
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据"));
                } else {
                    // Needed after an earlier empty category left the placeholder up.
                    mState.showContent();
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the list keeps the previous category's questions, although the grid
                // already highlights the new one.
                XToastUtils.toast(msg);
            }
        });
    }
}
