/*
 * Screen for rebinding the account to a new phone number. Both the code request and the submission
 * first check the phone field. A successful code request starts a 60-second countdown that locks
 * the resend label, and onDestroy cancels that timer. Submission posts the phone and code, then
 * posts logout and to-login events so the user signs in again. Errors from either request are
 * toasted.
 */
package com.zenrebex.Energy.mine.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.zenrebex.Energy.R
import com.zenrebex.Energy.databinding.ActivityChangePhoneBinding
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.utils.InputCheckUtil
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast

/**
 * 手机号换绑
 */
class ChangePhoneActivity : BaseTitleVBActivity<ActivityChangePhoneBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ChangePhoneActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getTitleName(): String {
        return "手机号换绑"
    }

    override fun getStatusBarColor(): Int {
        return R.color.bg_f5f5f5
    }

    override fun dynamicUI() {
        rlTitlebarBg.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_f5f5f5))
        // The clear button starts hidden; the watcher on etPhone shows it once the field has text.
        binding.ivX.visibility = View.GONE
    }

    override fun loadData() {

    }

    /**
     * Kept so onDestroy can cancel the countdown; an uncancelled CountDownTimer keeps ticking
     * after the screen closes.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * 60 秒倒计时
     */
    fun countDown() {
        // Counts down 60,000 ms in 1,000 ms ticks, until the screen closes. The label shows whole
        // seconds rounded down, so 59,400 ms remaining reads "59秒后重发".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Set on every tick so the label cannot request another code while the countdown
                // runs.
                binding.tvCode.isClickable = false
                binding.tvCode.isEnabled = false
                binding.tvCode.setText((millisUntilFinished / 1000).toString() + "秒后重发")
            }

            override fun onFinish() {
                binding.tvCode.isClickable = true
                binding.tvCode.isEnabled = true
                binding.tvCode.setText("重新获取")
            }
        }
        countDownTimer?.start()
    }

    /**
     * 提交更换手机号
     */
    fun changePhone() {
        // The lines after await run only if the post succeeds; any failure goes to catch instead.
        scopeDialog {
            Post<BaseBean<Any>>("account/editIdentifier") {
                param("telephone", binding.etPhone.text.toString())
                param("vericationCode", binding.etCode.text.toString())
            }.await()
            toast("换绑成功，请重新登录")
            // Logout is posted before the to-login event with empty data, since the changed number
            // needs a fresh sign-in.
            EventBusUtils.post(CustomEventModel.LOGOUT)
            EventBusUtils.post(CustomEventModel.TOLOGIN.setData(""))
        }.catch {
            // Falls back to the cause's message when the exception's own message is null or empty;
            // with no cause, toString turns the null into the text "null".
            val msg = if (!it.message.isNullOrEmpty()) {
                it.message
            } else {
                it.cause?.message.toString()
            }
            toast(msg)
        }
    }

    /**
     * 提交是否可用
     */
    fun commitEnable(): Boolean {
        // Only the first failing rule is toasted. The code check is a minimum length, so "12345"
        // passes while "123" fails.
        if (!InputCheckUtil.isPhone(binding.etPhone.text.toString())) {
            toast("请输入正确的手机号")
            return false
        }
        if (binding.etCode.text.toString().length < 4) {
            toast("请输入4位验证码")
            return false
        }
        return true
    }


    override fun initClick() {
        // Submission needs both checks in commitEnable; the code label below checks only the
        // phone.
        binding.btCommit.clickWithTrigger {
            if (commitEnable()) {
                changePhone()
            }
        }
        binding.tvCode.clickWithTrigger {
            if (!InputCheckUtil.isPhone(binding.etPhone.text.toString())) {
                toast("请输入正确的手机号")
            } else {
                getCode()
            }
        }

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including the programmatic clear, so the button hides again
                // when the field empties.
                binding.ivX.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.tvCode.addTextChangedListener { }

        binding.ivX.clickWithTrigger {
            // Clearing the field fires the watcher above, which hides this button.
            binding.etPhone.setText("")
        }
    }

    /**
     * 获取验证码
     */
    fun getCode() {
        scopeDialog {
            Post<BaseBean<Any>>("account/sendVerificationCode") {
                param("telephone", binding.etPhone.text.toString())
            }.await()
            toast("验证码发送成功")
            // The countdown starts only after the server accepts the request, so a failed send
            // leaves the label clickable.
            countDown()
        }.catch {
            val msg = if (!it.message.isNullOrEmpty()) {
                it.message
            } else {
                it.cause?.message.toString()
            }
            toast(msg)
        }
    }
}
