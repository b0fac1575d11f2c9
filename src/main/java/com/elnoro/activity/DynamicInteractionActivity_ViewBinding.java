/*
 * Assigns the activity's three view fields from views found by id under a root view, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class DynamicInteractionActivity_ViewBinding implements Unbinder {
  private DynamicInteractionActivity target;

  public DynamicInteractionActivity_ViewBinding(DynamicInteractionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicInteractionActivity_ViewBinding(DynamicInteractionActivity target, View source) {
    this.target = target;

    // Butterknife throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
  }

  @Override
  public void unbind() {
    DynamicInteractionActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;
  }
}
