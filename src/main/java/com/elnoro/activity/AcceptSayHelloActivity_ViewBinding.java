/*
 * Finds the recycler view, refresh layout and state layout of AcceptSayHelloActivity under a root
 * view and writes them into its package-visible fields. unbind clears the same three fields and
 * runs only once, throwing IllegalStateException on a second call.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Binds the paged list of AcceptSayHelloActivity.
 */
public class AcceptSayHelloActivity_ViewBinding implements Unbinder {
  private AcceptSayHelloActivity target;

  @UiThread
  public AcceptSayHelloActivity_ViewBinding(AcceptSayHelloActivity target) {
    // With only the activity given, the root for every lookup is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptSayHelloActivity_ViewBinding(final AcceptSayHelloActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so the binding keeps no
    // reference to the activity after unbind.
    AcceptSayHelloActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;
  }
}
