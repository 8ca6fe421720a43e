// Stand-in for com.drake.net (Net): request builders handing on to OkHttp's Request.Builder.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.interfaces.ProgressListener
import java.io.File
import kotlin.reflect.KType
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

enum class Method { GET, POST }

/** Keeps the full result type on the OkHttp request. */
fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)

abstract class BaseRequest {
    val okHttpRequest: Request.Builder = Request.Builder()
    open val okHttpClient: OkHttpClient get() = NetConfig.okHttpClient
    open var converter: NetConverter = NetConfig.converter
    protected var requestUrl: String = ""

    var method: Method = Method.GET
        @JvmName("assignMethod") set

    fun setMethod(method: Method) {
        this.method = method
    }

    /** The caller's CoroutineExceptionHandler. */
    var group: Any? = null
        @JvmName("assignGroup") set

    fun setGroup(group: Any?) {
        this.group = group
    }

    /** A path starting with http is used as is; any other joins NetConfig.host. */
    fun setPath(path: String) {
        requestUrl = if (path.startsWith("http")) path else NetConfig.host + path
    }

    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    var downloadFileName: String = ""
    var downloadDir: String = ""
    /** true: an existing file is kept and the download is named name(1).ext, name(2).ext ... */
    var downloadFileNameConflict: Boolean = false
    internal val downloadListeners = mutableListOf<ProgressListener>()

    fun addDownloadListener(progressListener: ProgressListener) {
        downloadListeners += progressListener
    }

    /** The OkHttp request: URL, params or body, headers; it carries this request as a tag for the converter. */
    abstract fun buildRequest(): Request
}

/** GET: params go into the query string. */
class UrlRequest : BaseRequest() {
    private val queryParams = mutableListOf<Pair<String, String>>()

    fun param(name: String, value: Any?) {
        if (value != null) queryParams += name to value.toString()
    }

    override fun buildRequest(): Request {
        val url = requestUrl.toHttpUrl().newBuilder()
        queryParams.forEach { (k, v) -> url.addQueryParameter(k, v) }
        return okHttpRequest.tag(BaseRequest::class.java, this).url(url.build()).get().build()
    }
}

/** POST: a JSON body, or form fields, or multipart when a File is among the params. */
class BodyRequest : BaseRequest() {
    private val formParams = mutableListOf<Pair<String, Any>>()
    private var jsonBody: JSONObject? = null

    fun param(name: String, value: Any?) {
        if (value != null) formParams += name to value
    }

    fun json(body: JSONObject) {
        jsonBody = body
    }

    override fun buildRequest(): Request {
        val body: RequestBody = jsonBody?.toString()?.toRequestBody("application/json; charset=utf-8".toMediaType())
            ?: if (formParams.any { it.second is File }) MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                formParams.forEach { (k, v) ->
                    if (v is File) addFormDataPart(k, v.name, v.asRequestBody("application/octet-stream".toMediaType()))
                    else addFormDataPart(k, v.toString())
                }
            }.build()
            else FormBody.Builder().apply { formParams.forEach { (k, v) -> add(k, v.toString()) } }.build()
        return okHttpRequest.tag(BaseRequest::class.java, this).url(requestUrl).method(method.name, body).build()
    }
}
