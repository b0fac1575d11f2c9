/*
 * Connects MemberActivity's indicator and pager fields to views in its layout, and clears them
 * again on unbind.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    // The lookup throws when the id is absent or the view has another type, naming the field in
    // the message.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
