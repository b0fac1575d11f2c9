/*
 * Fills UserEditLabelActivity's tag layout field from its view tree by id, using the window decor
 * view when no root is given. unbind clears that field, and a second unbind throws.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public class UserEditLabelActivity_ViewBinding implements Unbinder {
  private UserEditLabelActivity target;

  public UserEditLabelActivity_ViewBinding(UserEditLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserEditLabelActivity_ViewBinding(UserEditLabelActivity target, View source) {
    this.target = target;

    // The lookup fails when the id is missing or the view is not a FlowTagLayout.
    target.mTagFlowTag = Utils.findRequiredViewAsType(source, R.id.tagFlowTag, "field 'mTagFlowTag'", FlowTagLayout.class);
  }

  @Override
  public void unbind() {
    UserEditLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagFlowTag = null;
  }
}
