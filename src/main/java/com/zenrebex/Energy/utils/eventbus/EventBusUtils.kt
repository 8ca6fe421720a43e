/*
 * Sends each BaseEvent through the shared default EventBus instance.
 */
package com.zenrebex.Energy.utils.eventbus

import org.greenrobot.eventbus.EventBus

/**
 * 事件发送：订阅方为 @Subscribe onEvent(CustomEventModel)
 */
object EventBusUtils {

    fun post(event: BaseEvent) {
        EventBus.getDefault().post(event)
    }
}
