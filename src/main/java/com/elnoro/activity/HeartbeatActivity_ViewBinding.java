/*
 * Connects HeartbeatActivity's indicator and view pager fields to the views of its layout, and
 * later lets go of them. The one-argument constructor searches the activity window's decor view;
 * the two-argument one searches whatever root it is given. unbind() nulls both fields and the
 * stored target, so it works once and a second call throws.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

/**
 * Binds the tab indicator and view pager of HeartbeatActivity.
 */
public class HeartbeatActivity_ViewBinding implements Unbinder {
  private HeartbeatActivity target;

  @UiThread
  public HeartbeatActivity_ViewBinding(HeartbeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartbeatActivity_ViewBinding(final HeartbeatActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HeartbeatActivity target = this.target;
    // The target doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
