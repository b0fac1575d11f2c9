/*
 * Connects HelpActivity's category grid, question list and state layout to the views of its
 * layout, and undoes it in unbind(). Each lookup names its field so a missing or wrongly typed
 * view can be reported. unbind() nulls the three fields and the stored target, so a second call
 * throws.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Binds the category grid, the question list and its state layout of HelpActivity.
 */
public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    target.mClassRecyclerView = Utils.findRequiredViewAsType(source, R.id.classRecyclerView, "field 'mClassRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // The nulled target marks the bindings as cleared, which makes unbind() single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassRecyclerView = null;
    target.mRecyclerView = null;
    target.mState = null;
  }
}
