/*
 * Binds BalckListActivity's list, refresh-layout and state-layout fields to views by id, and nulls
 * them again on unbind. When only the activity is given, the lookups search its decor view. A
 * second unbind throws IllegalStateException because the first one clears the target reference.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class BalckListActivity_ViewBinding implements Unbinder {
  private BalckListActivity target;

  @UiThread
  public BalckListActivity_ViewBinding(BalckListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalckListActivity_ViewBinding(BalckListActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or names a view of another type, so
    // none of the three fields is left null after construction.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalckListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a repeated call is caught by the check
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;
  }
}
