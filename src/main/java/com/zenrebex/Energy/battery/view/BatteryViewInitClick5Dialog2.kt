package com.zenrebex.Energy.battery.view

internal class BatteryViewInitClick5Dialog2(private val batteryView: BatteryView) : () -> Unit {

    override fun invoke() {
        // Passes false to dcSwitchControl when this action is chosen.
        batteryView.dcSwitchControl(false)
    }
}
