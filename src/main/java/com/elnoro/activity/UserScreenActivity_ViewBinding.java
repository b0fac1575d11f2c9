/*
 * Connects UserScreenActivity to its layout. The constructor looks up the condition list view and
 * attaches debouncing click listeners that send both the confirm and reset buttons to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public class UserScreenActivity_ViewBinding implements Unbinder {
    private UserScreenActivity target;

    private View confirmBtnView;
    private View resetBtnView;

    public UserScreenActivity_ViewBinding(UserScreenActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public UserScreenActivity_ViewBinding(UserScreenActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // naming the field in the message.
        target.mConditionGroupListView =
                Utils.findRequiredViewAsType(source, R.id.conditionGroupListView,
                "field 'mConditionGroupListView'", XUIGroupListView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onViewClicked'");
        // Keeps the button so unbind can detach its listener later.
        confirmBtnView = view;
        // The debouncing wrapper ignores repeated clicks that arrive in quick succession, so one
        // tap cannot finish the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.resetBtn, "method 'onViewClicked'");
        resetBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserScreenActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConditionGroupListView = null;

        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        resetBtnView.setOnClickListener(null);
        resetBtnView = null;
    }
}
