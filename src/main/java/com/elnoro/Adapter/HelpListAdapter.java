/*
 * Renders a numbered question list in which only the base adapter's selected row shows its answer,
 * so at most one answer is open at a time.
 */
package com.elnoro.Adapter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.entity.Basic.Help;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class HelpListAdapter extends BaseRecyclerAdapter<Help> {

    public HelpListAdapter() {}

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Help item) {
        // Numbering is one-based from the adapter position, so position 0 reads "1、" followed by
        // its question.
        holder.text(R.id.ask, (position + 1) + "、" + item.getAsk());
        holder.text(R.id.answer, item.getAnswer());
        // Only the row equal to getSelectPosition expands and shows the downward icon string. All
        // other rows hide the answer with GONE and show the right-pointing one, so a changed
        // selection needs the affected rows rebound.
        if(getSelectPosition() == position) {
            holder.visible(R.id.answer, View.VISIBLE);
            holder.text(R.id.icon, R.string.bottom_icon);
        } else {
            holder.visible(R.id.answer, View.GONE);
            holder.text(R.id.icon, R.string.right_icon);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_help;
    }
}
