/*
 * Writes the room-temperature tip for charge below the slide threshold, pointing the user to force
 * start.
 */
package com.zenrebex.Energy.battery.view

import android.widget.TextView
import com.example.scaffolding.ui.richtext.SpanUtils

internal object RoomTempForceStartTip : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        // Only the bracketed label is bold, because setBold applies to the last appended span.
        SpanUtils.with(it)
            .append("当前为常温状态，电量低于25%\n无法滑动开启电池\n可点击首页")
            .append("【电池包强启】").setBold()
            .create()
    }
}
