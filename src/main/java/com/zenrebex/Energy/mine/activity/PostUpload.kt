/*
 * Builds a POST to the given path, lets the caller's block fill the request and runs it
 * synchronously. The reply is parsed as a BaseBean of UploadResponse through UploadBaseBeanType.
 * Unlike logOut, it starts no job of its own, so execute blocks whatever thread the caller is on.
 */
package com.zenrebex.Energy.mine.activity

import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.upload.UploadResponse
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

suspend fun CoroutineScope.postUpload(
    path: String,
    tag: Any? = null,
    block: ((BodyRequest.() -> Unit)?) = null,
): BaseBean<UploadResponse> {
    // Throws CancellationException before any request is built if the caller is already cancelled.
    this.coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(this.coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    // A null block adds nothing to the request.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<BaseBean<UploadResponse>>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    return try {
        converter.onConvert<BaseBean<UploadResponse>>(UploadBaseBeanType().type, response) as BaseBean<UploadResponse>
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Anything other than a network error is reported as a conversion failure
        throw ConvertException(response, cause = e)
    }
}
