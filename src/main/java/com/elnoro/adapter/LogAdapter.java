/*
 * Fills each item_user_capital row from a Log entry, placing its four corner texts through the
 * base recycler adapter.
 */
package com.elnoro.adapter;

import com.elnoro.R;
import com.elnoro.entity.basis.Log;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class LogAdapter<T extends Log> extends BaseRecyclerAdapter<T> {

    public LogAdapter(List<T> dataList) {
        super(dataList);
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, T log) {
        // Top-left goes to type, top-right to value, bottom-left to createTime, and bottom-right
        // to surplus.
        holder.text(R.id.type, log.getLeftTop());
        holder.text(R.id.value, log.getRightTop());
        holder.text(R.id.createTime, log.getLeftBottom());
        holder.text(R.id.surplus, log.getRightBottom());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_user_capital;
    }
}
