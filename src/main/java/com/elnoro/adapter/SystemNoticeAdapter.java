/*
 * Lists system notices, filling each row with the notice content's title and text and the notice's
 * create time as given.
 */
package com.elnoro.adapter;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.entity.basis.SystemNotice;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SystemNoticeAdapter extends BaseRecyclerAdapter<SystemNotice> {

    public SystemNoticeAdapter(List<SystemNotice> data) {
        super(data);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_system_notice;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, SystemNotice item) {
        // content must be non-null, because both its title and its text are read from it.
        holder.text(R.id.title, item.content.title);
        holder.text(R.id.create_time, item.create_time);
        holder.text(R.id.text, item.content.text);
    }
}
