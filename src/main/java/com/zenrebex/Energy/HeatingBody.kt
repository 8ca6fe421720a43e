/*
 * Fills a request's JSON body for heating from the shared base JSON, adding the user's aid, the
 * current battery's code and channel 2.
 */
package com.zenrebex.Energy

import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.PostRequest
import com.drake.net.request.BodyRequest

/**
 * JSON body for the heating request.
 */
internal fun BodyRequest.heatingBody() {
    json(
        PostRequest.baseJson.also {
            it.put("aid", UserInfoManager.userInfo.aid)
            it.put("batteryCode", BatteryManager.currentBattery?.batteryCode)
            it.put("channel", "2")
        }
    )
}
