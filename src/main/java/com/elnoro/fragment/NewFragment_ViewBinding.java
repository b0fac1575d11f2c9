/*
 * Binds NewFragment's list and state layout views from the inflated layout, and clears them again
 * on unbind.
 */
package com.elnoro.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class NewFragment_ViewBinding implements Unbinder {
  private NewFragment target;

  public NewFragment_ViewBinding(NewFragment target, View source) {
    this.target = target;

    // Throws, naming the given field, if the view is missing or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
  }

  @Override
  public void unbind() {
    NewFragment target = this.target;
    // A second unbind fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mState = null;
  }
}
