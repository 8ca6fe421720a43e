// Stand-in for com.drake.net (Net): the global settings, written from the project's calls.
package com.drake.net

import android.annotation.SuppressLint
import android.app.Application
import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetDialogFactory
import com.drake.net.interfaces.NetErrorHandler
import okhttp3.OkHttpClient

object NetConfig {
    /** Base URL that relative request paths join. */
    var host: String = ""
    var okHttpClient: OkHttpClient = OkHttpClient()
    var debug = false
    var requestInterceptor: RequestInterceptor? = null
    var converter: NetConverter = NetConverter.DEFAULT
    var errorHandler: NetErrorHandler = NetErrorHandler.DEFAULT

    /** Loading dialog of scopeDialog (and of the screens that show it by hand). */
    var dialogFactory: NetDialogFactory = object : NetDialogFactory {
        override fun onCreate(activity: FragmentActivity) = ProgressDialog(activity).apply { setMessage("加载中...") }
    }

    /** initialize() gets no Context: the running Application is taken from the platform. */
    val app: Application
        @SuppressLint("PrivateApi")
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    fun initialize(host: String, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
