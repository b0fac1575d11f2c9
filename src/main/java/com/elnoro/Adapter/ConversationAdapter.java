/*
 * Renders one conversation row from an IM conversation plus app-side extras: avatar, display name,
 * city box, VIP or SVIP badge, unread count, and a preview of the last message with its time. When
 * the message's cloud custom data names an override text, that text becomes the preview. Otherwise
 * the preview is built per element type: text that may be locked, labels for images and voice,
 * gift and router summaries for custom elements, and a sending or failed prefix on the user's own
 * messages.
 */
package com.elnoro.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.Basic.CloudCustomData;
import com.elnoro.entity.Basic.Router;
import com.elnoro.entity.Conversation;
import com.elnoro.entity.CustomElem;
import com.elnoro.my.User;
import com.elnoro.utils.DateTimeUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.Objects;

/**
 * Conversation list rows; the city is the peer's, the VIP lock checks read the signed-in user passed
 * in.
 */
public class ConversationAdapter extends BaseRecyclerAdapter<Conversation> {
    Context mContext;
    /**
     * Consulted only when the last message has custom data and came from the peer, because the
     * checks below short-circuit on those conditions first.
     */
    User mMyUser;
    public ConversationAdapter(User myUser, Context context) {
        mMyUser = myUser;
        mContext = context;
    }
    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, int position, Conversation item) {
        ImageView face = holder.getView(R.id.face);
        TextView unread = holder.getView(R.id.unread);
        TextView name =  holder.getView(R.id.name);
        TextView date = holder.getView(R.id.date);
        Glide.with(face.getContext()).load(item.getConversation().getFaceUrl()).apply(GlideMediaLoader.getRequestOptions()).into(face);
        name.setText(item.getConversation().getShowName());
        // A null city and an empty city both hide the box and blank the text, so a recycled row
        // never keeps an earlier peer's city.
        holder.visible(R.id.cityBox, item.getCity() == null || "".equals(item.getCity()) ? View.GONE : View.VISIBLE);
        holder.text(R.id.city,item.getCity() == null || "".equals(item.getCity()) ? "" : item.getCity());
        ImageView vip = holder.getView(R.id.vip);
        // A null VIP flag counts as not VIP. The SVIP image only replaces the VIP one inside this
        // branch, so an SVIP flag without the VIP flag shows no badge.
        if(item.getIs_vip() != null && item.getIs_vip()){
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.drawable.vip);
            if(item.getIs_svip() != null && item.getIs_svip()) {
                vip.setImageResource(R.drawable.svip);
            }
        }else{
            vip.setVisibility(View.GONE);
        }

        // A count of 0 hides the badge; a count of 3 shows "3".
        if(item.getConversation().getUnreadCount() > 0){
            unread.setVisibility(View.VISIBLE);
            unread.setText(Integer.toString(item.getConversation().getUnreadCount()));
        }else{
            unread.setVisibility(View.GONE);
        }

        // Reset to grey on every bind because rows are recycled; the red and custom-color steps
        // below may override it.
        holder.textColorId(R.id.lastMsg, R.color.colorSecondaryGrey);
        V2TIMMessage message = item.getConversation().getLastMessage();
        if(message != null) {
            CloudCustomData data = null;
            // Custom data is parsed only when the string is non-empty; otherwise data stays null
            // and every override below is skipped.
            if(message.getCloudCustomData() != null && !message.getCloudCustomData().equals("")){
                data = JSONObject.parseObject(message.getCloudCustomData(), CloudCustomData.class);
            }
            // Red marks a locked message from the peer when the signed-in user is not VIP.
            if( data != null && !message.isSelf() && !mMyUser.getUserInfo().getIs_vip() && data.getLocking()){
                holder.textColorId(R.id.lastMsg, R.color.xui_config_color_red);
            }
            // A non-empty color string wins over the grey or red set above, parsed by
            // Color.parseColor, for example "#FF0000".
            if( data != null && !data.getLast_msg_text_color().equals("")) {
                TextView last_msg_text = holder.getView(R.id.lastMsg);
                last_msg_text.setTextColor(Color.parseColor(data.getLast_msg_text_color()));
            }
            // An override text replaces the whole preview, so the sending and failed prefixes
            // below are never added to it.
            if(data != null && !data.getLast_msg_text().equals("")){
                holder.text(R.id.lastMsg, data.getLast_msg_text());
            }else {
                StringBuilder text = new StringBuilder();
                switch (message.getElemType()) {
                    case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                        // Same lock condition as the red color above: the peer's locked text is
                        // hidden behind a placeholder for non-VIP readers.
                        if(data != null && !message.isSelf() && !mMyUser.getUserInfo().getIs_vip() && data.getLocking()){
                            text.append("[神秘消息]");
                        }else {
                            text.append(message.getTextElem().getText());
                        }
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                        // The GIF flag from the custom data picks the animated-image label over
                        // the plain image label.
                        if(data != null && data.getGif()){
                            text.append("[动图]");
                        }else {
                            text.append("[图片]");
                        }
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                        text.append("[语音]");
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                        // Signaling messages are also custom elements, so they are detected first
                        // and get the unsupported label without any JSON parse.
                        V2TIMSignalingInfo signalingInfo = V2TIMManager.getSignalingManager().getSignalingInfo(message);
                        if(signalingInfo != null) {
                            text.append("[不支持此消息类型]");
                            break;
                        }
                        // A parse failure or a missing sub-element is only logged, and the preview
                        // keeps whatever was appended before the failure.
                        try {
                            CustomElem elem = JSONObject.parseObject(message.getCustomElem().getData(), CustomElem.class);
                            switch (elem.getElemType()) {
                                // 联系卡
                                case CustomElem.CUSTOM_ELEM_TYPE_CONTACT:
                                    text.append("[联系卡]");
                                    break;
                                // 礼物消息
                                case CustomElem.CUSTOM_ELEM_TYPE_GIFT:
                                    // For example, an own message with gift name "Rose" and number
                                    // 2 gives 送出礼物[Rose × 2]; from the peer it begins with 收到.
                                    text.append(message.isSelf() ? "送出" : "收到");
                                    text.append("礼物");
                                    text.append("[");
                                    text.append(elem.getGiftElem().getGift_name());
                                    text.append(" × ");
                                    text.append(elem.getGiftElem().getNumber());
                                    text.append("]");
                                    break;
                                // 路由内容消息
                                case CustomElem.CUSTOM_ELEM_TYPE_TEXT_TIP:
                                case CustomElem.CUSTOM_ELEM_TYPE_ACTION:
                                    // The builder is replaced, then every router's content is
                                    // concatenated in order: routers "A" and "B" give "AB", and a
                                    // null list leaves the preview empty.
                                    text = new StringBuilder();
                                    if(elem.getRoutersElem() != null) {
                                        for (Router router : elem.getRoutersElem()) {
                                            text.append(router.getContent());
                                        }
                                    }
                                    break;
                                case CustomElem.CUSTOM_ELEM_TYPE_SINCERELY:
                                    text.append(elem.getSincerelyElem().getText());
                                    break;
                                default:
                                    // Unknown custom element types are also turned red.
                                    holder.textColorId(R.id.lastMsg, R.color.xui_config_color_red);
                                    text.append("[不支持此消息类型]");
                            }
                        }catch (Exception e){
                            Log.e("bindData", Objects.requireNonNull(e.getMessage()));
                        }
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_NONE:
                    default:
                        text.append("[不支持此消息类型]");
                }
                if (message.isSelf()) {
                    // Sending adds a prefix, failure adds a different prefix and turns the text
                    // red, and success or any other status leaves the text unchanged.
                    switch (message.getStatus()) {
                        case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                            text.insert(0, "[发送中]");
                            break;
                        case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                            break;
                        case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                            text.insert(0, "[发送失败]");
                            holder.textColorId(R.id.lastMsg, R.color.xui_config_color_red);
                            break;
                    }
                    holder.text(R.id.lastMsg, text.toString());
                } else {
                    holder.text(R.id.lastMsg, text.toString());
                }
            }

            // The date is shown only when a last message exists; the else branch hides it.
            holder.text(R.id.date, DateTimeUtil.getTimeFormatText(message.getTimestamp()));
            holder.visible(R.id.date, View.VISIBLE);
        }else{
            // With no last message, the preview is blanked so a recycled row keeps no earlier
            // text.
            holder.text(R.id.lastMsg, "");
            holder.visible(R.id.date, View.GONE);
        }
    }
    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_conversation;
    }
}
