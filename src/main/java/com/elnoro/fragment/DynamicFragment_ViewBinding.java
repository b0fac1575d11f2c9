/*
 * Wires DynamicFragment's layout. It fills the fragment's view fields and routes clicks on
 * toDynamicInteraction and toReleasedynamic to onViewClicked through debouncing listeners. On
 * unbind it clears those fields and detaches both click listeners. The two extra view fields keep
 * the clicked views so that unbind can still reach them after the fragment's fields are nulled.
 */
package com.elnoro.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.elnoro.view.IconFontTextView;
import com.elnoro.view.StickyNavigationLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    private View view7f0904a9;

    private View view7f0904b3;

    public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
        this.target = target;

        View view;
        target.stickyNavigationLayout = Utils.findRequiredViewAsType(source, R.id.stickyNavigationLayout, "field 'stickyNavigationLayout'", StickyNavigationLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mHeader'", RelativeLayout.class);
        // This view is both a field and a click source. It is looked up untyped, cast for the
        // field, and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.toDynamicInteraction, "field 'mToDynamicInteraction' and method 'onViewClicked'");
        target.mToDynamicInteraction = Utils.castView(view, R.id.toDynamicInteraction, "field 'mToDynamicInteraction'", IconFontTextView.class);
        view7f0904a9 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does
        // not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.homeSubtitle = Utils.findRequiredView(source, R.id.home_subtitle, "field 'homeSubtitle'");
        // toReleasedynamic has no field, only the click binding, so it is looked up without a
        // cast.
        view = Utils.findRequiredView(source, R.id.toReleasedynamic, "method 'onViewClicked'");
        view7f0904b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicFragment target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stickyNavigationLayout = null;
        target.mHeader = null;
        target.mToDynamicInteraction = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.mRecyclerView = null;
        target.homeSubtitle = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference target.
        view7f0904a9.setOnClickListener(null);
        view7f0904a9 = null;
        view7f0904b3.setOnClickListener(null);
        view7f0904b3 = null;
    }
}
