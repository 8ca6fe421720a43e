/*
 * Adds the current battery's code as the "name" parameter of a geofence request.
 */
package com.zenrebex.Energy.battery.view

import com.zenrebex.Energy.battery.BatteryManager
import com.drake.net.request.UrlRequest

internal object GeoFenceNameParam: (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        request.param("name", BatteryManager.currentBattery?.batteryCode)
    }
}
