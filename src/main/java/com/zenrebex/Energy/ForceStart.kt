/*
 * Posts a force start request on Dispatchers.IO and reports through block: false with the message
 * when no srid comes back, otherwise manager.LoopResult polls with that srid.
 */
package com.zenrebex.Energy

import com.drake.net.interfaces.NetDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Requests a force start; on a returned srid the result is polled via [ControllManager.LoopResult].
 */
internal suspend fun CoroutineScope.forceStart(manager: ControllManager, block: (Boolean, String) -> Unit) {
    val response = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        forceStartPost("batteryInfo/forceStart", null) {
            forceStartBody()
        }
    }).await()
    with(response) {
        // Null data, a null srid and an empty srid all make this true.
        if (data?.srid?.isNullOrEmpty() != false) {
            block.invoke(false, msg)
        } else {
            manager.LoopResult(data?.srid.toString(), msg, block)
        }
    }
}
