/*
 * Shows recommended users with avatar, profile data, signature and distance/online text, plus a
 * select mark that follows each item's choice flag.
 */
package com.elnoro.adapter;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.entity.RecommendUser;
import com.elnoro.view.IconFontTextView;
import com.elnoro.view.UserAvatar;
import com.elnoro.view.UserData;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<RecommendUser> {
    public RecommendAdapter(List<RecommendUser> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_recommend;
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, int position, RecommendUser item) {
        ((UserData)holder.getView(R.id.userData)).setUserInfo(item.user_info);
        ((UserAvatar) holder.getView(R.id.userAvatar)).setUserInfo(item.user_info);
        // user_info must be non-null here, because its sign field is read directly.
        holder.text(R.id.sign, item.user_info.sign);
        holder.text(R.id.distance_online, item.distance_online);
        IconFontTextView select = holder.getView(R.id.select);
        // The text is set in both branches, so a recycled row never keeps the previous item's
        // mark.
        if (item.choice) {
            select.setText(R.string.selected);
        } else {
            select.setText(R.string.select);
        }
    }
}
