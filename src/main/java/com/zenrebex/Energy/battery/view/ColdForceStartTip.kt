/*
 * Writes the low-temperature tip into a TextView, with the force-start label as a bold span at the
 * end.
 */
package com.zenrebex.Energy.battery.view

import android.widget.TextView
import com.example.scaffolding.ui.richtext.SpanUtils

internal object ColdForceStartTip : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        // This matches the room-temperature text, but with a 30% threshold.
        SpanUtils.with(it)
            .append("当前为低温状态，电量低于30%\n无法滑动开启电池\n可点击首页")
            .append("【电池包强启】").setBold()
            .create()
    }
}
