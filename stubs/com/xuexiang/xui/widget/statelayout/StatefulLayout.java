// Stand-in for XUI's StatefulLayout (library not served): shows either its content children or a state panel (image, message, button) described by CustomStateOptions.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatefulLayout extends LinearLayout {

    private final LinearLayout mStateView;
    private final ImageView mStateImage;
    private final TextView mStateMessage;
    private final Button mStateButton;

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setVisibility(GONE);
        mStateImage = new ImageView(context);
        mStateView.addView(mStateImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateMessage = new TextView(context);
        mStateMessage.setTextColor(0xFF999999);
        mStateMessage.setGravity(Gravity.CENTER);
        mStateView.addView(mStateMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateButton = new Button(context);
        mStateView.addView(mStateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        setContentVisibility(VISIBLE);
        mStateView.setVisibility(GONE);
    }

    public void showCustom(CustomStateOptions options) {
        setContentVisibility(GONE);
        if (options.image != 0) {
            mStateImage.setImageResource(options.image);
            mStateImage.setVisibility(VISIBLE);
        } else {
            mStateImage.setVisibility(GONE);
        }
        mStateMessage.setText(options.message);
        mStateMessage.setVisibility(options.message != null ? VISIBLE : GONE);
        if (options.buttonText != null) {
            mStateButton.setText(options.buttonText);
            mStateButton.setOnClickListener(options.buttonClickListener);
            mStateButton.setVisibility(VISIBLE);
        } else {
            mStateButton.setVisibility(GONE);
        }
        mStateView.setVisibility(VISIBLE);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mStateView) {
                child.setVisibility(visibility);
            }
        }
    }
}
