/*
 * Fills VisitorActivity's tab indicator and view pager fields from its layout and clears them
 * again in unbind.
 */
package com.elnoro.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class VisitorActivity_ViewBinding implements Unbinder {
    private VisitorActivity target;

    public VisitorActivity_ViewBinding(VisitorActivity target) {
        // Looks up views from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VisitorActivity_ViewBinding(VisitorActivity target, View source) {
        this.target = target;

        // Each lookup throws if its view is missing or of the wrong type.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", EasyIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        VisitorActivity target = this.target;
        // unbind can run once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mViewPager = null;
    }
}
