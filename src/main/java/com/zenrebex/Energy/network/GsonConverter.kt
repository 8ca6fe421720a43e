/*
 * Converts Net responses by falling back from the library's default conversion to reading a JSON
 * envelope that carries a business code and a message. When the default converter throws
 * ConvertException, the body is read once as a string and its code field decides the outcome. The
 * body is then parsed with Gson, or a ResponseException is raised, and a 401 code also posts a
 * token-invalid event. Bodies that are not such an envelope are parsed with Gson directly.
 */
package com.zenrebex.Energy.network

import com.zenrebex.Energy.R
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.ResponseException
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import java.net.HttpURLConnection
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class GsonConverter(
    val success: String = "200", //表示成功的业务码
    val code: String = "code",//业务码在 json 中的字段名
    val message: String = "msg"//提示信息在 json 中的字段名
) : NetConverter {
    companion object {
        private val gson = GsonBuilder().serializeNulls().create()
    }

    override fun <R> onConvert(succeed: Type, response: Response): R {
        return try {
            NetConverter.DEFAULT.onConvert<R>(succeed, response)
        } catch (e: ConvertException) {
            val code = response.code
            // A missing body yields null instead of an error.
            val body = response.body?.string() ?: return null as R
            try {
                val json = JSONObject(body)
                // getString throws JSONException when either field is absent, which sends the body
                // to the plain Gson parse below.
                val msg = json.getString(message)
                val businessCode = json.getString(this.code)
                when (businessCode) {
                    success -> {
                        // Business success alone is not enough, because a non-200 HTTP status
                        // still fails: code "200" with HTTP 500 throws with msg, or with the
                        // generic error string when msg is empty.
                        if (code == HttpURLConnection.HTTP_OK) body.parseBody<R>(succeed)
                        else throw ResponseException(
                            response, msg.ifEmpty {
                                return@ifEmpty NetConfig.app.getString(
                                    R.string.response_error)
                            }, tag = businessCode
                        )
                    }
                    "401" ->{
                        throw ResponseException(
                            response,"", tag = businessCode
                        ).also {
                            EventBusUtils.post(CustomEventModel.TOKEN_INVALID.setData(msg))
                        }
                    }
                    else -> {
                        throw ResponseException(
                            response, msg.ifEmpty {
                                return@ifEmpty NetConfig.app.getString(
                                    R.string.response_error)
                            }, tag = businessCode
                        )
                    }
                }
            } catch (ignored: JSONException) {
                body.parseBody<R>(succeed)
            }
        }
    }

    fun <R> String.parseBody(succeed: Type): R = gson.fromJson<R>(this, succeed)


}
