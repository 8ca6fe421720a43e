/*
 * Sends a POST whose body is set by the caller's block and turns the reply into an untyped
 * BaseBean. The order is a cancellation check, the defaults, the caller's block, the global
 * interceptor, a blocking execute, and then conversion.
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

suspend fun CoroutineScope.openFenceRequest(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): BaseBean<Any> {
    coroutineContext.ensureActive()
    val group = coroutineContext[CoroutineExceptionHandler]
    val request = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        setGroup(group)
        this.tag(tag)
        // Runs after the defaults, so the block can override the path, method or tag.
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<BaseBean<Any>>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        @Suppress("UNCHECKED_CAST")
        return converter.onConvert<Any>(OpenFenceTypeToken().type, response) as BaseBean<Any>
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
