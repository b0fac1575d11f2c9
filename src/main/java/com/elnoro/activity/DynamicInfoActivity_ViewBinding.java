/*
 * Resolves the moment view, refresh layout, comment list and comment box of DynamicInfoActivity by
 * id and assigns them. It hooks the send button to target.onViewClicked through a debouncing click
 * listener. The send button is not stored on the activity; sendView keeps it so unbind can detach
 * the listener after nulling the four fields. unbind runs only once.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.elnoro.view.Dynamic;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the moment, the comment list and the comment box of DynamicInfoActivity; send goes to onViewClicked.
 */
public class DynamicInfoActivity_ViewBinding implements Unbinder {
  private DynamicInfoActivity target;

  /**
   * The only reference to the send button, needed to remove its click listener in unbind.
   */
  private View sendView;

  @UiThread
  public DynamicInfoActivity_ViewBinding(DynamicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicInfoActivity_ViewBinding(final DynamicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mDynamic = Utils.findRequiredViewAsType(source, R.id.dynamic, "field 'mDynamic'", Dynamic.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.commentInput, "field 'mComment'", EditText.class);
    // The message names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDynamic = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mComment = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
