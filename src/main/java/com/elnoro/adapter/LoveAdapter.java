/*
 * Fills each item_love row from a UserFollow entry: the custom UserData and UserAvatar views
 * receive the user info, and plain text views show the signature and the distance/online string.
 */
package com.elnoro.adapter;

import com.elnoro.R;
import com.elnoro.entity.UserFollow;
import com.elnoro.view.UserAvatar;
import com.elnoro.view.UserData;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class LoveAdapter  extends BaseRecyclerAdapter<UserFollow> {

    public LoveAdapter(List<UserFollow> dataList) {
        super(dataList);
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, UserFollow follow) {
        ((UserData) holder.getView(R.id.userData)).setUserInfo(follow.user_info);
        ((UserAvatar) holder.getView(R.id.userAvatar)).setUserInfo(follow.user_info);
        // Reads user_info's fields directly, so each entry needs a non-null user_info.
        holder.text(R.id.sign, follow.user_info.sign);
        holder.text(R.id.distance_online, follow.distance_online);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_love;
    }
}
