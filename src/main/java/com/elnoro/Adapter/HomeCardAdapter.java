/*
 * Binds users to home-screen cards: avatar, name, age and gender badge, verification and VIP or
 * SVIP badges, a city tag, a distance and online line, and a sticky-top label. All values come
 * from the User item, and each view the method touches is set in every branch, so recycled cards
 * keep no state from an earlier user.
 */
package com.elnoro.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.User;
import com.elnoro.view.Gender;
import com.elnoro.view.Tag;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class HomeCardAdapter extends BaseRecyclerAdapter<User> {
    public HomeCardAdapter() {}

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, User item) {
        Glide.with(holder.getView(R.id.avatar))
                .load(item.getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.avatar));

        holder.text(R.id.name, item.getName());

        Gender gender = holder.getView(R.id.gender);
        gender.setAge(item.getAge());
        gender.setGender(item.getGender());

        holder.visible(R.id.real_name, item.getIs_real_name_auth() ? View.VISIBLE : View.GONE);
        holder.visible(R.id.real_person, item.getIs_real_person_auth() ? View.VISIBLE : View.GONE);

        ImageView vipImage = holder.getView(R.id.vip);
        // A null VIP flag counts as not VIP. SVIP is only checked inside the VIP branch and
        // overrides the image, so an SVIP flag on a non-VIP user shows no badge.
        if(item.getIs_vip() != null  && item.getIs_vip()) {
            vipImage.setVisibility(View.VISIBLE);
            vipImage.setImageResource(R.drawable.vip);
            if(item.getIs_svip() != null  && item.getIs_svip()) {
                vipImage.setImageResource(R.drawable.svip);
            }
        } else {
            vipImage.setVisibility(View.GONE);
        }

        Tag city = holder.getView(R.id.city);
        // A missing or empty city hides the tag.
        if(item.getCity() != null && !item.getCity().equals("")) {
            city.setVisibility(View.VISIBLE);
            city.setText(item.getCity());
        } else {
            city.setVisibility(View.GONE);
        }

        // The line is built as distance, a separator, then the status. For example, distance "2km"
        // with online true gives "2km · 在线". With a null or empty distance only the status shows,
        // and offline users get "刚刚在线".
        StringBuilder distanceOnline = new StringBuilder();
        if(item.getDistance() != null && !"".equals(item.getDistance())) {
            distanceOnline.append(item.getDistance());
            distanceOnline.append(" · ");
        }
        distanceOnline.append(item.getOnline() ? "在线" : "刚刚在线");
        holder.text(R.id.distance_online, distanceOnline);

        // The sticky-top label shows only when the recommend sticky-top flag is true.
        holder.visible(R.id.is_sticky_top_label, item.getIs_recommend_sticky_top() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_fragment_home_card;
    }
}
