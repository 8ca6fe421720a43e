/*
 * Builds a POST BodyRequest inside a coroutine, lets the caller's block and then the global
 * interceptor adjust it, executes it synchronously on the calling thread and converts the response
 * to BaseBean<String>.
 */
package com.zenrebex.Energy.mine.activity

import com.zenrebex.Energy.network.BaseBean
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/** 上传文件 */
internal suspend inline fun CoroutineScope.uploadFilePost( path: String,
    tag: Any?, noinline block: (BodyRequest.() -> Unit)?): BaseBean<String> {
       // Throws at once if the coroutine is already cancelled, before any request is built.
       coroutineContext.ensureActive()
        var request = BodyRequest()
        request.setPath(path)
        request.method = Method.POST
        request.group = coroutineContext[CoroutineExceptionHandler.Key]
        request.tag(tag)
        // Runs after the defaults, so the block can override path, method or tag.
        block?.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<BaseBean<String>>())
        val okRequest = request.buildRequest()
        val client = request.okHttpClient
        val call = client.newCall(okRequest)
        // Blocks the current thread until the response arrives.
        val response = call.execute()
        val converter = request.converter
        try {
            return converter.onConvert<BaseBean<String>>(typeTokenOf<BaseBean<String>>(), response) as BaseBean<String>
        } catch (e: NetException) {
            // Network errors from the converter propagate unchanged; only other failures get
            // wrapped below.
            throw e
        } catch (e: Throwable) {
            // wrap any non-network failure of the converter
            throw ConvertException(response, cause = e)
        }
}
