// Stand-in for XUI's BadgeView (library not served): a small red number bubble laid over the top-right corner of the view it is bound to, hidden when the number is 0 or hide() is called.
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView implements Badge {

    private final float mDensity;

    public BadgeView(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF3B30);
        background.setCornerRadius(9 * mDensity);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth(Math.round(18 * mDensity));
        setMinHeight(Math.round(18 * mDensity));
        setVisibility(GONE);
    }

    /** Puts the target into a frame at its place in the parent and lays this badge over the frame's top-right corner. */
    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
        parent.removeView(targetView);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, targetParams);
        container.addView(targetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        setElevation(showShadow ? 2 * mDensity : 0);
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        int px = Math.round(isDpValue ? padding * mDensity : padding);
        setPadding(px, px, px, px);
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.rightMargin = Math.round(isDpValue ? offsetX * mDensity : offsetX);
        params.topMargin = Math.round(isDpValue ? offsetY * mDensity : offsetY);
        setLayoutParams(params);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        setText(badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
        // A negative number shows here as its digits, such as "-1", while the library's BadgeView
        // draws a plain dot with no text for a negative number.
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored and the badge just disappears; the library plays a hiding
        // animation when it is true.
        setVisibility(GONE);
    }
}
