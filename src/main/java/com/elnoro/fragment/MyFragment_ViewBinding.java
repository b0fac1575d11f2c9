/*
 * Wires MyFragment's layout. Five display views and two entry rows are assigned to its fields, and
 * nine clickable views each get a debouncing listener that passes the clicked view to
 * onViewClicked, so the fragment tells the entries apart by the view it receives. Each clickable
 * view is also kept in a field of this class, because unbind needs that reference to remove the
 * listener, and for most entries it is the only reference kept. The constructor runs on the UI
 * thread with the inflated root as source, and unbind undoes every step and may run only once.
 */
package com.elnoro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.elnoro.view.Tag;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * Binds MyFragment's summary views and routes every entry click to onViewClicked.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;
  /**
   * One field per clickable view, held so unbind can detach its listener; the views bound only for
   * clicks have no field on MyFragment.
   */
  private View toUserInfoView;
  private View toVisitorView;
  private View toHeartbeatView;
  private View toProfitView;
  private View toRechargeView;
  private View toMemberView;
  private View toMember0View;
  private View toMember1View;
  private View toMember2View;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup in turn.
    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RadiusImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'mVip'", ImageView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", Tag.class);
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", XUIGroupListView.class);
    view = Utils.findRequiredView(source, R.id.toUserInfo, "method 'onViewClicked'");
    toUserInfoView = view;
    // The debouncing listener lets only the first of several rapid clicks through, so a double tap
    // does not open an entry twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is both a field and a click target: it is found once, cast to LinearLayout for
    // mToVisitor, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.toVisitor, "field 'mToVisitor' and method 'onViewClicked'");
    // castView fails with an error naming the field when the found view is not a LinearLayout.
    target.mToVisitor = Utils.castView(view, R.id.toVisitor, "field 'mToVisitor'", LinearLayout.class);
    toVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as toVisitor: one lookup serves both the mToHeartbeat field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.toHeartbeat, "field 'mToHeartbeat' and method 'onViewClicked'");
    target.mToHeartbeat = Utils.castView(view, R.id.toHeartbeat, "field 'mToHeartbeat'", LinearLayout.class);
    toHeartbeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only, so onViewClicked can tell them apart only by
    // the view passed in, for example by its id.
    view = Utils.findRequiredView(source, R.id.toProfit, "method 'onViewClicked'");
    toProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toRecharge, "method 'onViewClicked'");
    toRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toMember, "method 'onViewClicked'");
    toMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three numbered member entries go to the same handler as toMember, with nothing but the
    // passed view to distinguish them.
    view = Utils.findRequiredView(source, R.id.toMember0, "method 'onViewClicked'");
    toMember0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toMember1, "method 'onViewClicked'");
    toMember1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toMember2, "method 'onViewClicked'");
    toMember2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target already null and throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in MyFragment that reads these fields gets null, so view
    // access after unbind must be guarded.
    target.mAvatar = null;
    target.mName = null;
    target.mVip = null;
    target.mCity = null;
    target.mGroupListView = null;
    target.mToVisitor = null;
    target.mToHeartbeat = null;

    // Each anonymous listener captured target, so removing the listeners stops these views from
    // keeping the fragment reachable.
    toUserInfoView.setOnClickListener(null);
    toUserInfoView = null;
    toVisitorView.setOnClickListener(null);
    toVisitorView = null;
    toHeartbeatView.setOnClickListener(null);
    toHeartbeatView = null;
    toProfitView.setOnClickListener(null);
    toProfitView = null;
    toRechargeView.setOnClickListener(null);
    toRechargeView = null;
    toMemberView.setOnClickListener(null);
    toMemberView = null;
    toMember0View.setOnClickListener(null);
    toMember0View = null;
    toMember1View.setOnClickListener(null);
    toMember1View = null;
    toMember2View.setOnClickListener(null);
    toMember2View = null;
  }
}
