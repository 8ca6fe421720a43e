/*
 * Sends the cancel-heating request and passes its srid to manager.LoopResult, or reports failure
 * immediately when none comes back.
 */
package com.zenrebex.Energy

import com.zenrebex.Energy.battery.bean.SridBean
import com.zenrebex.Energy.network.BaseBean
import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.cancelHeatingRequest(manager:ControllManager,block: (Boolean, String) -> Unit){
    val res = postCancelHeating("appointmentHeating/cancel", null, CancelHeatingBody)
    val srid = res.data?.srid
    // Null and empty srid both fail.
    if (srid.isNullOrEmpty()) {
        block.invoke(false, res.msg)
    } else {
        manager.LoopResult(srid,res.msg,block)
    }
}
