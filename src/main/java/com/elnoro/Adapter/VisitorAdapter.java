package com.elnoro.Adapter;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.Visitor;
import com.elnoro.entity.basis.UserInfo;
import com.elnoro.view.UserAvatar;
import com.elnoro.view.UserData;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * Binds Visitor rows with their avatar, profile data, visit time and distance or online
 * text.
 */
public class VisitorAdapter extends BaseRecyclerAdapter<Visitor> {
    /**
     * "be_visited" lists who visited me (the row shows user_info); otherwise the row shows the
     * user I visited (be_visited_user_info), as VisitorFragment opens on a tap.
     */
    String type;

    public VisitorAdapter(List<Visitor> data, String type) {
        super(data);
        this.type = type;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_visitor;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Visitor item) {
        User user = type.equals("be_visited") ? item.getUser_info() : item.getBe_visited_user_info();
        ((UserData)holder.getView(R.id.userData)).setUserInfo(toUserInfo(user));
        ((UserAvatar) holder.getView(R.id.userAvatar)).setUserInfo(toUserInfo(user));
        // The visit time is followed by a fixed suffix, e.g. "10:30" becomes "10:30浏览了您的资料".
        holder.text(R.id.updateTime, item.getUpdate_time() + "浏览了您的资料");   
        holder.text(R.id.distance_online, user.getDistance() != null && !"".equals(user.getDistance())
                ? user.getDistance() + " · " + (user.getOnline() ? "在线" : "刚刚在线")
                : (user.getOnline() ? "在线" : "刚刚在线"));
    }

    /**
     * UserData and UserAvatar show the older UserInfo; this carries over what they read.
     */
    private static UserInfo toUserInfo(User user) {
        UserInfo info = new UserInfo();
        info.username = user.getName();
        info.avatar = user.getAvatar();
        info.gender = user.getGender();
        info.age = user.getAge();
        info.live_city = user.getCity();
        info.is_vip = user.getIs_vip();
        info.is_svip = user.getIs_svip();
        return info;
    }
}
