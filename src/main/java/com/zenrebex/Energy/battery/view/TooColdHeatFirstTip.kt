/*
 * Writes the very-low-temperature tip into a TextView, telling the user to heat the battery before
 * starting.
 */
package com.zenrebex.Energy.battery.view

import android.widget.TextView
import com.example.scaffolding.ui.richtext.SpanUtils

internal object TooColdHeatFirstTip : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        // The heater label is bold. The target the user is shown is -10℃.
        SpanUtils.with(it)
            .append("当前为极低温状态，无法启动电池\n需进入")
            .append("【电池包加热】").setBold()
            .append("加热至-10℃以上")
            .create()
    }
}
