/*
 * Displays purchasable gifts with image, name and price, and marks the row at the adapter's
 * selected position by setting its item view selected, which the layout can style.
 */
package com.elnoro.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.GiftCommodity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class GiftCommodityAdapter extends BaseRecyclerAdapter<GiftCommodity> {
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, GiftCommodity item) {
        ImageView giftUrl= holder.getView(R.id.giftUrl);
        Glide.with(giftUrl.getContext()).load(item.getGift_url()).apply(GlideMediaLoader.getRequestOptions()).into(giftUrl);
        holder.text(R.id.giftName, item.getGift_name());
        holder.text(R.id.giftPrice, item.getGift_price());
        View itemView = holder.getView(R.id.item_view);
        // Both branches set the state because rows are recycled; otherwise a row once marked would
        // stay marked after the selection moves.
        if(getSelectPosition() == position){
            itemView.setSelected(true);
        } else {
            itemView.setSelected(false);
        }
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_gift_mall;
    }
}
