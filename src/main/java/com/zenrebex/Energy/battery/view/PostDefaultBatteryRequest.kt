/*
 * POSTs the body set by the caller's block and turns the reply into an untyped BaseBean through
 * the request's converter. The calling thread is blocked for the whole network call.
 */
package com.zenrebex.Energy.battery.view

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

suspend fun CoroutineScope.postDefaultBatteryRequest(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): BaseBean<Any> {
    coroutineContext.ensureActive()
    // The scope's exception handler, if there is one, becomes the request group.
    val group = coroutineContext[CoroutineExceptionHandler]
    val request = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        setGroup(group)
        this.tag(tag)
        block?.invoke(this)
    }
    // Runs after the caller's block, so the interceptor sees the final path and body.
    NetConfig.requestInterceptor?.interceptor(request)
    // Stores the expected Kotlin type on the OkHttp request before the request is built.
    request.okHttpRequest.setKType(typeOf<BaseBean<Any>>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        @Suppress("UNCHECKED_CAST")
        return converter.onConvert<Any>(PostDefaultBatteryTypeToken().type, response) as BaseBean<Any>
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
