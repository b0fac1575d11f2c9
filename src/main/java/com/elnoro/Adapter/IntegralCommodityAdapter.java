/*
 * Shows points-mall commodities as rows of an image, a name and a price in points, using the
 * item_integral_mall layout.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.IntegralCommodity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class IntegralCommodityAdapter extends BaseRecyclerAdapter<IntegralCommodity> {
    public IntegralCommodityAdapter() {}

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, IntegralCommodity item) {
        // Glide loads into the row's image view, replacing any request left from the view's
        // previous item.
        Glide.with(holder.getView(R.id.image))
                .load(item.getImage_url())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.image));
        holder.text(R.id.name, item.getName());
        // The price is concatenated as given and followed by the points suffix, so 500 becomes
        // "500 积分".
        holder.text(R.id.price, item.getPrice() + " 积分");
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_integral_mall;
    }
}
