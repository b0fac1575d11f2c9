/*
 * Binds interaction notices into rows of item_dynamic_interaction: the sending user's name data
 * and avatar, the notice content and time, and a thumbnail of the related dynamic. Both UserData
 * and UserAvatar get the same from_user_info, and the thumbnail is loaded with Glide using the
 * preview loader's shared request options.
 */
package com.elnoro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.DynamicInteraction;
import com.elnoro.view.UserAvatar;
import com.elnoro.view.UserData;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class DynamicInteractionAdapter extends BaseRecyclerAdapter<DynamicInteraction> {

    public DynamicInteractionAdapter(List<DynamicInteraction> data) {
        super(data);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_dynamic_interaction;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicInteraction item) {

        UserData userData = holder.getView(R.id.userData);
        userData.setUserInfo(item.from_user_info);
        UserAvatar userAvatar = holder.getView(R.id.userAvatar);
        userAvatar.setUserInfo(item.from_user_info);

        holder.text(R.id.content,item.content);
        holder.text(R.id.create_time,item.create_time);

        // Only the first image of the linked dynamic is loaded, so dynamic_info.content.imgs must
        // hold at least one entry when this row is bound.
        ImageView imageView = holder.getView(R.id.img);
        Glide.with(imageView.getContext())
                .load(item.dynamic_info.content.imgs.get(0))
                .apply(GlideMediaLoader.getRequestOptions())
                .into(imageView);

    }
}
