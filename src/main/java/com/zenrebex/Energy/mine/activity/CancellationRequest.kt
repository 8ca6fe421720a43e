/*
 * Sends the account cancellation request with the user's aid and identifier and waits for it.
 * LOGOUT is posted only after await returns, so if await throws, the user is not logged out.
 */
package com.zenrebex.Energy.mine.activity

import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope

/**
 * 注销账号：服务端接受后退出登录
 */
suspend fun CoroutineScope.cancellationRequest() {
    Post<BaseBean<Any>>("account/cancellation") {
        json(
            PostRequest.baseJson.put("aid", UserInfoManager.userInfo.aid)
                .put("identifier", UserInfoManager.userInfo.identifier)
        )
    }.await()
    EventBusUtils.post(CustomEventModel.LOGOUT)
}
