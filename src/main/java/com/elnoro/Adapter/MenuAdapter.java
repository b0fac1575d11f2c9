/*
 * Binds each Menu entry to an item_menu row, loading its image into the img view through Glide
 * with the XUI media loader's shared request options and showing its title as the name text.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.Menu;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class MenuAdapter extends BaseRecyclerAdapter<Menu> {
    @Override
    protected void bindData(RecyclerViewHolder holder, int position, Menu item) {
        Glide.with(holder.getView(R.id.img))
                .load(item.getImg())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.img));
        holder.text(R.id.name, item.getTitle());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Every row uses this one layout whatever the view type.
        return R.layout.item_menu;
    }
}
