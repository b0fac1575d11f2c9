/*
 * Binds topic tags as pill shapes tinted with each topic's own colour: the name and icon text take
 * theme_color, and the Box layout gets a 30 dp corner radius and a translucent background of that
 * same colour.
 */
package com.elnoro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.entity.basis.DynamicTopic;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

import java.util.List;

public class DynamicTopicTagAdapter extends BaseRecyclerAdapter<DynamicTopic> {

    /**
     * Held from construction for the dp to pixel conversion of the corner radius.
     */
    Context mContext;
    public DynamicTopicTagAdapter(List<DynamicTopic> dataList, Context context) {
        super(dataList);
        this.mContext=context;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_dynamic_topic_tag;
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicTopic item) {
        holder.text(R.id.topicName,item.topic_name);
        ((TextView) holder.getView(R.id.topicName)).setTextColor(Color.parseColor(item.theme_color));
        ((TextView) holder.getView(R.id.topicIcon)).setTextColor(Color.parseColor(item.theme_color));
        XUILinearLayout xuiLinearLayout=holder.getView(R.id.Box);
        xuiLinearLayout.setRadiusAndShadow(DensityUtils.dp2px(mContext,30),0,0);
        xuiLinearLayout.setBackgroundColor(Color.parseColor(item.theme_color));
        // Mutating first keeps the alpha change local to this view; 60 of 255 gives a faint wash
        // of the theme colour behind the full-strength text.
        xuiLinearLayout.getBackground().mutate().setAlpha(60);
    }
}
