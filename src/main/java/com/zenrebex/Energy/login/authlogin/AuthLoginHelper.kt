/*
 * Wraps the operator one-tap login page. login builds a custom header view with back and
 * phone-login buttons, opens the auth page with it, and routes the token result to the single
 * listener. The listener must be set through addListener or the property before a result arrives,
 * because a null listener silently drops both success and failure.
 */
package com.zenrebex.Energy.login.authlogin

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import com.operator.onekeylogin.OneKeyLoginService
import com.operator.onekeylogin.TokenResultListener
import com.zenrebex.Energy.databinding.ViewAuthloginLogoBinding
import com.example.scaffolding.ext.clickWithTrigger

/**
 * 一键登录（运营商本机号码认证）
 * login() 打开授权页，取到 token 交给 authLogin，失败时关闭授权页并回调 fail()
 */
class AuthLoginHelper(val context: Context) {

    interface OnAuthLoginListener {
        fun authLogin(token: String)
        fun fail()
    }

    var listener: OnAuthLoginListener? = null

    fun login(): AuthLoginHelper {
        val logo = ViewAuthloginLogoBinding.inflate(LayoutInflater.from(context))
        //返回：关闭授权页并退出登录页
        logo.tvBack.clickWithTrigger {
            quitLoginPage()
            (context as? Activity)?.finish()
        }
        //手机号登录：关闭授权页，使用验证码登录
        logo.tvPhoneLogin.clickWithTrigger {
            quitLoginPage()
        }
        OneKeyLoginService.openAuthPage(context, logo.root, object : TokenResultListener {
            override fun onTokenSuccess(token: String) {
                listener?.authLogin(token)
            }

            override fun onTokenFailed(code: String, msg: String) {
                quitLoginPage()
                listener?.fail()
            }
        })
        // Returns this so the caller can chain addListener after login.
        return this
    }

    fun addListener(l: OnAuthLoginListener) {
        listener = l
    }

    /**
     * 关闭授权页
     */
    fun quitLoginPage() {
        OneKeyLoginService.quitAuthPage()
    }
}
