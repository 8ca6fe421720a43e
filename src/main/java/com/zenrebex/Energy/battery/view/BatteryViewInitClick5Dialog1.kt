package com.zenrebex.Energy.battery.view

internal class BatteryViewInitClick5Dialog1(private val batteryView: BatteryView) : () -> Unit {

    /**
     * Cancelled: the battery stays open, so the slider goes back to the open end.
     */
    override fun invoke() {
        batteryView.binding.unLockView.offsetStart()
    }
}
