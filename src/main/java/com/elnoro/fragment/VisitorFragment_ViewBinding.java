/*
 * Connects VisitorFragment's bound view fields and its toMember1 click handler to views found
 * under a source view, and undoes this in unbind. Every lookup is required, so a layout that lacks
 * one of these IDs, or has another view type there, fails in the constructor instead of leaving a
 * null field. unbind may run once per binding. It clears the fragment's view fields but leaves its
 * two adapters alone.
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

public class VisitorFragment_ViewBinding implements Unbinder {
  private VisitorFragment target;

  private View toMember1View;

  public VisitorFragment_ViewBinding(final VisitorFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", StatefulLayout.class);
    target.mMemberTipBox = Utils.findRequiredViewAsType(source, R.id.member_tip_box, "field 'mMemberTipBox'", LinearLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mVagueAvatarRecyclerView = Utils.findRequiredViewAsType(source, R.id.vague_avatar_recycler_view, "field 'mVagueAvatarRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toMember1, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener after the fragment's fields are cleared.
    toMember1View = view;
    // The debouncing listener drops a tap that follows another too quickly, so the member dialog
    // is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorFragment target = this.target;
    // Clearing target first makes a second call throw.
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
