/*
 * Builds one list section with two rows: a switch row for the new-message sound, and a row whose
 * right-hand text shows whether system notifications are on. The switch mirrors the stored mute
 * flag inverted. initData sets it from isMute, and the listener from initListeners writes every
 * change back with setMute. The notification text is refreshed in each onResume, and tapping that
 * row calls Utils.toPushSet.
 */
package com.elnoro.activity;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.elnoro.R;
import com.elnoro.utils.SettingSPUtils;
import com.elnoro.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

/**
 * Message settings from the conversation list: the ringtone for new messages (kept on the device,
 * read by the conversation list) and the system notification permission.
 */
@Page(name = "消息设置")
public class ChatSetActivity extends BaseActivity {

    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;

    /**
     * Taken from the ringtone row in initViews; checked means the sound plays, that is, not muted.
     */
    CheckBox mRingtoneSwitch;
    /**
     * Created in code and added as the notice row's custom accessory, so its text can be changed
     * later.
     */
    TextView mNotificationsText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_set;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission may have changed in the system settings meanwhile.
        mNotificationsText.setText(NotificationManagerCompat.from(this).areNotificationsEnabled() ? "已开启" : "去设置");
    }

    @Override
    protected void initViews() {
        XUICommonListItemView ringtone = mGroupListView.createItemView("新消息提示音");
        ringtone.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        ringtone.setOrientation(LinearLayout.HORIZONTAL);
        ringtone.setDetailText("收到新消息时播放提示音");
        mRingtoneSwitch = ringtone.getSwitch();

        XUICommonListItemView notice = mGroupListView.createItemView("消息通知");
        notice.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        notice.setOrientation(LinearLayout.HORIZONTAL);
        mNotificationsText = new TextView(this);
        notice.addAccessoryCustomView(mNotificationsText);
        notice.setDetailText("开启后，可接收离线推送消息");

        // The ringtone row gets no click listener; only its switch reacts, through the listener
        // set in initListeners.
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(ringtone, null)
                .addItemView(notice, view -> Utils.toPushSet(this))
                .addTo(mGroupListView);
    }

    @Override
    protected void initData() {
        // Inverted: a stored mute of false shows the switch as checked.
        mRingtoneSwitch.setChecked(!SettingSPUtils.getInstance().isMute());
    }

    @Override
    protected void initListeners() {
        // Checking the switch stores mute false and unchecking stores true; nothing is sent to a
        // server.
        mRingtoneSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingSPUtils.getInstance().setMute(!isChecked));
    }
}
