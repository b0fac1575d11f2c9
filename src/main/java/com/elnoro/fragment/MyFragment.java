/*
 * Builds the user's personal page. It has a header with avatar, name, VIP badge and city, two
 * shortcut areas carrying unread-count badges, and a grouped list of menu rows that each open a
 * screen or a dialog. initViews creates the badges and rows, and initData fills the header and the
 * contact row's detail from the User singleton. initListeners registers with both the User and
 * Badge singletons, so user updates re-run initData and count changes re-run SetBadge. The click
 * handlers for visitors and heartbeats zero the stored count before navigating, and onDestroyView
 * unregisters both listeners.
 */
package com.elnoro.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.activity.AuthenticationCenterActivity;
import com.elnoro.activity.HeartbeatActivity;
import com.elnoro.activity.HelpActivity;
import com.elnoro.activity.MemberActivity;
import com.elnoro.activity.MyGradeActivity;
import com.elnoro.activity.ProfitActivity;
import com.elnoro.activity.RechargeActivity;
import com.elnoro.activity.SetActivity;
import com.elnoro.activity.SetContactActivity;
import com.elnoro.activity.TaskCenterActivity;
import com.elnoro.activity.VisitorActivity;
import com.elnoro.my.Badge;
import com.elnoro.my.GlobalConfig;
import com.elnoro.my.User;
import com.elnoro.utils.Dialog;
import com.elnoro.view.Tag;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.xuexiang.xutil.app.ActivityUtils;

@Page(name = "我的")
public class MyFragment extends BaseFragment implements User.SetUserListener, Badge.SetBadgeListener {

    @BindView(R.id.avatar)
    RadiusImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.vip)
    ImageView mVip;
    @BindView(R.id.city)
    Tag mCity;
    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;
    @BindView(R.id.toVisitor)
    LinearLayout mToVisitor;
    @BindView(R.id.toHeartbeat)
    LinearLayout mToHeartbeat;

    /**
     * Set in initData and used by initListeners and onDestroyView, so initData must run before
     * either of them.
     */
    User mMyUser;
    GlobalConfig mGlobalConfig;

    /**
     * Badge views bound to the visitor and heartbeat areas; SetBadge updates their numbers or
     * hides them.
     */
    com.xuexiang.xui.widget.textview.badge.Badge visitorBadge;
    com.xuexiang.xui.widget.textview.badge.Badge heartbeatBadge;

    /**
     * Menu rows built in initViews. mContactView is kept as a field because initData later updates
     * its detail text.
     */
    XUICommonListItemView mTaskCenterView;
    XUICommonListItemView mStickyTopView;
    XUICommonListItemView mCertificationView;
    XUICommonListItemView mMyGradeView;
    XUICommonListItemView mContactView;
    XUICommonListItemView mHelpView;
    XUICommonListItemView mSetView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        // The title bar's right icon opens the sign-in dialog.
        mTitleBar.setRightIcon(getString(R.string.sign_in_icon));
        mTitleBar.setRightClickListener(v -> {
            Dialog.createSignInDialog(getContext(), false);
        });

        //访客
        visitorBadge = new BadgeView(getContext()).bindTarget(mToVisitor).setShowShadow(false).setBadgePadding(0, true).setGravityOffset(20, 10, true);
        //心动
        heartbeatBadge = new BadgeView(getContext()).bindTarget(mToHeartbeat).setShowShadow(false).setBadgePadding(0, true).setGravityOffset(20, 10, true);


        //任务中心
        mTaskCenterView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.task), "任务中心", null, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //置顶服务
        mStickyTopView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.sticky_top), "置顶服务", "10倍曝光加速脱单", XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //认证中心
        mCertificationView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.auth), "认证中心", null, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //我的等级
        mMyGradeView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.grade), "我的等级", null, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //离线联系
        mContactView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.contact), "离线联系方式", null, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //帮助
        mHelpView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.help), "帮助", null, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //设置
        mSetView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.drawable.set), "设置", null, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // 22 dp converted to pixels, used as the left icon width.
        int iconSizePx = DensityUtils.dp2px(getContext(), 22);

        // Rows are added to one section in display order, each with its click action. Every row
        // except sticky-top opens an activity, and sticky-top opens a dialog with argument 1. The
        // grade row passes "wealth_info" under "current".
        XUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .setLeftIconSize(iconSizePx, ViewGroup.LayoutParams.WRAP_CONTENT)//左侧图标大小，单位px
                .addItemView(mTaskCenterView, view -> ActivityUtils.startActivity(TaskCenterActivity.class))
                .addItemView(mStickyTopView, view -> Dialog.createStickyTopCommodityDialog(getContext(),1))
                .addItemView(mCertificationView, view -> ActivityUtils.startActivity(AuthenticationCenterActivity.class))
                .addItemView(mMyGradeView, view -> ActivityUtils.startActivity(MyGradeActivity.class,"current","wealth_info"))
                .addItemView(mContactView, view -> ActivityUtils.startActivity(SetContactActivity.class))
                .addItemView(mHelpView, view -> ActivityUtils.startActivity(HelpActivity.class))
                .addItemView(mSetView, view -> ActivityUtils.startActivity(SetActivity.class))
                .addTo(mGroupListView);


    }

    @Override
    public void initData() {
        // Reads both singletons fresh on each call, since onSetUser calls this again after the
        // user changes.
        mGlobalConfig = GlobalConfig.getInstance();
        mMyUser = User.getInstance();

        Glide.with(mAvatar).load(mMyUser.getUserInfo().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(mAvatar);
        mName.setText(mMyUser.getUserInfo().getName());
        // Same rule as the member page: the badge is hidden unless VIP is true, and SVIP only
        // swaps the image.
        if (mMyUser.getUserInfo().getIs_vip() != null && mMyUser.getUserInfo().getIs_vip()) {
            mVip.setVisibility(View.VISIBLE);
            mVip.setImageResource(R.drawable.vip);
            if (mMyUser.getUserInfo().getIs_svip() != null && mMyUser.getUserInfo().getIs_svip()) {
                mVip.setImageResource(R.drawable.svip);
            }
        } else {
            mVip.setVisibility(View.GONE);
        }

        // The city tag is hidden when the city is an empty string and shown with the city text
        // otherwise.
        if (!mMyUser.getUserInfo().getCity().equals("")) {
            mCity.setVisibility(View.VISIBLE);
            mCity.setText(mMyUser.getUserInfo().getCity());
        } else {
            mCity.setVisibility(View.GONE);
        }

        // The contact row is marked as not filled only when WeChat, QQ and mobile are all empty,
        // and any one filled value clears the detail. For example, empty WeChat and QQ with a
        // mobile number set shows no detail.
        if ("".equals(mMyUser.getUserInfo().getContact_set().getWechat()) && "".equals(mMyUser.getUserInfo().getContact_set().getQq()) && "".equals(mMyUser.getUserInfo().getContact_set().getMobile())) {
            mContactView.setDetailText("未填写");
        } else {
            mContactView.setDetailText("");
        }
    }

    @Override
    public void initListeners() {
        // Needs initData to have set mMyUser first. After this, user changes call onSetUser and
        // badge changes call SetBadge.
        mMyUser.addSetUserListener(this);
        Badge.getInstance().addSetBadgeListener(this);
    }

    //点击事件
    @OnClick({R.id.toUserInfo, R.id.toVisitor, R.id.toHeartbeat, R.id.toProfit, R.id.toRecharge, R.id.toMember, R.id.toMember0, R.id.toMember1, R.id.toMember2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toUserInfo:
                // Opens the profile screen by route path, passing the current user info as a
                // serializable extra.
                XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", mMyUser.getUserInfo()).navigation();
                break;
            case R.id.toVisitor: {
                // Zeroes the visitor count in the shared Badge state before opening the list, so
                // the count is cleared on entry.
                com.elnoro.entity.Basic.Badge badgeInfo = Badge.getInstance().getBadge();
                badgeInfo.setVisitor(0);
                Badge.getInstance().setBadge(badgeInfo);

                ActivityUtils.startActivity(VisitorActivity.class);
                break;
            }
            case R.id.toHeartbeat: {

                // Same pattern as the visitor case, but clears only the heartbeat count.
                com.elnoro.entity.Basic.Badge badgeInfo = Badge.getInstance().getBadge();
                badgeInfo.setHeartbeat(0);
                Badge.getInstance().setBadge(badgeInfo);


                ActivityUtils.startActivity(HeartbeatActivity.class);
                break;
            }
            case R.id.toProfit:
                ActivityUtils.startActivity(ProfitActivity.class);
                break;
            case R.id.toRecharge:
                ActivityUtils.startActivity(RechargeActivity.class);
                break;
            // toMember opens the member screen without a "current" extra, while the three numbered
            // entries pass 0, 1 or 2 under "current".
            case R.id.toMember:
                ActivityUtils.startActivity(MemberActivity.class);
                break;
            case R.id.toMember0:
                ActivityUtils.startActivity(MemberActivity.class,"current",0);
                break;
            case R.id.toMember1:
                ActivityUtils.startActivity(MemberActivity.class,"current",1);
                break;
            case R.id.toMember2:
                ActivityUtils.startActivity(MemberActivity.class,"current",2);
                break;
        }
    }

    @Override
    public void onSetUser() {
        initData();
    }

    @Override
    public void SetBadge() {
        //设置访客角标
        if (Badge.getInstance().getBadge().getVisitor() > 0) {
            visitorBadge.setBadgeNumber(Badge.getInstance().getBadge().getVisitor());
        } else {
            visitorBadge.hide(true);
        }

        //设置心动角标
        if (Badge.getInstance().getBadge().getHeartbeat() > 0) {
            heartbeatBadge.setBadgeNumber(Badge.getInstance().getBadge().getHeartbeat());
        } else {
            heartbeatBadge.hide(true);
        }

    }

    @Override
    public void onDestroyView() {
        // Both registrations are removed so that neither singleton calls back into this fragment
        // after its views are gone.
        mMyUser.removeSetUserListener(this);
        Badge.getInstance().removeSetBadgeListener(this);
        super.onDestroyView();
    }
}
