/*
 * Click callback that closes the given appointment heating dialog whenever its FrameLayout is
 * tapped.
 */
package com.zenrebex.Energy.battery.dialog

import android.widget.FrameLayout

internal class DismissClickHandler (
    private val dialog:AppointHeatingPopupWindow.AppointHeatingDialog
):(FrameLayout) -> Unit {
    override fun invoke(it: FrameLayout) {
        dialog.dismiss()
    }
}
