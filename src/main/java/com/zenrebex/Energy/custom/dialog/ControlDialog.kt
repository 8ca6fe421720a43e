/*
 * Shows a spinning loading icon with a message while an operation runs, then switches to a success
 * or error result and closes itself. initView starts the rotation. showControlling can update the
 * text while the icon spins, and showFinish stops the spin, shows the result icon and text, and
 * dismisses one second later.
 */
package com.zenrebex.Energy.custom.dialog

import android.content.Context
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.zenrebex.Energy.R
import com.zenrebex.Energy.databinding.DialogControlBinding
import com.example.scaffolding.base.BaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ControlDialog(context: Context) : BaseDialog<DialogControlBinding>(context) {
    override fun initWindow() {
        initDialogWindow()
        initNobg()
    }

    override fun initView() {
        initAnimation()
    }

    override fun initClick() {
    }

    override fun initData() {
    }

    fun initAnimation() {

        // The pivot at 0.5 of the view's own width and height rotates the icon about its centre.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.duration = 1000;
        rotateAnimation.fillAfter = true;
        // It keeps spinning until showFinish clears it.
        rotateAnimation.repeatCount = Animation.INFINITE
        binding.ivLoading.startAnimation(rotateAnimation);
    }

    /**
     * 显示连接中
     */
    fun showControlling(msg: String) {
        binding.tvContent.text = msg
    }

    /**
     * 显示结果，1秒后关闭
     */
    fun showFinish(msg: String, isSuc: Boolean) {
        // Without this, the infinite rotation would keep turning the result icon that is set next.
        binding.ivLoading.clearAnimation()

        if (isSuc) {
            binding.ivLoading.setImageResource(R.mipmap.icon_correct)
        } else {
            binding.ivLoading.setImageResource(R.mipmap.icon_error)
        }
        binding.tvContent.text = msg
        // The one-second wait suspends on the main dispatcher rather than blocking it, so the
        // result stays visible before dismiss runs.
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            dismiss()
        }
    }

    companion object {
        /**
         * This only constructs the dialog; the caller still has to show it.
         */
        fun build(context: Context): ControlDialog {
            return ControlDialog(context)
        }
    }

}
