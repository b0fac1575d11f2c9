/*
 * Sets UserAssetsLogActivity's list, refresh layout and state layout fields by looking up their
 * ids under a root view. The lookup throws if any of these views is missing or has the wrong type.
 * unbind clears the fields and may run only once.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class UserAssetsLogActivity_ViewBinding implements Unbinder {
  private UserAssetsLogActivity target;

  public UserAssetsLogActivity_ViewBinding(UserAssetsLogActivity target) {
    // The window's decor view is the root, so the activity's content view must already be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public UserAssetsLogActivity_ViewBinding(UserAssetsLogActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
  }

  @Override
  public void unbind() {
    UserAssetsLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeated unbind fail at the null check.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;
  }
}
