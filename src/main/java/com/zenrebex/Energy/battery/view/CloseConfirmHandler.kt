/*
 * Confirm callback for closing that forwards to the battery view's DC switch control.
 */
package com.zenrebex.Energy.battery.view

internal class CloseConfirmHandler(private val batteryView: BatteryView) : () -> Unit {

    override fun invoke() {
        // Passes false to dcSwitchControl when this action is chosen.
        batteryView.dcSwitchControl(false)
    }
}
