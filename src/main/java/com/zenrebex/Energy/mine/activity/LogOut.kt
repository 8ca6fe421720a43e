/*
 * Sends a logout POST carrying the stored user's aid and identifier, runs the blocking call in a
 * separate IO job and waits for it. The reply is parsed as a BaseBean of String, but only a
 * failure reaches the caller.
 */
package com.zenrebex.Energy.mine.activity

import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.interfaces.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

suspend fun CoroutineScope.logOut() {
    val block: BodyRequest.() -> Unit = {
        json(
            PostRequest.baseJson.put("aid", UserInfoManager.userInfo.aid)
                .put("identifier", UserInfoManager.userInfo.identifier)
        )
    }
    // The explicit SupervisorJob becomes the parent of the async job, so a failure here does not
    // cancel the receiver scope; it is rethrown only by await.
    val deferred = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        this.coroutineContext.ensureActive()
        val request = BodyRequest()
        request.setPath("account/logout")
        request.method = Method.POST
        request.setGroup(this.coroutineContext[CoroutineExceptionHandler])
        request.tag(null)
        block.invoke(request)
        // Runs after the body block, so a global interceptor sees the finished request.
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<BaseBean<String>>())
        val response = request.okHttpClient.newCall(request.buildRequest()).execute()
        val converter = request.converter
        try {
            converter.onConvert<BaseBean<String>>(LogOutResponseType().type, response) as BaseBean<String>
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            // Anything other than a network error is reported as a conversion failure
            throw ConvertException(response, cause = e)
        }
    })
    // Suspends until the call ends and rethrows any failure; the parsed bean is dropped.
    deferred.await()
}
