/*
 * Binds topic cards showing a "#"-prefixed name, a dynamic count with a fixed label and a cover
 * image loaded with Glide. Each card's bg layout is given rounded corners and a translucent black
 * overlay; the Context passed in is kept only to convert dp to px and to read the colour resource.
 */
package com.elnoro.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.basis.DynamicTopic;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

import java.util.List;

public class DynamicTopicCardAdapter extends BaseRecyclerAdapter<DynamicTopic> {

    /**
     * Supplied by the constructor and needed by bindData for density conversion and resources.
     */
    Context mContext;
    public DynamicTopicCardAdapter(List<DynamicTopic> dataList,Context context) {
        super(dataList);
        this.mContext=context;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_dynamic_topic_card;
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicTopic item) {
        holder.text(R.id.topic_name,"#"+item.topic_name);
        holder.text(R.id.dynamic_num,item.dynamic_num+"动态");
        ImageView imageView =  holder.getView(R.id.topic_img);
        Glide.with(imageView.getContext())
                .load(item.topic_img)
                .apply(GlideMediaLoader.getRequestOptions())
                .into(imageView);
        XUILinearLayout xuiLinearLayout=holder.getView(R.id.bg);
        // The 11 dp radius is converted to pixels for this device; the two zeros leave the shadow
        // off.
        xuiLinearLayout.setRadiusAndShadow(DensityUtils.dp2px(mContext,11),0,0);
        xuiLinearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorBlack));
        // The background is mutated before its alpha is set, so other views sharing the same
        // drawable state keep full opacity; 60 of 255 is roughly 24% black.
        xuiLinearLayout.getBackground().mutate().setAlpha(60);
    }
}
