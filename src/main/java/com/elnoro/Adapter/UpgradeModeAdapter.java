/*
 * Shows each upgrade mode as a numbered line, counting from 1.
 */
package com.elnoro.Adapter;

import com.elnoro.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class UpgradeModeAdapter extends BaseRecyclerAdapter<String> {

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final String mode) {
        // The number is the position plus 1 joined with "、", so position 0 with mode "x" shows
        // "1、x".
        holder.text(R.id.text, (position + 1) + "、" + mode);
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_upgrade_mode;
    }



}
