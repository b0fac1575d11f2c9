/*
 * Binds PayActivity's three order text views and its method list, and routes pay button taps to
 * onViewClicked through a debounced listener. unbind clears those fields and the listener once; a
 * second call throws IllegalStateException.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * The pay button has no activity field, so unbind needs this reference to remove its listener.
   */
  private View payButtonView;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.payNumber = Utils.findRequiredViewAsType(source, R.id.payNumber, "field 'payNumber'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.payButton, "method 'onViewClicked'");
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before cleanup, so a repeated unbind reaches the check and throws
    // instead of clearing twice.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payNumber = null;
    target.money = null;
    target.body = null;
    target.recyclerView = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
