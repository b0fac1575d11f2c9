/*
 * Binds authentication entries to read-only rows whose label joins the kind with the state, such
 * as "实名已认证" or "真人未认证".
 */
package com.elnoro.Adapter;

import com.elnoro.R;
import com.elnoro.entity.Basic.UserAuth;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class UserAuthAdapter extends BaseRecyclerAdapter<UserAuth> {

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final UserAuth userAuth) {

        String auth_type = "";
        // The prefix stays "" for types other than 1 and 2, so such an entry reads just "已认证" or
        // "未认证".
        switch (userAuth.getType()){
            case 1:
                holder.text(R.id.icon, R.string.real_person_auth_icon);
                holder.backgroundResId(R.id.icon, R.drawable.real_person_authentication_bg);
                auth_type = "真人";
                break;
            case 2:
                holder.text(R.id.icon, R.string.real_name_auth_icon);
                holder.backgroundResId(R.id.icon, R.drawable.real_name_authentication_bg);
                auth_type = "实名";
                break;
        }
        String auth_name;
        if (userAuth.getIs_authentication()){
            auth_name = auth_type + "已认证";
        }else {
            auth_name = auth_type + "未认证";
            // Done after the switch, so an unauthenticated entry replaces the type's background
            // with no_authentication_bg.
            holder.backgroundResId(R.id.icon, R.drawable.no_authentication_bg);
        }
        holder.text(R.id.name, auth_name);
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_user_auth;
    }



}
