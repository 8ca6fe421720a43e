// Stand-in for the WheelPicker library's DateWheelLayout: year, month and day wheels (NumberPickers)
// with their labels, kept inside a range (default: ten years either side of today), starting today.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel, monthWheel, dayWheel;
    private final TextView yearLabel, monthLabel, dayLabel;
    private DateEntity start, end;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        super(context);
        yearWheel = wheel();
        yearLabel = label();
        monthWheel = wheel();
        monthLabel = label();
        dayWheel = wheel();
        dayLabel = label();
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        yearWheel.setValue(year);
        monthWheel.setValue(today.get(Calendar.MONTH) + 1);
        dayWheel.setValue(today.get(Calendar.DAY_OF_MONTH));
        setRange(DateEntity.target(new GregorianCalendar(year - 10, 0, 1)), DateEntity.target(new GregorianCalendar(year + 10, 11, 31)));
        yearWheel.setOnValueChangedListener((p, o, n) -> linkage(monthWheel));
        monthWheel.setOnValueChangedListener((p, o, n) -> linkage(dayWheel));
    }

    private NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMaxValue(9999);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private TextView label() {
        TextView label = new TextView(getContext());
        addView(label);
        return label;
    }

    /** After a year or month change: with resetWhenLinkage the wheels below go back to their first value. */
    private void linkage(NumberPicker below) {
        fitRanges();
        if (resetWhenLinkage) {
            below.setValue(below.getMinValue());
            fitRanges();
            dayWheel.setValue(dayWheel.getMinValue());
        }
    }

    private static void range(NumberPicker picker, int min, int max) {
        int value = picker.getValue();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    private void fitRanges() {
        range(yearWheel, start.getYear(), end.getYear());
        int year = yearWheel.getValue();
        range(monthWheel, year == start.getYear() ? start.getMonth() : 1, year == end.getYear() ? end.getMonth() : 12);
        int month = monthWheel.getValue();
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean first = year == start.getYear() && month == start.getMonth();
        boolean last = year == end.getYear() && month == end.getMonth();
        range(dayWheel, first ? start.getDay() : 1, last ? end.getDay() : days);
    }

    public void setResetWhenLinkage(boolean reset) {
        resetWhenLinkage = reset;
    }

    public void setDateLabel(String year, String month, String day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    public void setRange(DateEntity start, DateEntity end) {
        this.start = start;
        this.end = end;
        fitRanges();
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }
}
