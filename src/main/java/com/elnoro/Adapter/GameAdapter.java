/*
 * Shows each game as its image, loaded through Glide with the shared preview request options, plus
 * its name; every row uses the same layout.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.Game;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class GameAdapter extends BaseRecyclerAdapter<Game> {
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Game item) {
        Glide.with(holder.getView(R.id.img)).load(item.getImg()).apply(GlideMediaLoader.getRequestOptions()).into((ImageView)holder.getView(R.id.img));
        holder.text(R.id.name, item.getName());
    }
    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_game;
    }
}
