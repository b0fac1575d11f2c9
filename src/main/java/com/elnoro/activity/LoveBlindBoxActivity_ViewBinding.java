/*
 * Binds LoveBlindBoxActivity in two ways: it fills mImg with the required view cast to
 * RadiusImageView, and it routes debounced clicks on the loginButton view to onViewClicked. unbind
 * reverses both and may run only once.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class LoveBlindBoxActivity_ViewBinding implements Unbinder {
    private LoveBlindBoxActivity target;
    private View view7f0800d6;

    public LoveBlindBoxActivity_ViewBinding(LoveBlindBoxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoveBlindBoxActivity_ViewBinding(final LoveBlindBoxActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's class, so a layout where this id is a
        // different widget fails here at bind time rather than at first use.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", RadiusImageView.class);
        view = Utils.findRequiredView(source, R.id.loginButton, "method 'onViewClicked'");
        view7f0800d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoveBlindBoxActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;

        view7f0800d6.setOnClickListener(null);
        view7f0800d6 = null;
    }
}
