/*
 * Performs the battery real-time data GET inside the calling coroutine and returns the parsed
 * BaseBean. It uses the library's global request interceptor and the request's own client and
 * converter.
 */
package com.zenrebex.Energy.battery.view

import com.zenrebex.Energy.battery.bean.BatteryRealTimeBean
import com.zenrebex.Energy.network.BaseBean
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

// Builds the GET request, executes it synchronously and converts the response body.
suspend fun CoroutineScope.batteryDataRequest(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): BaseBean<BatteryRealTimeBean> {
    // Throws before building anything if the coroutine is already cancelled.
    ensureActive()
    val request = UrlRequest()
    request.setPath(path)
    request.method = Method.GET
    // Groups the request under the coroutine context's CoroutineExceptionHandler, which may be
    // absent.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    // The caller's block runs before the global interceptor, so the interceptor sees its params.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Attaches the full result type to the OkHttp request, so converters that read it see the
    // generic type.
    request.okHttpRequest.setKType(typeOf<BaseBean<BatteryRealTimeBean>>())
    // execute() blocks the calling thread until the response arrives.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        val type = BatteryDataTypeToken().type
        return converter.onConvert<BaseBean<BatteryRealTimeBean>>(type, response)
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
