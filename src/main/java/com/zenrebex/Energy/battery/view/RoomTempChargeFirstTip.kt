/*
 * Writes the room-temperature low-charge tip into a TextView as plain text with no spans, asking
 * the user to charge externally.
 */
package com.zenrebex.Energy.battery.view

import android.widget.TextView
import com.example.scaffolding.ui.richtext.SpanUtils

internal object RoomTempChargeFirstTip : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        // The 13% threshold gates the force start and the 25% threshold gates the slide start.
        // Neither label is bolded here.
        SpanUtils.with(it)
            .append("当前为常温状态，电量低于13%\n无法启动电池，请进行外接充电\n充电至13%以上，可进行")
            .append("【电池包强启】")
            .append("\n充电至25%以上，可进行")
            .append("【滑动开启电池】")
            .create()
    }
}
