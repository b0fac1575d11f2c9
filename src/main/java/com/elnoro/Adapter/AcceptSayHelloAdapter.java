/*
 * Binds each incoming greeting row to its sender's avatar, name and age and gender badge, and
 * wires the row's accept button to a network call. On a successful accept, the sender's id joins
 * the shared NewF.ConversationUserIds collection, the router returned in the reply runs against
 * the button's context, and the greeting is removed from the list. A failed call only shows the
 * server's message as a toast and leaves the row in place.
 */
package com.elnoro.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.AcceptSayHello;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.Router;
import com.elnoro.entity.Basic.User;
import com.elnoro.fragment.NewF;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.Gender;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.Map;
import java.util.TreeMap;

public class AcceptSayHelloAdapter extends BaseRecyclerAdapter<AcceptSayHello> {
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, AcceptSayHello item) {
        User user_info = item.getFrom_user_info();
        // The Glide request targets the avatar view itself, so a recycled row's new load replaces
        // the request from its previous binding.
        Glide.with(holder.getView(R.id.avatar)).load(user_info.getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into((ImageView)holder.getView(R.id.avatar));
        holder.text(R.id.name, user_info.getName());
        Gender gender = holder.getView(R.id.gender);
        gender.setAge(user_info.getAge());
        gender.setGender(user_info.getGender());
        // The row is found again by its greeting when the reply arrives, as earlier accepts may
        // have shifted the rows since this bind.
        holder.click(R.id.heartbeatBtn, button -> {
            Map<String, Object> map = new TreeMap<>();
            // The body carries only the greeting id; the sender id used on success comes from the
            // bound item, not from the reply.
            map.put("say_hello_id", item.getSay_hello_id());
            HttpUtils utils = new HttpUtils();
            utils.post(button.getContext(), "chatV2/acceptSayHello", map, new HttpUtils.Callback() {

                @Override
                public void onSuccess(Response response) {
                    NewF.ConversationUserIds.add(item.getFrom_user_id());
                    Utils.implementRouter(JSONObject.parseObject(response.data, Router.class), button.getContext(), null);
                    // Removal comes after the router runs, so any navigation the reply asks for
                    // starts before the row disappears.
                    delete(mData.indexOf(item));
                }

                @Override
                public void onError(String msg) {
                    XToastUtils.toast(msg);
                }
            });
        });
    }
    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_accept_say_hello;
    }
}
