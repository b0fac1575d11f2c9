/*
 * Shows two task lists, novice and everyday, which both come from one POST to "task/getTaskList"
 * sent with no parameters. initViews gives each RecyclerView its own TaskAdapter. loadTaskList
 * runs on every onResume, parses the two array fields of the response object and replaces each
 * adapter's contents with them. A failed request only shows a toast, so the lists already shown
 * stay as they were. Both adapters must exist before a response arrives, because onSuccess uses
 * them directly.
 */
package com.elnoro.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.TaskAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.Task;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name="任务中心")
public class TaskCenterActivity extends BaseActivity {
    @BindView(R.id.noviceTaskRecyclerView)                  RecyclerView  noviceTaskRecyclerView;
    @BindView(R.id.everydayTaskRecyclerView)                RecyclerView  everydayTaskRecyclerView;

    TaskAdapter noviceTaskAdapter;
    TaskAdapter everydayTaskAdapter;


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not once at creation, lets the lists pick up task changes
        // made while another screen was in front.
        loadTaskList();
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(noviceTaskRecyclerView, 1);
        WidgetUtils.initRecyclerView(everydayTaskRecyclerView, 1);
        // Two separate adapters keep the lists independent, so refreshing one never touches the
        // rows of the other.
        noviceTaskAdapter  = new TaskAdapter(this);
        everydayTaskAdapter  = new TaskAdapter(this);
        noviceTaskRecyclerView.setAdapter(noviceTaskAdapter);
        everydayTaskRecyclerView.setAdapter(everydayTaskAdapter);
    }


    public void loadTaskList (){
        // The request has no filters, but it still needs an empty map to pass to post.
        Map<String,Object> params = new TreeMap<>();
        new HttpUtils().post(this, "task/getTaskList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // response.data must be a JSON object holding both "novice_task_list" and
                // "everyday_task_list" as arrays of Task.
                JSONObject jsonObj = JSONObject.parseObject(response.data);
                List<Task> noviceTaskList = JSONObject.parseArray(jsonObj.getString("novice_task_list"),Task.class);
                List<Task> everydayTaskList = JSONObject.parseArray(jsonObj.getString("everyday_task_list"),Task.class);
                // refresh replaces the adapter's rows rather than appending to them, so repeated
                // resumes do not duplicate tasks.
                noviceTaskAdapter.refresh(noviceTaskList);
                everydayTaskAdapter.refresh(everydayTaskList);
            }

            @Override
            public void onError(String message) {
                // Only the message is shown; the adapters are not cleared, so the last loaded
                // tasks remain visible.
                XToastUtils.toast(message);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }
}
