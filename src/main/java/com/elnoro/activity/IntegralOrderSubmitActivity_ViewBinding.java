/*
 * Connects IntegralOrderSubmitActivity's five view fields and its submit button to the views of
 * its layout, and undoes both in unbind(). The submit view is kept in a field of this class so
 * unbind() can remove its click listener, because the activity holds no reference to that button.
 * unbind() nulls the fields and the stored target, so a second call throws.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;

/**
 * Binds the commodity, balance and remark views of IntegralOrderSubmitActivity; submit goes to onViewClicked.
 */
public class IntegralOrderSubmitActivity_ViewBinding implements Unbinder {
  private IntegralOrderSubmitActivity target;

  private View submitView;

  @UiThread
  public IntegralOrderSubmitActivity_ViewBinding(IntegralOrderSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralOrderSubmitActivity_ViewBinding(final IntegralOrderSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mUserAssets = Utils.findRequiredViewAsType(source, R.id.userAssets, "field 'mUserAssets'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    // The library's debouncing listener ignores further clicks until the main thread has moved
    // past the current one, then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralOrderSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mPrice = null;
    target.mUserAssets = null;
    target.mRemark = null;

    // The listener captures the target, so removing it stops the button from keeping the activity
    // reachable.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
