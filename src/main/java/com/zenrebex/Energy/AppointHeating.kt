/*
 * Sends a POST to the heating-appointment status endpoint and passes the server message to the
 * callback. The JSON body starts from the shared base JSON and adds the user's aid, the current
 * battery code, the on/off status, a once-or-repeating type and the start time.
 */
package com.zenrebex.Energy

import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.bean.SridBean
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.appointHeating(isCheck: Boolean, once: Boolean, time: String, block: (success: Boolean, msg: String) -> Unit) {
    val resp = Post<BaseBean<SridBean>>("appointmentHeating/switchStatus") {
        json(
            PostRequest.getBaseJson().apply {
                put(
                    "aid",
                    UserInfoManager.userInfo.aid
                )
                put(
                    "batteryCode",
                    BatteryManager.currentBattery?.batteryCode
                )
                put(
                    "status",
                    if (isCheck) 1 else 0//		启用状态（0禁用、1启用）
                )
                // heatingType is 0 when once is true and 1 for repeating heating.
                put(
                    "heatingType",
                    if (once) 0 else 1
                )
                put(
                    "heatingBegin",
                    time
                )
                // channel is sent as the integer 2 here, while CancelHeatingBody sends the string
                // "2".
                put(
                    "channel",
                    2
                )
            }
        )
    }.await()
    // Success is reported as true whenever await returns, without inspecting resp; request
    // failures surface as exceptions thrown from await instead.
    block.invoke(true, resp.msg)

}
