/*
 * Looks up the version text and group list of AboutMyActivity by id under a root view, casts them
 * and stores them in its fields. unbind sets them back to null and throws IllegalStateException
 * when called a second time.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

/**
 * Binds the version text and the list of AboutMyActivity.
 */
public class AboutMyActivity_ViewBinding implements Unbinder {
  private AboutMyActivity target;

  @UiThread
  public AboutMyActivity_ViewBinding(AboutMyActivity target) {
    // With only the activity given, the window's decor view is the root, so ids are searched in
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMyActivity_ViewBinding(final AboutMyActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is absent or has another
    // type.
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", XUIGroupListView.class);
  }

  @Override
  public void unbind() {
    AboutMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;
    target.mGroupListView = null;
  }
}
