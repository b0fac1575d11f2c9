/*
 * Shows each avatar URL as a blurred image in the row's avatar view.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elnoro.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VagueAvatarAdapter extends BaseRecyclerAdapter<String> {

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final String url) {

        GlideMediaLoader.getRequestOptions();
        // BlurTransformation(6, 4) blurs with radius 6 after downsampling by 4, so the avatar is
        // deliberately unrecognisable.
        Glide.with(holder.getView(R.id.avatar))
                .load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(6, 4)))
                .into(((ImageView) holder.getView(R.id.avatar)));

    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_vague_avatar;
    }



}
