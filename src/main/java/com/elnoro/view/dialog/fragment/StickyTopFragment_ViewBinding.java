/*
 * Connects a StickyTopFragment to its inflated layout. The constructor finds seven required views
 * (avatar, name, expiry, tips, two lists and the order button), writes them into the fragment and
 * routes button clicks to onViewClicked. unbind clears those fields and detaches the listener, and
 * it may be called only once.
 */
package com.elnoro.view.dialog.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class StickyTopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private StickyTopFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own button field is cleared.
   */
  private View submitOrderButtonView;

  public StickyTopFragment_ViewBinding(final StickyTopFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all seven views.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RadiusImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mExpireTime = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'mExpireTime'", TextView.class);
    target.mOpenTips = Utils.findRequiredViewAsType(source, R.id.open_tips, "field 'mOpenTips'", TextView.class);
    target.commodityRecyclerView = Utils.findRequiredViewAsType(source, R.id.commodityRecyclerView, "field 'commodityRecyclerView'", RecyclerView.class);
    View view;
    // The button is looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.submit_order_button, "field 'mSubmitOrderButton' and method 'onViewClicked'");
    target.mSubmitOrderButton = Utils.castView(view, R.id.submit_order_button, "field 'mSubmitOrderButton'", RoundButton.class);
    submitOrderButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap leads to one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPayTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.payTypeRecyclerView, "field 'mPayTypeRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StickyTopFragment target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mExpireTime = null;
    target.mOpenTips = null;
    target.commodityRecyclerView = null;
    target.mSubmitOrderButton = null;
    target.mPayTypeRecyclerView = null;

    // The listener holds the fragment, so detaching it drops that reference from the button.
    submitOrderButtonView.setOnClickListener(null);
    submitOrderButtonView = null;
  }
}
