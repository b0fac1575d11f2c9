/*
 * Connects AuthenticationCenterActivity's mRecyclerView field to the view with id recyclerView and
 * clears it again on unbind. The one-argument constructor searches the activity's decor view.
 * Unbind may run only once: the target reference is cleared, so a second call throws
 * IllegalStateException.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;

public class AuthenticationCenterActivity_ViewBinding implements Unbinder {
  private AuthenticationCenterActivity target;

  @UiThread
  public AuthenticationCenterActivity_ViewBinding(AuthenticationCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationCenterActivity_ViewBinding(AuthenticationCenterActivity target,
      View source) {
    this.target = target;

    // Fails if the id is missing or names a view of another type, so the field is never left null
    // here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
