/*
 * Assigns the topic activity's seven view fields by id and attaches a debounced click listener to
 * the release button, which forwards to onViewClicked. unbind nulls those fields, removes the
 * listener and drops the held button reference. A second unbind call throws.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.elnoro.view.StickyNavigationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class DynamicTopicInfoActivity_ViewBinding implements Unbinder {
  private DynamicTopicInfoActivity target;

  /**
   * Held so unbind can detach the listener from the same view it was set on.
   */
  private View toReleasedynamicView;

  public DynamicTopicInfoActivity_ViewBinding(DynamicTopicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener captures it.
   */
  public DynamicTopicInfoActivity_ViewBinding(final DynamicTopicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.stickyNavigationLayout = Utils.findRequiredViewAsType(source, R.id.stickyNavigationLayout, "field 'stickyNavigationLayout'", StickyNavigationLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    // Throws if the button id is absent, and the quoted text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.toReleasedynamic, "method 'onViewClicked'");
    toReleasedynamicView = view;
    // Butterknife's debouncing listener drops repeated clicks that arrive too quickly, so a fast
    // double tap starts the release screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicTopicInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyNavigationLayout = null;
    target.img = null;
    target.name = null;
    target.count = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;

    // Removing the listener stops the button from keeping a path back to the activity after
    // unbinding.
    toReleasedynamicView.setOnClickListener(null);
    toReleasedynamicView = null;
  }
}
