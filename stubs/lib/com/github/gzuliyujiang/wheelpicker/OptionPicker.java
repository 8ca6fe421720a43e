// Stand-in for the WheelPicker library's OptionPicker: one wheel of items, the picked index and item
// reach the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker extends PickerDialog {
    private final NumberPicker wheel;
    private final List<Object> data = new ArrayList<>();
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity);
        wheel = wheel(activity);
        setBody(wheel);
    }

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        List<String> labels = new ArrayList<>();
        for (Object item : items) labels.add(String.valueOf(item));
        setItems(wheel, labels);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        int index = wheel.getValue();
        if (listener != null && index < data.size()) listener.onOptionPicked(index, data.get(index));
    }
}
