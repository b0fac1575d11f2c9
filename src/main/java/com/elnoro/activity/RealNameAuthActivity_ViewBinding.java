/*
 * Connects RealNameAuthActivity's name and ID card fields and its submit button to the views of
 * its layout, and undoes both in unbind(). The submit view is kept in a field of this class so its
 * listener can be removed later. unbind() nulls everything, so a second call throws.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;

/**
 * Binds the name and ID card fields of RealNameAuthActivity; submit goes to onViewClicked.
 */
public class RealNameAuthActivity_ViewBinding implements Unbinder {
  private RealNameAuthActivity target;

  private View submitView;

  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'mRealName'", EditText.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'mIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    // Clicks pass through the library's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealName = null;
    target.mIdCard = null;

    // The listener captures the target, so it is removed before the view reference is dropped.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
