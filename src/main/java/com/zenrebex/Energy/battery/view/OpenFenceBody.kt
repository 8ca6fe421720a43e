/*
 * Writes a JSON body with the view's fence rule id and a status of 1 when checked, otherwise 0.
 */
package com.zenrebex.Energy.battery.view

import com.zenrebex.Energy.network.PostRequest
import com.drake.net.request.BodyRequest

internal class OpenFenceBody(private val view: BatteryView, private val check: Boolean): (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json(PostRequest.baseJson.put("fenceRuleId", view.geoFence?.fenceRule?.id).put("status", if(check) 1 else 0))
    }
}
