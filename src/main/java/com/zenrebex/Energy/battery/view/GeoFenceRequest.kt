/*
 * Builds and runs a GET request on the calling thread, then turns the response into a BaseBean of
 * GeoFenceBean using the converter attached to the request. The defaults are set first, then the
 * caller's block, then the global interceptor, so each later step can change what the earlier ones
 * set.
 */
package com.zenrebex.Energy.battery.view

import com.zenrebex.Energy.battery.bean.GeoFenceBean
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

suspend fun CoroutineScope.geoFenceRequest(path: String, tag: Any?, block: (UrlRequest.() -> Unit)?): BaseBean<GeoFenceBean> {
    // Throws if the coroutine is already cancelled, so no request goes out.
    coroutineContext.ensureActive()
    val group = coroutineContext[CoroutineExceptionHandler]
    val request = UrlRequest().apply {
        setPath(path)
        method = Method.GET
        setGroup(group)
        this.tag(tag)
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<BaseBean<GeoFenceBean>>())
    // Blocking call, and any I/O failure here escapes without being wrapped in ConvertException.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        @Suppress("UNCHECKED_CAST")
        return converter.onConvert<Any>(GeoFenceTypeToken().type, response) as BaseBean<GeoFenceBean>
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
