/*
 * Binds follow, friend or fan lists to rows with avatar, name and age/gender badge. The type
 * passed to the constructor picks which nested user object of each entry is displayed.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.UserList;
import com.elnoro.view.Gender;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class UserListAdapter extends BaseRecyclerAdapter<UserList> {

    /**
     * Fixed at construction and read on every bind. It must be one of the three constants below.
     */
    String type;

    public static final String USER_LIST_TYPE_FOCUS = "focus";//关注

    public static final String USER_LIST_TYPE_FRIEND = "friend";//好友

    public static final String USER_LIST_TYPE_FANS = "fans";//粉丝


    public UserListAdapter(List<UserList> dataList, String type) {
        super(dataList);
        this.type = type;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final UserList userList) {

        User user;
        // An unknown type throws IllegalStateException on the first bind, and a null type throws
        // NullPointerException from the string switch. For example, with type "fans" each row
        // shows the entry's user_info.
        switch (type) {
            case USER_LIST_TYPE_FOCUS:
                user = userList.getFocus_user_info();
                break;
            case USER_LIST_TYPE_FRIEND:
                user = userList.getFriend_info();
                break;
            case USER_LIST_TYPE_FANS:
                user = userList.getUser_info();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }

        Glide.with(holder.getView(R.id.avatar))
                .load(user.getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(((ImageView) holder.getView(R.id.avatar)));
        holder.text(R.id.name,user.getName());
        Gender gender = holder.getView(R.id.gender);
        gender.setAge(user.getAge());
        gender.setGender(user.getGender());
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_user_list;
    }



}
