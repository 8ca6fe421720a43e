/*
 * Sends a heating POST synchronously and converts its body to BaseBean<SridBean>. The block shapes
 * the request before the global interceptor runs, execute blocks the calling thread, and the type
 * comes from HeatingTypeToken.
 */
package com.zenrebex.Energy

import com.zenrebex.Energy.battery.bean.SridBean
import com.zenrebex.Energy.network.BaseBean
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Blocking POST to [path], converted to BaseBean<SridBean>.
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun CoroutineScope.heatingPost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): BaseBean<SridBean> {
    // Stops before building if the coroutine is already cancelled.
    ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        setMethod(Method.POST)
        // Ties the request group to the scope's exception handler, which may be null.
        setGroup(this@heatingPost.coroutineContext[CoroutineExceptionHandler])
        this.tag(tag)
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<BaseBean<SridBean>>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    try {
        return request.converter.onConvert<BaseBean<SridBean>>(HeatingTypeToken().type, response)
    } catch (e: Throwable) {
        // Network exceptions are rethrown as they are; other failures become ConvertException
        // carrying the response.
        if (e is NetException) throw e
        throw ConvertException(response, cause = e)
    }
}
