// Stand-in for the operator one-click sign-in SDK (the app's consent text names "阿里云SDK一键登录"),
// which no registry here serves. A sign-in service is not rebuilt: there is no operator and no SIM
// check. The auth page is a plain full-screen dialog holding the app's custom view and a "本机号码一键登录"
// button below it; that button hands on the token from the JVM system property `onekeylogin.token`, or
// reports a failure when the property is unset or empty (the default). A run takes its token from the
// stand-in server (StubServer.issueOneToken), which signs in the number the token stands for.
package com.operator.onekeylogin

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** Token result of the auth page. */
interface TokenResultListener {
    fun onTokenSuccess(token: String)
    fun onTokenFailed(code: String, msg: String)
}

object OneKeyLoginService {
    const val TOKEN_PROPERTY = "onekeylogin.token"
    const val CODE_NO_TOKEN = "600011"

    private var authPage: Dialog? = null

    /** Shows the auth page with [customView] on top, in place of any page still open. */
    fun openAuthPage(context: Context, customView: View, listener: TokenResultListener) {
        quitAuthPage()
        (customView.parent as? ViewGroup)?.removeView(customView)
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(customView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(TextView(context).apply {
                text = "本机号码一键登录"
                gravity = Gravity.CENTER
                setTextColor(Color.BLACK)
                setBackgroundColor(Color.parseColor("#EEC72D"))
                setPadding(0, 40, 0, 40)
                setOnClickListener {
                    val token = System.getProperty(TOKEN_PROPERTY).orEmpty()
                    if (token.isEmpty()) listener.onTokenFailed(CODE_NO_TOKEN, "获取token失败")
                    else listener.onTokenSuccess(token)
                }
            })
        }
        authPage = Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen).apply {
            setContentView(page)
            setOnCancelListener { authPage = null }
            show()
        }
    }

    fun quitAuthPage() {
        authPage?.dismiss()
        authPage = null
    }
}
