/*
 * Connects IntegralLogActivity's recyclerView and refreshLayout fields to the views with those ids
 * in the layout, and clears both fields on unbind.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class IntegralLogActivity_ViewBinding implements Unbinder {
  private IntegralLogActivity target;

  public IntegralLogActivity_ViewBinding(IntegralLogActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralLogActivity_ViewBinding(IntegralLogActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralLogActivity target = this.target;
    // Calling unbind twice throws; the reference is nulled first so that the binding stops
    // pointing at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
