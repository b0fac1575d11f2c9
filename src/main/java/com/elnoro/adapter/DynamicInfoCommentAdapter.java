/*
 * Binds a dynamic's comments into rows that show author name and avatar, reply-prefixed text,
 * time, a like toggle and a nested list of child comments. Each comment with children gets a fresh
 * DynamicInfoCommentAdapter for them, built with isSon set and handed the same mActivity, so the
 * nesting repeats as deep as the data goes. Likes are toggled through a POST to
 * app/Dynamic/fabulous, and the item's flag, count and icon change only after the server answers.
 * Tapping a child comment writes its id into the activity's atId and prepares the activity's
 * comment box for a reply.
 */
package com.elnoro.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.activity.DynamicInfoActivity;
import com.elnoro.activity.UserInfoActivity;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.basis.DynamicComment;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.IconFontTextView;
import com.elnoro.view.UserAvatar;
import com.elnoro.view.UserData;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DynamicInfoCommentAdapter extends BaseRecyclerAdapter<DynamicComment> {
    /**
     * True only for adapters that render child comments; it tightens the padding of each row.
     */
    private Boolean isSon = false;
    /**
     * The screen showing the list, handed in where the adapter is made.
     */
    public DynamicInfoActivity mActivity;

    public DynamicInfoCommentAdapter(List<DynamicComment> data) {
        super(data);
    }

    /**
     * Used for nested child lists; the caller still has to set mActivity afterwards.
     */
    public DynamicInfoCommentAdapter(List<DynamicComment> data, Boolean isSon) {
        super(data);
        this.isSon = isSon;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_dynamic_info_comment;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicComment item) {

        // setPadding takes pixels, so child rows get 5 px top and bottom and none at the sides.
        if (isSon) {
            LinearLayout commentBox = holder.getView(R.id.comment_box);
            commentBox.setPadding(0, 5, 0, 5);
        }

        UserData userData = holder.getView(R.id.userData);

        userData.setUserInfo(item.user_info);
        userData.setGenderVisibility(View.GONE);
        userData.setCityVisibility(View.GONE);


        UserAvatar userAvatar = holder.getView(R.id.userAvatar);

        userAvatar.setUserInfo(item.user_info);
        userAvatar.setGenderVisibility(View.VISIBLE);

        // A null target name gives an empty prefix, so the comment text then shows alone with
        // nothing before it.
        String toUsername = item.to_username !=null?item.to_username:"";


        holder.text(R.id.text, toUsername + item.text);
        // The fixed reply label is appended after the time, separated by a middle dot.
        holder.text(R.id.create_time, item.create_time + " · 回复");

        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user info is copied into a User through a JSON round trip and passed to the
                // profile screen under the extra key "user_info".
                ActivityUtils.startActivity(UserInfoActivity.class, "user_info", JSONObject.parseObject(JSONObject.toJSONString(item.user_info), User.class));
            }
        });

        View fabulousBox = holder.getView(R.id.fabulousBox);
        IconFontTextView fabulousIcon = holder.getView(R.id.fabulousIcon);
        TextView fabulous = holder.getView(R.id.fabulous);

        fabulousBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A TreeMap keeps the keys in sorted order (id, mode, type) when they are sent.
                Map<String, Object> params = new TreeMap<>();
                params.put("type", 2);
                params.put("id", item.id);
                // Mode 0 is sent when the comment is already liked and 1 when it is not, so one
                // tap toggles the current state.
                params.put("mode", (item.isfabulous == true) ? 0 : 1);
                HttpUtils http = new HttpUtils();
                http.post(mActivity, "app/Dynamic/fabulous", params, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response res) {
                        // The state is flipped only on success; on error the item and views stay
                        // as they were and only the error text is toasted.
                        item.isfabulous = item.isfabulous == true ? false : true;

                        if (item.isfabulous == true) {
                            item.fabulous++;
                        } else {
                            item.fabulous--;
                        }

                        // Worked case: a count of 1 that is unliked drops to 0, so the number is
                        // hidden rather than showing 0.
                        if (item.fabulous > 0) {
                            fabulous.setVisibility(View.VISIBLE);
                            fabulous.setText(Integer.toString(item.fabulous));
                        } else {
                            fabulous.setVisibility(View.GONE);
                        }

                        if (item.isfabulous == true) {
                            fabulousIcon.setText(R.string.fabuloussolid);
                            fabulousIcon.setTextColor(fabulousIcon.getResources().getColor(R.color.colorPrimary));
                            fabulous.setTextColor(fabulousIcon.getResources().getColor(R.color.colorPrimary));
                        } else {
                            fabulousIcon.setText(R.string.fabulous);
                            fabulousIcon.setTextColor(fabulousIcon.getResources().getColor(R.color.text_color_second));
                            fabulous.setTextColor(fabulousIcon.getResources().getColor(R.color.text_color_second));
                        }

                        XToastUtils.toast(res.msg);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        XToastUtils.toast(errorInfo);
                    }
                });
            }
        });

        // Count and icon drawing repeat the success branch so a freshly bound row matches the
        // item's stored like state.
        if (item.fabulous > 0) {
            fabulous.setVisibility(View.VISIBLE);
            fabulous.setText(Integer.toString(item.fabulous));
        } else {
            fabulous.setVisibility(View.GONE);
        }

        // Liked comments get the solid icon and the primary colour on both icon and count; others
        // get the outline icon in the secondary text colour.
        if (item.isfabulous == true) {
            fabulousIcon.setText(R.string.fabuloussolid);
            fabulousIcon.setTextColor(fabulousIcon.getResources().getColor(R.color.colorPrimary));
            fabulous.setTextColor(fabulousIcon.getResources().getColor(R.color.colorPrimary));
        } else {
            fabulousIcon.setText(R.string.fabulous);
            fabulousIcon.setTextColor(fabulousIcon.getResources().getColor(R.color.text_color_second));
            fabulous.setTextColor(fabulousIcon.getResources().getColor(R.color.text_color_second));
        }

        SwipeRecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // son_comment must be non-null here; an empty list hides the nested list instead of
        // building an adapter.
        if (item.son_comment.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            WidgetUtils.initRecyclerView(recyclerView, 0);
            // A new child adapter is built on every bind, over the item's own son_comment list.
            DynamicInfoCommentAdapter dynamicInfoCommentAdapter = new DynamicInfoCommentAdapter(item.son_comment, true);
            // The child adapter has no activity of its own, so the parent's reference is passed
            // down for the click handler and the like requests.
            dynamicInfoCommentAdapter.mActivity = mActivity;
            recyclerView.setAdapter(dynamicInfoCommentAdapter);

            dynamicInfoCommentAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DynamicComment>() {
                @Override
                public void onItemClick(View itemView, DynamicComment item, int position) {
                    mActivity.mComment.requestFocus();
                    // atId is set before the box is cleared and given a hint naming the author,
                    // and then the keyboard is forced open.
                    mActivity.atId = item.id;
                    mActivity.mComment.setText("");
                    mActivity.mComment.setHint("回复 " + item.user_info.username + "：");
                    KeyboardUtils.showSoftInputForce(mActivity);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }

    }

}
