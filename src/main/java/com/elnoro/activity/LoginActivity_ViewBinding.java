/*
 * Connects LoginActivity to six required views: the constructor finds each one under the given
 * root, stores the consent view in the activity's mConsentAgreement field, and gives every view a
 * debouncing click listener that forwards to the single onViewClicked method, which has to tell
 * the clicks apart by the view passed in. The views are kept in fields so unbind can detach those
 * listeners. unbind works once after construction and throws on a second call.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a repeated unbind is detected.
     */
    private LoginActivity target;
    private View view7f08010d;
    private View view7f0800d6;
    private View view7f0802b8;
    private View view7f0802b5;
    private View view7f08034f;
    private View view7f080344;

    /**
     * Searches from the window's decor view, so the activity's content view must be set before
     * this runs or the required lookups fail.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The description text only appears in the exception thrown when the id is not found under
        // source.
        view = Utils.findRequiredView(source, R.id.consentAgreement, "field 'mConsentAgreement' and method 'onViewClicked'");
        target.mConsentAgreement = view;
        view7f08010d = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before doClick reaches the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loginButton, "method 'onViewClicked'");
        view7f0800d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weChatLoginButton, "method 'onViewClicked'");
        view7f0802b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qqLoginButton, "method 'onViewClicked'");
        view7f0802b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
        view7f08034f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
        view7f080344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConsentAgreement = null;

        // Removing the listeners releases the anonymous listeners, which hold the activity through
        // the captured target.
        view7f08010d.setOnClickListener(null);
        view7f08010d = null;
        view7f0800d6.setOnClickListener(null);
        view7f0800d6 = null;
        view7f0802b8.setOnClickListener(null);
        view7f0802b8 = null;
        view7f0802b5.setOnClickListener(null);
        view7f0802b5 = null;
        view7f08034f.setOnClickListener(null);
        view7f08034f = null;
        view7f080344.setOnClickListener(null);
        view7f080344 = null;
    }
}
