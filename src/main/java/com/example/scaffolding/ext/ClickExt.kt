/*
 * Debounced click listener for any View; each view keeps its own timing, and a dropped click never
 * updates the stored time.
 */
package com.example.scaffolding.ext

import android.view.View
import com.example.scaffolding.R

/**
 * Debounced click: a click within [time] ms of the last accepted one is dropped. The last click time
 * and the delay live in the view's tags under R.id.triggerLastTimeKey and R.id.triggerDelayKey.
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    setTag(R.id.triggerDelayKey, time)
    setOnClickListener {
        val now = System.currentTimeMillis()
        val last = getTag(R.id.triggerLastTimeKey) as? Long
        val delay = getTag(R.id.triggerDelayKey) as? Long ?: 0
        // With time 600 and a click accepted at 1000, a click at 1500 is dropped, and one at 1600
        // runs and becomes the new last time.
        if (last == null || now - last >= delay) {
            setTag(R.id.triggerLastTimeKey, now)
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}
