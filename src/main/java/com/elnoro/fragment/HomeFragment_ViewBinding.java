/*
 * Links HomeFragment's annotated fields and click handler to views in the given root. Four views
 * are looked up as required views of a set type and assigned to the fragment. The screen and top
 * views get click listeners that forward to onViewClicked. unbind undoes all of this; because it
 * clears the target first, a second call throws IllegalStateException.
 */
package com.elnoro.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.elnoro.view.StickyNavigationLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View view7f0903ef;
    private View view7f0904bc;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or of another type, and the quoted
        // description names the field in that error.
        target.stickyNavigationLayout = Utils.findRequiredViewAsType(source, R.id.stickyNavigationLayout, "field 'stickyNavigationLayout'", StickyNavigationLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager1, "field 'mViewPager'", ViewPager.class);
        target.homeSubtitle = Utils.findRequiredViewAsType(source, R.id.home_subtitle, "field 'homeSubtitle'", MarqueeView.class);
        view = Utils.findRequiredView(source, R.id.screen, "method 'onViewClicked'");
        view7f0903ef = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // opens the filter page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top, "method 'onViewClicked'");
        view7f0904bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of nulling fields of an
        // already released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stickyNavigationLayout = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.homeSubtitle = null;

        view7f0903ef.setOnClickListener(null);
        view7f0903ef = null;
        view7f0904bc.setOnClickListener(null);
        view7f0904bc = null;
    }
}
