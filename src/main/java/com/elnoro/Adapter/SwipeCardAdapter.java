/*
 * Feeds user profiles to a swipe-card view. The adapter keeps its own list, filled by the
 * constructor and extended by loadMore, and getCount and onBindData both read that list. Binding
 * fills one card from the user at the given position and wires a tap on the info area to open that
 * user's profile through XRouter. Because getData hands out the internal list itself, any change a
 * caller makes to it changes what the cards show.
 */
package com.elnoro.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huxq17.swipecardsview.BaseCardAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.User;
import com.elnoro.view.Gender;
import com.elnoro.view.Tag;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class SwipeCardAdapter extends BaseCardAdapter {
    private List<User> mData;

    /**
     * Copies the given users into a new list, so later changes to the caller's list do not affect
     * the cards. A null list gives an empty adapter.
     */
    public SwipeCardAdapter(List<User> list) {
        mData = new ArrayList<>();
        if (list != null) {
            mData.addAll(list);
        }
    }

    public List<User> getData() {
        return mData;
    }

    /**
     * Appends to the end, so cards already bound keep their positions. A null list is ignored.
     */
    public void loadMore(List<User> list) {
        if (list != null) {
            mData.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public void onBindData(int position, View cardview) {
        // The views with ids a and b are reset to fully transparent on every bind.
        cardview.findViewById(R.id.a).setAlpha(0f);
        cardview.findViewById(R.id.b).setAlpha(0f);
        View info = cardview.findViewById(R.id.toUserInfo);
        final RadiusImageView avatar = cardview.findViewById(R.id.avatar);
        TextView name = cardview.findViewById(R.id.name);
        ImageView vip = cardview.findViewById(R.id.vip);
        Gender gender = cardview.findViewById(R.id.gender);
        View real_name = cardview.findViewById(R.id.real_name);
        View real_person = cardview.findViewById(R.id.real_person);
        Tag city = cardview.findViewById(R.id.city);
        TextView distance_online = cardview.findViewById(R.id.distance_online);
        User user = mData.get(position);
        Glide.with(avatar)
                .load(user.getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(avatar);
        name.setText(user.getName());
        // Null flags count as false. The svip image replaces the vip image only inside the vip
        // branch: vip true with svip true shows svip, while vip false with svip true hides the
        // badge.
        if (user.getIs_vip() != null && user.getIs_vip()) {
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.drawable.vip);
            if (user.getIs_svip() != null && user.getIs_svip()) {
                vip.setImageResource(R.drawable.svip);
            }
        } else {
            vip.setVisibility(View.GONE);
        }
        gender.setAge(user.getAge());
        gender.setGender(user.getGender());
        real_name.setVisibility(user.getIs_real_name_auth() ? View.VISIBLE : View.GONE);
        real_person.setVisibility(user.getIs_real_person_auth() ? View.VISIBLE : View.GONE);
        // An empty city hides the tag. Otherwise the tag shows the city name.
        if (!user.getCity().equals("")) {
            city.setVisibility(View.VISIBLE);
            city.setText(user.getCity());
        } else {
            city.setVisibility(View.GONE);
        }
        // The distance, when present and non-empty, goes before the status with " · " between
        // them, for example "2km · 在线". Without a distance only the status shows. Online shows
        // "在线" and otherwise "刚刚在线".
        StringBuilder online = new StringBuilder();
        if (user.getDistance() != null && !"".equals(user.getDistance())) {
            online.append(user.getDistance());
            online.append(" · ");
        }
        distance_online.setText(online.append(user.getOnline() ? "在线" : "刚刚在线"));
        // The listener captures this card's user and passes it as the "user_info" extra to the
        // routed profile screen.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info",user).navigation();
            }
        });
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.item_swipe_card;
    }

}
