/*
 * Tag variant that shows an age as its text and a gender icon with a matching background, both
 * pushed in by callers through the two setters.
 */
package com.elnoro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elnoro.R;

public class Gender extends Tag {

    public Gender(Context context) {
        super(context);
    }

    public Gender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gender(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAge(int age) {
        mTagText.setText(Integer.toString(age));
    }

    public void setGender(int gender) {
        // Only the value 1 selects the male icon and background; every other value, including 0 or
        // any unexpected code, takes the female branch.
        if (gender == 1) {
            mTagIcon.setText(R.string.male_icon);
            setBackgroundResource(R.drawable.gender_nan_bg);
        } else {
            mTagIcon.setText(R.string.female_icon);
            setBackgroundResource(R.drawable.gender_nv_bg);
        }
    }
}
