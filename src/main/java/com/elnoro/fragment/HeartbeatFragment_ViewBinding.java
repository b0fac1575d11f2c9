/*
 * Connects HeartbeatFragment's annotated fields to views looked up by id in the source view, and
 * routes taps on the toMember1 view to onViewClicked. The constructor binds everything, and unbind
 * undoes it once, clearing the fields and the click listener.
 */
package com.elnoro.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class HeartbeatFragment_ViewBinding implements Unbinder {
  private HeartbeatFragment target;

  /**
   * The view is kept so unbind can detach the click listener installed on it.
   */
  private View toMember1View;

  public HeartbeatFragment_ViewBinding(final HeartbeatFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the layout lacks the id or the view has another type, so the layout
    // must contain all of these ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    target.mMemberTipBox = Utils.findRequiredViewAsType(source, R.id.member_tip_box, "field 'mMemberTipBox'", LinearLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mVagueAvatarRecyclerView = Utils.findRequiredViewAsType(source, R.id.vague_avatar_recycler_view, "field 'mVagueAvatarRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toMember1, "method 'onViewClicked'");
    toMember1View = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeartbeatFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mState = null;
    target.mMemberTipBox = null;
    target.mTotal = null;
    target.mVagueAvatarRecyclerView = null;

    toMember1View.setOnClickListener(null);
    toMember1View = null;
  }
}
