/*
 * Adapts the picker's hour and minute listener to a lambda, passing both strings on unchanged and
 * in order.
 */
package com.zenrebex.Energy.battery.dialog

import com.example.scaffolding.ui.picker.OnHourMinuteListener

class TimePickerListener(
    private val block:(hour:String,minute:String)->Unit
):OnHourMinuteListener{

    override fun onTime(sHour: String, sMinute: String) {
        block.invoke(sHour,sMinute)
    }
}
