/*
 * Connects FastPairActivity's recyclerView and refreshLayout fields to the views with the matching
 * ids, and sets them back to null on unbind.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FastPairActivity_ViewBinding implements Unbinder {
  private FastPairActivity target;

  public FastPairActivity_ViewBinding(FastPairActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FastPairActivity_ViewBinding(FastPairActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FastPairActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared, so
    // this binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
