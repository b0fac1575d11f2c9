/*
 * Sets UserDynamicActivity's list, refresh layout, state layout and release-button fields by id
 * under a root view. It also attaches a debouncing click listener to the button that forwards
 * clicks to onViewClicked. Besides the target's field, it keeps its own reference to the button,
 * so unbind can remove the listener after the target's field is nulled. unbind may run only once.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class UserDynamicActivity_ViewBinding implements Unbinder {
  private UserDynamicActivity target;

  /**
   * This separate reference lets unbind reach the button after target.toReleasedynamic has been
   * set to null.
   */
  private View toReleasedynamicView;

  public UserDynamicActivity_ViewBinding(UserDynamicActivity target) {
    // The window's decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserDynamicActivity_ViewBinding(final UserDynamicActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toReleasedynamic, "field 'toReleasedynamic' and method 'onViewClicked'");
    target.toReleasedynamic = view;
    toReleasedynamicView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open the
    // release screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the null check.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;
    target.toReleasedynamic = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    toReleasedynamicView.setOnClickListener(null);
    toReleasedynamicView = null;
  }
}
