package com.example.scaffolding.ui.picker

/**
 * Receives a picked time as zero-padded hour and minute strings.
 */
interface OnHourMinuteListener {
    fun onTime(hour: String, minute: String)
}
