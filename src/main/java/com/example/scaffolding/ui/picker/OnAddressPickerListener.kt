package com.example.scaffolding.ui.picker

/**
 * Receives the province, city and county names chosen in AddressPicker.
 */
interface OnAddressPickerListener {
    fun onAddress(province: String, city: String, county: String)
}
