/*
 * Shows each quick-chat phrase as the plain text of a single tag view.
 */
package com.elnoro.Adapter;

import com.elnoro.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class QuickChatAdapter extends BaseRecyclerAdapter<String> {

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final String tag) {
        holder.text(R.id.tagText, tag);
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_quick_chat;
    }



}
