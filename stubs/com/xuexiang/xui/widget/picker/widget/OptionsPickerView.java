// Stand-in for XUI's OptionsPickerView (library not served): one NumberPicker column per option list; submit reports the chosen indexes.
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener mListener;
    private final int[] mSelectOptions;
    private final List<NumberPicker> mColumns = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int submitColor, int cancelColor, int[] selectOptions) {
        super(context, title, submitColor, cancelColor);
        mListener = listener;
        mSelectOptions = selectOptions;
    }

    public void setPicker(List<T> options) {
        setColumns(Arrays.<List<T>>asList(options));
    }

    public void setPicker(T[] options) {
        setPicker(Arrays.asList(options));
    }

    /** Independent columns, one per list. */
    @SafeVarargs
    public final void setNPicker(List<T>... options) {
        setColumns(Arrays.asList(options));
    }

    private void setColumns(List<List<T>> columns) {
        mContent.removeAllViews();
        mColumns.clear();
        for (int i = 0; i < columns.size(); i++) {
            List<T> items = columns.get(i);
            String[] labels = new String[items.size()];
            for (int j = 0; j < labels.length; j++) {
                labels[j] = String.valueOf(items.get(j));
            }
            NumberPicker picker = new NumberPicker(mContext);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            picker.setMinValue(0);
            if (labels.length > 0) {
                picker.setDisplayedValues(labels);
                picker.setMaxValue(labels.length - 1);
            }
            int selected = i < mSelectOptions.length ? mSelectOptions[i] : 0;
            picker.setValue(Math.max(0, Math.min(selected, Math.max(0, labels.length - 1))));
            mContent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            mColumns.add(picker);
        }
    }

    @Override
    protected void onSubmit(View submitView) {
        int[] chosen = new int[3];
        for (int i = 0; i < mColumns.size() && i < 3; i++) {
            chosen[i] = mColumns.get(i).getValue();
        }
        if (!mListener.onOptionsSelect(submitView, chosen[0], chosen[1], chosen[2])) {
            dismiss();
        }
    }
}
