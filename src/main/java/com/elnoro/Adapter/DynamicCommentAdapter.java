/*
 * Shows comments with the author's avatar, name, age and gender badge, text and creation time, and
 * nests each comment's replies in an inner list bound by a new instance of this same adapter.
 * Tapping an avatar opens the user info screen, with the author passed under "user_info". A
 * listener set through setSonOnItemClickListener becomes each inner adapter's item click listener.
 * Inner adapters get no son listener of their own, so replies nested deeper than one level get no
 * click listener.
 */
package com.elnoro.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.DynamicComment;
import com.elnoro.view.Gender;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class DynamicCommentAdapter extends BaseRecyclerAdapter<DynamicComment> {
    /**
     * Only inner adapters built after this is set receive it; rows already on screen keep theirs
     * until they are bound again.
     */
    private RecyclerViewHolder.OnItemClickListener<DynamicComment> mSonClickListener;
    private Context context;
    public DynamicCommentAdapter(List<DynamicComment> dynamicCommentList, Context context){
        super(dynamicCommentList);
        this.context = context;
    }

    public void setSonOnItemClickListener(RecyclerViewHolder.OnItemClickListener<DynamicComment> onItemClickListener){
        mSonClickListener = onItemClickListener;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicComment item) {
        Glide.with(holder.getView(R.id.avatar)).load(item.getUser_info().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into((ImageView)holder.getView(R.id.avatar));
        holder.getView(R.id.avatar).setOnClickListener(view -> {
            XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", item.getUser_info()).navigation();
        });
        holder.text(R.id.name, item.getUser_info().getName());
        Gender gender = holder.getView(R.id.gender);
        gender.setAge(item.getUser_info().getAge());
        gender.setGender(item.getUser_info().getGender());
        holder.text(R.id.text, item.getText());
        holder.text(R.id.create_time, item.getCreate_time());
        RecyclerView sonList = holder.getView(R.id.recyclerView);
        // An empty reply list hides the inner list, so a recycled row never shows stale replies.
        if(item.getSon_comment().size() > 0) {
            sonList.setVisibility(View.VISIBLE);
            WidgetUtils.initRecyclerView(sonList, 0);
            // A fresh inner adapter is built on every bind, so the inner list always reflects this
            // comment's replies.
            DynamicCommentAdapter dynamicCommentAdapter = new DynamicCommentAdapter(item.getSon_comment(), context);
            if(mSonClickListener != null) {
                dynamicCommentAdapter.setOnItemClickListener(mSonClickListener);
            }
            sonList.setAdapter(dynamicCommentAdapter);
        }else{
            sonList.setVisibility(View.GONE);
        }
    }
    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_dynamic_comment;
    }
}
