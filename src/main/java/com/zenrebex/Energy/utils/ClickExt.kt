/*
 * Gates a view's click on login state, posting a login event tagged with clazz instead of running
 * the action when no user is logged in.
 */
package com.zenrebex.Energy.utils

import android.view.View

import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.example.scaffolding.ext.clickWithTrigger

fun <T : View> T.clickWithLogin(clazz: String, delay: Long = 500, block: (T) -> Unit) {
    clickWithTrigger(delay) {
        if (couldJumpLogin()) {
            EventBusUtils.post(CustomEventModel.TOLOGIN.setData(clazz))
        } else {
            block(it) // 调用传入的block函数块
        }
    }
}

/**
 * True whenever UserInfoManager reports no login.
 */
fun couldJumpLogin(): Boolean {
    return !UserInfoManager.isLogin()
}
