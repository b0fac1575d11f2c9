/*
 * Settings screen built in code as two XUIGroupListView sections. The first holds rows that open
 * the account security, privacy, general, blacklist and about screens, plus a clear-cache row
 * showing the current cache size. The second holds logout, which calls "user/outLogin". Only after
 * that request succeeds does it clear local login state via TokenUtils and restart at
 * LoginActivity in a fresh task.
 */
package com.elnoro.activity;

import android.content.Intent;

import butterknife.BindView;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.DataCleanUtils;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.TokenUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.TreeMap;

@Page(name = "设置")
public class SetActivity extends BaseActivity {
    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;


    @Override
    protected void initViews() {
        //隐私设置
        XUICommonListItemView itemWithChevronPrivacy = mGroupListView.createItemView("隐私设置");
        itemWithChevronPrivacy.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //通用设置
        XUICommonListItemView itemWithChevronUniversal = mGroupListView.createItemView("通用设置");
        itemWithChevronUniversal.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //黑名单
        XUICommonListItemView itemWithChevronBlack = mGroupListView.createItemView("黑名单");
        itemWithChevronBlack.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //关于我们
        XUICommonListItemView itemWithChevronAbout = mGroupListView.createItemView("关于我们");
        itemWithChevronAbout.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //清除缓存
        XUICommonListItemView itemWithChevronClearData = mGroupListView.createItemView("清除缓存");
        // This row has no chevron because it acts in place. Its size text is computed once here
        // and recomputed after each clear.
        itemWithChevronClearData.setDetailText(DataCleanUtils.getCacheSize(this));

        //账户安全
        XUICommonListItemView itemWithChevronAccount = mGroupListView.createItemView("账户安全");
        // Created last but added first below, since rows appear in addItemView order rather than
        // creation order.
        itemWithChevronAccount.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //其他设置
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(itemWithChevronAccount, view -> ActivityUtils.startActivity(AccountSecurityActivity.class))
                .addItemView(itemWithChevronPrivacy, view -> ActivityUtils.startActivity(SetPrivacyActivity.class))
                .addItemView(itemWithChevronUniversal, view -> ActivityUtils.startActivity(SetUniversalActivity.class))
                .addItemView(itemWithChevronBlack, view -> ActivityUtils.startActivity(BalckListActivity.class))
                .addItemView(itemWithChevronAbout, view -> ActivityUtils.startActivity(AboutMyActivity.class))
                .addItemView(itemWithChevronClearData, view -> {
                    // Clearing runs directly in the click handler between show and dismiss. The
                    // dialog is recycled afterwards, so a new one is made on each tap.
                    final MiniLoadingDialog miniLoadingDialog = WidgetUtils.getMiniLoadingDialog(this, "正在处理");
                    miniLoadingDialog.show();

                    // 清除缓存
                    DataCleanUtils.clearIntExtCache(this);
                    // The size is recomputed after clearing so the row shows what is left.
                    itemWithChevronClearData.setDetailText(DataCleanUtils.getCacheSize(this));

                    miniLoadingDialog.dismiss();
                    miniLoadingDialog.recycle();

                    XToastUtils.toast("清理成功");
                })
                .addTo(mGroupListView);

        //退出登录
        XUICommonListItemView itemWithChevronOut = mGroupListView.createItemView("退出登录");
        itemWithChevronOut.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUIGroupListView.newSection(this)
                .addItemView(itemWithChevronOut, view -> {
                    new HttpUtils().post(this, "user/outLogin", new TreeMap<String, Object>(), new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            XToastUtils.toast(response.msg);
                            // Local login state is cleared only when the server call succeeds; on
                            // error the user stays logged in and sees the message.
                            TokenUtils.handleLogoutSuccess();
                            Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back on
                            // the login screen does not return to settings.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivityUtils.startActivity(intent);
                        }

                        @Override
                        public void onError(String str) {
                            XToastUtils.toast(str);
                        }
                    });
                })
                .addTo(mGroupListView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }
}
