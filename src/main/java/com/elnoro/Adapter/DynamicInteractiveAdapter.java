/*
 * Lists interactions on posts: the other user's avatar, name, gender and age badge and time, then
 * a line chosen by type, then the first image of the related post. Type 1 shows reply text; when a
 * parent exists, the parent's text appears above it and the reply gets a prefix. Type 2 hides the
 * parent line and shows a fixed like notice. Avatar taps open the user info screen with that
 * user's info.
 */
package com.elnoro.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.DynamicInteractive;
import com.elnoro.view.Gender;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class DynamicInteractiveAdapter extends BaseRecyclerAdapter<DynamicInteractive> {
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicInteractive item) {
        Glide.with(holder.getView(R.id.avatar)).load(item.getUser_info().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into((ImageView)holder.getView(R.id.avatar));
        holder.click(R.id.avatar, view -> {
            XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", item.getUser_info()).navigation();
        });
        holder.text(R.id.name, item.getUser_info().getName());
        Gender gender = holder.getView(R.id.gender);
        gender.setGender(item.getUser_info().getGender());
        gender.setAge(item.getUser_info().getAge());
        holder.text(R.id.create_time, item.getCreate_time());
        // Types other than 1 and 2 set neither the text nor the parent line, so such a row keeps
        // whatever its previous binding showed.
        switch (item.getType()){
            // 回复
            case 1:
                holder.visible(R.id.parent_text, View.VISIBLE);
                if(item.getRelation_info().getParent_info() != null) {
                    holder.visible(R.id.parent_text, View.VISIBLE);
                    holder.text(R.id.parent_text, item.getRelation_info().getParent_info().getText());
                    holder.text(R.id.text, "回复："+ item.getRelation_info().getText());
                }else{
                    holder.visible(R.id.parent_text, View.GONE);
                    holder.text(R.id.text, item.getRelation_info().getText());
                }
                break;
            // 点赞
            case 2:
                holder.visible(R.id.parent_text, View.GONE);
                holder.text(R.id.text, "赞了你的动态");
                break;
        }
        // The thumbnail always loads image index 0, so each related post needs at least one image.
        Glide.with(holder.getView(R.id.image)).load(item.getDynamic_info().getImages().get(0)).apply(GlideMediaLoader.getRequestOptions()).into((ImageView)holder.getView(R.id.image));

    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_dynamic_interactive;
    }
}
