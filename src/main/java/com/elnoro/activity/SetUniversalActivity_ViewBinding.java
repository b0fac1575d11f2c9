/*
 * Binds the grouped list view from the general settings layout onto a SetUniversalActivity and
 * nulls it on unbind. The activity creates its switch rows inside this view, so the view must be
 * bound before the activity builds them.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public class SetUniversalActivity_ViewBinding implements Unbinder {
  private SetUniversalActivity target;

  public SetUniversalActivity_ViewBinding(SetUniversalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUniversalActivity_ViewBinding(SetUniversalActivity target, View source) {
    this.target = target;

    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", XUIGroupListView.class);
  }

  @Override
  public void unbind() {
    SetUniversalActivity target = this.target;
    // A second unbind is an error, not something that can be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView = null;
  }
}
