/*
 * Binds the offline-contact screen's link text, three input fields and submit button onto a
 * SetContactActivity, and routes submit taps to its onClicked method. unbind clears those fields
 * and detaches the click listener.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;

public class SetContactActivity_ViewBinding implements Unbinder {
  private SetContactActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View submitBtn;

  public SetContactActivity_ViewBinding(SetContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetContactActivity_ViewBinding(final SetContactActivity target, View source) {
    this.target = target;

    target.toMember = Utils.findRequiredViewAsType(source, R.id.toMember, "field 'toMember'", TextView.class);
    target.mWechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'mWechat'", EditText.class);
    target.mQq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'mQq'", EditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", EditText.class);
    View view;
    // Looked up only to attach the click handler; the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClicked'");
    submitBtn = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so fast double
    // taps do not post the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toMember = null;
    target.mWechat = null;
    target.mQq = null;
    target.mMobile = null;

    // Detaching the listener stops the button from calling back into the activity after unbind.
    submitBtn.setOnClickListener(null);
    submitBtn = null;
  }
}
