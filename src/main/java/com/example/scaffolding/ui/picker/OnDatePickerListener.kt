package com.example.scaffolding.ui.picker

/**
 * Receives a picked date as unpadded year, month and day strings.
 */
interface OnDatePickerListener {
    fun onDate(year: String, month: String, day: String)
}
