// Stand-in for XUI's RoundButton (library not served): a centred TextView on a fully rounded background that dims when disabled.
package com.xuexiang.xui.widget.button.roundbutton;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class RoundButton extends TextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // A drawable background from the layout is kept; a plain colour (or none: the theme's accent colour) is drawn rounded.
        if (getBackground() != null && !(getBackground() instanceof ColorDrawable)) {
            return;
        }
        int color = 0xFFFF4081;
        TypedValue value = new TypedValue();
        if (getBackground() != null) {
            color = ((ColorDrawable) getBackground()).getColor();
        } else if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            color = value.data;
        }
        mBackground.setColor(color);
        setBackground(mBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBackground.setCornerRadius(h / 2f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
