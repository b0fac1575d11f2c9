/*
 * Connects IntegralShopActivity's recyclerView and integral fields to their views and sends clicks
 * on the toIntegralLog and toTaskCenter views to onViewClicked. References to the two clickable
 * views are kept so unbind can remove their listeners and release the activity.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;

public class IntegralShopActivity_ViewBinding implements Unbinder {
  private IntegralShopActivity target;

  /**
   * Kept only so that unbind can clear this view's click listener.
   */
  private View toIntegralLogView;

  private View toTaskCenterView;

  public IntegralShopActivity_ViewBinding(IntegralShopActivity target) {
    // Looks up views from the decor view, which works only once the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralShopActivity_ViewBinding(final IntegralShopActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    // The lookup fails if the layout has no view with this id, because the click handler requires
    // it.
    view = Utils.findRequiredView(source, R.id.toIntegralLog, "method 'onViewClicked'");
    toIntegralLogView = view;
    // Clicks go through a debouncing listener, which drops a click that arrives too quickly after
    // another and so avoids launching the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toTaskCenter, "method 'onViewClicked'");
    toTaskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralShopActivity target = this.target;
    // A second call throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.integral = null;

    // Removing the listeners drops the anonymous classes, and with them their reference to the
    // activity that was bound.
    toIntegralLogView.setOnClickListener(null);
    toIntegralLogView = null;
    toTaskCenterView.setOnClickListener(null);
    toTaskCenterView = null;
  }
}
