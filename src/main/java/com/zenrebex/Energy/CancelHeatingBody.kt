/*
 * Reusable body configurer that fills a request with the base JSON plus the user's aid, the
 * current battery code and channel "2".
 */
package com.zenrebex.Energy

import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.PostRequest
import com.drake.net.request.BodyRequest

internal object CancelHeatingBody : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json(
            PostRequest.getBaseJson().apply {
                put("aid", UserInfoManager.userInfo.aid)
                put("batteryCode", BatteryManager.currentBattery?.batteryCode)
                put("channel", "2")
            }
        )
    }

}
