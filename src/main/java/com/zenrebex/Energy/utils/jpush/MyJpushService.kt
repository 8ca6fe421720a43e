/*
 * Relays push notifications to the app's event bus. Each arriving notification is logged and its
 * extras are parsed into a PushMsg. Types 2 and 3 post SHOW_RUN_TEXT and type 6 posts SHOW_LOGOUT.
 * The PushMsg is stored on the enum constant itself, so subscribers read it back through getData
 * on that same constant.
 */
package com.zenrebex.Energy.utils.jpush

import android.content.Context
import android.util.Log

import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.example.scaffolding.util.gson.GsonUtils

/***推送
 * 通知附加字段为 PushMsg 的 JSON，按 msgPushType 分发事件
 * */
class MyJpushService : JPushMessageReceiver() {
    /**
     * Mirrors the JSON in the notification extras. Gson fills it by field name, so msgName,
     * content, msgPushType and taskId must match the JSON keys.
     */
    data class PushMsg(
        var msgName: String,
        var content: String,
        var msgPushType: Int,
        var taskId: Int
    )

    val TAG = "JpushMsg"
    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        Log.i(TAG, "onNotifyMessageArrived ${GsonUtils.gson.toJson(message)}")
        if (message == null) {
            return
        }
        val json = message.notificationExtras
        // The extras must be JSON carrying msgPushType. Other extras, and types other than 2, 3 and
        // 6, post nothing.
        val pushMsg = runCatching { GsonUtils.gson.fromJson(json, PushMsg::class.java) }.getOrNull() ?: return
        // Types 2 and 3 are handled identically. Both post SHOW_RUN_TEXT with the same payload, so
        // subscribers cannot tell them apart.
        when (pushMsg.msgPushType) {
            2 -> {//单子变化
                // The content from the extras is replaced by the notification's visible text
                // before posting. Subscribers get what the user saw, not the JSON field.
                pushMsg.content = message.notificationContent
                EventBusUtils.post(CustomEventModel.SHOW_RUN_TEXT.setData(pushMsg))

            }
            6 -> {//退出登录
                pushMsg.content = message.notificationContent
                EventBusUtils.post(CustomEventModel.SHOW_LOGOUT.setData(pushMsg))
            }
            3 -> {//接单推送
                pushMsg.content = message.notificationContent
                EventBusUtils.post(CustomEventModel.SHOW_RUN_TEXT.setData(pushMsg))
            }
        }
    }
}
