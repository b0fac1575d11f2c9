/*
 * Attaches a debouncing click listener to the seek-advice button that calls the activity's
 * onViewClicked, and removes it in unbind, which may run only once.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;

public class MatchmakerActivity_ViewBinding implements Unbinder {
  private MatchmakerActivity target;

  private View mSeekAdviceButtonView;

  public MatchmakerActivity_ViewBinding(MatchmakerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchmakerActivity_ViewBinding(final MatchmakerActivity target, View source) {
    this.target = target;

    View view;
    // The button is required, so a layout without this id makes binding throw.
    view = Utils.findRequiredView(source, R.id.seekAdviceButton, "method 'onViewClicked'");
    mSeekAdviceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MatchmakerActivity target = this.target;
    // A repeated unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    mSeekAdviceButtonView.setOnClickListener(null);
    mSeekAdviceButtonView = null;
  }
}
