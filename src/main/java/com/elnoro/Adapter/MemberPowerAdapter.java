/*
 * Binds each MemberPower entry of a RecyclerView list to an item_member_power row, setting its
 * name and description text and loading its image through Glide with the request options shared by
 * the XUI media loader.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.MemberPower;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class MemberPowerAdapter extends BaseRecyclerAdapter<MemberPower> {


    public MemberPowerAdapter() { }

    public MemberPowerAdapter(List<MemberPower> data) {
        super(data);
    }
    @Override
    protected void bindData(RecyclerViewHolder holder, int position, MemberPower item) {
        holder.text(R.id.name,item.getName());
        holder.text(R.id.describe,item.getDescribe());
        // Glide is given the row's own image view, so when a recycled row is bound again its
        // earlier load for that view is replaced.
        Glide.with(holder.getView(R.id.image))
                .load(item.getImage())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.image));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_member_power;
    }
}
