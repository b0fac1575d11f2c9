/*
 * Privacy settings screen: a notification-permission row plus three switches for hiding distance,
 * wealth/charm grade and received gifts. initViews builds the rows and keeps their switches,
 * initData sets each switch from the cached User privacy_set, and initListeners submits a change
 * only when it differs from that cached value. submit posts one key as 1 or 0. It then reloads the
 * user and calls initData again, so the switches always end up showing the server's state.
 */
package com.elnoro.activity;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.my.User;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "隐私设置")
public class SetPrivacyActivity extends BaseActivity {

    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;

    User mMyUser;

    CheckBox mHideDistanceSwitch;

    CheckBox mHideGradeSwitch;

    CheckBox mHideGiftSwitch;

    /**
     * Right-hand label of the notification row; it is created in initViews and its text is set in
     * onResume.
     */
    TextView areNotificationsEnabledText;

    /**
     * Runs each time the screen comes back into view, so the label updates after the user returns
     * from the system notification settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        areNotificationsEnabledText.setText((NotificationManagerCompat.from(this).areNotificationsEnabled())?"已开启":"去设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_privacy;
    }

    @Override
    protected void initViews() {
        // Every row gets the same 80dp height, converted once to pixels.
        int height= DensityUtils.dp2px(this,80);

        XUICommonListItemView set_notice= mGroupListView.createItemView("允许通知");
        ((LinearLayout.LayoutParams)set_notice.getLayoutParams()).height=height;
        set_notice.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        set_notice.setOrientation(LinearLayout.HORIZONTAL);
        // A plain TextView is used as the custom accessory instead of a switch, because the
        // notification state is only shown here and is changed in system settings.
        areNotificationsEnabledText=new TextView(this);
        set_notice.addAccessoryCustomView(areNotificationsEnabledText);
        set_notice.setDetailText("开启后，可接收离线推送消息");

        XUICommonListItemView hide_distancea = mGroupListView.createItemView("隐藏距离");
        hide_distancea.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        ((LinearLayout.LayoutParams)hide_distancea.getLayoutParams()).height=height;
        hide_distancea.setOrientation(LinearLayout.HORIZONTAL);
        hide_distancea.setDetailText("开启后，别人也无法看见你们之间的距离，不在附近展示");
        // The row owns this switch; the field keeps a reference so initData and the listeners can
        // use it.
        mHideDistanceSwitch = hide_distancea.getSwitch();

        XUICommonListItemView hide_grade = mGroupListView.createItemView("隐藏财富和魅力等级");
        hide_grade.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        ((LinearLayout.LayoutParams)hide_grade.getLayoutParams()).height=height;
        hide_grade.setOrientation(LinearLayout.HORIZONTAL);
        hide_grade.setDetailText("开启后，别人无法看见你的财富和魅力等级");
        mHideGradeSwitch = hide_grade.getSwitch();

        XUICommonListItemView hide_gift = mGroupListView.createItemView("隐藏收到的礼物");
        hide_gift.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        ((LinearLayout.LayoutParams)hide_gift.getLayoutParams()).height=height;
        hide_gift.setOrientation(LinearLayout.HORIZONTAL);
        hide_gift.setDetailText("开启后，别人无法看见你收到的礼物");
        mHideGiftSwitch = hide_gift.getSwitch();
        // Rows are added in this order. Only the notification row has a click handler; the other
        // rows react only through their switches.
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(set_notice, view -> {
                    Utils.toPushSet(this);
                })
                .addItemView(hide_distancea, null)
                .addItemView(hide_grade, null)
                .addItemView(hide_gift, null)
                .addTo(mGroupListView);
    }

    /**
     * setChecked here also fires the switch listeners. They submit nothing because each new value
     * equals the cached value it came from.
     */
    @Override
    protected void initData() {
        mMyUser = User.getInstance();
        mHideDistanceSwitch.setChecked(mMyUser.getUserInfo().getPrivacy_set().getHide_distancea());
        mHideGradeSwitch.setChecked(mMyUser.getUserInfo().getPrivacy_set().getHide_grade());
        mHideGiftSwitch.setChecked(mMyUser.getUserInfo().getPrivacy_set().getHide_gift());
    }

    /**
     * The guard makes a server request only for a real change. For example, the user turns
     * hide_gift on while the cache has false, so submit runs. If the request fails, initData sets
     * the switch back to false, and false equals the cache, so nothing is sent again.
     */
    @Override
    protected void initListeners() {
        //开关监听
        mHideDistanceSwitch.setOnCheckedChangeListener((buttonView,isChecked) -> {
            if (isChecked!=mMyUser.getUserInfo().getPrivacy_set().getHide_distancea()) {
                submit("hide_distancea",isChecked);
            }
        });

        mHideGradeSwitch.setOnCheckedChangeListener((buttonView,isChecked) -> {
            if (isChecked!=mMyUser.getUserInfo().getPrivacy_set().getHide_grade()) {
                submit("hide_grade",isChecked);
            }
        });

        mHideGiftSwitch.setOnCheckedChangeListener((buttonView,isChecked) -> {
            if (isChecked!=mMyUser.getUserInfo().getPrivacy_set().getHide_gift()) {
                submit("hide_gift",isChecked);
            }
        });
    }

    /**
     * value is sent as an integer: true becomes 1 and false becomes 0. key must match the server's
     * privacy field name.
     */
    public void submit(String key,Boolean value){
        //准备参数
        Map<String, Object> params=new TreeMap<>();
        params.put(key,(value)?1:0);
        //开始加载
        Api.getInstance().editPrivacySet(this, params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                XToastUtils.toast(response.msg);

                // After the save the user is fetched again. initData then redraws the switches
                // from the refreshed cache, so the guard compares against the saved state.
                Api.getInstance().getMyUser(SetPrivacyActivity.this, new TreeMap<>(),new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        initData();
                    }
                    @Override
                    public void onError(String msg) {

                    }
                });
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // Resets the switches to the still-unchanged cached values, which reverts the
                // toggle the user just made.
                initData();
            }
        });
    }
}
