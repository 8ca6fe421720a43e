// Stand-in for the WheelPicker library's TimeWheelLayout: hour, minute and second wheels (NumberPickers)
// with their labels; it starts at the current time.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class TimeWheelLayout extends LinearLayout {
    private final NumberPicker hourWheel, minuteWheel, secondWheel;
    private final TextView hourLabel, minuteLabel, secondLabel;

    public TimeWheelLayout(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        hourWheel = wheel(0, 23, now.get(Calendar.HOUR_OF_DAY));
        hourLabel = label();
        minuteWheel = wheel(0, 59, now.get(Calendar.MINUTE));
        minuteLabel = label();
        secondWheel = wheel(0, 59, now.get(Calendar.SECOND));
        secondLabel = label();
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private TextView label() {
        TextView label = new TextView(getContext());
        addView(label);
        return label;
    }

    /** Modes 1 and 3 (24 / 12 hours with seconds) show the second wheel; the others hide it. */
    public void setTimeMode(int mode) {
        // Only the second wheel follows the mode here: the hour wheel stays 0 to 23 in every mode,
        // unlike the library, whose 12-hour modes 2 and 3 count hours 1 to 12 beside a
        // morning/afternoon wheel.
        int seconds = mode == 1 || mode == 3 ? View.VISIBLE : View.GONE;
        secondWheel.setVisibility(seconds);
        secondLabel.setVisibility(seconds);
    }

    public void setTimeLabel(String hour, String minute, String second) {
        hourLabel.setText(hour);
        minuteLabel.setText(minute);
        secondLabel.setText(second);
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    public int getSelectedSecond() {
        return secondWheel.getVisibility() == View.VISIBLE ? secondWheel.getValue() : 0;
    }
}
