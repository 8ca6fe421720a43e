// Stand-in for com.drake.net (Net): the Get/Post request functions, handing the work to OkHttp.
package com.drake.net

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import java.lang.reflect.Type
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/** GET [path] (relative to NetConfig.host unless it starts with http); the result is converted to T. */
inline fun <reified T> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<T> = send(UrlRequest().apply {
    setPath(path)
    method = Method.GET
    tag(tag)
    block?.invoke(this)
}, typeOf<T>(), typeTokenOf<T>())

/** POST [path] with the body the block sets (json, form fields or multipart files). */
inline fun <reified T> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<T> = send(BodyRequest().apply {
    setPath(path)
    method = Method.POST
    tag(tag)
    block?.invoke(this)
}, typeOf<T>(), typeTokenOf<T>())

/** The caller's block has run; the request interceptor runs next, then the call runs on IO. */
@PublishedApi
internal fun <T> CoroutineScope.send(request: BaseRequest, kType: KType, type: Type): Deferred<T> {
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(kType)
    return async(Dispatchers.IO) {
        val call = request.okHttpClient.newCall(request.buildRequest())
        coroutineContext[Job]?.invokeOnCompletion { if (it is CancellationException) call.cancel() }
        val response = call.execute()
        try {
            @Suppress("UNCHECKED_CAST")
            request.converter.onConvert<T>(type, response) as T
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
}
