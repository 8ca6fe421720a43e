package com.zenrebex.Energy.battery.view

internal object BatteryViewInitClick5Dialog1 : () -> Unit {

    /**
     * Does nothing. Invoking it leaves all state unchanged.
     */
    override fun invoke() {

    }
}
