/*
 * Wires MobileBindingActivity's two text fields and its send button. Clicks on the send and bind
 * buttons both go to its single onViewClicked, which tells them apart by view id. unbind clears
 * the activity's fields and detaches both listeners. It keeps its own references to the clicked
 * views so it can still reach them after the activity's fields are nulled.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class MobileBindingActivity_ViewBinding implements Unbinder {
  private MobileBindingActivity target;

  /**
   * Held here so unbind can remove the listeners; the bind button has no matching field in the
   * activity.
   */
  private View sendButtonView;
  private View bindingButtonView;

  public MobileBindingActivity_ViewBinding(MobileBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileBindingActivity_ViewBinding(MobileBindingActivity target, View source) {
    this.target = target;

    View view;
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", EditText.class);
    target.mMobileVerify = Utils.findRequiredViewAsType(source, R.id.mobileVerify, "field 'mMobileVerify'", EditText.class);
    // The send button is both a bound field and a click source, so it is found once as a plain
    // View and then cast to RoundButton.
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'mSendButton' and method 'onViewClicked'");
    target.mSendButton = Utils.castView(view, R.id.sendButton, "field 'mSendButton'", RoundButton.class);
    sendButtonView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, which limits duplicate requests from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bind button is only a click source, so the lookup is done without a cast.
    view = Utils.findRequiredView(source, R.id.bindingButton, "method 'onViewClicked'");
    bindingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileBindingActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobile = null;
    target.mMobileVerify = null;
    target.mSendButton = null;

    // The listeners are removed before the references are dropped, so the detached views no longer
    // call into the activity.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    bindingButtonView.setOnClickListener(null);
    bindingButtonView = null;
  }
}
