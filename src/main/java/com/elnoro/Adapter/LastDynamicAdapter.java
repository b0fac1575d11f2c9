/*
 * Shows a strip of image URLs in which an empty string marks an add cell. That cell shows the
 * add-image drawable and opens ReleaseDynamicActivity on tap, while every other string is loaded
 * as an image with Glide. Every cell uses the item_last_dynamic layout.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.activity.ReleaseDynamicActivity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xutil.app.ActivityUtils;

public class LastDynamicAdapter extends BaseRecyclerAdapter<String> {
    public LastDynamicAdapter() {}

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, String item) {
        // Items must be non-null, since equals is called on each. Only the exact empty string
        // becomes the add cell, and a URL such as "a.jpg" takes the image branch.
        if(item.equals("")) {
            ((ImageView) holder.getView(R.id.image)).setImageResource(R.drawable.ic_add_image);
            holder.click(R.id.image, v -> ActivityUtils.startActivity(ReleaseDynamicActivity.class));
        } else {
            // Image cells drop the click handler a holder may keep from the add cell.
            holder.click(R.id.image, null);
            // Glide is bound to the view's context rather than to the view, so the request is
            // scoped to that context's lifecycle.
            Glide.with(holder.getView(R.id.image).getContext())
                .load(item)
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.image));
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_last_dynamic;
    }
}
