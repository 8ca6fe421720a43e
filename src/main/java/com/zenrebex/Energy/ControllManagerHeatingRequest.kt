/*
 * Sends the immediate-heating request on the IO dispatcher and waits for it. It then either fails
 * the callback at once or hands the returned srid to the manager's result loop.
 */
package com.zenrebex.Energy

import com.zenrebex.Energy.battery.bean.SridBean
import com.zenrebex.Energy.network.BaseBean
import com.drake.net.interfaces.NetDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun heatingRequest(scope: CoroutineScope,manager: ControllManager, block: (success: Boolean, msg: String) -> Unit) {
    // The SupervisorJob parent detaches this call from the scope's job; a failure still reaches
    // the caller through await.
    val resp = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
        heatingPost("appointmentHeating/immediately", null) { heatingBody() }
    }).await()
    // A missing or empty srid fails at once with the server's msg. Otherwise the srid, msg and
    // callback go to manager.LoopResult.
    if (resp.data?.srid.isNullOrEmpty()) {
        block(false, resp.msg)
    } else {
        manager.LoopResult(resp.data?.srid.toString(), resp.msg,block)
    }
}
