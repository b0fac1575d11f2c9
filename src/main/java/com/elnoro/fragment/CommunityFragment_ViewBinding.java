/*
 * Binds CommunityFragment's two view fields from the inflated layout and clears them on unbind.
 * Each binding object serves one target and can be unbound only once.
 */
package com.elnoro.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.elnoro.view.RadiusImageBanner;

public class CommunityFragment_ViewBinding implements Unbinder {
    private CommunityFragment target;

    public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
        this.target = target;

        // Both views are required. The lookup fails with the quoted field name if the id is
        // missing or the view has another type.
        target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'mMenuRecyclerView'", RecyclerView.class);
        target.sib_simple_usage = Utils.findRequiredViewAsType(source, R.id.sib_simple_usage, "field 'sib_simple_usage'", RadiusImageBanner.class);
    }

    @Override
    public void unbind() {
        CommunityFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMenuRecyclerView = null;
        target.sib_simple_usage = null;
    }
}
