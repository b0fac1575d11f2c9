/*
 * Shows a user's album images, loading each string item as an image source with Glide.
 */
package com.elnoro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class UserAlbumAdapter extends BaseRecyclerAdapter<String> {
    public UserAlbumAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_user_album;
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, int position, String item) {
        final ImageView img = holder.getView(R.id.user_album);
        // Glide is bound to the image view's context and uses the XUI media loader's request
        // options. The default image shows as a placeholder until the load finishes.
        Glide.with(img.getContext()).load(item).apply(GlideMediaLoader.getRequestOptions()).placeholder(R.drawable.xui_ic_default_img).into(img);
    }
}
