/*
 * Wires UserInfoActivity's profile screen to its layout by assigning each view field found by id.
 * It attaches a click handler to six controls, all routed to the single onViewClicked(View)
 * method, which must tell them apart by the view it receives. Views with a handler are also kept
 * in this class so unbind can detach their listeners. unbind nulls every view field of the
 * activity, then removes the six listeners, and can run only once.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.elnoro.view.Gender;
import com.elnoro.view.IconFontTextView;
import com.elnoro.view.Tag;
import com.elnoro.view.UserInfoScrollview;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Held only so unbind can remove their click listeners; two of them, heartbeatBtn and giftBtn,
   * have no field in the activity.
   */
  private View seeContactBtnView;
  private View lastDynamicBoxView;
  private View chatBtnView;
  private View removeBlackBtnView;
  private View heartbeatBtnView;
  private View giftBtnView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id, or a view of the wrong class, fails at bind time
   * with a message naming the field.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", SimpleImageBanner.class);
    target.mUserInfoScrollview = Utils.findRequiredViewAsType(source, R.id.userInfoScrollview, "field 'mUserInfoScrollview'", UserInfoScrollview.class);
    // The same view is stored in the activity field, kept locally for unbind and given a click
    // listener; the description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.seeContactBtn, "field 'mSeeContactBtn' and method 'onViewClicked'");
    target.mSeeContactBtn = view;
    seeContactBtnView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so after any
    // debounced click, further clicks on any of these six controls are ignored until the main
    // thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, which is why unbind must detach it.
        target.onViewClicked(p0);
      }
    });
    // These lookups each assign an independent field, so their order among themselves carries no
    // meaning.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'mVip'", ImageView.class);
    target.gradeBox = Utils.findRequiredViewAsType(source, R.id.gradeBox, "field 'gradeBox'", LinearLayout.class);
    target.wealthGradeBox = Utils.findRequiredViewAsType(source, R.id.wealthGradeBox, "field 'wealthGradeBox'", XUILinearLayout.class);
    target.wealthGradeText = Utils.findRequiredViewAsType(source, R.id.wealthGradeText, "field 'wealthGradeText'", TextView.class);
    target.charmGradeBox = Utils.findRequiredViewAsType(source, R.id.charmGradeBox, "field 'charmGradeBox'", XUILinearLayout.class);
    target.charmGradeText = Utils.findRequiredViewAsType(source, R.id.charmGradeText, "field 'charmGradeText'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", Gender.class);
    target.mIdDistance = Utils.findRequiredViewAsType(source, R.id.id_distance, "field 'mIdDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lastDynamicBox, "field 'mLastDynamicBox' and method 'onViewClicked'");
    target.mLastDynamicBox = view;
    lastDynamicBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLastDynamicTitle = Utils.findRequiredViewAsType(source, R.id.lastDynamicTitle, "field 'mLastDynamicTitle'", TextView.class);
    target.mLastDynamic = Utils.findRequiredViewAsType(source, R.id.lastDynamic, "field 'mLastDynamic'", RecyclerView.class);
    target.mAuthentication = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'mAuthentication'", RecyclerView.class);
    // Kept as a plain View, so any view class is accepted for this id; the same holds for the tag,
    // gift wall and bottom boxes.
    target.mSignBox = Utils.findRequiredView(source, R.id.signBox, "field 'mSignBox'");
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
    target.mBasicMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.basicMaterialRecyclerView, "field 'mBasicMaterialRecyclerView'", RecyclerView.class);
    target.mFavoriteMaterialText = Utils.findRequiredViewAsType(source, R.id.favoriteMaterialText, "field 'mFavoriteMaterialText'", TextView.class);
    target.mFavoriteMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoriteMaterialRecyclerView, "field 'mFavoriteMaterialRecyclerView'", RecyclerView.class);
    target.mMyTagFlowTagBox = Utils.findRequiredView(source, R.id.myTagFlowTagBox, "field 'mMyTagFlowTagBox'");
    target.mMyTagFlowTag = Utils.findRequiredViewAsType(source, R.id.myTagFlowTag, "field 'mMyTagFlowTag'", FlowTagLayout.class);
    target.mGiftWallBox = Utils.findRequiredView(source, R.id.giftWallBox, "field 'mGiftWallBox'");
    target.mGiftWall = Utils.findRequiredViewAsType(source, R.id.giftWall, "field 'mGiftWall'", RecyclerView.class);
    target.mBottomBox = Utils.findRequiredView(source, R.id.bottomBox, "field 'mBottomBox'");
    view = Utils.findRequiredView(source, R.id.chatBtn, "field 'mChatBtn' and method 'onViewClicked'");
    // The chat button is looked up untyped for the listener, then cast to Tag for the field;
    // castView throws if the view is of another class.
    target.mChatBtn = Utils.castView(view, R.id.chatBtn, "field 'mChatBtn'", Tag.class);
    chatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeartbeatIcon = Utils.findRequiredViewAsType(source, R.id.heartbeatIcon, "field 'mHeartbeatIcon'", IconFontTextView.class);
    target.mHeartbeatText = Utils.findRequiredViewAsType(source, R.id.heartbeatText, "field 'mHeartbeatText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.removeBlackBtn, "field 'mRemoveBlackBtn' and method 'onViewClicked'");
    target.mRemoveBlackBtn = view;
    removeBlackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The heartbeat button is bound only for clicks, so the activity has no field for it; the gift
    // button below is handled the same way.
    view = Utils.findRequiredView(source, R.id.heartbeatBtn, "method 'onViewClicked'");
    heartbeatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftBtn, "method 'onViewClicked'");
    giftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of touching an activity that has
    // already been released.
    this.target = null;

    // After these assignments the activity no longer refers to any of its bound views.
    target.mBanner = null;
    target.mUserInfoScrollview = null;
    target.mSeeContactBtn = null;
    target.mName = null;
    target.mVip = null;
    target.gradeBox = null;
    target.wealthGradeBox = null;
    target.wealthGradeText = null;
    target.charmGradeBox = null;
    target.charmGradeText = null;
    target.mGender = null;
    target.mIdDistance = null;
    target.mLastDynamicBox = null;
    target.mLastDynamicTitle = null;
    target.mLastDynamic = null;
    target.mAuthentication = null;
    target.mSignBox = null;
    target.mSign = null;
    target.mBasicMaterialRecyclerView = null;
    target.mFavoriteMaterialText = null;
    target.mFavoriteMaterialRecyclerView = null;
    target.mMyTagFlowTagBox = null;
    target.mMyTagFlowTag = null;
    target.mGiftWallBox = null;
    target.mGiftWall = null;
    target.mBottomBox = null;
    target.mChatBtn = null;
    target.mHeartbeatIcon = null;
    target.mHeartbeatText = null;
    target.mRemoveBlackBtn = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to target; the locally held views are then nulled as well.
    seeContactBtnView.setOnClickListener(null);
    seeContactBtnView = null;
    lastDynamicBoxView.setOnClickListener(null);
    lastDynamicBoxView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
    removeBlackBtnView.setOnClickListener(null);
    removeBlackBtnView = null;
    heartbeatBtnView.setOnClickListener(null);
    heartbeatBtnView = null;
    giftBtnView.setOnClickListener(null);
    giftBtnView = null;
  }
}
