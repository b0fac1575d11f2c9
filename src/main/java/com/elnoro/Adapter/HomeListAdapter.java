/*
 * Binds User items to home list rows: avatar, name, age and gender badge, verification and VIP or
 * SVIP badges, a label line of up to four profile fields, the user's sign and a heartbeat button
 * bound to the user. The label line starts from distance, then follows income, height, figure,
 * emotion status and education in that order until four entries exist.
 */
package com.elnoro.Adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.User;
import com.elnoro.my.GlobalConfig;
import com.elnoro.view.Gender;
import com.elnoro.view.HeartbeatBtn;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseRecyclerAdapter<User> {
    GlobalConfig mGlobalConfig = GlobalConfig.getInstance();

    public HomeListAdapter() {}

    @SuppressLint("SetTextI18n")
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
        // A null VIP flag hides the badge. SVIP only matters for VIP users, where it replaces the
        // vip image with the svip one.
        if(item.getIs_vip() != null  && item.getIs_vip()) {
            vipImage.setVisibility(View.VISIBLE);
            vipImage.setImageResource(R.drawable.vip);
            if(item.getIs_svip() != null  && item.getIs_svip()) {
                vipImage.setImageResource(R.drawable.svip);
            }
        } else {
            vipImage.setVisibility(View.GONE);
        }

        List<String> labelList = new ArrayList<>();
        StringBuilder label = new StringBuilder();
        // A non-empty distance takes the first slot, and the later fields fill in order while
        // fewer than four are present. For example, with no distance and every other field set,
        // income, height, figure and emotion status fill the four slots and education is dropped.
        if(item.getDistance() != null && !"".equals(item.getDistance())) {labelList.add(item.getDistance());}
        if(labelList.size() < 4 && item.getIncomeString(null) != null) {labelList.add(item.getIncomeString(null));}
        if(labelList.size() < 4 && item.getHeightString(null) != null) {labelList.add(item.getHeightString(null));}
        if(labelList.size() < 4 && item.getFigureString(null) != null) {labelList.add(item.getFigureString(null));}
        if(labelList.size() < 4 && item.getEmotion_statusString(null) != null) {labelList.add(item.getEmotion_statusString(null));}
        if(labelList.size() < 4 && item.getEducationString(null) != null) {labelList.add(item.getEducationString(null));}
        // Entries are joined with " | " between them only, so a single entry shows alone and an
        // empty list gives a blank label.
        for(int i = 0;i < labelList.size();i++) {
            if(i != 0) {label.append(" | ");}
            label.append(labelList.get(i));
        }
        holder.text(R.id.label, label);

        // A null sign becomes an empty string, so a recycled row never keeps the previous user's
        // sign.
        holder.text(R.id.sign, item.getSign() != null ? item.getSign() : "");

        HeartbeatBtn heartbeatBtn = holder.getView(R.id.heartbeatBtn);
        // The button gets the row's User directly.
        heartbeatBtn.setUserInfo(item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_fragment_home_list;
    }
}
