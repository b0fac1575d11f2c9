/*
 * Binds recommended users to rows with avatar, name and a checkbox-style choice state taken from
 * each user's choice flag.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.RecommendUser;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class RecommendUserAdapter extends BaseRecyclerAdapter<RecommendUser> {

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final RecommendUser recommendUser) {
        Glide.with(holder.getView(R.id.avatar))
                .load(recommendUser.getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(((ImageView) holder.getView(R.id.avatar)));

        holder.text(R.id.name,recommendUser.getName());

        // The selected state comes from the model, so a rebind after the flag changes keeps the
        // view in step with the data.
        holder.select(R.id.choice, recommendUser.getChoice());
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_recommend_user;
    }



}
