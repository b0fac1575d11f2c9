/*
 * Shows user labels as tags, binding each string item to the tag text view of its row.
 */
package com.elnoro.adapter;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class UserLabelAdapter extends BaseRecyclerAdapter<String> {
    public UserLabelAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_tag_user_label;
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, int position, final String item) {
        // The label string is shown unchanged, and the position is not used.
        holder.text(R.id.tagText, item);
    }
}
