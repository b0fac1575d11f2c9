/*
 * Binds each authentication entry to a row, showing its kind (real-person for type 1, real-name
 * for type 2) and its state: done, pending review, or not started. The state chosen in bindData
 * decides which views are visible and what the action button says. The button's click listener
 * checks the same two flags again when tapped, so only an entry that is neither authenticated nor
 * pending opens the matching verification screen.
 */
package com.elnoro.Adapter;

import android.view.View;

import com.elnoro.R;
import com.elnoro.activity.RealNameAuthActivity;
import com.elnoro.activity.RealPersonAuthActivity;
import com.elnoro.entity.Basic.UserAuth;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xutil.app.ActivityUtils;

public class MyUserAuthAdapter extends BaseRecyclerAdapter<UserAuth> {

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final UserAuth userAuth) {
        // Only types 1 and 2 set the icon, background and name; any other value leaves those views
        // as they are.
        int type = userAuth.getType();
        switch (type){
            case 1:
                holder.text(R.id.icon, R.string.real_person_auth_icon);
                holder.backgroundResId(R.id.icon, R.drawable.real_person_authentication_bg);
                holder.text(R.id.name, "真人认证");
                break;
            case 2:
                holder.text(R.id.icon, R.string.real_name_auth_icon);
                holder.backgroundResId(R.id.icon, R.drawable.real_name_authentication_bg);
                holder.text(R.id.name, "实名认证");
                break;
        }
        // Authenticated wins over pending. If both flags are true, the done icon shows and the
        // button is hidden.
        if (userAuth.getIs_authentication()){
            holder.visible(R.id.authIcon,View.VISIBLE);
            holder.visible(R.id.authBtn,View.GONE);
        }else {
            holder.visible(R.id.authIcon,View.GONE);
            holder.visible(R.id.authBtn,View.VISIBLE);
            // "待审核" marks a submitted request awaiting review, and "去认证" invites the user to start
            // verifying. Each gets its own button background.
            if (userAuth.getIs_wait_authentication()){
                holder.text(R.id.authBtn,"待审核");
                holder.backgroundResId(R.id.authBtn,R.drawable.enabled_round_button);
            }else {
                holder.text(R.id.authBtn,"去认证");
                holder.backgroundResId(R.id.authBtn,R.drawable.default_round_button);
            }
        }
        // The listener reads the flags when tapped rather than when bound. A pending or finished
        // entry does nothing, and a type other than 1 or 2 also does nothing.
        holder.click(R.id.authBtn,
                v -> {
                    if (!userAuth.getIs_authentication()){
                        if (!userAuth.getIs_wait_authentication()){
                            switch (userAuth.getType()) {
                                case 1:
                                    ActivityUtils.startActivity(RealPersonAuthActivity.class);
                                    break;
                                case 2:
                                    ActivityUtils.startActivity(RealNameAuthActivity.class);
                                    break;
                            }
                        }
                    }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_my_user_auth;
    }



}
