/*
 * Shows the user's chat conversations, limited to the user ids the server returns, under a header
 * row that summarizes received greetings. initData asks the server for the allowed ids, and on
 * success pages conversations from the IM SDK through loadlist and registers a conversation
 * listener. Both paths feed updateConversation, which merges rows into the adapter's data, sorts
 * them by orderKey and then fills profile fields per user. A scroll listener fetches later pages
 * using the stored nextSeq cursor. A message listener plays the notification sound for incoming
 * messages from listed users. onDestroyView detaches both SDK listeners.
 */
package com.elnoro.fragment;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.elnoro.Adapter.ConversationAdapter;
import com.elnoro.R;
import com.elnoro.activity.AcceptSayHelloActivity;
import com.elnoro.activity.ChatSetActivity;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Conversation;
import com.elnoro.my.User;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.SettingSPUtils;
import com.elnoro.utils.XToastUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xutil.app.ActivityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class NewF extends BaseFragment {
    @BindView(R.id.recyclerView)
    SwipeRecyclerView mRecyclerView;
    /**
     * Header row inflated from the conversation row layout; getAcceptSayHelloData fills in its
     * picture, texts and badge, and clicking it opens the greetings screen.
     */
    View AcceptSayHelloView;
    User mMyUser;

    /**
     * Set from each page result; once true, the scroll listener stops requesting further pages.
     */
    Boolean isLoadFinished=false;
    /**
     * Paging cursor for getConversationList: 0 asks for the first page, and each successful result
     * replaces it with the cursor for the next page.
     */
    long nextSeq=0L;
    ConversationAdapter mAdapter;
    V2TIMConversationManager mV2TIMConversationManager;
    V2TIMMessageManager mV2TIMMessageManager;
    V2TIMConversationListener mV2TIMConversationListener;
    V2TIMAdvancedMsgListener mV2TIMAdvancedMsgListener;
    SettingSPUtils spUtil;
    /**
     * Static, so it is shared by every instance; it stays null until getConversationUserIds
     * succeeds, and while null both the message listener and updateConversation ignore every
     * conversation.
     */
    public static List<Integer> ConversationUserIds;

    @Override
    protected void initViews() {
        mTitleBar.setRightIcon(getString(R.string.more_icon));
        mTitleBar.setRightClickListener(v -> ActivityUtils.startActivity(ChatSetActivity.class));
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mMyUser = User.getInstance();
        // Inflated without attaching to the list, so that addHeaderView below is what places it as
        // row 0.
        AcceptSayHelloView=getLayoutInflater().inflate(R.layout.item_conversation, mRecyclerView, false);
        AcceptSayHelloView.setOnClickListener(v -> ActivityUtils.startActivity(AcceptSayHelloActivity.class));
        mRecyclerView.addHeaderView(AcceptSayHelloView);
        mV2TIMConversationManager=V2TIMManager.getConversationManager();
        mV2TIMMessageManager=V2TIMManager.getMessageManager();
        // initListeners uses this adapter and the message manager fetched above, so those fields
        // must be set before it runs.
        mAdapter=new ConversationAdapter(mMyUser,getContext());
        mRecyclerView.setAdapter(mAdapter);
        spUtil = SettingSPUtils.getInstance();
    }

    @Override
    protected void initData() {
        // The two requests run independently and their callbacks may arrive in either order.
        getConversationUserIds();
        getAcceptSayHelloData();
    }

    @Override
    protected void initListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    // A page is requested only when scrolling has stopped and the last fully
                    // visible position equals the adapter's last index, i.e. the user has reached
                    // the bottom.
                    int lastVisibleItemPosition=((LinearLayoutManager)mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    if (mAdapter!=null&&lastVisibleItemPosition==mAdapter.getItemCount()-1){
                        if (!isLoadFinished){
                            loadlist();
                        }
                    }
                }
            }
        });
        // The ringtone is resolved once here and shared by every later call of the message
        // listener.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone mRingtone= RingtoneManager.getRingtone(getContext(), notification);

        mV2TIMAdvancedMsgListener=new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                //判断是否自己发出的
                if (msg.isSelf()){
                    return;
                }
                //判断用户id是否有效
                if (ConversationUserIds == null || !ConversationUserIds.contains(Integer.parseInt(msg.getUserID()))){
                    return;
                }
                //判断是否为信令消息
                if (V2TIMManager.getSignalingManager().getSignalingInfo(msg)!=null){
                    return;
                }
                // Sound plays only after all three filters above have passed and the mute setting
                // is off.
                if (!spUtil.isMute()){
                    mRingtone.play();
                }
            }
        };
        mV2TIMMessageManager.addAdvancedMsgListener(mV2TIMAdvancedMsgListener);
        mAdapter.setOnItemClickListener((holder, conversation, position) -> {
            com.elnoro.entity.Basic.User user=new com.elnoro.entity.Basic.User();
            // The position handed to the listener counts the header row, so subtracting one turns
            // it into an index into the adapter's data: the first conversation arrives as position
            // 1 and reads item 0.
            Conversation mConversation=mAdapter.getItem(position-1);
            V2TIMConversation Vconversation=mConversation.getConversation();
            if (Vconversation!=null){
                // Vip and svip times come from the Conversation wrapper, where
                // updateConversation's profile lookup stores them, so they keep their defaults
                // until that lookup has finished.
                user.setUser_id(Integer.parseInt(Vconversation.getUserID()));
                user.setName(Vconversation.getShowName());
                user.setAvatar(Vconversation.getFaceUrl());
                user.setVip_end_time(mConversation.getVip_end_time());
                user.setSvip_end_time(mConversation.getSvip_end_time());
                Api.getInstance().toChat(user);
            }
        });
        mAdapter.setOnItemLongClickListener((holder, conversation, position) -> {
            // Same header offset as the click handler; after deletion the row is looked up again,
            // since the list may have been resorted meanwhile.
            int index=position-1;
            Conversation mConversation = mAdapter.getItem(index);
            // The first label depends on the current pin state; item 0 toggles pinning and item 1
            // deletes the conversation.
            new BottomSheet.BottomListSheetBuilder(getContext())
                    .addItem(mConversation.getConversation().isPinned() ? "取消置顶" : "对话置顶")
                    .addItem("删除对话")
                    .setIsCenter(true)
                    .setOnSheetItemClickListener((dialog, itemView, position1, tag) -> {
                        switch (position1){
                            case 0:
                                // The conversation id is built by prefixing "c2c_" to the peer's
                                // user id; the adapter is not changed here, and the sheet closes
                                // on success and on error alike.
                                V2TIMManager.getConversationManager().pinConversation(String.format("c2c_%s", mConversation.getConversation().getUserID()), !mConversation.getConversation().isPinned(), new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        dialog.dismiss();
                                    }
                                });
                                break;
                            case 1:
                                V2TIMManager.getConversationManager().deleteConversation(mConversation.getConversation().getConversationID(), new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        mAdapter.delete(mAdapter.getData().indexOf(mConversation));
                                        dialog.dismiss();
                                    }
                                    @Override
                                    public void onError(int i, String s) {
                                        dialog.dismiss();
                                    }
                                });
                                break;
                        }
                    }).build().show();
        });
    }

    protected void getConversationUserIds(){
        new HttpUtils().post(getContext(), "chatV2/getConversationUserIds", new TreeMap<>(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response data) {
                // The response body is parsed as a JSON array of integer user ids.
                ConversationUserIds= JSONObject.parseArray(data.data,Integer.class);
                // The first page is requested only once the ids are known, so no row is dropped
                // for lack of the list.
                loadlist();
                // The conversation listener is registered only after the id list arrives, because
                // updateConversation shows nothing while ConversationUserIds is still null.
                mV2TIMConversationListener=new V2TIMConversationListener(){
                    @Override
                    public void onNewConversation(List<V2TIMConversation> conversationList) {
                        super.onNewConversation(conversationList);
                        // New and changed conversations take the same merge path, so both update
                        // existing rows or add new ones and re-sort.
                        updateConversation(conversationList,true);
                    }
                    @Override
                    public void onConversationChanged(List<V2TIMConversation> conversationList) {
                        super.onConversationChanged(conversationList);
                        updateConversation(conversationList,true);
                    }
                };
                mV2TIMConversationManager.addConversationListener(mV2TIMConversationListener);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    protected void getAcceptSayHelloData(){
        new HttpUtils().post(getContext(), "chatV2/getAcceptSayHelloData", new TreeMap<>(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response data) {
                // The body is an object whose "avatar" and "count" fields feed the header.
                JSONObject obj= JSONObject.parseObject(data.data);
                RadiusImageView face=AcceptSayHelloView.findViewById(R.id.face);
                face.setCircle(true);
                TextView name=AcceptSayHelloView.findViewById(R.id.name);
                TextView lastMsg=AcceptSayHelloView.findViewById(R.id.lastMsg);
                Glide
                        .with(face.getContext())
                        .load(obj.getString("avatar"))
                        .apply(GlideMediaLoader.getRequestOptions())
                        .into(face);

                name.setText("收到的招呼");
                // "count" is read as a string for the texts and as an integer for the badge
                // decision, so a count of 0 hides the badge.
                lastMsg.setText(String.format("有%s个未处理招呼", obj.getString("count")));

                TextView unread=AcceptSayHelloView.findViewById(R.id.unread);
                if (obj.getInteger("count")>0){
                    unread.setVisibility(View.VISIBLE);
                    unread.setText(obj.getString("count"));
                }else {
                    unread.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
    protected void loadlist() {
        // Requests up to 100 conversations starting from the current cursor.
        mV2TIMConversationManager.getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult conversationResult) {
                // The finished flag and cursor are stored before merging, so the next
                // scroll-triggered call continues after this page.
                isLoadFinished=conversationResult.isFinished();
                nextSeq=conversationResult.getNextSeq();
                updateConversation(conversationResult.getConversationList(),true);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Merges SDK conversations into the adapter's data; reload turns on sorting, and every caller
     * here passes true. It then looks up profiles for each kept user and redraws the list.
     */
    protected void updateConversation(List<V2TIMConversation> conversationList,boolean reload) {
        List<String> UserIDs=new ArrayList<>();
        for (int i=0;i<conversationList.size();i++){
            V2TIMConversation mConversation=conversationList.get(i);
            // Conversations whose peer id is not in the allowed list are skipped entirely and
            // trigger no profile lookup.
            if (ConversationUserIds == null || !ConversationUserIds.contains(Integer.parseInt(mConversation.getUserID()))){
                continue;
            }
            Boolean isNewConversation=true;
            // A linear scan by conversation id finds an existing row, whose wrapped SDK
            // conversation is replaced in place so the extra fields already stored on the wrapper
            // are kept.
            for (int j=0;j<mAdapter.getData().size();j++){
                if (mAdapter.getData().get(j).getConversation().getConversationID().equals(mConversation.getConversationID())){
                    mAdapter.getData().get(j).setConversation(mConversation);
                    isNewConversation=false;
                    UserIDs.add(mConversation.getUserID());
                    break;
                }
            }
            // A conversation whose peer is the signed-in user is never added as a new row.
            if (isNewConversation&&!mConversation.getUserID().equals(Integer.toString(mMyUser.getUserInfo().getUser_id()))){
                Conversation mNewConversation=new Conversation();
                mNewConversation.setConversation(mConversation);
                mAdapter.getData().add(mNewConversation);
                UserIDs.add(mConversation.getUserID());
            }
            // Sorting runs once for each kept conversation inside the loop, so the data is ordered
            // after every merge; e.g. keys arriving as 5, 9, 7 end as 9, 7, 5.
            if (reload){
                Collections.sort(mAdapter.getData(), new Comparator<Conversation>() {
                    @Override
                    public int compare(Conversation conversation, Conversation t1) {
                        // Higher orderKey sorts first; equal keys keep their order.
                        return Long.compare(t1.getConversation().getOrderKey(), conversation.getConversation().getOrderKey());
                    }
                });
            }
        }
        // Profiles are fetched only when at least one conversation was kept; otherwise the list is
        // redrawn straight away.
        if (UserIDs.size()>0){
            V2TIMManager.getInstance().getUsersInfo(UserIDs, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    // Each returned profile is matched to rows by user id, and its custom values
                    // are byte arrays decoded to strings before parsing.
                    for (V2TIMUserFullInfo mV2TIMUserFullInfo:v2TIMUserFullInfos){
                        for (Conversation mConversation:mAdapter.getData()){
                            if (mConversation.getConversation().getUserID().equals(mV2TIMUserFullInfo.getUserID())){
                                for (Map.Entry<String,byte[]> entry:mV2TIMUserFullInfo.getCustomInfo().entrySet()){
                                    try{
                                        switch (entry.getKey()){
                                            case "VipTime":
                                                mConversation.setVip_end_time(Long.parseLong(new String(entry.getValue())));
                                                break;
                                            case "SvipTime":
                                                mConversation.setSvip_end_time(Long.parseLong(new String(entry.getValue())));
                                                break;
                                            // Age is the current calendar year minus the stored
                                            // birth year.
                                            case "Byear":
                                                Calendar rightNow = Calendar.getInstance();
                                                mConversation.setAge(rightNow.get(Calendar.YEAR)-Integer.parseInt(new String(entry.getValue())));
                                                break;
                                            case "City":
                                                mConversation.setCity(new String(entry.getValue()));
                                                break;
                                        }
                                    }catch (Exception e){
                                        Log.e("bindData", Objects.requireNonNull(e.getMessage()));
                                    }
                                }
                                // Gender comes from the standard profile field and is set for
                                // every matched row, whatever the custom values were.
                                mConversation.setGender(mV2TIMUserFullInfo.getGender());
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int i, String s) {
                    // On failure the list is still redrawn, so merged rows appear without their
                    // profile extras.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both SDK listeners are removed before the view is destroyed, so no callbacks reach a
     * torn-down view.
     */
    @Override
    public void onDestroyView() {
        if(mV2TIMMessageManager!=null){
            mV2TIMMessageManager.removeAdvancedMsgListener(mV2TIMAdvancedMsgListener);
        }
        if(mV2TIMConversationManager!=null) {
            mV2TIMConversationManager.removeConversationListener(mV2TIMConversationListener);
        }
        super.onDestroyView();
    }

    /**
     * Layout inflated for this fragment; it must contain the recyclerView id that the generated
     * binding looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new;
    }
}
