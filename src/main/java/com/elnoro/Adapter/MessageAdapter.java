/*
 * Renders a chat conversation's V2TIMMessage list as RecyclerView rows, one outer layout per row
 * with a type-specific inner layout inflated into its frame. getItemViewType maps each message to
 * a view type, using the custom element's JSON type for custom messages. getViewHolder inflates
 * the matching inner layout, and bindData then fills it. bindData shows the date, the avatar side,
 * the send status, the tip line and the body for text, image, sound, gift, tip, sincerely and
 * contact messages. Contact details, text, images and sound from the other user are masked behind
 * a membership dialog when the message's cloud data marks them as locked. That masking is lifted
 * if the local user is VIP or the chat partner is SVIP.
 */
package com.elnoro.Adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.activity.ChatActivity;
import com.elnoro.entity.Basic.CloudCustomData;
import com.elnoro.entity.Basic.Router;
import com.elnoro.entity.ChatInfo;
import com.elnoro.entity.CustomElem;
import com.elnoro.my.User;
import com.elnoro.utils.DateTimeUtil;
import com.elnoro.utils.Dialog;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.ImageViewInfo;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 聊天消息列表适配器
 *
 */
public class MessageAdapter extends BaseRecyclerAdapter<V2TIMMessage> {

    /**
     * Screen width in pixels, read once in the constructor. It scales tip padding and bounds image
     * thumbnails in bindData.
     */
    private int widthPixels;
    /**
     * Host activity, used for router links, copying, membership dialogs and sending replies from
     * sincerely options.
     */
    private ChatActivity mActivity;
    /**
     * Local user; its VIP flag is one of the conditions that lifts the lock on received contact,
     * text, image and sound content.
     */
    User mMyUser;
    /**
     * Chat partner info; the partner's SVIP flag also lifts the lock.
     */
    ChatInfo mChatInfo;
    /**
     * Measures the default display through the activity's window manager so widthPixels is
     * available before any row is bound.
     */
    public MessageAdapter(ChatActivity activity , ChatInfo chatInfo, User myUser) {
        super();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.widthPixels = displayMetrics.widthPixels;
        mActivity = activity;
        mMyUser = myUser;
        mChatInfo = chatInfo;
    }

    /**
     * View type codes returned by getItemViewType and switched on in getViewHolder to choose the
     * inner layout; each code maps to exactly one inner layout.
     */
    private final int TEXT_VIEW_TYPE = 1;
    private final int IMAGE_VIEW_TYPE = 2;
    private final int SOUND_VIEW_TYPE = 3;
    private final int GIFT_VIEW_TYPE = 4;
    private final int TEXT_TIP_VIEW_TYPE = 5;
    private final int SINCERELY_VIEW_TYPE = 6;
    private final int CONTACT_VIEW_TYPE = 7;
    private final int NO_SUPPOR_VIEW_TYPE = 8;
    @Override
    public int getItemViewType(int position) {
        // Looks the message up in mData by position. The same message is reparsed later in
        // bindData, so both methods must agree on how custom data maps to a layout.
        V2TIMMessage v2TIMMessage = mData.get(position);
        switch (v2TIMMessage.getElemType()){
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return TEXT_VIEW_TYPE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return IMAGE_VIEW_TYPE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return SOUND_VIEW_TYPE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                // Signaling messages are custom messages too, but they get the no-support layout,
                // and bindData leaves their body untouched.
                if(V2TIMManager.getSignalingManager().getSignalingInfo(v2TIMMessage) != null){
                    return NO_SUPPOR_VIEW_TYPE;
                }
                int elem_type;
                try{
                    // The custom element's data is parsed as JSON into CustomElem. Its elemType
                    // decides the layout instead of the SDK's element type.
                    CustomElem mCustomElem = JSONObject.parseObject(v2TIMMessage.getCustomElem().getData(), CustomElem.class);
                    elem_type = mCustomElem.getElemType();
                }catch (Exception e){
                    // Unparseable or absent custom data (including a null CustomElem, which throws
                    // on getElemType) falls back to the no-support layout rather than failing the
                    // list.
                    Log.e("getItemViewType", String.valueOf(e.getMessage()));
                    return NO_SUPPOR_VIEW_TYPE;
                }

                // Both tip kinds share the tip layout. An action message reuses the plain text
                // layout. Any custom type not listed here gets the no-support layout.
                switch (elem_type){
                    case CustomElem.CUSTOM_ELEM_TYPE_TEXT_TIP:
                    case CustomElem.CUSTOM_ELEM_TYPE_CHAT_TIPS:
                        return TEXT_TIP_VIEW_TYPE;
                    case CustomElem.CUSTOM_ELEM_TYPE_GIFT:
                        return GIFT_VIEW_TYPE;
                    case CustomElem.CUSTOM_ELEM_TYPE_ACTION:
                        // Action messages reuse the text layout; bindData fills their text through
                        // routers instead of getTextElem.
                        return TEXT_VIEW_TYPE;
                    case CustomElem.CUSTOM_ELEM_TYPE_SINCERELY:
                        return SINCERELY_VIEW_TYPE;
                    case CustomElem.CUSTOM_ELEM_TYPE_CONTACT:
                        return CONTACT_VIEW_TYPE;
                }
                return NO_SUPPOR_VIEW_TYPE;
        }
        // Reached for every SDK element type other than text, image, sound and custom.
        return NO_SUPPOR_VIEW_TYPE;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Every view type uses the same outer layout; type-specific content is inflated into its
        // frame in getViewHolder.
        return R.layout.item_message_content;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, V2TIMMessage item) {
            // The date header appears on the first row and whenever this message's timestamp
            // exceeds the previous one by more than 300. For example, 1000 then 1400 shows a
            // header, while 1000 then 1200 hides it.
            if (position == 0 || item.getTimestamp() - mData.get(position - 1).getTimestamp() > 300){
                holder.text(R.id.date, DateTimeUtil.getTimeFormatText(item.getTimestamp()));
                holder.visible(R.id.date, View.VISIBLE);
            }else{
                holder.visible(R.id.date, View.GONE);
            }

            ImageView face;
            LinearLayout contentBox = holder.getView(R.id.contentBox);
            LinearLayout content = holder.getView(R.id.content);
            // Sent messages show the right avatar, the send background and the status box.
            // Received ones show the left avatar and the receive background with no status box.
            if(item.isSelf()){
                holder.visible(R.id.right_face, View.VISIBLE);
                holder.visible(R.id.left_face, View.GONE);
                face = holder.getView(R.id.right_face);
                holder.backgroundResId(R.id.frame, R.drawable.message_text_send_bg);
                // Removing then re-adding content places it last in contentBox for sent messages;
                // received messages re-add it at index 0. Because holders are recycled between
                // both kinds, the order must be reset on every bind.
                contentBox.removeView(content);
                contentBox.addView(content);
                holder.visible(R.id.statusBox, View.VISIBLE);
                content.setGravity(Gravity.RIGHT);

                //处于发送中
                if(item.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING){
                    // The sending indicator and the failure indicator are toggled independently
                    // from the message status. A message that is neither sending nor failed hides
                    // both.
                    holder.visible(R.id.sendingStatus, View.VISIBLE);
                }else{
                    holder.visible(R.id.sendingStatus, View.GONE);
                }

                //发送失败
                if(item.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL){
                    holder.visible(R.id.sendStatus, View.VISIBLE);
                }else{
                    holder.visible(R.id.sendStatus, View.GONE);
                }
            }else{
                holder.visible(R.id.right_face, View.GONE);
                holder.visible(R.id.left_face, View.VISIBLE);
                face = holder.getView(R.id.left_face);
                holder.backgroundResId(R.id.frame, R.drawable.message_text_receive_bg);
                contentBox.removeView(content);
                contentBox.addView(content, 0);
                holder.visible(R.id.statusBox, View.GONE);
                content.setGravity(Gravity.LEFT);
            }
            // The avatar is loaded into whichever face view was chosen above, so it follows the
            // sender side.
            Glide.with(face.getContext()).load(item.getFaceUrl()).apply(GlideMediaLoader.getRequestOptions()).into(face);

            //获取消息内的扩展内容
            CloudCustomData customData = null;
            // cloudCustomData is optional JSON. If it is null, empty or fails to parse, customData
            // stays null, which hides tips and counts as unlocked in every lock check below.
            if (item.getCloudCustomData() != null && !item.getCloudCustomData().equals("")){
                try{
                    customData = JSONObject.parseObject(item.getCloudCustomData(), CloudCustomData.class);
                }catch (Exception e){
                    Log.e("bindData", String.valueOf(e.getMessage()));
                }
            }

            //是否有提示内容
            if(customData == null || (item.isSelf() && customData.getSelf_tips_routers() == null) || (!item.isSelf() && customData.getOther_tips_routers() == null)){
                // The tip line is shown only when the cloud data carries a router list for this
                // side. Sent messages read self_tips_routers and received ones read
                // other_tips_routers.
                holder.visible(R.id.tips, View.GONE);
            }else{
                holder.visible(R.id.tips, View.VISIBLE);
                List<Router> list;
                if(item.isSelf()){
                    list = customData.getSelf_tips_routers();
                }else{
                    list = customData.getOther_tips_routers();
                }
                // Sincerely replies sent from this adapter set both tip lists, so their rows show
                // the question text here.
                Utils.textViewSetRouter(holder.getView(R.id.tips), list, mActivity);
            }

            // Fills the message body. Any exception in the custom branch is logged and leaves the
            // row with whatever the holder already held.
            switch (item.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:

                    //信令消息不处理
                    if(V2TIMManager.getSignalingManager().getSignalingInfo(item) != null){
                        // Signaling messages were given the no-support layout in getItemViewType
                        // and need no binding.
                        break;
                    }

                    // The whole custom branch sits in one try, so a parse failure or a null
                    // sub-element skips the rest of that row's binding.
                    try{
                        //获取自定义消息的内容对象
                        CustomElem mCustomElem = JSONObject.parseObject(item.getCustomElem().getData(), CustomElem.class);

                        switch (mCustomElem.getElemType()){

                            case CustomElem.CUSTOM_ELEM_TYPE_CHAT_TIPS:
                                // Chat tips hide the date header and then deliberately fall
                                // through to share the text-tip styling below.
                                holder.visible(R.id.date, View.GONE);
                            case CustomElem.CUSTOM_ELEM_TYPE_TEXT_TIP:
                                // Chat tips get no side padding, while text tips get 10% of the
                                // screen width on each side. For example, a width of 1080 gives
                                // (int)(1080 * 0.1) = 108 pixels left and right.
                                content.setPadding((int)(this.widthPixels * (mCustomElem.getElemType() == CustomElem.CUSTOM_ELEM_TYPE_CHAT_TIPS ? 0 : 0.1)), 0, (int)(this.widthPixels * (mCustomElem.getElemType() == CustomElem.CUSTOM_ELEM_TYPE_CHAT_TIPS ? 0 : 0.1)), 0);
                                // Tips replace the bubble background and hide both avatars and the
                                // status box, so they render as centred notices rather than as one
                                // side's message.
                                holder.backgroundResId(R.id.frame, R.drawable.message_tip_bg);
                                holder.visible(R.id.right_face, View.GONE);
                                holder.visible(R.id.left_face, View.GONE);
                                holder.visible(R.id.statusBox, View.GONE);
                                if(mCustomElem.getRoutersElem() != null){
                                    Utils.textViewSetRouter(holder.getView(R.id.text), mCustomElem.getRoutersElem(),mActivity);
                                }
                                break;

                            //礼物消息
                            case CustomElem.CUSTOM_ELEM_TYPE_GIFT:
                                // Gift rows hide the send status and show the gift image, a sent
                                // or received label, and "name × number".
                                holder.visible(R.id.statusBox, View.GONE);
                                ImageView giftView = holder.getView(R.id.giftUrl);
                                Glide.with(giftView.getContext()).load(mCustomElem.getGiftElem().getGift_url()).into(giftView);
                                holder.text(R.id.text, (item.isSelf() ? "送出礼物" : "收到礼物"));
                                holder.text(R.id.giftName, mCustomElem.getGiftElem().getGift_name() +" × "+ mCustomElem.getGiftElem().getNumber());
                                break;

                            //纯文本消息
                            case CustomElem.CUSTOM_ELEM_TYPE_ACTION:
                                // Action messages are bound like plain text: black colour, with
                                // any click listener cleared that a recycled holder may still
                                // carry from a locked text row.
                                holder.textColorId(R.id.text, R.color.colorBlack);
                                holder.click(R.id.text, null);
                                if(mCustomElem.getRoutersElem() != null){
                                    Utils.textViewSetRouter(holder.getView(R.id.text), mCustomElem.getRoutersElem(),mActivity);
                                }
                                break;


                            //真心话消息
                            case CustomElem.CUSTOM_ELEM_TYPE_SINCERELY:
                                // The sincerely card drops the frame background and puts the
                                // bubble background on the question text instead, choosing send or
                                // receive styling by sender.
                                holder.backgroundResId(R.id.frame, 0);
                                if(item.isSelf()){
                                    holder.backgroundResId(R.id.text, R.drawable.message_text_send_bg);
                                }else{
                                    holder.backgroundResId(R.id.text, R.drawable.message_text_receive_bg);
                                }
                                holder.text(R.id.text, mCustomElem.getSincerelyElem().getText());

                                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                                // Each bind sets up the nested options list again and gives it a
                                // new SincerelyAdapter over this message's option strings.
                                WidgetUtils.initRecyclerView(recyclerView , 0);

                                SincerelyAdapter adapter = new SincerelyAdapter(mCustomElem.getSincerelyElem().getOptionList());
                                recyclerView.setAdapter(adapter);
                                // Tapping an option sends that option's text as a new text message
                                // from the local user.
                                adapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<String>() {
                                    @Override
                                    public void onItemClick(View itemView, String item, int position) {
                                        //发送消息
                                        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(item);
                                        // Separate but identical Router objects carry the question
                                        // as a tip for both sides. When the reply is bound, either
                                        // side's row shows it in the tips line.
                                        Router otherTip = new Router();
                                        otherTip.setContent("真心话："+ mCustomElem.getSincerelyElem().getText());
                                        Router selfTip = new Router();
                                        selfTip.setContent("真心话："+ mCustomElem.getSincerelyElem().getText());
                                        List<Router> otherTips = new ArrayList<>();
                                        otherTips.add(otherTip);
                                        List<Router> selfTips = new ArrayList<>();
                                        selfTips.add(selfTip);
                                        CloudCustomData cloudCustomData = new CloudCustomData();
                                        cloudCustomData.setOther_tips_routers(otherTips);
                                        cloudCustomData.setSelf_tips_routers(selfTips);
                                        // The tips are serialized to JSON into the new message's
                                        // cloud custom data, the same field bindData parses back
                                        // into CloudCustomData.
                                        v2TIMMessage.setCloudCustomData(JSON.toJSONString(cloudCustomData));
                                        Log.e("post", JSON.toJSONString(cloudCustomData));
                                        // Sending is handed to ChatActivity, which owns the
                                        // conversation.
                                        mActivity.sendMessage(v2TIMMessage);
                                    }
                                });

                                break;
                            case CustomElem.CUSTOM_ELEM_TYPE_CONTACT:
                                holder.visible(R.id.statusBox, View.GONE);
                                // Contact cards always use the receive background, whichever side
                                // sent them.
                                holder.backgroundResId(R.id.frame, R.drawable.message_text_receive_bg);
                                //微信号
                                if(mCustomElem.getContactElem().getWechat() == null || "".equals(mCustomElem.getContactElem().getWechat())){
                                    // Each contact field (WeChat, QQ, mobile) is hidden when it is
                                    // null or empty, and bound separately otherwise.
                                    holder.visible(R.id.wechat_box, View.GONE);
                                }else{
                                    holder.visible(R.id.wechat_box, View.VISIBLE);
                                    // A contact field is revealed if the card is the local user's
                                    // own, the local user is VIP, the partner is SVIP, there is no
                                    // cloud data, or the cloud data is not locked. Only a locked
                                    // card received by a non-VIP user from a non-SVIP partner is
                                    // masked.
                                    if(item.isSelf() || mMyUser.getUserInfo().getIs_vip() || mChatInfo.getUser_info().getIs_svip() || customData == null || !customData.getLocking()){
                                        holder.text(R.id.wechat, mCustomElem.getContactElem().getWechat());
                                        holder.click(R.id.copy_wechat_btn, (v) -> {
                                            Utils.toCopy(mActivity ,mCustomElem.getContactElem().getWechat());
                                            XToastUtils.toast("复制成功");
                                        });
                                    }else{
                                        // Masked fields show asterisks, and their copy button
                                        // opens the membership dialog instead of copying.
                                        holder.text(R.id.wechat, "*********");
                                        holder.click(R.id.copy_wechat_btn, (v) -> Dialog.createMemberCommodityDialog(mActivity, 1, 0));
                                    }
                                }

                                //QQ号
                                if(mCustomElem.getContactElem().getQq() == null || "".equals(mCustomElem.getContactElem().getQq())){
                                    // QQ follows the same hide, reveal and mask rules as WeChat.
                                    holder.visible(R.id.qq_box, View.GONE);
                                }else{
                                    holder.visible(R.id.qq_box, View.VISIBLE);
                                    if(item.isSelf() || mMyUser.getUserInfo().getIs_vip() || mChatInfo.getUser_info().getIs_svip() || customData == null || !customData.getLocking()){
                                        holder.text(R.id.qq, mCustomElem.getContactElem().getQq());
                                        holder.click(R.id.copy_qq_btn, (v) -> {
                                            Utils.toCopy(mActivity ,mCustomElem.getContactElem().getQq());
                                            XToastUtils.toast("复制成功");
                                        });
                                    }else{
                                        holder.text(R.id.qq, "*********");
                                        holder.click(R.id.copy_qq_btn, (v) -> Dialog.createMemberCommodityDialog(mActivity, 1, 0));
                                    }

                                }

                                //电话
                                if(mCustomElem.getContactElem().getMobile() == null || "".equals(mCustomElem.getContactElem().getMobile())){
                                    // The mobile number follows the same hide, reveal and mask
                                    // rules as WeChat.
                                    holder.visible(R.id.mobile_box, View.GONE);
                                }else{
                                    holder.visible(R.id.mobile_box, View.VISIBLE);
                                    if(item.isSelf() || mMyUser.getUserInfo().getIs_vip() || mChatInfo.getUser_info().getIs_svip() || customData == null || !customData.getLocking()){
                                        holder.text(R.id.mobile, mCustomElem.getContactElem().getMobile());
                                        holder.click(R.id.copy_mobile_btn, (v) -> {
                                            Utils.toCopy(mActivity ,mCustomElem.getContactElem().getMobile());
                                            XToastUtils.toast("复制成功");
                                        });
                                    }else{
                                        holder.text(R.id.mobile, "*********");
                                        holder.click(R.id.copy_mobile_btn, (v) -> Dialog.createMemberCommodityDialog(mActivity, 1, 0));
                                    }
                                }


                                break;
                        }
                    }catch (Exception e){
                        // Parse failures and null sub-elements in custom messages are logged
                        // instead of thrown, so one malformed message does not crash the list.
                        Log.e("bindData", String.valueOf(e.getMessage()));
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    //判断是否包含联系方式
                    if(!item.isSelf() && !mMyUser.getUserInfo().getIs_vip() && !mChatInfo.getUser_info().getIs_svip() && customData != null && customData.getLocking()){
                        // Received text is masked when the same lock condition holds as for
                        // contact cards. The text is replaced with a red prompt, and tapping it
                        // opens the membership dialog.
                        holder.text(R.id.text, "消息包含联系方式，点击查看。");
                        holder.textColorId(R.id.text, R.color.xui_config_color_red);
                        holder.click(R.id.text, (v) -> Dialog.createMemberCommodityDialog(mActivity, 1, 0));
                    }else{
                        holder.text(R.id.text, item.getTextElem().getText());
                        holder.textColorId(R.id.text, R.color.colorBlack);
                        // Passing null clears the click listener left by a masked row that this
                        // holder may have shown before.
                        holder.click(R.id.text, null);
                    }
                    break;

                //图片消息
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    // Images always sit on the receive background.
                    holder.backgroundResId(R.id.frame, R.drawable.message_text_receive_bg);

                    ImageView image;

                    //消息被锁定
                    if(!item.isSelf() && !mMyUser.getUserInfo().getIs_vip() && !mChatInfo.getUser_info().getIs_svip() && customData != null && customData.getLocking()){
                        // A locked image hides the image box and shows a lock view that opens the
                        // membership dialog. The break skips loading the image at all.
                        holder.visible(R.id.imageBox, View.GONE);
                        holder.visible(R.id.isLocking, View.VISIBLE);
                        holder.click(R.id.isLocking,(v) -> Dialog.createMemberCommodityDialog(mActivity, 1, 0));
                        break;
                    }else{
                        holder.visible(R.id.imageBox, View.VISIBLE);
                        holder.visible(R.id.isLocking, View.GONE);
                    }

                    // The cloud data's gif flag selects the GIF view over the plain ImageView.
                    // Both are ImageView, so the rest of the binding treats them alike.
                    if(customData != null && customData.getGif()){
                        holder.visible(R.id.gif, View.VISIBLE);
                        holder.visible(R.id.image, View.GONE);
                        image = holder.getView(R.id.gif);
                    }else{
                        holder.visible(R.id.gif, View.GONE);
                        holder.visible(R.id.image, View.VISIBLE);
                        image = holder.getView(R.id.image);
                    }
                    String url;
                    // While sending or after a failed send, the image loads from the local path.
                    // Otherwise it loads from the first server image entry, which also supplies
                    // the dimensions for sizing.
                    if(item.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING || item.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL){
                        url = item.getImageElem().getPath();
                    }else{
                        url = item.getImageElem().getImageList().get(0).getUrl();

                        int height = item.getImageElem().getImageList().get(0).getHeight();
                        int width = item.getImageElem().getImageList().get(0).getWidth();
                        ViewGroup.LayoutParams temParams = image.getLayoutParams();
                        // Thumbnails are bounded between 30% and 60% of screen width. On a
                        // 1080-pixel screen, maxWidth is 648 and minWidth is 324.
                        int maxWidth = (int)(this.widthPixels * 0.6);
                        int minWidth = (int)(this.widthPixels * 0.3);
                        // If either side exceeds maxWidth, the longer side is scaled to maxWidth
                        // while keeping the ratio. For example, 2000x1000 gives a ratio of 2, so
                        // the result is 648x324.
                        if (width > maxWidth || height > maxWidth) {
                            float percent = (float) width / (float) height;
                            temParams.width = (int)(percent > 1 ? maxWidth : maxWidth * percent);
                            temParams.height = (int)(percent > 1 ? maxWidth / percent : maxWidth);
                        } else if (width < minWidth || height < minWidth) {
                            // If neither side exceeds maxWidth but one is below minWidth, the
                            // longer side is set to minWidth while keeping the ratio. For example,
                            // 100x200 gives a ratio of 0.5, so the result is 162x324.
                            float percent = (float) width / (float) height;
                            temParams.width = (int)(percent > 1 ? minWidth : minWidth * percent);
                            temParams.height = (int)(percent > 1 ? minWidth / percent : minWidth);
                        }else{
                            // Images already within both bounds are shown at their reported pixel
                            // size.
                            temParams.width = width;
                            temParams.height = height;
                        }
                        // Layout parameters are set only in the server-image branch. Local-path
                        // images keep whatever size the view already had.
                        image.setLayoutParams(temParams);
                    }

                    Glide.with(image.getContext()).load(url).apply(GlideMediaLoader.getRequestOptions()).into(image);

                    // Tapping opens the preview with this single image, passing its on-screen
                    // rectangle to ImageViewInfo.
                    image.setOnClickListener(v -> {
                        List<ImageViewInfo> list = new ArrayList<>();
                        Rect rect = new Rect();
                        image.getGlobalVisibleRect(rect);
                        list.add(new ImageViewInfo(url, rect));
                        Utils.previewImage((Activity) image.getContext(), 0, list);
                    });
                    break;

                //音频
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    // The sound row shows a static play icon and the duration followed by two
                    // apostrophes. The icon is moved to the end and rotated 180 degrees for sent
                    // messages, and placed first for received ones.
                    LinearLayout soundContent = holder.getView(R.id.soundContent);
                    TextView duration = holder.getView(R.id.duration);
                    ImageView audioPlay = holder.getView(R.id.audioPlay);
                    audioPlay.setImageResource(R.drawable.voice_msg_playing_3);
                    if(item.isSelf()){
                        audioPlay.setRotation(180);
                        soundContent.removeView(audioPlay);
                        soundContent.addView(audioPlay);
                    }else{
                        soundContent.removeView(audioPlay);
                        soundContent.addView(audioPlay, 0);
                    }
                    duration.setText(item.getSoundElem().getDuration() + "''");

                    //消息被锁定
                    if(!item.isSelf() && !mMyUser.getUserInfo().getIs_vip() && !mChatInfo.getUser_info().getIs_svip() && customData != null && customData.getLocking()){
                        // A locked received voice message only opens the membership dialog on tap,
                        // and its audio is never fetched.
                        holder.click(R.id.soundContent,(v) -> Dialog.createMemberCommodityDialog(mActivity, 1, 0));
                        break;
                    }else{
                        holder.click(R.id.soundContent,(v) -> {
                            //停止播放
                            if(AudioPlayer.getInstance().isPlaying()){
                                // A tap while any audio is playing only stops playback; it does
                                // not start this message.
                                AudioPlayer.getInstance().stopPlay();
                                return;
                            }

                            // The icon is swapped to an animated drawable before playback. The
                            // cast below requires play_voice_message to be an animation-list, or
                            // it throws.
                            audioPlay.setImageResource(R.drawable.play_voice_message);
                            if(item.isSelf()){
                                audioPlay.setRotation(180);
                            }
                            AnimationDrawable drawable = (AnimationDrawable) audioPlay.getDrawable();
                            drawable.start();
                            // The playable URL is fetched asynchronously, and playback starts only
                            // in the success callback.
                            item.getSoundElem().getUrl(new V2TIMValueCallback<String>() {
                                @Override
                                public void onSuccess(@NonNull String url) {
                                    AudioPlayer.getInstance().startPlay(url, new AudioPlayer.Callback() {
                                        @Override
                                        public void onCompletion(Boolean success) {
                                            // Completion may arrive off the main thread, so the
                                            // animation stop and icon reset are posted to the
                                            // view.
                                            audioPlay.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    drawable.stop();
                                                    audioPlay.setImageResource(R.drawable.voice_msg_playing_3);
                                                    if(item.isSelf()){
                                                        audioPlay.setRotation(180);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    // On a fetch error, the animation stops, the static icon is
                                    // restored and the SDK's description is shown as a toast.
                                    drawable.stop();
                                    audioPlay.setImageResource(R.drawable.voice_msg_playing_3);
                                    XToastUtils.toast(desc);
                                }
                            });

                        });
                    }
                    break;

            }
    }

    @Override
    protected RecyclerViewHolder getViewHolder(ViewGroup parent, int viewType) {
        //创建内容布局的View
        View contentView = inflateView(parent, getItemLayoutId(viewType));
        // The type-specific layout is inflated directly into this frame, so bindData can reach its
        // views through the same holder.
        FrameLayout frameLayout = contentView.findViewById(R.id.frame);

        switch (viewType){
            case TEXT_VIEW_TYPE:
                View.inflate(contentView.getContext(), R.layout.item_message_content_text, frameLayout);
                break;
            case IMAGE_VIEW_TYPE:
                View.inflate(contentView.getContext(), R.layout.item_message_content_image, frameLayout);
                break;
            case SOUND_VIEW_TYPE:
                View.inflate(contentView.getContext(), R.layout.item_message_content_sound, frameLayout);
                break;
            case GIFT_VIEW_TYPE:
                View.inflate(contentView.getContext(), R.layout.item_message_content_gift, frameLayout);
                break;
            case TEXT_TIP_VIEW_TYPE:
                View.inflate(contentView.getContext(), R.layout.item_message_content_text_tip, frameLayout);
                break;
            case SINCERELY_VIEW_TYPE:
                View.inflate(contentView.getContext(), R.layout.item_message_content_sincerely, frameLayout);
                break;
            case CONTACT_VIEW_TYPE:
                View.inflate(contentView.getContext(), R.layout.item_message_contact, frameLayout);
                break;
            // Signaling messages, unknown custom types, unparseable custom data and unhandled SDK
            // types all land here.
            case NO_SUPPOR_VIEW_TYPE:
                View.inflate(contentView.getContext(), R.layout.item_message_content_no_support, frameLayout);
                break;
        }

        // Unknown view type values inflate nothing into the frame and still return a holder for
        // the outer layout.
        return new RecyclerViewHolder(contentView);
    }

    /**
     * Lists the answer options of a sincerely message as plain text rows; the click listener is
     * attached by MessageAdapter.bindData.
     */
    public class SincerelyAdapter extends BaseRecyclerAdapter<String> {

        public SincerelyAdapter(List<String> data) {
            super(data);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_sincerely;
        }

        @Override
        protected void bindData(RecyclerViewHolder holder, int position, String item) {
            // Each option string is shown as is; the same string becomes the reply text when
            // tapped.
            holder.text(R.id.text, item);
        }
    }
}
