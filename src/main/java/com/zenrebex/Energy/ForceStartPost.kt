/*
 * Builds, sends and converts a force start POST synchronously inside a coroutine. The optional
 * block configures the request, the global interceptor then sees it, the blocking execute runs on
 * the calling thread, and the body is converted to BaseBean<SridBean>.
 */
package com.zenrebex.Energy

import com.zenrebex.Energy.battery.bean.SridBean
import com.zenrebex.Energy.network.BaseBean
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.TypeToken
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
internal suspend fun CoroutineScope.forceStartPost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): BaseBean<SridBean> {
    // Throws at once if the scope is already cancelled, before any request is built.
    ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        setMethod(Method.POST)
        setGroup(this@forceStartPost.coroutineContext[CoroutineExceptionHandler])
        this.tag(tag)
        block?.invoke(this)
    }
    // Runs after block, so the interceptor sees the finished body.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<BaseBean<SridBean>>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    try {
        return request.converter.onConvert<BaseBean<SridBean>>(ForceStartTypeToken().type, response)
    } catch (e: Throwable) {
        // Network errors pass through unchanged; anything else is wrapped with the response.
        if (e is NetException) throw e
        throw ConvertException(response, cause = e)
    }
}

private class ForceStartTypeToken : TypeToken<BaseBean<SridBean>>()
