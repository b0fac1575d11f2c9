// Stand-in for XUI's XUICommonListItemView (library not served): a settings row with optional icon, title, detail text (beside or below the title) and an accessory (chevron, switch or custom view).
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class XUICommonListItemView extends RelativeLayout {

    /** Detail text below the title. */
    public static final int VERTICAL = 0;
    /** Detail text on the right of the title. */
    public static final int HORIZONTAL = 1;

    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    public static final int ACCESSORY_TYPE_SWITCH = 2;
    public static final int ACCESSORY_TYPE_CUSTOM = 3;

    final ImageView mImageView;
    private final LinearLayout mTextBox;
    private final TextView mTextView;
    private final TextView mDetailTextView;
    private final FrameLayout mAccessoryView;
    private int mAccessoryType = ACCESSORY_TYPE_NONE;
    private CheckBox mSwitch;

    public XUICommonListItemView(Context context) {
        super(context);
        int padding = dp(16);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, 0, padding, 0);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mImageView = new ImageView(context);
        mImageView.setVisibility(GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = dp(12);
        row.addView(mImageView, iconParams);

        mTextBox = new LinearLayout(context);
        row.addView(mTextBox, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mTextView = new TextView(context);
        mTextView.setTextColor(0xFF333333);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTextBox.addView(mTextView);
        mDetailTextView = new TextView(context);
        mDetailTextView.setTextColor(0xFF999999);
        mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTextBox.addView(mDetailTextView);
        setOrientation(HORIZONTAL);

        mAccessoryView = new FrameLayout(context);
        mAccessoryView.setVisibility(GONE);
        LinearLayout.LayoutParams accessoryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        accessoryParams.leftMargin = dp(8);
        row.addView(mAccessoryView, accessoryParams);
        setBackgroundColor(0xFFFFFFFF);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    void setText(CharSequence text) {
        mTextView.setText(text);
    }

    void setImageDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    int getAccessoryType() {
        return mAccessoryType;
    }

    public void setDetailText(CharSequence text) {
        mDetailTextView.setText(text);
    }

    public String getDetailText() {
        return mDetailTextView.getText().toString();
    }

    public void setOrientation(int orientation) {
        LinearLayout.LayoutParams detailParams;
        if (orientation == VERTICAL) {
            mTextBox.setOrientation(LinearLayout.VERTICAL);
            detailParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            detailParams.topMargin = dp(4);
            mDetailTextView.setGravity(Gravity.START);
        } else {
            mTextBox.setOrientation(LinearLayout.HORIZONTAL);
            mTextBox.setGravity(Gravity.CENTER_VERTICAL);
            detailParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            detailParams.leftMargin = dp(8);
            mDetailTextView.setGravity(Gravity.END);
        }
        mDetailTextView.setLayoutParams(detailParams);
    }

    public void setAccessoryType(int type) {
        mAccessoryType = type;
        mAccessoryView.removeAllViews();
        switch (type) {
            case ACCESSORY_TYPE_CHEVRON:
                TextView chevron = new TextView(getContext());
                chevron.setText("›");
                chevron.setTextColor(0xFFC0C0C0);
                chevron.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                mAccessoryView.addView(chevron);
                break;
            case ACCESSORY_TYPE_SWITCH:
                if (mSwitch == null) {
                    mSwitch = new CheckBox(getContext());
                }
                mAccessoryView.addView(mSwitch);
                break;
            default:
                break;
        }
        mAccessoryView.setVisibility(type == ACCESSORY_TYPE_NONE ? GONE : VISIBLE);
    }

    public CheckBox getSwitch() {
        return mSwitch;
    }

    public void addAccessoryCustomView(View view) {
        if (mAccessoryType == ACCESSORY_TYPE_CUSTOM) {
            mAccessoryView.addView(view);
        }
    }
}
