/*
 * Hosts the app's five-tab main screen. Selecting a tab in JPTabBar runs onTabSelect, which hides
 * every fragment created so far and then adds or shows the one for that index in a single
 * transaction. initViews starts three Handler tasks that reschedule themselves: the pair dialog
 * check, the recommend dialog check and old-conversation cleanup. onDestroy removes those tasks
 * along with the IM listeners and any open dialogs. Tab badges come from the IM unread count on
 * tab 3, from the Badge singleton through SetBadge on tabs 1 and 4, and from custom IM messages
 * that trigger refreshes.
 */
package com.elnoro.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.CustomElem;
import com.elnoro.fragment.CommunityFragment;
import com.elnoro.fragment.DynamicFragment;
import com.elnoro.fragment.HomeFragment;
import com.elnoro.fragment.MyFragment;
import com.elnoro.fragment.NewFragment;
import com.elnoro.my.Badge;
import com.elnoro.utils.Api;
import com.elnoro.utils.Dialog;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.SettingSPUtils;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MainActivity extends BaseActivity implements OnTabSelectListener, ClickUtils.OnClick2ExitListener, Badge.SetBadgeListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.tabbar)
    public JPTabBar mTabbar;

    /**
     * Entry i of the title and icon arrays belongs to tab index i, the same index that onTabSelect
     * and the showBadge and hideBadge calls use.
     */
    @Titles
    public static final int[] mTitles = {R.string.tab1, R.string.tab2, R.string.tab3, R.string.tab4, R.string.tab5};

    @SeleIcons
    public static final int[] mSelectIcons = {R.mipmap.nav_01_pre, R.mipmap.nav_02_pre, R.mipmap.nav_05_pre,
            R.mipmap.nav_03_pre, R.mipmap.nav_04_pre};

    @NorIcons
    public static final int[] mNormalIcons = {R.mipmap.nav_01_nor, R.mipmap.nav_02_nor, R.mipmap.nav_05_nor,
            R.mipmap.nav_03_nor, R.mipmap.nav_04_nor};

    FragmentManager fragmentManager;
    /**
     * Each fragment is created the first time its tab is selected and is afterwards only hidden or
     * shown, never replaced, so its state survives tab switches.
     */
    HomeFragment mHomeFragment;
    NewFragment mNewFragment;
    CommunityFragment mCommunityFragment;
    DynamicFragment mDynamicFragment;
    MyFragment mMyFragment;

    V2TIMConversationManager mV2TIMConversationManager;
    V2TIMConversationListener mV2TIMConversationListener;
    V2TIMMessageManager mV2TIMMessageManager;
    V2TIMAdvancedMsgListener mV2TIMAdvancedMsgListener;
    SettingSPUtils spUtil;

    /**
     * References to the dialogs currently created, kept so the periodic checks don't stack a
     * second copy and onDestroy can cancel them.
     */
    android.app.Dialog dialogPair;
    android.app.Dialog dialogPush;
    android.app.Dialog dialogRecommend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // The fragment manager, preferences and IM managers are fetched before the first tab is
        // built and before the posted tasks run, since all of those use them.
        fragmentManager = getSupportFragmentManager();
        mTabbar.setGradientEnable(true);
        mTabbar.setPageAnimateEnable(true);
        spUtil = SettingSPUtils.getInstance();
        mV2TIMMessageManager = V2TIMManager.getMessageManager();
        mV2TIMConversationManager = V2TIMManager.getConversationManager();
        // Shows the home tab on start by calling the selection handler directly.
        onTabSelect(0);
        Api.getInstance().getMyBadge(this);
        Utils.checkUpdate(this,false);
        Dialog.createSignInDialog(this,true);
        // Posted with zero delay, so each task first runs on a later pass of the main looper,
        // after initViews returns, and then reschedules itself.
        handler.postDelayed(pairRunnable,0);
        handler.postDelayed(RecommendRunnable,0);
        handler.postDelayed(DeleteConversationRunnable,0);
    }

    /**
     * A Handler created without a Looper attaches to the constructing thread, here the main
     * thread, so all three tasks and their dialog work run on the UI thread.
     */
    Handler handler = new Handler();

    // Every three minutes, deletes up to 100 conversations with no message in the last week
    Runnable DeleteConversationRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "删除会话");
            // Asks for conversations starting at position 0, up to 1000; only this one page is
            // examined in each run.
            mV2TIMConversationManager.getConversationList(0L, 1000, new V2TIMValueCallback<V2TIMConversationResult>() {
                @Override
                public void onSuccess(V2TIMConversationResult conversations) {
                    List<String> conversationIds = new ArrayList<>();
                    for (V2TIMConversation v2TIMConversation : conversations.getConversationList()) {
                        // The cutoff is computed in seconds, so the current time is divided by
                        // 1000 before 604800 is subtracted. For example, at now = 1,000,000 s a
                        // last message at 395,199 s is stale while one at 395,200 s is kept. A
                        // conversation with no last message counts as stale.
                        if (v2TIMConversation.getLastMessage() == null || v2TIMConversation.getLastMessage().getTimestamp() < System.currentTimeMillis() / 1000 - 604800) {
                            conversationIds.add(v2TIMConversation.getConversationID());
                            // Capping the list at 100 IDs limits each run to one bounded delete
                            // call.
                            if (conversationIds.size() == 100) {
                                break;
                            }
                        }
                    }
                    // Results and errors of the delete are ignored; anything still stale is picked
                    // up again on the next run.
                    mV2TIMConversationManager.deleteConversationList(conversationIds, true, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
                        @Override
                        public void onSuccess(List<V2TIMConversationOperationResult> resultList) {

                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            // Rescheduled right after the asynchronous request is issued, not from its callback,
            // so the three-minute interval holds even if the list call never reports back.
            handler.postDelayed(DeleteConversationRunnable, 3 * 1000 * 60);
        }
    };

    Runnable pairRunnable = new Runnable() {
        @Override
        public void run() {
            // getPairTime is compared with the current time in seconds. Once that time has passed,
            // every 30-second check creates a pair dialog unless one is already showing, so a
            // dismissed dialog is replaced on the next check.
            if (spUtil.getPairTime() < System.currentTimeMillis() / 1000) {
                if (dialogPair != null && dialogPair.isShowing()) {
                } else {
                    dialogPair = Dialog.createPairDialog(MainActivity.this);
                }
            }
            handler.postDelayed(pairRunnable, 30 * 1000);
        }
    };

    Runnable RecommendRunnable = new Runnable() {
        @Override
        public void run() {
            // Same rule for the recommend dialog, checked every 60 seconds.
            if (spUtil.getRecommendTime() < System.currentTimeMillis() / 1000) {
                if (dialogRecommend != null && dialogRecommend.isShowing()) {
                } else {
                    dialogRecommend = Dialog.createRecommendDialog(MainActivity.this);
                }
            }
            handler.postDelayed(RecommendRunnable, 60 * 1000);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Unless push reminders are turned off, the push dialog is created once while
        // notifications are disabled, and it is cancelled on a later resume if they have been
        // enabled since. A non-null dialogPush marks the prompt as already created.
        if (!spUtil.isNoReminderPush()) {
            if (!NotificationManagerCompat.from(MainActivity.this).areNotificationsEnabled() && dialogPush == null) {
                dialogPush = Dialog.createPushDialog(this, spUtil);
            } else if (NotificationManagerCompat.from(MainActivity.this).areNotificationsEnabled() && dialogPush != null) {
                dialogPush.cancel();
                dialogPush = null;
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing tab extra selects index 0. The tab bar is moved to the requested index.
        int pageIndex = intent.getIntExtra("tab", 0);
        mTabbar.onPageSelected(pageIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
        // Sets the starting badge on tab 3 from the current unread count; later changes arrive
        // through the conversation listener added in initListeners. For example, 5 shows as "5",
        // 150 as "99+", and 0 hides the badge.
        mV2TIMConversationManager.getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long unreadCount) {
                if (unreadCount > 0) {
                    mTabbar.showBadge(3, unreadCount > 99 ? "99+" : Long.toString(unreadCount));
                } else {
                    mTabbar.hideBadge(3);
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }

    @Override
    protected void initListeners() {
        mTabbar.setTabListener(this);
        mV2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // Only custom elements are parsed; messages with any other element type are
                // ignored here.
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    // Data that is missing, empty or not JSON carries no elem type and is skipped.
                    CustomElem ce;
                    try {
                        ce = JSONObject.parseObject(msg.getCustomElem().getData(), CustomElem.class);
                    } catch (Exception e) {
                        return;
                    }
                    // A hidden element of type 1 triggers a user fetch with empty params whose
                    // result is discarded here, and type 2 refreshes the badges. Any other type
                    // does nothing.
                    if (ce != null && ce.getElemType() == CustomElem.CUSTOM_ELEM_TYPE_HIDE) {
                        switch (ce.getHideElem().getType()) {
                            case 1:
                                Map<String, String> params = new TreeMap<>();
                                Api.getInstance().getMyUser(MainActivity.this, params, new HttpUtils.Callback() {
                                    @Override
                                    public void onSuccess(Response response) {

                                    }

                                    @Override
                                    public void onError(String msg) {

                                    }
                                });
                                break;
                            case 2:
                                Api.getInstance().getMyBadge(MainActivity.this);
                                break;
                        }
                    }
                }
            }

        };
        // Both IM listeners are kept in fields so onDestroy can remove exactly these instances.
        mV2TIMMessageManager.addAdvancedMsgListener(mV2TIMAdvancedMsgListener);
        mV2TIMConversationListener = new V2TIMConversationListener() {
            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                if (totalUnreadCount > 0) {
                    mTabbar.showBadge(3, totalUnreadCount > 99 ? "99+" : Long.toString(totalUnreadCount));
                } else {
                    mTabbar.hideBadge(3);
                }
            }
        };
        mV2TIMConversationManager.addConversationListener(mV2TIMConversationListener);
        // Registers this activity for SetBadge callbacks from the Badge singleton; onDestroy
        // removes it again.
        Badge.getInstance().addSetBadgeListener(this);
    }

    @Override
    public void onTabSelect(int index) {
        // Every existing fragment is hidden first, so the selected one is the only fragment shown
        // or added by this transaction.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        switch (index) {
            case 0:
                // The first home selection also adds mNewFragment in a hidden state, so tab 3
                // normally finds it already created and only shows it.
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    mNewFragment = new NewFragment();
                    fragmentTransaction.add(R.id.container, mNewFragment);
                    fragmentTransaction.hide(mNewFragment);
                    fragmentTransaction.add(R.id.container, mHomeFragment);
                } else {
                    fragmentTransaction.show(mHomeFragment);
                }
                break;
            case 1:
                if (mDynamicFragment == null) {
                    mDynamicFragment = new DynamicFragment();
                    fragmentTransaction.add(R.id.container, mDynamicFragment);
                } else {
                    fragmentTransaction.show(mDynamicFragment);
                }
                break;
            case 2:
                if (mCommunityFragment == null) {
                    mCommunityFragment = new CommunityFragment();
                    fragmentTransaction.add(R.id.container, mCommunityFragment);
                } else {
                    fragmentTransaction.show(mCommunityFragment);
                }
                break;
            case 3:
                if (mNewFragment == null) {
                    fragmentTransaction.add(R.id.container, mNewFragment);
                } else {
                    fragmentTransaction.show(mNewFragment);
                }
                break;
            case 4:
                if (mMyFragment == null) {
                    mMyFragment = new MyFragment();
                    fragmentTransaction.add(R.id.container, mMyFragment);
                } else {
                    fragmentTransaction.show(mMyFragment);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        // A null transaction leaves every fragment as it is.
        if (transaction == null) {
            return;
        }
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mDynamicFragment != null) {
            transaction.hide(mDynamicFragment);
        }
        if (mCommunityFragment != null) {
            transaction.hide(mCommunityFragment);
        }
        if (mNewFragment != null) {
            transaction.hide(mNewFragment);
        }
        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed rather than passed on. ClickUtils.exitBy2Click with a 2000 ms window
        // reports back through onRetry and onExit below.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            ClickUtils.exitBy2Click(2000, this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onInterruptSelect(int index) {
        // Returning false lets every tab selection go ahead.
        return false;
    }

    @Override
    public void onRetry() {
        XToastUtils.toast("再按一次退出程序");
    }

    @Override
    public void onExit() {
        // moveTaskToBack sends the app to the background and keeps this activity alive instead of
        // finishing it.
        moveTaskToBack(true);
    }

    @Override
    public void SetBadge() {
        // Tab 4 shows visitors plus heartbeats and tab 1 the dynamic count. Each badge shows "99+"
        // above 99 and is hidden at 0 or below; for example, 60 visitors and 45 heartbeats give
        // 105, shown as "99+".
        if ((Badge.getInstance().getBadge().getVisitor() + Badge.getInstance().getBadge().getHeartbeat()) > 0) {
            mTabbar.showBadge(4, (Badge.getInstance().getBadge().getVisitor() + Badge.getInstance().getBadge().getHeartbeat()) > 99 ? "99+" : Integer.toString(Badge.getInstance().getBadge().getVisitor() + Badge.getInstance().getBadge().getHeartbeat()));
        } else {
            mTabbar.hideBadge(4);
        }
        if (Badge.getInstance().getBadge().getDynamic() > 0) {
            mTabbar.showBadge(1, Badge.getInstance().getBadge().getDynamic() > 99 ? "99+" : Integer.toString(Badge.getInstance().getBadge().getDynamic()));
        } else {
            mTabbar.hideBadge(1);
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners, pending tasks and dialogs are released before super.onDestroy, so none of
        // them keeps calling into or holding this activity.
        if (mV2TIMMessageManager != null) {
            mV2TIMMessageManager.removeAdvancedMsgListener(mV2TIMAdvancedMsgListener);
        }
        if (mV2TIMConversationManager != null) {
            mV2TIMConversationManager.removeConversationListener(mV2TIMConversationListener);
        }
        Badge.getInstance().removeSetBadgeListener(this);
        handler.removeCallbacks(RecommendRunnable);
        handler.removeCallbacks(pairRunnable);
        handler.removeCallbacks(DeleteConversationRunnable);
        if (dialogRecommend != null) {
            dialogRecommend.cancel();
        }
        if (dialogPair != null) {
            dialogPair.cancel();
        }
        if (dialogPush != null) {
            dialogPush.cancel();
        }
        super.onDestroy();
    }
}
