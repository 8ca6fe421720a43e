/*
 * Selection callback for the battery view's picker. Switching to a different battery resets its
 * cached and drawn state, stores the new choice and restarts polling. For example, shown name "A"
 * with comments "A" does nothing, while "B" switches.
 */
package com.zenrebex.Energy.battery.view

import android.text.TextUtils
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.bean.BatteryBean

internal class BatterySelectHandler(private val batteryView: BatteryView) :
    (BatteryBean) -> Unit {
    override fun invoke(it: BatteryBean) {
        // Picking the battery already shown does nothing. The view text is never null, so a null
        // comments always counts as a change.
        if (!TextUtils.equals(
                batteryView.binding.tvBatteryName.text.toString(),
                it.comments
            )
        ) {
            // The previous battery's cached data and map overlays are cleared before the new one
            // is saved and polled.
            batteryView.geoFence = null
            batteryView.batteryRealTimeBean = null
            BatteryManager.batteryRealTimeBean = null
            batteryView.batteryMarker?.remove()
            batteryView.circle?.remove()
            // Saved first; then the view posts the code, rebuilds its header info and restarts the
            // data loop.
            BatteryManager.saveCurrentBattery(it)
            batteryView.postDefaultBattery(it.batteryCode)
            batteryView.initCurrentBatteryInfo()
            batteryView.loopBatteryData()
        }
    }
}
