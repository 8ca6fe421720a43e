/*
 * Result callback for a DC switch command. It reports the outcome in the control dialog, prefixed
 * with the command name. It then moves the slider either to the new state or back to where it
 * started.
 */
package com.zenrebex.Energy.battery.view

import com.zenrebex.Energy.custom.dialog.ControlDialog

internal class DcSwitchResultHandler(
    private val controlDialog: ControlDialog,
    private val controlMsg: String,
    private val batteryView: BatteryView,
    private val isOpen: Boolean
) :
    (Boolean, String?) -> Unit {
    override fun invoke(suc: Boolean, msg: String?) {
        // setOpen runs only on success, so the switch state follows the command result.
        if (suc) {
            controlDialog.showFinish("${controlMsg}指令下发成功", true)
            // setOpen also moves the slider to the new state's start position.
            batteryView.binding.unLockView.setOpen(isOpen)
        } else {
            // A non-empty msg is shown in place of the generic failure text. offsetStart runs on
            // every failure, whichever text is shown.
            if (msg.isNullOrEmpty()) {
                controlDialog.showFinish("${controlMsg}指令下发失败", false)
            } else {
                controlDialog.showFinish(msg, false)
            }
            batteryView.binding.unLockView.offsetStart()
        }
    }
}
