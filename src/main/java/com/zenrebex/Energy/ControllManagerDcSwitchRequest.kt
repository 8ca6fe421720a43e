/*
 * Posts a DC switch command for the current battery and, given an srid, hands it to
 * manager.LoopResult; otherwise reports failure with the server message.
 */
package com.zenrebex.Energy

import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.bean.SridBean
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.dcSwitchRequest(manager:ControllManager,isOpen:Boolean,block: (Boolean, String) -> Unit){
    val res = Post<BaseBean<SridBean>>("battery/dcSwitch") {
        val params = PostRequest.getBaseJson()
        params.put("aid", UserInfoManager.getUserInfo().aid)
        // With no current battery, batteryCode is null.
        params.put("batteryCode", BatteryManager.getCurrentBattery()?.batteryCode)
        // isOpen true sends status "1", false sends "0".
        params.put("status", if (isOpen)"1" else "0")
        params.put("channel", 2)
        json(params)
    }.await()
    val srid = res.data?.srid
    // Null or empty srid means failure.
    if (srid.isNullOrEmpty()) {
        block.invoke(false, res.msg)
    } else {
        manager.LoopResult(srid,res.msg,block)
    }
}
