/*
 * Binds gifts into item_gift rows, each showing the gift image loaded from its URL with Glide, its
 * name and its price.
 */
package com.elnoro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.basis.Gift;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class GiftAdapter extends BaseRecyclerAdapter<Gift> {

    public GiftAdapter(List<Gift> data) {
        super(data);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_gift;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Gift item) {
        ImageView imageView = holder.getView(R.id.giftUrl);
        // The preview loader's shared request options are applied so gift images load the same way
        // as other Glide images.
        Glide.with(imageView.getContext()).load(item.gift_url).apply(GlideMediaLoader.getRequestOptions()).into(imageView);
        holder.text(R.id.giftName, item.gift_name);
        // The price is passed to holder.text as it is, with no currency or unit added here.
        holder.text(R.id.giftPrice, item.gift_price);
    }

}
