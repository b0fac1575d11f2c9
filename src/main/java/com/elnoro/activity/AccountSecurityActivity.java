/*
 * Builds one list section holding a single chevron row, "手机号绑定", which starts
 * MobileBindingActivity with no extras.
 */
package com.elnoro.activity;

import butterknife.BindView;

import com.elnoro.R;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * Account security, opened from the settings: leads to binding a mobile number.
 */
@Page(name = "账户安全")
public class AccountSecurityActivity extends BaseActivity {

    /**
     * Filled by AccountSecurityActivity_ViewBinding; initViews uses it both to create the row and
     * to hold the section.
     */
    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initViews() {
        XUICommonListItemView mobileBinding = mGroupListView.createItemView("手机号绑定");
        mobileBinding.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // No title view is used as section spacing, the same as the other list screens here.
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(mobileBinding, view -> ActivityUtils.startActivity(MobileBindingActivity.class))
                .addTo(mGroupListView);
    }
}
