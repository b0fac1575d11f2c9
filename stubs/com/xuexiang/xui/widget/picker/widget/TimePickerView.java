// Stand-in for XUI's TimePickerView (library not served): a DatePicker limited to a date range; submit reports the chosen date.
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener mListener;
    private final DatePicker mDatePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, int submitColor, int cancelColor,
                          Calendar date, Calendar startDate, Calendar endDate) {
        super(context, title, submitColor, cancelColor);
        mListener = listener;
        mDatePicker = new DatePicker(context);
        if (startDate != null) {
            mDatePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            mDatePicker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar initial = date != null ? date : Calendar.getInstance();
        mDatePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        mContent.addView(mDatePicker);
    }

    @Override
    protected void onSubmit(View submitView) {
        Calendar chosen = Calendar.getInstance();
        // The date comes back at midnight. This picker has only day, month and year, and no
        // setType for the hour, minute and second wheels that XUI's time picker can show.
        chosen.clear();
        chosen.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        mListener.onTimeSelected(chosen.getTime(), submitView);
        dismiss();
    }
}
