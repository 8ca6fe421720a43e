/*
 * Opens the wheel-picker library's address dialog for an activity and passes the picked province,
 * city and county names as plain strings to an OnAddressPickerListener.
 */
package com.example.scaffolding.ui.picker

import android.app.Activity

object AddressPicker {
    fun showAddressPicker(
        activity: Activity,
        onAddressPickerListener: OnAddressPickerListener
    ) {
        val picker = com.github.gzuliyujiang.wheelpicker.AddressPicker(activity)
        picker.setAddressMode(0)
        picker.setOnAddressPickedListener { province, city, county ->
            onAddressPickerListener.onAddress(
                province.name,
                city.name,
                county.name
            )
        }
        picker.show()
    }
}
