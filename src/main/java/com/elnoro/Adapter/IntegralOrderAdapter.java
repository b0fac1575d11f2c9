/*
 * Lists points exchange orders using the item_integral_exchange layout. The commodity's image and
 * name come from the order's nested commodity info, while price spent, status and creation time
 * come from the order itself.
 */
package com.elnoro.Adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.IntegralOrder;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class IntegralOrderAdapter extends BaseRecyclerAdapter<IntegralOrder> {
    public IntegralOrderAdapter() {}

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, IntegralOrder item) {
        // Each order's integral_commodity_info must be non-null, since both the image URL and the
        // name are read from it without a check.
        Glide.with(holder.getView(R.id.image))
                .load(item.getIntegral_commodity_info().getImage_url())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.image));
        holder.text(R.id.name, item.getIntegral_commodity_info().getName());
        // Only the price gets a fixed prefix; status and creation time are shown exactly as the
        // order holds them.
        holder.text(R.id.price, "花费积分：" + item.getPrice());
        holder.text(R.id.status, item.getStatus());
        holder.text(R.id.time, item.getCreate_time());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_integral_exchange;
    }
}
