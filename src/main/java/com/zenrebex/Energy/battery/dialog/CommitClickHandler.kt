/*
 * Click callback that hands the heating popup's current selection to a caller-supplied block.
 */
package com.zenrebex.Energy.battery.dialog

import android.widget.TextView

internal class CommitClickHandler (
    private val block:(result:AppointHeatingPopupWindow.AppointHeatingPopResult) -> Unit
) :(TextView)->Unit{
    override fun invoke(it: TextView) {
        // Nothing is delivered while commit is disabled; otherwise binding must be non-null, or
        // the !! throws.
        if (AppointHeatingPopupWindow.commitEnable()) {
            block.invoke(
                AppointHeatingPopupWindow.AppointHeatingPopResult(
                    AppointHeatingPopupWindow.isOnce(),
                    AppointHeatingPopupWindow.binding!!.tvSelectTime.text.toString()
                )
            )
        }
    }
}
