/*
 * Binds ProfitActivity's balance text, tab indicator and view pager, and routes toExchangeList
 * taps to onViewClicked through a debounced listener. unbind clears the fields and the listener,
 * and it may run only once.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class ProfitActivity_ViewBinding implements Unbinder {
  private ProfitActivity target;

  /**
   * The clickable view has no activity field, so this reference is what lets unbind detach its
   * listener.
   */
  private View toExchangeListView;

  public ProfitActivity_ViewBinding(ProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfitActivity_ViewBinding(final ProfitActivity target, View source) {
    this.target = target;

    View view;
    target.mUserAssets = Utils.findRequiredViewAsType(source, R.id.userAssets, "field 'mUserAssets'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toExchangeList, "method 'onViewClicked'");
    toExchangeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling the target first turns a second unbind into an IllegalStateException.
    ProfitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAssets = null;
    target.mIndicator = null;
    target.mViewPager = null;

    toExchangeListView.setOnClickListener(null);
    toExchangeListView = null;
  }
}
