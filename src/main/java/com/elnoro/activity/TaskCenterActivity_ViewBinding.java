/*
 * Sets TaskCenterActivity's two RecyclerView fields by looking up their ids under a root view, and
 * clears them again in unbind. Utils.findRequiredViewAsType throws if a view is missing or has
 * another type. unbind may run only once.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // The window's decor view is used as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    target.noviceTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.noviceTaskRecyclerView, "field 'noviceTaskRecyclerView'", RecyclerView.class);
    target.everydayTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.everydayTaskRecyclerView, "field 'everydayTaskRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second unbind hits the null check
    // and throws instead of clearing the fields twice.
    this.target = null;

    target.noviceTaskRecyclerView = null;
    target.everydayTaskRecyclerView = null;
  }
}
