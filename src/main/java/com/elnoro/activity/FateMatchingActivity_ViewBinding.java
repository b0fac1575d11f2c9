/*
 * Binds FateMatchingActivity's card stack and its left and right buttons by id. Clicks on both
 * buttons go to the same target.onViewClicked, which receives the clicked view as its argument.
 * The two button views are kept in view7f080196 and view7f0802a1 so that unbind can remove both
 * listeners after nulling the three fields. A second unbind throws IllegalStateException.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.elnoro.view.SwipeCard;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

/**
 * Binds the card stack and the left/right buttons; both buttons go to onViewClicked.
 */
public class FateMatchingActivity_ViewBinding implements Unbinder {
  private FateMatchingActivity target;

  /**
   * view7f080196 holds the left button and view7f0802a1 the right one, kept only so unbind can
   * detach their listeners.
   */
  private View view7f080196;
  private View view7f0802a1;

  @UiThread
  public FateMatchingActivity_ViewBinding(FateMatchingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FateMatchingActivity_ViewBinding(final FateMatchingActivity target, View source) {
    this.target = target;

    View view;
    // The layout id is spelled swipCardsView while the field is swipeCardsView.
    target.swipeCardsView = Utils.findRequiredViewAsType(source, R.id.swipCardsView, "field 'swipeCardsView'", SwipeCard.class);
    // Each button is looked up once, cast into its field and given its listener, in the same order
    // for both.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", XUILinearLayout.class);
    view7f080196 = view;
    // Each button gets its own listener instance, though both call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", XUILinearLayout.class);
    view7f0802a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FateMatchingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeCardsView = null;
    target.mLeft = null;
    target.mRight = null;

    view7f080196.setOnClickListener(null);
    view7f080196 = null;
    view7f0802a1.setOnClickListener(null);
    view7f0802a1 = null;
  }
}
