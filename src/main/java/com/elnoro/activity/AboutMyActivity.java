/*
 * Shows the installed version name above one list section of three chevron rows, all built in
 * initViews. The first row runs the update check with the flag that also reports a missing update.
 * The other two open WebActivity with a "path" extra set to the user agreement URL or the privacy
 * policy URL that LoginActivity holds.
 */
package com.elnoro.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.elnoro.R;
import com.elnoro.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.AppUtils;

/**
 * About the app: its version, an update check and the user and privacy agreements.
 */
@Page(name = "关于我们")
public class AboutMyActivity extends BaseActivity {

    /**
     * Filled by AboutMyActivity_ViewBinding from the ids in these annotations, and set back to
     * null by its unbind.
     */
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_my;
    }

    @Override
    protected void initViews() {
        // The version name is read from the installed package, so it matches the running build.
        mVersion.setText("版本 " + AppUtils.getAppVersionName());

        XUICommonListItemView update = mGroupListView.createItemView("检查更新");
        update.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUICommonListItemView userProtocol = mGroupListView.createItemView("用户协议");
        userProtocol.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUICommonListItemView privacyProtocol = mGroupListView.createItemView("隐私政策");
        privacyProtocol.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // With setUseTitleViewForSectionSpace(false) no title view spaces the section. The rows
        // appear in the order they are added, each with its click handler given alongside it.
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                // Unlike the silent check at start-up, this one reports when there is no update.
                .addItemView(update, view -> Utils.checkUpdate(this, true))
                .addItemView(userProtocol, view -> ActivityUtils.startActivity(WebActivity.class, "path", LoginActivity.USER_PROTOCOL_URL))
                .addItemView(privacyProtocol, view -> ActivityUtils.startActivity(WebActivity.class, "path", LoginActivity.PRIVACY_PROTOCOL_URL))
                .addTo(mGroupListView);
    }
}
