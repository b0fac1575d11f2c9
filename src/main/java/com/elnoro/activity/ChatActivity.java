/*
 * Shows a one-to-one chat with the peer carried in the "chat_info" intent extra, using the Tencent
 * IM V2TIM SDK for messages and the app's own HTTP API for chat details. initViews sets up the
 * views, adapters and SDK managers. initData loads pin state, the first history page and server
 * chat info. initListeners registers live message, input, recording and quick-reply handlers.
 * Those later steps rely on fields set in initViews. Older history is paged in as the user scrolls
 * to the top until isMessageLoadFinished turns true, which also brings in an optional tips message
 * at the top. Outgoing messages appear in the list before the SDK sends them.
 */
package com.elnoro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.elnoro.Adapter.MessageAdapter;
import com.elnoro.Adapter.QuickChatAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.CloudCustomData;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.Router;
import com.elnoro.entity.ChatInfo;
import com.elnoro.entity.CustomElem;
import com.elnoro.my.GlobalConfig;
import com.elnoro.my.User;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.SoftHideKeyBoardUtil;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.ChatInput;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.imsdk.v2.V2TIMSignalingManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xutil.app.ActivityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Acts as its own keyboard-toggle listener, registered in initViews. It is also a user-change
 * listener, registered in initListeners and removed in onDestroy.
 */
@Page(name = "")
public class ChatActivity extends BaseActivity implements KeyboardUtils.SoftKeyboardToggleListener, User.SetUserListener {
    @BindView(R.id.bg)
    ImageView mBg;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.chat_input)
    ChatInput mChatInput;
    /**
     * Peer and chat state read from the intent. Its user info, intimacy, pin flag and quick
     * replies are overwritten in place as SDK and server replies arrive.
     */
    ChatInfo mChatInfo;
    MessageAdapter mAdapter;
    QuickChatAdapter mQuickChatAdapter;
    V2TIMMessageManager mV2TIMMessageManager;
    V2TIMConversationManager mV2TIMConversationManager;
    /**
     * Kept as a field so onDestroy can remove this exact instance, and so sendMessage can pass it
     * to Utils.implementRouter.
     */
    V2TIMAdvancedMsgListener mV2TIMAdvancedMsgListener;
    User mMyUser;
    /**
     * Turns true once a history page or a one-message probe shows nothing older remains. It stops
     * scroll-triggered paging and decides which callback inserts the chat tips.
     */
    Boolean isMessageLoadFinished = false;

    @BindView(R.id.recordingBox)
    View mrecordingBox;
    @BindView(R.id.recordingIcon)
    ImageView mRecordingIcon;
    @BindView(R.id.recordingTips)
    TextView mRecordingTips;

    @BindView(R.id.sayHellorecyclerView)
    RecyclerView mSayHellorecyclerView;

    /**
     * Set only by startRecording, while the stop paths call stop on it, so they need a prior
     * start.
     */
    AnimationDrawable mVolumeAnim;
    /**
     * Tips element parsed from chat/getChatInfo. It stays null until that request succeeds, and
     * while it is null showChatTips adds nothing.
     */
    CustomElem mChatTipsMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {

        mChatInput.setRecyclerView(mRecyclerView);
        mMyUser = User.getInstance();
        // Everything below reads mChatInfo.getUser_info(), so the activity needs this extra to be
        // present.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chat_info");
        StatusBarUtils.setNavigationBarColor(this, Color.parseColor("#F7F7F7"));
        SoftHideKeyBoardUtil.assistActivity(this);
        mTitleBar.setRightIcon(getString(R.string.more_icon));

        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarDarkMode(this);
        mTitleBar.setImmersive();

        mTitleBar.setLeftIconColor(getResources().getColor(R.color.colorWhite));
        mTitleBar.setRightColor(getResources().getColor(R.color.colorWhite));
        mTitleBar.setTitleColor(getResources().getColor(R.color.colorWhite));
        mTitleBar.setSubTitleColor(getResources().getColor(R.color.colorWhite));
        // Tapping the title opens the peer's profile page, passing the current user info object.
        mTitleBar.setCenterClickListener(view -> XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", mChatInfo.getUser_info()).navigation());


        mTitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(view);

                // Item labels follow the current flags, with a null heartbeat or blacklist flag
                // treated as off. The click handler maps positions 0 to 4 to the items in the
                // order they are added here, so reordering the addItem calls means updating the
                // position checks.
                BottomSheet bottomSheet = new BottomSheet.BottomListSheetBuilder(ChatActivity.this)
                        .addItem((mChatInfo.getUser_info().getIs_heartbeat() != null && mChatInfo.getUser_info().getIs_heartbeat()) ? "取消心动" : "心动")
                        .addItem(mChatInfo.isPinned() ? "取消置顶" : "对话置顶")
                        .addItem("清空聊天记录")
                        .addItem((mChatInfo.getUser_info().getIs_pull_black() != null && mChatInfo.getUser_info().getIs_pull_black()) ? "移除黑名单" : "拉黑")
                        .addItem("举报")
                        .setIsCenter(true)
                        .setOnSheetItemClickListener((ds, itemView, position, tag) -> {
                            if (position == 0) {
                                // Passes the current heartbeat flag to the server. The local flag
                                // is flipped and the sheet closed only on success; on failure the
                                // sheet stays open with a toast.
                                Api.getInstance().heartbeat(ChatActivity.this, mChatInfo.getUser_info().getUser_id(), mChatInfo.getUser_info().getIs_heartbeat(), new HttpUtils.Callback() {
                                    @Override
                                    public void onSuccess(Response data) {
                                        XToastUtils.toast(data.msg);
                                        // Null counts as false here: null becomes true, true
                                        // becomes false, false becomes true.
                                        mChatInfo.getUser_info().setIs_heartbeat(!Boolean.TRUE.equals(mChatInfo.getUser_info().getIs_heartbeat()));
                                        ds.dismiss();
                                    }

                                    @Override
                                    public void onError(String info) {
                                        XToastUtils.toast(info);
                                    }
                                });
                            } else if (position == 1) {
                                // One-to-one conversation IDs are "c2c_" plus the peer id, e.g.
                                // user 42 gives "c2c_42". The requested state is the inverse of
                                // the cached pin flag, and the cache flips only after the SDK
                                // succeeds.
                                mV2TIMConversationManager.pinConversation(String.format("c2c_%s", mChatInfo.getUser_info().getUser_id()), !mChatInfo.isPinned(), new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        mChatInfo.setPinned(!mChatInfo.isPinned());
                                        ds.dismiss();
                                        XToastUtils.toast("置顶成功");
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        XToastUtils.toast("置顶失败");
                                    }
                                });
                            } else if (position == 2) {
                                DialogLoader.getInstance().showConfirmDialog(
                                        ChatActivity.this,
                                        "确认清空聊天记录？",
                                        "确认",
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            // This SDK call takes the bare peer id string, not the
                                            // "c2c_" conversation id. The adapter is emptied only
                                            // after the SDK reports success.
                                            mV2TIMMessageManager.clearC2CHistoryMessage(Integer.toString(mChatInfo.getUser_info().getUser_id()), new V2TIMCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    mAdapter.clear();
                                                    ds.dismiss();

                                                }

                                                @Override
                                                public void onError(int code, String desc) {
                                                    XToastUtils.toast("清空失败");
                                                }
                                            });
                                        },
                                        "取消",
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                        }
                                );
                            } else if (position == 3) {
                                // Same pattern as the heartbeat item: send the current flag, then
                                // flip it locally only on success.
                                Api.getInstance().pullBlack(ChatActivity.this, mChatInfo.getUser_info().getUser_id(), mChatInfo.getUser_info().getIs_pull_black(), new HttpUtils.Callback() {
                                    @Override
                                    public void onSuccess(Response data) {
                                        XToastUtils.toast(data.msg);
                                        mChatInfo.getUser_info().setIs_pull_black(!Boolean.TRUE.equals(mChatInfo.getUser_info().getIs_pull_black()));
                                        ds.dismiss();
                                    }

                                    @Override
                                    public void onError(String info) {
                                        XToastUtils.toast(info);
                                    }
                                });

                            } else if (position == 4) {

                                ds.dismiss();
                                // Closes the sheet, then opens the report screen with the peer's
                                // id.
                                ActivityUtils.startActivity(ReportActivity.class, "user_id", mChatInfo.getUser_info().getUser_id());
                            }
                            return;
                        }).build();
                bottomSheet.show();
            }
        });

        // Routes keyboard show and hide events to onToggleSoftKeyboard.
        KeyboardUtils.addKeyboardToggleListener(this, this);

        // Returning false leaves the touch unconsumed, so the list still scrolls while the
        // keyboard and face panel close.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(v);
                mChatInput.hideFace();
                return false;
            }
        });

        WidgetUtils.initRecyclerView(mRecyclerView, 0);
        mV2TIMMessageManager = V2TIMManager.getMessageManager();
        mV2TIMConversationManager = V2TIMManager.getConversationManager();
        // initData and initListeners use this adapter and the two SDK managers above, so they must
        // run after this method.
        mAdapter = new MessageAdapter(this, mChatInfo, mMyUser);
        mRecyclerView.setAdapter(mAdapter);

        // The quick reply strip scrolls horizontally and starts empty; initData fills it from the
        // server.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        //创建并设置Adapter
        mSayHellorecyclerView.setLayoutManager(manager);
        mQuickChatAdapter = new QuickChatAdapter();
        mSayHellorecyclerView.setAdapter(mQuickChatAdapter);


    }

    @Override
    protected void initData() {

        // Pin state comes from the SDK conversation. On error it falls back to unpinned, so the
        // menu label always has a defined value.
        mV2TIMConversationManager.getConversation(String.format("c2c_%s", mChatInfo.getUser_info().getUser_id()), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {

                mChatInfo.setPinned(v2TIMConversation.isPinned());
            }

            @Override
            public void onError(int code, String desc) {
                mChatInfo.setPinned(false);
            }
        });


        // The screen background is the peer's avatar, blurred with radius 16 and sampling 8.
        Glide.with(this).load(mChatInfo.getUser_info().getAvatar()).apply(GlideMediaLoader.getRequestOptions().bitmapTransform(new BlurTransformation(16, 8))).into(mBg);
        mChatInput.setChatInfo(mChatInfo);
        // The first history page and the chat info request below run independently, so the tips
        // may arrive before or after history finishes loading.
        getMessageList();

        Map<String, Object> param = new TreeMap<>();
        param.put("user_id", mChatInfo.getUser_info().getUser_id());

        new HttpUtils().post(this, "chat/getChatInfo", param, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response data) {

                JSONObject chatInfoJson = JSONObject.parseObject(data.data);

                // If history has already finished, the tips are inserted here. Otherwise
                // getMessageList inserts them once it reaches the oldest message and finds
                // mChatTipsMsg set.
                mChatTipsMsg = JSONObject.parseObject(chatInfoJson.getString("chat_tips"), CustomElem.class);
                if (isMessageLoadFinished){
                    showChatTips();
                }


                // The same payload is parsed again as a ChatInfo, and only its user info, intimacy
                // and quick replies are copied into mChatInfo.
                ChatInfo chatInfo = JSONObject.parseObject(data.data, ChatInfo.class);
                // A change in the peer's svip flag rebinds all message rows.
                if (mChatInfo.getUser_info().getIs_svip() != chatInfo.getUser_info().getIs_svip()) {
                    mAdapter.notifyDataSetChanged();
                }
                mChatInfo.setUser_info(chatInfo.getUser_info());
                mChatInfo.setIntimacy(chatInfo.getIntimacy());

                mTitleBar.setTitleAvatar(mChatInfo.getUser_info().getAvatar());
                mTitleBar.setTitle(mChatInfo.getUser_info().getName());
                // An intimacy of 0 or less leaves the subtitle as it was.
                if (mChatInfo.getIntimacy() > 0) {
                    mTitleBar.setSubTitle("亲密度：" + mChatInfo.getIntimacy() + " ℃");
                }


                mChatInfo.setQuick_reply(chatInfo.getQuick_reply());
                // The quick reply row is shown only when the server sends at least one reply.
                if (mChatInfo.getQuick_reply().size() > 0) {
                    mSayHellorecyclerView.setVisibility(View.VISIBLE);
                    mQuickChatAdapter.refresh(mChatInfo.getQuick_reply());
                } else {
                    mSayHellorecyclerView.setVisibility(View.GONE);
                }
            }

            // On failure nothing changes, so the title keeps the intent's avatar and name.
            @Override
            public void onError(String info) {
            }
        });

        // These run at once from the intent data, before the request above returns. The success
        // callback later overwrites them with the server's values.
        mTitleBar.setTitleAvatar(mChatInfo.getUser_info().getAvatar());
        mTitleBar.setTitle(mChatInfo.getUser_info().getName());
    }

    @Override
    protected void initListeners() {
        mMyUser.addSetUserListener(this);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // When scrolling stops with the first row fully visible and more history remains,
                // the next older page is requested. The cast requires the list's layout manager to
                // be a LinearLayoutManager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (mAdapter != null && position == 0 && !isMessageLoadFinished) {
                        getMessageList();
                    }
                }
            }
        });

        mV2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
            //接收到新消息
            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                super.onRecvNewMessage(v2TIMMessage);
                // Only messages whose sender id equals the peer's id as a string are handled;
                // messages from anyone else are ignored here.
                if (v2TIMMessage.getUserID().equals(Integer.toString(mChatInfo.getUser_info().getUser_id()))) {
                    V2TIMSignalingManager manager = V2TIMManager.getSignalingManager();
                    V2TIMSignalingInfo info = manager.getSignalingInfo(v2TIMMessage);
                    // Messages that the signaling manager recognises are left out of the chat
                    // list.
                    if (info != null) {
                        return;
                    }

                    // Cloud custom data, when non-empty, is parsed for an updated intimacy, and
                    // only a positive value replaces the subtitle.
                    if (v2TIMMessage.getCloudCustomData() != null && !v2TIMMessage.getCloudCustomData().equals("")) {
                        CloudCustomData customData = JSONObject.parseObject(v2TIMMessage.getCloudCustomData(), CloudCustomData.class);
                        if (customData.getIntimacy() > 0) {
                            mTitleBar.setSubTitle("亲密度：" + customData.getIntimacy() + " ℃");
                        }
                    }

                    // The message is appended and the list scrolls to the newest row. The unread
                    // count is then cleared because the chat is open.
                    mAdapter.add(v2TIMMessage);
                    mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);

                    mV2TIMConversationManager.cleanConversationUnreadMessageCount(String.format("c2c_%s", mChatInfo.getUser_info().getUser_id()), 0, 0, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        // 返回失败。
                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                }
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
                // Each receipt from this peer rebinds the whole list, so rows can redraw with the
                // new read state.
                for (V2TIMMessageReceipt item : receiptList) {
                    if (item.getUserID().equals(Integer.toString(mChatInfo.getUser_info().getUser_id()))) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        mV2TIMMessageManager.addAdvancedMsgListener(mV2TIMAdvancedMsgListener);
        mChatInput.setMessageHandler(new ChatInput.MessageHandler() {
            @Override
            public void sendMessage(V2TIMMessage msg) {
                // Messages built by the input go through the activity's sendMessage, so they show
                // in the list before sending.
                ChatActivity.this.sendMessage(msg);
            }

            @Override
            public void sendContact() {

                // Asks the server to send the contact for this peer. On success the quick reply
                // row is hidden; on error the server's text is toasted.
                Map<String, Object> param = new TreeMap<>();
                param.put("user_id", mChatInfo.getUser_info().getUser_id());
                new HttpUtils().post(ChatActivity.this, "chat/sendContact", param, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response data) {
                        mSayHellorecyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String info) {
                        XToastUtils.toast(info);
                    }
                });
            }

            @Override
            public void sendSincerely() {
                // Builds a custom element with the sincerely type and a random entry from the
                // global config list. The index is the integer part of random × size, e.g. size 5
                // and random 0.93 give 4.65, cast to 4, so it falls in 0 to size−1.
                JSONObject sincerelyElem = new JSONObject();
                sincerelyElem.put("elemType", CustomElem.CUSTOM_ELEM_TYPE_SINCERELY);
                sincerelyElem.put("sincerelyElem", GlobalConfig.getInstance().getConfig().getSincerely().get((int) (Math.random() * GlobalConfig.getInstance().getConfig().getSincerely().size())));
                // The JSON text's bytes become the custom message payload.
                ChatActivity.this.sendMessage(mV2TIMMessageManager.createCustomMessage(sincerelyElem.toString().getBytes()));
            }
        });

        mChatInput.setChatInputHandler(new ChatInput.ChatInputHandler() {


            // 1: start, 2: end, 3: cancel, 4: too short, 5: failed
            @Override
            public void onRecordStatusChanged(int changedStatus) {
                // Each status maps to one UI helper, and any other value is ignored.
                switch (changedStatus) {
                    case RECORD_START:
                        startRecording();
                        break;
                    case RECORD_CANCEL:
                        cancelRecording();
                        break;
                    case RECORD_STOP:
                        stopRecording();
                        break;
                    case RECORD_TOO_SHORT:
                    case RECORD_FAILED:
                        stopAbnormally(changedStatus);
                        break;
                }
            }

            private void startRecording() {
                // post queues the work on the view's UI thread, so these helpers can be called
                // from whichever thread reports the status. Starting also stops audio playback
                // before the animated volume icon appears.
                mrecordingBox.post(new Runnable() {
                    @Override
                    public void run() {
                        AudioPlayer.getInstance().stopPlay();
                        mrecordingBox.setVisibility(View.VISIBLE);
                        mRecordingIcon.setImageResource(R.drawable.recording_volume);
                        mVolumeAnim = (AnimationDrawable) mRecordingIcon.getDrawable();
                        mVolumeAnim.start();
                        mRecordingTips.setTextColor(Color.WHITE);
                        mRecordingTips.setText("手指上滑，取消发送");

                    }
                });

            }

            private void stopRecording() {
                // Stops the animation and hides the overlay after 500 ms rather than at once.
                mrecordingBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVolumeAnim.stop();
                        mrecordingBox.setVisibility(View.GONE);
                    }
                }, 500);
            }

            private void stopAbnormally(final int state) {
                // Swaps in the short-or-failed icon and tip text right away. A second post then
                // hides the overlay after 1000 ms, so the message stays visible that long.
                mrecordingBox.post(new Runnable() {
                    @Override
                    public void run() {
                        mVolumeAnim.stop();
                        mRecordingIcon.setImageResource(R.drawable.ic_volume_dialog_length_short);
                        mRecordingTips.setTextColor(Color.WHITE);
                        if (state == RECORD_TOO_SHORT) {
                            mRecordingTips.setText("说话时间太短");
                        } else {
                            mRecordingTips.setText("录音失败");
                        }
                    }
                });
                mrecordingBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mrecordingBox.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            private void cancelRecording() {
                // Changes only the icon and tip text. It neither stops the animation nor hides the
                // overlay.
                mrecordingBox.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecordingIcon.setImageResource(R.drawable.ic_volume_dialog_cancel);
                        mRecordingTips.setText("松开手指，取消发送");
                    }
                });
            }

            @Override
            public void onInputAreaClick() {

            }
        });

        mQuickChatAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String item, int position) {
                // Tapping a quick reply sends its text as a plain text message.
                sendMessage(mV2TIMMessageManager.createTextMessage(item));
            }
        });
    }

    /**
     * Requests up to 20 cloud messages older than the adapter's first item, or the newest 20 when
     * the list is empty, and prepends them to the list.
     */
    private void getMessageList() {

        V2TIMMessageListGetOption messageListGetOption = new V2TIMMessageListGetOption();
        messageListGetOption.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
        messageListGetOption.setUserID(Integer.toString(mChatInfo.getUser_info().getUser_id()));
        messageListGetOption.setCount(20);
        // A null last message makes the SDK start from the most recent message.
        messageListGetOption.setLastMsg(mAdapter.getItemCount() <= 0 ? null : mAdapter.getItem(0));
        mV2TIMMessageManager.getHistoryMessageList(
                messageListGetOption, new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {

                        if (v2TIMMessages.size() > 0) {
                            // Pages come back newest first, so reversing puts the oldest at index
                            // 0 before the page is prepended at the top.
                            Collections.reverse(v2TIMMessages);
                            mAdapter.getData().addAll(0, v2TIMMessages);
                            // If the list was empty before this page, the page is the whole list,
                            // so the view jumps to the bottom. Otherwise the new rows are
                            // announced as inserted at the top.
                            if (mAdapter.getItemCount() == v2TIMMessages.size()) {
                                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                            } else {
                                mAdapter.notifyItemRangeInserted(0, v2TIMMessages.size());
                            }

                            // a full page may still have older messages; probe for one more
                            if (v2TIMMessages.size() == 20) {
                                // A full page of 20 does not prove older messages exist, so one
                                // more message is requested from the new oldest item. If that
                                // probe finds one, the flag stays false and the next scroll to the
                                // top loads another page; a probe error changes nothing.
                                V2TIMMessageListGetOption nextOption = new V2TIMMessageListGetOption();
                                nextOption.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
                                nextOption.setUserID(Integer.toString(mChatInfo.getUser_info().getUser_id()));
                                nextOption.setCount(1);
                                nextOption.setLastMsg(mAdapter.getItem(0));
                                mV2TIMMessageManager.getHistoryMessageList(
                                        nextOption, new V2TIMValueCallback<List<V2TIMMessage>>() {
                                            @Override
                                            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                                                if (v2TIMMessages.size() == 0) {
                                                    isMessageLoadFinished = true;
                                                    showChatTips();
                                                }
                                            }

                                            @Override
                                            public void onError(int code, String desc) {
                                            }
                                        });
                            } else {
                                // A page shorter than 20 means the start of the history was
                                // reached.
                                isMessageLoadFinished = true;
                                showChatTips();
                            }
                        } else {
                            // An empty page means there was nothing older, or no history at all.
                            isMessageLoadFinished = true;
                            showChatTips();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        //获取消息失败
                    }
                });

    }

    /**
     * Wraps the tips element in a local custom message at index 0, above all history. The message
     * is only added to the adapter; it is not sent.
     */
    public void showChatTips() {
        if (mChatTipsMsg != null){
            V2TIMMessage message = mV2TIMMessageManager.createCustomMessage(JSONObject.toJSONBytes(mChatTipsMsg));
            mAdapter.getData().add(0,message);
            mAdapter.notifyItemRangeInserted(0, 1);
        }
    }

    /**
     * Shows the message right away, then sends it to the peer. Both callbacks rebind the list, so
     * that same message object can be redrawn with its final status.
     */
    public void sendMessage(V2TIMMessage message) {
        mAdapter.add(message);
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        // Sent to the peer's id with no group id, default priority, onlineUserOnly false and no
        // offline push info.
        mV2TIMMessageManager.sendMessage(message, Integer.toString(mChatInfo.getUser_info().getUser_id()), null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

                mAdapter.notifyDataSetChanged();
                // After any successful send the quick reply row is hidden.
                mSayHellorecyclerView.setVisibility(View.GONE);

            }

            // 消息发送失败
            @Override
            public void onError(int code, String desc) {

                mAdapter.notifyDataSetChanged();
                // For error code 120001 the SDK's description text is parsed as a Router and
                // passed to Utils.implementRouter together with the message listener. Other codes
                // only rebind the list.
                if (code == 120001) {
                    Router router = JSONObject.parseObject(desc, Router.class);
                    Utils.implementRouter(router, ChatActivity.this, mV2TIMAdvancedMsgListener);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST is handled. Each selected item is sent as its own image
        // message from its compressed file path, in the order they were selected.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        sendMessage(mV2TIMMessageManager.createImageMessage(media.getCompressPath()));
                    }
                    break;
            }
        }
    }


    @Override
    public void onSetUser() {
        // The current user's profile changed, so all rows are rebound.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {

        // Each cleanup is guarded against null: the user listener is removed, the input leaves the
        // chat, and the same SDK listener instance added in initListeners is removed. Any audio
        // still playing is stopped before the superclass runs.
        if (mMyUser != null) {
            mMyUser.removeSetUserListener(this);
        }

        if (mChatInput != null) {
            mChatInput.exitChat();
        }

        if (mV2TIMMessageManager != null) {
            mV2TIMMessageManager.removeAdvancedMsgListener(mV2TIMAdvancedMsgListener);
        }

        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
        }
        super.onDestroy();
    }

    @Override
    public void onToggleSoftKeyboard(boolean isVisible) {
        // Scrolls to the newest message whenever the keyboard opens or closes. When the keyboard
        // appears, the face panel is closed.
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        if (isVisible) {
            mChatInput.hideFace();
        }
    }
}
