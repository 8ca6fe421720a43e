/*
 * Configures the Net library globally with a base URL, 10-second timeouts, debug logging
 * controlled by enabled, a signing interceptor run on each request, GsonConverter for responses,
 * and an error handler that only prints stack traces. The interceptor reads UserInfoManager.token
 * on every request, so a changed token is picked up without calling initNetWork again.
 */
package com.zenrebex.Energy.network

import android.view.View
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.utils.SHA256Util
import com.drake.net.NetConfig
import com.drake.net.interceptor.LogRecordInterceptor
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setDebug
import com.drake.net.okhttp.setErrorHandler
import com.drake.net.okhttp.setRequestInterceptor
import com.drake.net.request.BaseRequest
import java.util.concurrent.TimeUnit

object  NetManager {

    fun initNetWork(enabled: Boolean){
        // Relative request paths resolve against this base URL; the JVM property energy.baseUrl
        // overrides it (runs and tests point it at the stand-in server).
        NetConfig.initialize(System.getProperty("energy.baseUrl", "https://api.example/gateway/app/v1/")){
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(10L, TimeUnit.SECONDS)
            writeTimeout(10L, TimeUnit.SECONDS)
            setDebug(enabled)
            // LogRecordInterceptor receives the same flag, so request logging follows debug mode.
            addInterceptor(LogRecordInterceptor(enabled))
            setRequestInterceptor(object : RequestInterceptor {
                override fun interceptor(request: BaseRequest) {
                    var last11Number = ""
                    // The timestamp is computed once so that the header and the signed string
                    // carry the same value.
                    val timestamp: String = System.currentTimeMillis().toString()
                    val token = UserInfoManager.token
                    if (token.isNotEmpty()){
                        request.addHeader("token", token)
                        // token 中第 19 到 29 位参与签名
                        last11Number = token.substring(19, 30)
                    }else{
                        request.addHeader("token", token)
                    }
                    // With no token the slice stays empty, so the sign covers only the fixed
                    // middle text and the timestamp; otherwise the 11 token characters are
                    // prefixed.
                    val spliceStr = "${last11Number}YOUR_SIGN_SALT$timestamp"
                    val sign = SHA256Util.getSHA256StrJava(spliceStr)
                    request.addHeader("timestamp", timestamp)
                    request.addHeader("sign", sign.toString())
                }
            })

            // Default arguments apply here: success code "200", with the fields "code" and "msg".
            setConverter(GsonConverter())
            setErrorHandler(object : NetErrorHandler {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onStateError(e: Throwable, view: View) {
                    e.printStackTrace()
                }

            })
        }
    }
}
