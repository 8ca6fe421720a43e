// Stand-in for the WheelPicker library (com.github.gzuliyujiang.wheelpicker): the dialog frame its
// pickers share, a title bar with 取消 / 确定 over the picker's wheels (Android NumberPickers).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public abstract class PickerDialog extends Dialog {
    protected final Activity activity;
    private final LinearLayout rootView;
    private final TextView titleView;

    protected PickerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = barText("取消");
        cancel.setOnClickListener(v -> dismiss());
        titleView = barText("");
        TextView ok = barText("确定");
        ok.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(ok);
        rootView.addView(bar);
        // The frame stays in Dialog's default centred window here, unlike the library's pickers,
        // which open as a sheet along the bottom of the screen.
        setContentView(rootView);
    }

    private TextView barText(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Puts the picker's wheels below the title bar. */
    protected void setBody(View body) {
        rootView.addView(body);
    }

    /** Hands the current selection to the listener; the dialog closes after it. */
    protected abstract void onOk();

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    static NumberPicker wheel(android.content.Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    /** Shows items as the wheel's values (at least one blank row), keeping the index in range. */
    static void setItems(NumberPicker picker, List<String> items) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, items.size() - 1));
        picker.setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
    }

    /** Sets a numeric range, keeping the value inside it. */
    static void setRange(NumberPicker picker, int min, int max) {
        picker.setDisplayedValues(null);
        int value = picker.getValue();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }
}
