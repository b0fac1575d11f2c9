/*
 * Binds tasks to rows with name, description, optional reward and an action button. Tapping the
 * button runs the task's router through the context given to the constructor.
 */
package com.elnoro.Adapter;

import android.content.Context;
import android.view.View;

import com.elnoro.R;
import com.elnoro.entity.Basic.Task;
import com.elnoro.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class TaskAdapter extends BaseRecyclerAdapter<Task> {

    protected Context mContext;

    public TaskAdapter(Context context){
        mContext = context;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final Task task) {
        holder.text(R.id.name,task.getName());
        holder.text(R.id.desc,task.getDesc());
        // An empty reward string hides the reward view. Any other value is shown as is.
        if (!task.getReward().equals("")){
            holder.visible(R.id.reward,View.VISIBLE);
            holder.text(R.id.reward,task.getReward());
        }else {
            holder.visible(R.id.reward,View.GONE);
        }
        // A completed task shows "已完成" on a disabled button. An open task shows "去完成" on an
        // enabled one.
        holder.text(R.id.btn,task.getComplete_status() ? "已完成" : "去完成");
        holder.enable(R.id.btn,!task.getComplete_status());
        holder.click(R.id.btn, v -> {
            // A null router makes the tap do nothing. Otherwise Utils.implementRouter runs it with
            // the stored context and a null third argument.
            if (task.getRouter() != null) {
                Utils.implementRouter(task.getRouter(),mContext,null);
            }
        });
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_task;
    }



}
