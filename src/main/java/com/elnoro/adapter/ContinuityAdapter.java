/*
 * Binds a list of Continuity entries into rows of item_continuity, showing each entry's continuity
 * data and integral text and highlighting the row whose entry is marked current through its box
 * view's selected state.
 */
package com.elnoro.adapter;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.entity.basis.Continuity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ContinuityAdapter extends BaseRecyclerAdapter<Continuity> {

    public ContinuityAdapter(List<Continuity> data) {
        super(data);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_continuity;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Continuity item) {
        holder.text(R.id.continuityData, item.continuity_data);
        holder.text(R.id.integral, item.integral);
        // Both branches set the selected state, so a recycled row never keeps the highlight left
        // by the item it showed before.
        if (item.current){
            holder.getView(R.id.box).setSelected(true);
        }else{
            holder.getView(R.id.box).setSelected(false);
        }

    }

}
