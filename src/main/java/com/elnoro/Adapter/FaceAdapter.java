/*
 * Shows a fixed array of face strings, one per cell, each set as the text of the face view; the
 * array given to the constructor is the whole data set.
 */
package com.elnoro.Adapter;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class FaceAdapter extends BaseRecyclerAdapter<String> {
    public FaceAdapter(String[] dataSource) {
        super(dataSource);
    }
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, String data) {
        holder.text(R.id.face, data);
    }
    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_face;
    }
}
