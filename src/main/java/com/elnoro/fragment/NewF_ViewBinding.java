/*
 * Fills NewF's recycler view field from the inflated layout when constructed, and clears it again
 * on unbind; a second unbind throws because the target reference is dropped the first time.
 */
package com.elnoro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class NewF_ViewBinding implements Unbinder {
  private NewF target;

  public NewF_ViewBinding(NewF target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
