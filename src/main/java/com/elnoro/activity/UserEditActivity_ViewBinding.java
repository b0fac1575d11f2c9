/*
 * Connects UserEditActivity to its layout. The constructor looks up five views by id into the
 * activity's fields. It also gives three clickable containers a debouncing listener that forwards
 * the tapped view to onViewClicked. unbind reverses this by clearing the fields and listeners, and
 * it may run only once.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class UserEditActivity_ViewBinding implements Unbinder {
  private UserEditActivity target;

  private View avatarBoxView;

  private View myTagView;

  private View signBoxView;

  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RadiusImageView.class);
    target.mBasicsMaterialGroupListView = Utils.findRequiredViewAsType(source, R.id.basicsMaterialGroupListView, "field 'mBasicsMaterialGroupListView'", XUIGroupListView.class);
    target.mFavoriteMaterialGroupListView = Utils.findRequiredViewAsType(source, R.id.favoriteMaterialGroupListView, "field 'mFavoriteMaterialGroupListView'", XUIGroupListView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
    target.mMyTagFlowTag = Utils.findRequiredViewAsType(source, R.id.myTagFlowTag, "field 'mMyTagFlowTag'", FlowTagLayout.class);
    // The three click views are kept in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.avatarBox, "method 'onViewClicked'");
    avatarBoxView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myTag, "method 'onViewClicked'");
    myTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signBox, "method 'onViewClicked'");
    signBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserEditActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mBasicsMaterialGroupListView = null;
    target.mFavoriteMaterialGroupListView = null;
    target.mSign = null;
    target.mMyTagFlowTag = null;

    // Listeners are removed so these views no longer reach the activity through the forwarding
    // callbacks.
    avatarBoxView.setOnClickListener(null);
    avatarBoxView = null;
    myTagView.setOnClickListener(null);
    myTagView = null;
    signBoxView.setOnClickListener(null);
    signBoxView = null;
  }
}
