/*
 * Binds UserEditTextActivity's two input views and their two container boxes to views from its
 * layout, and clears those references on unbind.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class UserEditTextActivity_ViewBinding implements Unbinder {
  private UserEditTextActivity target;

  public UserEditTextActivity_ViewBinding(UserEditTextActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserEditTextActivity_ViewBinding(UserEditTextActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // class.
    target.mNameBox = Utils.findRequiredViewAsType(source, R.id.nameBox, "field 'mNameBox'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", EditText.class);
    target.mSignBox = Utils.findRequiredViewAsType(source, R.id.signBox, "field 'mSignBox'", LinearLayout.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.mSign, "field 'mSign'", MultiLineEditText.class);
  }

  @Override
  public void unbind() {
    UserEditTextActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameBox = null;
    target.mName = null;
    target.mSignBox = null;
    target.mSign = null;
  }
}
