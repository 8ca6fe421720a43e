/*
 * Phone-number login screen with two ways in: an SMS path and a one-tap path. In the SMS path the
 * user enters a phone number, requests a code, types a 4-character code and posts both once the
 * agreement box is ticked. In the one-tap path AuthLoginHelper hands a token to authListener,
 * which exchanges it with the server. Both paths save the returned user info, post a LOGIN_SUC
 * event carrying the className extra from the launching intent, and finish. authLoginHelper is
 * lateinit and created in dynamicUI, so it must exist before the one-tap button or listener runs.
 */
package com.zenrebex.Energy.login

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.zenrebex.Energy.R
import com.zenrebex.Energy.databinding.ActivityLoginBinding
import com.zenrebex.Energy.login.authlogin.AuthLoginHelper
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.zenrebex.Energy.network.UserInfoResponse
import com.zenrebex.Energy.utils.InputCheckUtil
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import com.example.scaffolding.ui.richtext.SpanUtils

/**
 * 登录
 */

class LoginActivity : BaseTitleVBActivity<ActivityLoginBinding>(){

    /**
     * Agreement state, toggled by llAgree or by confirming AgreementDialog; onLoginClick posts
     * only while it is true.
     */
    var isCheck : Boolean = false
    /**
     * Read from the launching intent and forwarded in the LOGIN_SUC event on either login path.
     */
    var className : String? = null
    lateinit var authLoginHelper : AuthLoginHelper

    override fun isTransparencyBar(): Boolean {
        return true
    }

    override fun getTitleName(): String {
        return "手机号登录"
    }

    override fun isHideTitle(): Boolean {
        return true
    }

    override fun loadData() {

    }

    override fun dynamicUI() {
        className = intent.getStringExtra("className")
        authLoginHelper = AuthLoginHelper(context)
        initAgreeView()
        // Starts the one-tap flow as soon as the screen opens and registers authListener to
        // receive its token.
        authLoginHelper.login().addListener(authListener)
    }

    fun initAgreeView() {
        // Builds the agreement line with two tappable spans in color_EEC72D, each opening
        // WebActivity with its own title and page.
        SpanUtils.with(binding.tvArgee)
            .append("我已阅读")
            .append("《用户协议》").setClickSpan(ContextCompat.getColor(context, R.color.color_EEC72D),false,View.OnClickListener {
                WebActivity.newInstance(context, "用户协议", "https://www.app-portal.example/gateway/sysFile/download/h5/agreement.html")
            })
            .append("和")
            .append("《隐私政策》").setClickSpan(ContextCompat.getColor(context, R.color.color_EEC72D),false,View.OnClickListener {
                WebActivity.newInstance(context, "隐私政策", "https://www.app-portal.example/gateway/sysFile/download/h5/privacy.html")
            })
            .create()


    }

    override fun initClick() {
        binding.tvCode.clickWithTrigger {
            // The phone number is validated before any request; an invalid number shows a toast
            // and returns without calling getCode.
            if(!InputCheckUtil.isPhone(binding.etPhone.text.toString())){
                toast("请输入正确的手机号")
                return@clickWithTrigger
            }
            getCode()
        }

        binding.llAgree.setOnClickListener {
            isCheck = !isCheck
            refreshCheck()
        }
        binding.etPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the phone field holds text.
                binding.ivX.visibility = if(s.toString().isEmpty()) View.GONE else View.VISIBLE
                checkClick()
            }
        })

        binding.etCode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkClick()
            }
        })

        binding.btLogin.clickWithTrigger {

            onLoginClick()

        }

        binding.tvOnelogin.clickWithTrigger {
            // Restarts the one-tap flow from the button.
            authLoginHelper.login()
        }

        //清除手机号
        binding.ivX.clickWithTrigger {
            binding.etPhone.setText("")
        }

        binding.tvBack.clickWithTrigger {
            finish()
        }
    }

    fun onLoginClick() {
        // Without agreement nothing is posted; the dialog's confirm callback ticks the box,
        // redraws the icon and calls onLoginClick again, which now takes this branch. Its first
        // callback does nothing.
        if(isCheck){
            scopeDialog {
                // await throws on a failed request, so the steps below run only on success and
                // errors go to catch.
                val response = Post<BaseBean<UserInfoResponse>>("account/login"){
                    json(
                        PostRequest.baseJson.put("identifier", binding.etPhone.text.toString())
                            .put("verificationCode",binding.etCode.text.toString()))

                }.await()

                // Null data skips saving, but the screen still finishes and the event is still
                // posted.
                response.data?.let { UserInfoManager.saveUserInfo(it) }
                finish()
                EventBusUtils.post(CustomEventModel.LOGIN_SUC.setData(className.toString()))
                toast("登录成功")
            }.catch {
                // Shows the exception's message, falling back to its cause's message when the
                // first is null or empty.
                toast(it.message.orEmpty().ifEmpty { it.cause?.message.toString() })
            }
        }else{
            AgreementDialog.showAgree(context, {}, {
                isCheck = !isCheck
                refreshCheck()
                onLoginClick()
            })
        }
    }

    /*************************************************** 按钮点击相关***************************************************/

    fun refreshCheck() {
        if(isCheck){
            binding.ivAgree.setImageResource(R.mipmap.ic_checkbox_sel)
        }else{
            binding.ivAgree.setImageResource(R.mipmap.ic_checkbox_nor)
        }
    }

    /**
     * 按钮检查
     */
    fun checkClick() {
        // Enabled only for a valid phone plus exactly 4 code characters: "1234" enables, while
        // "123" or "12345" disables.
        val isEnable = InputCheckUtil.isPhone(binding.etPhone.text.toString()) && binding.etCode.text.toString().length == 4
        binding.btLogin.isEnabled = isEnable
    }

    /**
     * 获取验证码 并发送
     */
    fun getCode() {
        scopeDialog {
            Post<BaseBean<String>>("account/sendVerificationCode") {
                json(
                    PostRequest.baseJson.put("identifier", binding.etPhone.text.toString())
                )
            }.await()

            toast("验证码发送成功")
            // The countdown starts only after the server accepted the send request.
            countDown()
        }.catch {
            toast(it.message.orEmpty().ifEmpty { it.cause?.message.toString() })
        }
    }

    /**
     * Kept so onDestroy can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to the views of a destroyed screen.
        countDownTimer?.cancel()
    }

    fun countDown() {
        // Runs for 60 s and ticks every 1 s, until the screen closes. Integer division shows whole
        // seconds left, so 59999 ms shows as 59.
        countDownTimer = object : CountDownTimer(60000,1000){
            override fun onTick(millisUntilFinished: Long) {
                // The code button is disabled on every tick, so it stays locked for the whole
                // countdown.
                binding.tvCode.isClickable = false
                binding.tvCode.isEnabled = false
                binding.tvCode.text = "${millisUntilFinished/1000}秒后重发"
            }

            // After 60 s the button is usable again and its text changes.
            override fun onFinish() {
                binding.tvCode.isClickable = true
                binding.tvCode.isEnabled = true
                binding.tvCode.text = "重新获取"

            }

        }.start()
    }


    /**
     * 闪验
     */
    val authListener: AuthLoginHelper.OnAuthLoginListener = object :
        AuthLoginHelper.OnAuthLoginListener {
        // Swaps the one-tap token for user info without a loading dialog, unlike the SMS path; the
        // one-tap page is closed on both success and failure.
        override fun authLogin(token: String) {
            scopeNetLife {
                val response = Post<BaseBean<UserInfoResponse>>("account/oneLogin"){
                    json(
                        PostRequest.baseJson.put("oneToken", token))

                }.await()

                response.data?.let { UserInfoManager.saveUserInfo(it) }
                toast("登录成功")
                EventBusUtils.post(CustomEventModel.LOGIN_SUC.setData(className.toString()))

                /* 关闭闪验页面 */
                authLoginHelper.quitLoginPage()
                finish()
            }.catch {
                /* 关闭闪验页面 */
                authLoginHelper.quitLoginPage()
                toast(it.message.orEmpty().ifEmpty { it.cause?.message.toString() })
            }
        }

        // No action on failure, so the user stays on this screen for SMS login.
        override fun fail() {

        }

    }

    companion object {
        /**
         * Launches the screen; className is passed through to the LOGIN_SUC event after a
         * successful login.
         */
        fun start( context: Context, className : String) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("className",className)
            context.startActivity(intent)
        }
    }
}
