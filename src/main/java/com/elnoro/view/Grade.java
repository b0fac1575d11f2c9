/*
 * Tag variant whose icon is fixed to one glyph at setup, while its text is left to the parent
 * setup or to callers.
 */
package com.elnoro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elnoro.R;

public class Grade extends Tag {

    public Grade(Context context) {
        super(context);
    }

    public Grade(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Grade(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);

        // Set after the super call, so this glyph replaces any icon the parent setup put there.
        mTagIcon.setText(R.string.wx_icon);

    }
}
