/*
 * Binds heartbeat records to list rows, showing for each record one of the two users it carries,
 * chosen by the type string given at construction. bindData picks that user first, then fills the
 * avatar, name, age and gender badge, verification marks, a VIP or SVIP badge and a label line of
 * up to four profile fields. It then adds the heartbeat time and hands the same user to a
 * heartbeat button. Every row uses the item_heartbeat layout.
 */
package com.elnoro.Adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.Heartbeat;
import com.elnoro.my.GlobalConfig;
import com.elnoro.view.Gender;
import com.elnoro.view.HeartbeatBtn;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class HeartbeatAdapter extends BaseRecyclerAdapter<Heartbeat> {
    GlobalConfig mGlobalConfig = GlobalConfig.getInstance();

    /**
     * Selects which user of a record is shown: "be_heartbeat" shows the record's user_info, and
     * any other value shows be_heartbeat_user_info. It must be non-null, since bindData calls
     * equals on it for every row.
     */
    String type;

    public HeartbeatAdapter(List<Heartbeat> data, String type) {
        super(data);
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Heartbeat item) {
        User user_info;
        if(this.type.equals("be_heartbeat")) {
            user_info = item.getUser_info();
        } else {
            user_info = item.getBe_heartbeat_user_info();
        }
        // Glide ties the load to the avatar view, so a request left from a recycled row's earlier
        // user is replaced by this one.
        Glide.with(holder.getView(R.id.avatar))
                .load(user_info.getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into((ImageView) holder.getView(R.id.avatar));

        holder.text(R.id.name, user_info.getName());

        Gender gender = holder.getView(R.id.gender);
        gender.setAge(user_info.getAge());
        gender.setGender(user_info.getGender());

        // Hidden badges use GONE rather than INVISIBLE, so they take no space in the row.
        holder.visible(R.id.real_name, user_info.getIs_real_name_auth() ? View.VISIBLE : View.GONE);
        holder.visible(R.id.real_person, user_info.getIs_real_person_auth() ? View.VISIBLE : View.GONE);

        ImageView vipImage = holder.getView(R.id.vip);
        // A null VIP flag counts as not VIP and hides the badge. SVIP is only checked inside the
        // VIP branch and swaps the vip image for the svip one, so an SVIP flag on a non-VIP user
        // shows nothing.
        if(user_info.getIs_vip() != null && user_info.getIs_vip()) {
            vipImage.setVisibility(View.VISIBLE);
            vipImage.setImageResource(R.drawable.vip);
            if(user_info.getIs_svip() != null  && user_info.getIs_svip()) {
                vipImage.setImageResource(R.drawable.svip);
            }
        } else {
            vipImage.setVisibility(View.GONE);
        }

        List<String> labelList = new ArrayList<>();
        StringBuilder label = new StringBuilder();
        // Labels are added in a fixed priority and capped at four, so education only appears when
        // one earlier entry is missing. For example, city, income, height and figure fill all four
        // slots. A null or empty city adds nothing.
        if(user_info.getCity() != null && !"".equals(user_info.getCity())) {labelList.add(user_info.getCity());}
        // Each getter is called once to test and once to add, both times with null. A field whose
        // string is null is skipped, and the next field in the order takes its slot.
        if(labelList.size() < 4 && user_info.getIncomeString(null) != null) {labelList.add(user_info.getIncomeString(null));}
        if(labelList.size() < 4 && user_info.getHeightString(null) != null) {labelList.add(user_info.getHeightString(null));}
        if(labelList.size() < 4 && user_info.getFigureString(null) != null) {labelList.add(user_info.getFigureString(null));}
        if(labelList.size() < 4 && user_info.getEmotion_statusString(null) != null) {labelList.add(user_info.getEmotion_statusString(null));}
        if(labelList.size() < 4 && user_info.getEducationString(null) != null) {labelList.add(user_info.getEducationString(null));}
        // The separator goes only between entries, so [city, height] gives "city | height". An
        // empty list leaves the label blank, which also clears text left from a recycled row.
        for(int i = 0;i < labelList.size();i++) {
            if(i != 0) {label.append(" | ");}
            label.append(labelList.get(i));
        }
        holder.text(R.id.label, label);

        // The update time is shown after a fixed prefix, exactly as the record holds it, with no
        // formatting.
        holder.text(R.id.sign, "心动时间：" + item.getUpdate_time());

        HeartbeatBtn heartbeatBtn = holder.getView(R.id.heartbeatBtn);
        // The button receives the user chosen above, not the heartbeat record itself.
        heartbeatBtn.setUserInfo(user_info);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_heartbeat;
    }
}
