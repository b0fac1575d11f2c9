/*
 * Connects RechargeActivity's views to its fields and its order button to its click handler, and
 * undoes both on unbind. The constructor must run after the activity's layout is in place, because
 * each lookup fails when its view is absent. unbind may run once, and after it the fields are
 * null.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;

/**
 * Binds the balance and the two lists of RechargeActivity; the order button goes to onViewClicked.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View submitOrderView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mUserAssets = Utils.findRequiredViewAsType(source, R.id.userAssets, "field 'mUserAssets'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPayTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.payTypeRecyclerView, "field 'mPayTypeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submitOrder, "method 'onViewClicked'");
    submitOrderView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAssets = null;
    target.mRecyclerView = null;
    target.mPayTypeRecyclerView = null;

    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
  }
}
