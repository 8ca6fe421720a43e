/*
 * Writes a JSON body that pairs the user's aid from UserInfoManager with the battery code given to
 * the constructor.
 */
package com.zenrebex.Energy.battery.view

import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.PostRequest
import com.drake.net.request.BodyRequest

internal class PostDefaultBatteryBody(private val batteryCode: String): (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json(PostRequest.baseJson.put("aid", UserInfoManager.userInfo.aid).put("batteryCode", batteryCode))
    }
}
