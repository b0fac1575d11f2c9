/*
 * Binds the grouped list view from the privacy settings layout onto a SetPrivacyActivity and nulls
 * it on unbind. The activity builds all its rows inside that view, so binding must happen before
 * the activity builds them.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public class SetPrivacyActivity_ViewBinding implements Unbinder {
  private SetPrivacyActivity target;

  public SetPrivacyActivity_ViewBinding(SetPrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPrivacyActivity_ViewBinding(SetPrivacyActivity target, View source) {
    this.target = target;

    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", XUIGroupListView.class);
  }

  @Override
  public void unbind() {
    SetPrivacyActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView = null;
  }
}
