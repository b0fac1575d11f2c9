/*
 * Binds UserGameActivity's swipe card view from its layout and clears it on unbind.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.elnoro.view.SwipeCardView;

public class UserGameActivity_ViewBinding implements Unbinder {
  private UserGameActivity target;

  public UserGameActivity_ViewBinding(UserGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserGameActivity_ViewBinding(UserGameActivity target, View source) {
    this.target = target;

    // Fails at bind time with a message naming swipeCardsView if the view is missing or is not a
    // SwipeCardView.
    target.swipeCardsView = Utils.findRequiredViewAsType(source, R.id.swipCardsView, "field 'swipeCardsView'", SwipeCardView.class);
  }

  @Override
  public void unbind() {
    UserGameActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeCardsView = null;
  }
}
