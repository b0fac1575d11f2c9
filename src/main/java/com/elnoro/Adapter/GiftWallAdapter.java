/*
 * Shows gift wall entries as the gift's image and name, read from the nested commodity info, plus
 * the count.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.GiftWall;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class GiftWallAdapter extends BaseRecyclerAdapter<GiftWall> {
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, GiftWall item) {
        ImageView giftUrl= holder.getView(R.id.giftUrl);
        Glide.with(giftUrl.getContext()).load(item.getGift_commodity_info().getGift_url()).apply(GlideMediaLoader.getRequestOptions()).into(giftUrl);
        holder.text(R.id.giftName, item.getGift_commodity_info().getGift_name());
        // For example, a number of 5 shows " × 5".
        holder.text(R.id.number, " × " + item.getNumber());
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_gift_wall;
    }
}
