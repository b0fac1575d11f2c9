/*
 * Renders topic rows as "#" plus the name, a post count with a suffix, and a cover image, over a
 * rounded, translucent background. The constructor's context is used only to convert the 10dp
 * radius to pixels.
 */
package com.elnoro.Adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.DynamicTopic;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class DynamicTopicAdapter extends BaseRecyclerAdapter<DynamicTopic> {
    Context mContext ;
    public DynamicTopicAdapter(Context context){
        mContext = context;
    }
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicTopic item) {
        // For example, name "travel" with count 12 shows "#travel" and "12动态".
        holder.text(R.id.name, "#" + item.getName());
        holder.text(R.id.count, item.getCount() + "动态");
        Glide.with(holder.getView(R.id.img).getContext()).load(item.getImg()).apply(GlideMediaLoader.getRequestOptions()).into((ImageView)holder.getView(R.id.img));
        XUILinearLayout xuiLinearLayout = holder.getView(R.id.bg);
        xuiLinearLayout.setRadiusAndShadow(DensityUtils.dp2px(mContext, 10), 0, 0);
        // mutate() gives this background its own drawable state, so the alpha of 60 out of 255
        // does not spread to other views sharing the drawable.
        xuiLinearLayout.getBackground().mutate().setAlpha(60);
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_dynamic_topic;
    }
}
