/*
 * Fixed verification badge: at setup it sets its own icon and text, colours both green and gives
 * itself 5 dp of horizontal padding.
 */
package com.elnoro.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.elnoro.R;
import com.xuexiang.xui.utils.DensityUtils;

public class RealPerson extends Tag {

    public RealPerson(Context context) {
        super(context);
    }

    public RealPerson(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealPerson(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);

        mTagIcon.setText(R.string.real_person_auth_icon);
        mTagText.setText("真人");
        // The same green #34BD7D goes on the icon and the text, so the badge reads as one colour.
        mTagIcon.setTextColor(Color.parseColor("#34BD7D"));
        mTagText.setTextColor(Color.parseColor("#34BD7D"));
        // setPadding replaces all four sides, so any vertical padding from the layout is reset to
        // 0.
        setPadding(DensityUtils.dp2px(getContext(), 5), 0, DensityUtils.dp2px(getContext(), 5), 0);

    }
}
