/*
 * Request-builder function that adds the current battery's code to a URL request as the
 * batteryCode parameter.
 */
package com.zenrebex.Energy.battery.view

import com.zenrebex.Energy.battery.BatteryManager
import com.drake.net.request.UrlRequest

internal object BatteryCodeParam : (UrlRequest) -> Unit {

    override fun invoke(request: UrlRequest) {
        // The batteryCode value is null when no current battery is set.
        request.param("batteryCode", BatteryManager.currentBattery?.batteryCode)
    }
}
