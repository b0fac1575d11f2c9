// Stand-in for XUI's MultiLineEditText (library not served): a multi-line EditText limited to a maximum count, with a live "n/max" counter below.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MultiLineEditText extends LinearLayout {

    /**
     * The limit is fixed at 240 and no attribute from attrs is read for it, unlike XUI's
     * MultiLineEditText, which takes its maximum count from a layout attribute.
     */
    private static final int MAX_COUNT = 240;

    private final EditText mEditText;
    private final TextView mCountText;

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setMinLines(4);
        mEditText.setBackground(null);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mCountText = new TextView(context);
        mCountText.setGravity(Gravity.END);
        mCountText.setTextColor(0xFF999999);
        addView(mCountText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        updateCount();
    }

    private void updateCount() {
        mCountText.setText(mEditText.length() + "/" + MAX_COUNT);
    }

    public String getContentText() {
        return mEditText.getText().toString();
    }

    public void setContentText(String text) {
        mEditText.setText(text);
        mEditText.setSelection(mEditText.length());
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(getContentText());
    }
}
