/*
 * Shows the signed-in user's chat conversations from the IM SDK and keeps them current through SDK
 * conversation callbacks. Conversations load 100 at a time, and the next page loads when the list
 * is scrolled to its end. Every source of conversations funnels into updateConversation, which
 * merges entries into the adapter's list by conversation ID, sorts them, and removes deleted IDs.
 * It then fetches the peers' profiles to fill VIP times, age, city and gender before refreshing
 * the list. A message listener plays the default notification sound for incoming messages. The
 * listeners set up in initListeners rely on the adapter and managers created in initViews, and
 * onDestroyView removes them.
 */
package com.elnoro.fragment;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elnoro.Adapter.ConversationAdapter;
import com.elnoro.R;
import com.elnoro.activity.ChatSetActivity;
import com.elnoro.entity.Conversation;
import com.elnoro.my.User;
import com.elnoro.utils.Api;
import com.elnoro.utils.SettingSPUtils;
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
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Page(name = "消息")
public class NewFragment extends BaseFragment implements User.SetUserListener {
	private static final String TAG = NewFragment.class.getSimpleName();

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;

	ConversationAdapter mAdapter;

	@BindView(R.id.state)
	StatefulLayout mState;

	User mMyUser;

	V2TIMConversationListener mV2TIMConversationListener;

	V2TIMAdvancedMsgListener mV2TIMAdvancedMsgListener;

	V2TIMConversationManager mV2TIMConversationManager;

	V2TIMMessageManager mV2TIMMessageManager;

	/**
	 * Set from the SDK's finished flag after each page; once true, the scroll listener stops
	 * asking for more pages.
	 */
	Boolean isLoadFinished = false;

	/**
	 * Paging cursor handed to getConversationList; it starts at 0 for the first page and is
	 * replaced by the SDK's next cursor after each successful load.
	 */
	long nextSeq = 0;

	SettingSPUtils spUtil;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_new;
	}

	@Override
	protected void initViews() {
		mTitleBar.setRightIcon(getString(R.string.more_icon));
		mTitleBar.setRightClickListener(v -> ActivityUtils.startActivity(ChatSetActivity.class));
		mMyUser = User.getInstance();
		WidgetUtils.initRecyclerView(mRecyclerView, 1);
		mV2TIMConversationManager = V2TIMManager.getConversationManager();
		mV2TIMMessageManager = V2TIMManager.getMessageManager();
		mAdapter = new ConversationAdapter(mMyUser, getContext());
		mRecyclerView.setAdapter(mAdapter);
		spUtil = SettingSPUtils.getInstance();
	}

	@Override
	protected void initData() {
		loadlist();
	}

	@Override
	protected void initListeners() {
		mMyUser.addSetUserListener(this);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Only checked once scrolling stops: the next page loads when the final row is
				// fully visible and more pages remain, so with 100 rows loaded that means the row
				// at index 99.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					int lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
					if (mAdapter != null && lastVisibleItem == mAdapter.getItemCount() - 1 && !isLoadFinished) {
						loadlist();
					}
				}
			}
		});
		mV2TIMConversationListener = new V2TIMConversationListener() {
			@Override
			public void onNewConversation(List<V2TIMConversation> conversationList) {
				super.onNewConversation(conversationList);
				updateConversation(conversationList, true, new ArrayList<>());
			}

			@Override
			public void onConversationChanged(List<V2TIMConversation> conversationList) {
				super.onConversationChanged(conversationList);
				updateConversation(conversationList, true, new ArrayList<>());
			}

			@Override
			public void onConversationDeleted(List<String> conversationIDList) {
				super.onConversationDeleted(conversationIDList);
				updateConversation(new ArrayList<>(), true, conversationIDList);
			}
		};
		mV2TIMConversationManager.addConversationListener(mV2TIMConversationListener);
		Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// Looked up once here and reused for every incoming message.
		Ringtone mRingtone = RingtoneManager.getRingtone(getContext(), notification);
		mV2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
			@Override
			public void onRecvNewMessage(V2TIMMessage msg) {
				super.onRecvNewMessage(msg);
				// Own messages and signaling messages (those the signaling manager can parse) make
				// no sound; any other message plays the tone unless the mute setting is on.
				if(msg.isSelf()){
					return;
				}
				if(V2TIMManager.getSignalingManager().getSignalingInfo(msg)!=null){
					return;
				}
				if(!spUtil.isMute()){
					mRingtone.play();
				}
			}
		};
		mV2TIMMessageManager.addAdvancedMsgListener(mV2TIMAdvancedMsgListener);

		mAdapter.setOnItemClickListener((itemView, item, position) -> {
			if (item.getConversation() != null) {
				try {
					com.elnoro.entity.Basic.User user = new com.elnoro.entity.Basic.User();
					// The conversation's user ID must be numeric; a non-numeric ID throws
					// NumberFormatException, which is caught below and logged, so no chat opens.
					user.setUser_id(Integer.parseInt(item.getConversation().getUserID()));
					user.setName(item.getConversation().getShowName());
					user.setAvatar(item.getConversation().getFaceUrl());
					// VIP times come from the profile data that updateConversation copied onto the
					// list item, so they stay at their defaults until that lookup has succeeded.
					user.setVip_end_time(item.getVip_end_time());
					user.setSvip_end_time(item.getSvip_end_time());
					Api.getInstance().toChat(user);
				} catch (Exception e) {
					Log.e(TAG, Objects.requireNonNull(e.getMessage()));
				}
			}
		});

		mAdapter.setOnItemLongClickListener((itemView, item, position) -> {
			new BottomSheet.BottomListSheetBuilder(getContext())
					.addItem(item.getConversation().isPinned() ? "取消置顶" : "对话置顶")
					.addItem("删除对话")
					.setIsCenter(true)
					.setOnSheetItemClickListener((dialog, itemView1, position1, tag) -> {
						// Position 0 is the pin toggle, whose label reflects the current pinned
						// state, and position 1 deletes the conversation.
						switch (position1) {
							case 0:
								// Sends the negated pinned flag, so a pinned conversation is
								// unpinned and vice versa; both callbacks only close the sheet and
								// neither touches the list.
								mV2TIMConversationManager.pinConversation(String.format("c2c_%s", item.getConversation().getUserID()), !item.getConversation().isPinned(), new V2TIMCallback() {
									@Override
									public void onSuccess() {
										dialog.dismiss();
									}

									@Override
									public void onError(int code, String desc) {
										dialog.dismiss();
									}
								});
								break;
							case 1:
								mV2TIMConversationManager.deleteConversation(item.getConversation().getConversationID(), new V2TIMCallback() {
									@Override
									public void onSuccess() {
										dialog.dismiss();
									}

									@Override
									public void onError(int code, String desc) {
										dialog.dismiss();
									}
								});
								break;
						}
					})
					.build()
					.show();
		});
	}

	protected void loadlist() {
		// Requests up to 100 conversations starting from the current cursor.
		mV2TIMConversationManager.getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
			@Override
			public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
				isLoadFinished = v2TIMConversationResult.isFinished();
				nextSeq = v2TIMConversationResult.getNextSeq();
				updateConversation(v2TIMConversationResult.getConversationList(), true, new ArrayList<>());
			}

			// A failure leaves the cursor and finished flag unchanged, so the next idle scroll at
			// the end asks for the same page again.
			@Override
			public void onError(int code, String desc) {

			}
		});
	}

	/**
	 * Merges infoList into the adapter data: an entry whose conversation ID already exists is
	 * replaced in place, otherwise it is appended. For example, with A and B shown and infoList
	 * [B', C], B becomes B', C is added, and idList holds the user IDs of B' and C. IDs in
	 * deleteIdList are then removed, and idList drives the profile lookup that finishes the
	 * refresh.
	 */
	protected void updateConversation(List<V2TIMConversation> infoList, boolean sort, List<String> deleteIdList) {
		// User IDs of every added or updated entry; their profiles are fetched afterwards.
		List<String> idList = new ArrayList<>();
		for (int i = 0; i < infoList.size(); i++) {
			V2TIMConversation timConversation = infoList.get(i);
			boolean isHas = false;
			for (int j = 0; j < mAdapter.getData().size(); j++) {
				if (mAdapter.getData().get(j).getConversation().getConversationID().equals(timConversation.getConversationID())) {
					mAdapter.getData().get(j).setConversation(timConversation);
					idList.add(timConversation.getUserID());
					isHas = true;
					break;
				}
			}
			// The conversation with the current user is never added
			if (!isHas && !timConversation.getUserID().equals(Integer.toString(mMyUser.getUserInfo().getUser_id()))) {
				Conversation conversation = new Conversation();
				conversation.setConversation(timConversation);
				mAdapter.getData().add(conversation);
				idList.add(timConversation.getUserID());
			}
			// Example: for entries with last-message times 100 and 200, compare(a=100, b=200)
			// returns Long.compare(200, 100) = 1, so the entry at 200 sorts first.
			if (sort) {
				Collections.sort(mAdapter.getData(), new Comparator<Conversation>() {
					public int compare(Conversation a, Conversation b) {
						// Newest last message first, an entry without one counting as time 0; equal
						// times fall back to the order key, largest first.
						long ta = a.getConversation().getLastMessage() != null ? a.getConversation().getLastMessage().getTimestamp() : 0;
						long tb = b.getConversation().getLastMessage() != null ? b.getConversation().getLastMessage().getTimestamp() : 0;
						return ta != tb ? Long.compare(tb, ta) : Long.compare(b.getConversation().getOrderKey(), a.getConversation().getOrderKey());
					}
				});
			}
		}
		// Each deleted ID removes at most its first matching entry; IDs not in the list are
		// ignored.
		for (String id : deleteIdList) {
			for (int j = 0; j < mAdapter.getData().size(); j++) {
				if (mAdapter.getData().get(j).getConversation().getConversationID().equals(id)) {
					mAdapter.delete(j);
					break;
				}
			}
		}
		// When nothing was added or updated, the list is refreshed at once and the empty state is
		// shown if it has no rows.
		if(idList.size()>0) {
			V2TIMManager.getInstance().getUsersInfo(idList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
				@Override
				public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
					for (V2TIMUserFullInfo info : v2TIMUserFullInfos) {
						for (Conversation conversation : mAdapter.getData()) {
							if (conversation.getConversation().getUserID().equals(info.getUserID())) {
								// Custom profile values are byte arrays turned into strings. Each
								// one is parsed inside its own try, so a bad value is logged and
								// skipped while the other keys still apply; unknown keys are
								// ignored.
								for (Map.Entry<String, byte[]> entry : info.getCustomInfo().entrySet()) {
									try {
										switch (entry.getKey()) {
											case "VipTime":
												conversation.setVip_end_time(Long.parseLong(new String(entry.getValue())));
												break;
											case "SvipTime":
												conversation.setSvip_end_time(Long.parseLong(new String(entry.getValue())));
												break;
											case "Byear":
												// Age is the current calendar year minus the stored
												// birth year.
												conversation.setAge(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(new String(entry.getValue())));
												break;
											case "City":
												conversation.setCity(new String(entry.getValue()));
												break;
										}
									} catch (Exception e) {
										Log.e("bindData", Objects.requireNonNull(e.getMessage()));
									}
								}
								conversation.setGender(info.getGender());
							}
						}
					}
					mAdapter.notifyDataSetChanged(); //通知数据有更新
					try {
						mState.showContent();
					} catch (Exception e) {
						Log.e(TAG, Objects.requireNonNull(e.getMessage()));
					}
				}

				// A failed lookup still refreshes the list, which then shows the conversations
				// without the profile extras.
				@Override
				public void onError(int i, String s) {
					mAdapter.notifyDataSetChanged(); //通知数据有更新
					try {
						mState.showContent();
					} catch (Exception e) {
						Log.e(TAG, Objects.requireNonNull(e.getMessage()));
					}
				}
			});
		}else{
			mAdapter.notifyDataSetChanged(); //通知数据有更新
			try {
				if(mAdapter.getItemCount() == 0) {
					mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_2).message("暂无消息"));
				}else{
					mState.showContent();
				}
			} catch (Exception e) {
				Log.e(TAG, Objects.requireNonNull(e.getMessage()));
			}
		}
	}

	@Override
	public void onSetUser() {
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		if(mMyUser!=null) {
			mMyUser.removeSetUserListener(this);
		}
		if(mV2TIMMessageManager!=null){
			mV2TIMMessageManager.removeAdvancedMsgListener(mV2TIMAdvancedMsgListener);
		}
		if(mV2TIMConversationManager!=null) {
			mV2TIMConversationManager.removeConversationListener(mV2TIMConversationListener);
		}
		super.onDestroyView();
	}
}
