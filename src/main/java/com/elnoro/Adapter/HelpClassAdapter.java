/*
 * Shows help categories as rows of a Glide-loaded image and a name, using the item_help_class
 * layout. The constructor takes no data, so rows come from whatever the base adapter is later
 * given.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.HelpClass;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class HelpClassAdapter extends BaseRecyclerAdapter<HelpClass> {
    public HelpClassAdapter() {

    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, HelpClass item) {
        // Glide loads into the row's own image view, replacing any request left from the view's
        // previous item.
        Glide.with(holder.getView(R.id.image))
                .load(item.getImage())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.image));
        holder.text(R.id.name, item.getName());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_help_class;
    }
}
