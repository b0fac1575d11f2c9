/*
 * Connects a MemberFragment to its inflated layout. The constructor looks up the four required
 * views, stores them in the fragment's fields and routes submit-button clicks to onViewClicked.
 * unbind reverses all of it, and only once.
 */
package com.elnoro.view.dialog.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private MemberFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own button field is cleared.
   */
  private View submitOrderButtonView;

  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerLayout.class);
    target.commodityRecyclerView = Utils.findRequiredViewAsType(source, R.id.commodityRecyclerView, "field 'commodityRecyclerView'", RecyclerView.class);
    View view;
    // The button is looked up once and serves both as the field value and as the click source.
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
    MemberFragment target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.commodityRecyclerView = null;
    target.mSubmitOrderButton = null;
    target.mPayTypeRecyclerView = null;

    submitOrderButtonView.setOnClickListener(null);
    submitOrderButtonView = null;
  }
}
