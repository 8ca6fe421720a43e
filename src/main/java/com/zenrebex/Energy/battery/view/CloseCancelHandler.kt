/*
 * Callback for cancelling the close confirmation; it only animates the slider back.
 */
package com.zenrebex.Energy.battery.view

internal class CloseCancelHandler(private val batteryView: BatteryView) : () -> Unit {

    /**
     * Cancelled: the battery stays open, so the slider goes back to the open end.
     */
    override fun invoke() {
        batteryView.binding.unLockView.offsetStart()
    }
}
