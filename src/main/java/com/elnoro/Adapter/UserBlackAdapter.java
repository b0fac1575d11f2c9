/*
 * Binds blocked users to rows showing the blocked user's avatar and name, and when the block was
 * made.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.UserBlack;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class UserBlackAdapter extends BaseRecyclerAdapter<UserBlack> {

    public UserBlackAdapter(List<UserBlack> dataList) {
        super(dataList);
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, UserBlack userBlack) {
        Glide.with(holder.getView(R.id.avatar))
                .load(userBlack.getPull_black_user_info().getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(((ImageView) holder.getView(R.id.avatar)));

        holder.text(R.id.name,userBlack.getPull_black_user_info().getName());
        // The time is shown after the fixed "拉黑时间：" label, so an update time of T displays as
        // "拉黑时间：T".
        holder.text(R.id.time,"拉黑时间：" + userBlack.getUpdate_time());
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_user_black;
    }



}
