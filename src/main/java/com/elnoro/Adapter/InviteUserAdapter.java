/*
 * Lists UserInvite records with the invited user's avatar and name plus the record's invite grade,
 * creation time and cumulative income, using the item_invite_user layout. The list is passed to
 * the constructor and handed straight to the base adapter.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.UserInvite;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class InviteUserAdapter extends BaseRecyclerAdapter<UserInvite> {
    public InviteUserAdapter(List<UserInvite> data) {
        super(data);
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, UserInvite item) {
        // Avatar and name come from the nested user_info, which must be present in every record,
        // since it is read without a check.
        Glide.with(holder.getView(R.id.avatar))
                .load(item.getUser_info().getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.avatar));

        holder.text(R.id.name, item.getUser_info().getName());
        // Grade, time and income are passed to the text views as the record holds them, with no
        // formatting.
        holder.text(R.id.invite_grade, item.getInvite_grade());
        holder.text(R.id.create_time, item.getCreate_time());
        holder.text(R.id.income_value, item.getCumulative_income_value());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_invite_user;
    }
}
