/*
 * Wraps the wheel-picker library's time and date dialogs for an activity. Each method builds a
 * picker, sets its labels and shows it, then turns the picked integers into strings for the
 * matching listener. Hours and minutes are zero-padded through int2StringTime, while year, month
 * and day are passed unpadded. The range variant differs only in limiting the wheels to the span
 * between two Calendar values.
 */
package com.example.scaffolding.ui.picker

import android.app.Activity
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import java.util.Calendar

object DateTimePicker {

    /**
     * 时分选择器，使用默认标题
     */
    fun ShowHourMinuteTimePicker(
        activity: Activity,
        onHourMinuteListener: OnHourMinuteListener
    ) {
        ShowHourMinuteTimePicker(activity,"请选择时间",onHourMinuteListener)
    }

    /**
     * 时分选择器
     */
    fun ShowHourMinuteTimePicker(
        activity: Activity,
        title:String,
        onHourMinuteListener: OnHourMinuteListener
    ) {
        val timePicker = TimePicker(activity)
        timePicker.wheelLayout.setTimeMode(0)
        timePicker.wheelLayout.setTimeLabel("时", "分", "")
        timePicker.titleView.text = title
        // The third picked value is dropped, so only hour and minute reach the listener, each
        // padded to two digits.
        timePicker.setOnTimePickedListener { hour, minute, _ ->
            onHourMinuteListener.onTime(
                int2StringTime(hour),
                int2StringTime(minute)
            )
        }
        timePicker.show()
    }

    fun showDatePicker(
        activity: Activity,
        onDatePickerListener: OnDatePickerListener
    ) {
        val picker = DatePicker(activity)
        picker.wheelLayout.setResetWhenLinkage(false)
        picker.wheelLayout.setDateLabel("年", "月", "日")
        // Values are passed through toString without padding, so a single-digit month or day such
        // as 3 arrives as "3".
        picker.setOnDatePickedListener { year, month, day ->
            onDatePickerListener.onDate(year.toString(), month.toString(), day.toString())
        }
        picker.show()
    }

    fun showDatePickerRange(
        activity: Activity,
        startCalendar: Calendar,
        endCalendar: Calendar,
        onDatePickerListener: OnDatePickerListener
    ) {
        val picker = DatePicker(activity)
        picker.wheelLayout.setResetWhenLinkage(false)
        picker.wheelLayout.setRange(DateEntity.target(startCalendar), DateEntity.target(endCalendar))
        picker.wheelLayout.setDateLabel("年", "月", "日")
        picker.setOnDatePickedListener { year, month, day ->
            onDatePickerListener.onDate(year.toString(), month.toString(), day.toString())
        }
        picker.show()
    }

    /**
     * Adds one leading zero below 10, so 7 gives "07" and 12 gives "12".
     */
    fun int2StringTime(time: Int): String {
        return if (time < 10) "0$time" else "$time"
    }
}
