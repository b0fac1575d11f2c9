package com.elnoro.adapter;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.entity.UserBrowse;
import com.elnoro.view.UserAvatar;
import com.elnoro.view.UserData;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * Binds UserBrowse visitor rows with their avatar, profile data, visit time and distance or online
 * text.
 */
public class VisitorAdapter extends BaseRecyclerAdapter<UserBrowse> {
    public VisitorAdapter(List<UserBrowse> data) {
        super(data);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_visitor;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, UserBrowse item) {
        ((UserData)holder.getView(R.id.userData)).setUserInfo(item.user_info);
        ((UserAvatar) holder.getView(R.id.userAvatar)).setUserInfo(item.user_info);
        // The visit time is followed by a fixed suffix, e.g. "10:30" becomes "10:30浏览了您的资料".
        holder.text(R.id.updateTime, item.update_time + "浏览了您的资料");   
        holder.text(R.id.distance_online, item.distance_online); 
    }
}
