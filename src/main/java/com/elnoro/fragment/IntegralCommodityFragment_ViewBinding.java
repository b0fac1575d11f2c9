/*
 * Assigns IntegralCommodityFragment's recycler view and refresh layout from the given root view; a
 * missing view or a wrong type throws. unbind nulls both fields, and because it clears the target
 * first, a second call throws IllegalStateException.
 */
package com.elnoro.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralCommodityFragment_ViewBinding implements Unbinder {
    private IntegralCommodityFragment target;

    @UiThread
    public IntegralCommodityFragment_ViewBinding(IntegralCommodityFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        IntegralCommodityFragment target = this.target;
        // A null target means unbind already ran, so the call fails instead of touching a released
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
