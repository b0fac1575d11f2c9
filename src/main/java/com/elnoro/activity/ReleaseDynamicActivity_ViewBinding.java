/*
 * Binds ReleaseDynamicActivity's annotated view fields to the views found by id under a root view,
 * and routes clicks on cityBox to onViewClicked. unbind later clears those references and the
 * click listener. The one-argument constructor uses the activity window's decor view as the root,
 * so it only works once the content view is in place. A missing view makes the lookup throw, with
 * the field or method description string in the error message.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.elnoro.view.IconFontTextView;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  private ReleaseDynamicActivity target;

  /**
   * Keeps the cityBox view so unbind can detach its click listener.
   */
  private View view7f090115;

  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target, View source) {
    this.target = target;

    target.inputText = Utils.findRequiredViewAsType(source, R.id.inputText, "field 'inputText'", MultiLineEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTagFlowTag = Utils.findRequiredViewAsType(source, R.id.tagFlowTag, "field 'mTagFlowTag'", FlowTagLayout.class);
    target.mCityLeftIcon = Utils.findRequiredViewAsType(source, R.id.cityLeftIcon, "field 'mCityLeftIcon'", IconFontTextView.class);
    target.mCityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'mCityName'", TextView.class);
    target.mCityRightIcon = Utils.findRequiredViewAsType(source, R.id.cityRightIcon, "field 'mCityRightIcon'", IconFontTextView.class);
    view7f090115 = Utils.findRequiredView(source, R.id.cityBox, "method 'onViewClicked'");
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open the
    // city picker twice.
    view7f090115.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseDynamicActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputText = null;
    target.recyclerView = null;
    target.mTagFlowTag = null;
    target.mCityLeftIcon = null;
    target.mCityName = null;
    target.mCityRightIcon = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
  }
}
