/*
 * Connects MemberFragment's view fields and click handler to a layout. The constructor looks up
 * each view in the given root and stores it on the fragment, and unbind later clears those fields.
 * The submit button and the member service text both send clicks through debouncing listeners to
 * the single onViewClicked, which tells them apart by view id. Both clicked views are kept here so
 * that unbind can detach their listeners; unbind works only once per binding.
 */
package com.elnoro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class MemberFragment_ViewBinding implements Unbinder {
    private MemberFragment target;

    private View submitOrderButtonView;
    private View memberServiceView;

    public MemberFragment_ViewBinding(final MemberFragment target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RadiusImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'mVip'", ImageView.class);
        target.mExpireTime = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'mExpireTime'", TextView.class);
        target.mPowerName = Utils.findRequiredViewAsType(source, R.id.power_name, "field 'mPowerName'", TextView.class);
        // The submit button is both a field and a click source, so it is found once, cast
        // separately, and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.submit_order_button, "field 'mSubmitOrderButton' and method 'onViewClicked'");
        target.mSubmitOrderButton = Utils.castView(view, R.id.submit_order_button, "field 'mSubmitOrderButton'", RoundButton.class);
        submitOrderButtonView = view;
        submitOrderButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.commodityRecyclerView = Utils.findRequiredViewAsType(source, R.id.commodityRecyclerView, "field 'commodityRecyclerView'", RecyclerView.class);
        target.powerRecyclerView = Utils.findRequiredViewAsType(source, R.id.powerRecyclerView, "field 'powerRecyclerView'", RecyclerView.class);
        // The service text has no field on the fragment; only its click listener is set.
        memberServiceView = Utils.findRequiredView(source, R.id.tv_member_service, "method 'onViewClicked'");
        memberServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MemberFragment target = this.target;
        // A second unbind call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mName = null;
        target.mVip = null;
        target.mExpireTime = null;
        target.mPowerName = null;
        target.mSubmitOrderButton = null;
        target.commodityRecyclerView = null;
        target.powerRecyclerView = null;

        // Clearing the listeners drops the references to the fragment that each anonymous listener
        // captured.
        submitOrderButtonView.setOnClickListener(null);
        submitOrderButtonView = null;
        memberServiceView.setOnClickListener(null);
        memberServiceView = null;
    }
}
