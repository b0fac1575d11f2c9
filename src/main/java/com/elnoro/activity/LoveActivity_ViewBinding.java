/*
 * Connects LoveActivity's mViewPager and mEasyIndicator fields to the views with ids view_pager
 * and easy_indicator, and sets both to null on unbind.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class LoveActivity_ViewBinding implements Unbinder {
  private LoveActivity target;

  public LoveActivity_ViewBinding(LoveActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set for both
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public LoveActivity_ViewBinding(LoveActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mEasyIndicator = Utils.findRequiredViewAsType(source, R.id.easy_indicator, "field 'mEasyIndicator'", EasyIndicator.class);
  }

  @Override
  public void unbind() {
    LoveActivity target = this.target;
    // Calling unbind twice throws; the target is cleared first so the activity is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mEasyIndicator = null;
  }
}
