/*
 * Connects MyUserInfoActivity to its layout. The constructor looks up each required view under the
 * source view, checks its type and stores it in the matching activity field. It also wires nine
 * clickable containers to the activity's single onViewClicked through debounced listeners. Those
 * nine views are kept in private fields so that unbind can detach their listeners after it has
 * cleared the activity's own fields. unbind works once per binding, and a second call throws
 * IllegalStateException.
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
import com.elnoro.view.UserInfoScrollview;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class MyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind copies it and then nulls it, and that null
   * is the guard that makes a second unbind fail.
   */
  private MyUserInfoActivity target;

  /**
   * Kept apart from target.wealthGradeBox because unbind nulls the activity field before it
   * removes this view's click listener.
   */
  private View wealthGradeBoxView;

  private View charmGradeBoxView;

  /**
   * This view and the ones below have no activity field at all, so this private reference is the
   * only handle unbind has to detach the listener.
   */
  private View seeContactBtnView;

  private View lastDynamicBoxView;

  private View authenticationBoxView;

  private View basicMaterialBoxView;

  private View favoriteMaterialBoxView;

  private View myTagFlowTagBoxView;

  private View signBoxView;

  /**
   * Uses the window's decor view as the root, so any id in the whole window can be found; the
   * activity's content view must already be set, or the required lookups below throw.
   */
  public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUserInfoActivity_ViewBinding(final MyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", SimpleImageBanner.class);
    target.mUserInfoScrollview = Utils.findRequiredViewAsType(source, R.id.userInfoScrollview, "field 'mUserInfoScrollview'", UserInfoScrollview.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'mVip'", ImageView.class);
    target.gradeBox = Utils.findRequiredViewAsType(source, R.id.gradeBox, "field 'gradeBox'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing view reports
    // every use of that id.
    view = Utils.findRequiredView(source, R.id.wealthGradeBox, "field 'wealthGradeBox' and method 'onViewClicked'");
    // Done in two steps because the same view object is needed both for the typed field and for
    // the listener; castView throws if the view is not an XUILinearLayout.
    target.wealthGradeBox = Utils.castView(view, R.id.wealthGradeBox, "field 'wealthGradeBox'", XUILinearLayout.class);
    wealthGradeBoxView = view;
    // A debounced listener ignores rapid repeat taps, so one burst of taps causes one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding calls the same onViewClicked, so that method must branch
        // on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.wealthGradeText = Utils.findRequiredViewAsType(source, R.id.wealthGradeText, "field 'wealthGradeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charmGradeBox, "field 'charmGradeBox' and method 'onViewClicked'");
    target.charmGradeBox = Utils.castView(view, R.id.charmGradeBox, "field 'charmGradeBox'", XUILinearLayout.class);
    charmGradeBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.charmGradeText = Utils.findRequiredViewAsType(source, R.id.charmGradeText, "field 'charmGradeText'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", Gender.class);
    target.mIdDistance = Utils.findRequiredViewAsType(source, R.id.id_distance, "field 'mIdDistance'", TextView.class);
    target.mLastDynamicTitle = Utils.findRequiredViewAsType(source, R.id.lastDynamicTitle, "field 'mLastDynamicTitle'", TextView.class);
    target.mLastDynamic = Utils.findRequiredViewAsType(source, R.id.lastDynamic, "field 'mLastDynamic'", RecyclerView.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.mGiftWallBox = Utils.findRequiredView(source, R.id.giftWallBox, "field 'mGiftWallBox'");
    target.mGiftWall = Utils.findRequiredViewAsType(source, R.id.giftWall, "field 'mGiftWall'", RecyclerView.class);
    target.mAuthentication = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'mAuthentication'", RecyclerView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
    target.mBasicMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.basicMaterialRecyclerView, "field 'mBasicMaterialRecyclerView'", RecyclerView.class);
    target.mFavoriteMaterialText = Utils.findRequiredViewAsType(source, R.id.favoriteMaterialText, "field 'mFavoriteMaterialText'", TextView.class);
    target.mFavoriteMaterialRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoriteMaterialRecyclerView, "field 'mFavoriteMaterialRecyclerView'", RecyclerView.class);
    target.mMyTagFlowTag = Utils.findRequiredViewAsType(source, R.id.myTagFlowTag, "field 'mMyTagFlowTag'", FlowTagLayout.class);
    // Click-only binding: no activity field receives this view, only the listener.
    view = Utils.findRequiredView(source, R.id.seeContactBtn, "method 'onViewClicked'");
    seeContactBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastDynamicBox, "method 'onViewClicked'");
    lastDynamicBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authenticationBox, "method 'onViewClicked'");
    authenticationBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basicMaterialBox, "method 'onViewClicked'");
    basicMaterialBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favoriteMaterialBox, "method 'onViewClicked'");
    favoriteMaterialBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myTagFlowTagBox, "method 'onViewClicked'");
    myTagFlowTagBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signBox, "method 'onViewClicked'");
    signBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled at once, before the cleanup below, so a repeated
    // call hits the null check.
    MyUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be garbage collected while the activity
    // object still exists.
    target.mBanner = null;
    target.mUserInfoScrollview = null;
    target.mName = null;
    target.mVip = null;
    target.gradeBox = null;
    target.wealthGradeBox = null;
    target.wealthGradeText = null;
    target.charmGradeBox = null;
    target.charmGradeText = null;
    target.mGender = null;
    target.mIdDistance = null;
    target.mLastDynamicTitle = null;
    target.mLastDynamic = null;
    target.mGiftWallBox = null;
    target.mGiftWall = null;
    target.mAuthentication = null;
    target.mSign = null;
    target.mBasicMaterialRecyclerView = null;
    target.mFavoriteMaterialText = null;
    target.mFavoriteMaterialRecyclerView = null;
    target.mMyTagFlowTag = null;

    // Removing each listener breaks its reference back to the activity; the view field is then
    // nulled as well.
    wealthGradeBoxView.setOnClickListener(null);
    wealthGradeBoxView = null;
    charmGradeBoxView.setOnClickListener(null);
    charmGradeBoxView = null;
    seeContactBtnView.setOnClickListener(null);
    seeContactBtnView = null;
    lastDynamicBoxView.setOnClickListener(null);
    lastDynamicBoxView = null;
    authenticationBoxView.setOnClickListener(null);
    authenticationBoxView = null;
    basicMaterialBoxView.setOnClickListener(null);
    basicMaterialBoxView = null;
    favoriteMaterialBoxView.setOnClickListener(null);
    favoriteMaterialBoxView = null;
    myTagFlowTagBoxView.setOnClickListener(null);
    myTagFlowTagBoxView = null;
    signBoxView.setOnClickListener(null);
    signBoxView = null;
  }
}
