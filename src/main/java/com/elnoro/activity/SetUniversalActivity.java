/*
 * General settings screen with two switches for refusing incoming voice and video calls. initViews
 * builds the rows and keeps their switches, initData sets them from the cached User universal_set,
 * and initListeners sends a change only when it differs from that cache. submit posts the single
 * changed key as 1 or 0, then reloads the user and redraws. On a failed save it redraws from the
 * unchanged cache, which undoes the toggle.
 */
package com.elnoro.activity;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.my.User;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "通用设置")
public class SetUniversalActivity extends BaseActivity {

    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;

    User mMyUser;

    /**
     * Switch owned by the refuse-voice row and kept here for initData and the listener.
     */
    CheckBox mRefuseAudioSwitch;

    CheckBox mRefuseVideoSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_universal;
    }

    /**
     * Both rows are 80dp tall and horizontal, and neither row handles clicks, so changes come only
     * from the switches.
     */
    @Override
    protected void initViews() {
        XUICommonListItemView refuse_call = mGroupListView.createItemView("拒绝语音");
        refuse_call.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        ((LinearLayout.LayoutParams)refuse_call.getLayoutParams()).height= DensityUtils.dp2px(this,80);
        refuse_call.setOrientation(LinearLayout.HORIZONTAL);
        refuse_call.setDetailText("开启后，别人无法向你发起语音通话");
        mRefuseAudioSwitch = refuse_call.getSwitch();

        XUICommonListItemView refuse_video = mGroupListView.createItemView("拒绝视频");
        refuse_video.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        ((LinearLayout.LayoutParams)refuse_video.getLayoutParams()).height=DensityUtils.dp2px(this,80);
        refuse_video.setOrientation(LinearLayout.HORIZONTAL);
        refuse_video.setDetailText("开启后，别人无法向你发起视频通话");
        mRefuseVideoSwitch = refuse_video.getSwitch();

        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(refuse_call, null)
                .addItemView(refuse_video, null)
                .addTo(mGroupListView);
    }

    /**
     * setChecked fires the listeners, but with values equal to the cache, so they send nothing.
     */
    @Override
    protected void initData() {
        mMyUser = User.getInstance();
        mRefuseAudioSwitch.setChecked(mMyUser.getUserInfo().getUniversal_set().getRefuse_audio());
        mRefuseVideoSwitch.setChecked(mMyUser.getUserInfo().getUniversal_set().getRefuse_video());
    }

    /**
     * Comparing with the cached value keeps the programmatic setChecked calls made in initData
     * from posting the same setting back to the server.
     */
    @Override
    protected void initListeners() {
        //开关监听
        mRefuseAudioSwitch.setOnCheckedChangeListener((buttonView,isChecked) -> {
            if (isChecked!=mMyUser.getUserInfo().getUniversal_set().getRefuse_audio()) {
                submit("refuse_audio",isChecked);
            }
        });

        mRefuseVideoSwitch.setOnCheckedChangeListener((buttonView,isChecked) -> {
            if (isChecked!=mMyUser.getUserInfo().getUniversal_set().getRefuse_video()) {
                submit("refuse_video",isChecked);
            }
        });
    }

    /**
     * Booleans go out as 1 or 0, and key must be a universal_set field name the server accepts.
     */
    public void submit(String key,Boolean value){
        //准备参数
        Map<String, Object> params=new TreeMap<>();
        params.put(key,(value)?1:0);
        //开始加载
        Api.getInstance().editUniversalSet(this, params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                XToastUtils.toast(response.msg);

                // After a successful save the user is fetched again so the cache holds the saved
                // value before the switches are redrawn.
                Api.getInstance().getMyUser(SetUniversalActivity.this, new TreeMap<>(),new HttpUtils.Callback() {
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
                // The cache was not changed, so redrawing returns the switch to its previous
                // position.
                initData();
            }
        });
    }
}
