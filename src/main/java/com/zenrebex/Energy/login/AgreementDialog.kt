/*
 * Shows a titled dialog with a text body and two buttons whose labels and backgrounds come from
 * fields set through chainable setters. Two companion helpers build it with empty content, relabel
 * it, show it, and then write styled text into the bound views, where the highlighted agreement
 * titles open pages in WebActivity. Pressing either button runs its callback first and then
 * dismisses the dialog, so callers decide what refusal and acceptance do.
 */
package com.zenrebex.Energy.login

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.zenrebex.Energy.R
import com.zenrebex.Energy.databinding.DialogAggreementBinding
import com.example.scaffolding.base.BaseDialog
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ui.richtext.SpanUtils

/**
 * content is copied into tvContent by initView, and mCancel and confirm run when the matching
 * button is pressed.
 */
class AgreementDialog(
    context: Context?, var content: String, var mCancel: () -> Unit,
    var confirm: () -> Unit
) : BaseDialog<DialogAggreementBinding>(context) {
    /**
     * These are defaults for when no setter overrides them. initView reads all five fields when it
     * runs, so a value changed after that does not reach the screen.
     */
    var title: String = "提示"
    var cancelText: String = "取消"
    var confirmText: String = "确认"
    /**
     * The default button backgrounds are read from app resources when the dialog object is
     * constructed.
     */
    var cancelTextDrawable: Drawable = context?.resources!!.getDrawable(R.drawable.corner_f4f3ed_2)
    var confirmTextDrawable: Drawable = context?.resources!!.getDrawable(R.drawable.corner_eec72d_2)
    /**
     * Each setter stores its value and returns this, so calls can be chained as the companion
     * helpers do.
     */
    fun setTitle(title: String): AgreementDialog {
        this.title = title
        return this
    }

    fun setCancelText(cancelText: String): AgreementDialog {
        this.cancelText = cancelText
        return this
    }

    fun setConfirmText(confirmText: String): AgreementDialog {
        this.confirmText = confirmText
        return this
    }

    fun setCancelTextDrawable(cancelTextDrawable: Drawable): AgreementDialog {
        this.cancelTextDrawable = cancelTextDrawable
        return this
    }

    fun setConfirmTextDrawable(confirmTextDrawable: Drawable): AgreementDialog {
        this.confirmTextDrawable = confirmTextDrawable
        return this
    }


    companion object {


        /**
         * This wraps the constructor, so the title, labels and backgrounds keep their defaults
         * until a setter changes them.
         */
        fun buildNormal(
            context: Context,
            content: String,
            mCancel: () -> Unit,
            confirm: () -> Unit
        ): AgreementDialog {
            return AgreementDialog(
                context,
                content,
                mCancel, confirm
            )
        }

        /**
         * The content passed here is empty, so the visible body is the span text written into
         * tvContent after show().
         */
        fun showAgree(context: Context, mCancel: () -> Unit, confirm: () -> Unit) {
            val dialog: AgreementDialog = buildNormal(
                context ,"", mCancel, confirm)
                .setTitle("提示")
                .setCancelText("拒绝")
                .setConfirmText("同意")

            dialog.show()

            // Each setClickSpan is attached to the phrase appended just before it. Only the two
            // bracketed titles are tappable, and each opens WebActivity with its title and page
            // address.
            SpanUtils.with(dialog.binding.tvContent)
                .append("感谢您信任并使用星河App，在您使用前，请您务必仔细阅读、充分理解“用户协议”和“隐私政策”" + "各条款，如您同意")
                .append("《用户协议》")
                .setClickSpan(ContextCompat.getColor(context,R.color.color_EEC72D), false) {
                    WebActivity.newInstance(
                        context,
                        "用户协议",
                        "https://www.app.example/gateway/sysFile/download/h5/agreement.html"
                    )
                }
                .append("和")
                .append("《隐私协议》")
                .setClickSpan(ContextCompat.getColor(context, R.color.color_EEC72D), false) {
                    WebActivity.newInstance(
                        context,
                        "隐私协议",
                        "https://www.app.example/gateway/sysFile/download/h5/privacy.html"
                    )
                }
                .append("，请点击“同意”开始使用我们的产品和服务")
                .create()

        }

        /**
         * This is built the same way as showAgree with different labels. Here the long notice
         * fills tvContent and the agreement links move to the separate tvAggrement view.
         */
        fun showSplashAgree(context: Context, mCancel: () -> Unit, confirm: () -> Unit) {
            val dialog: AgreementDialog = buildNormal(context, "", mCancel, confirm)
                .setTitle("用户协议和隐私政策")
                .setCancelText("不同意")
                .setConfirmText("同意")

            dialog.show()

            SpanUtils.with(dialog.binding.tvContent)
                .append("感谢您使用星河，我们非常重视您的个人信息和隐私保护，特向您说明如下：\n" +
                        "1.我们会严格按照政策要求保护您的个人信息；\n" +
                        "2.未经您的允许，我们不会从第三方获取、共享或对外提供您的信息；\n" +
                        "3.app信息的收集和使用包括：\n" +
                        "  （1）获取您的定位信息，用于在App中使用电子围栏功能；\n" +
                        "  （2）获取您的IMEI、OAID、IMSI、MAC，用于阿里云SDK一键登录功能；\n" +
                        "  （3）获取您的相机和相册权限，用于修改您的头像、上传故障图片、扫一扫识别电池编码功能；\n" +
                        "  （4）获取您的文件读取和修改权限，用于存储您的基本信息在本地功能；\n" +
                        "  （5）极光SDK获取您的获取您的软件列表、Android ID和设备序列号用于消息推送功能。\n" +
                        "4.点击“同意”,即表示您已阅读并同意《用户协议》和《隐私政策》\n\n")
                .create()
            // ScrollingMovementMethod lets tvContent scroll through the multi-line notice when it
            // is taller than the view.
            dialog.binding.tvContent.movementMethod= ScrollingMovementMethod()
            // The link line is made visible only in this helper, and showAgree does not touch it.
            dialog.binding.tvAggrement.visibility=View.VISIBLE
            // setBold applies to each appended piece, and the two titles also carry click spans
            // that open the matching page.
            SpanUtils.with(dialog.binding.tvAggrement)
                .append("查看完整版").setBold()
                .append("《用户协议》").setBold()
                .setClickSpan(ContextCompat.getColor(context, R.color.color_EEC72D), false) {
                    WebActivity.newInstance(
                        context,
                        "用户协议",
                        "https://www.app.example/gateway/sysFile/download/h5/agreement.html"
                    )
                }
                .append("和").setBold()
                .append("《隐私协议》").setBold()
                .setClickSpan(ContextCompat.getColor(context, R.color.color_EEC72D), false) {
                    WebActivity.newInstance(
                        context,
                        "隐私协议",
                        "https://www.app.example/gateway/sysFile/download/h5/privacy.html"
                    )
                }
                .create()
        }
    }

    override fun initWindow() {
        initDialogWindow()
    }

    /**
     * The helpers pass empty content and then write tvContent themselves through SpanUtils.
     */
    override fun initView() {
        binding.tvContent.text = content
        binding.tvTitle.text = title
        binding.btCancel.text = cancelText
        binding.btConfirm.text = confirmText
        binding.btCancel.background = cancelTextDrawable
        binding.btConfirm.background = confirmTextDrawable
    }

    override fun initData() {
    }

    /**
     * Each button runs its callback before dismiss(), so the callback executes while the dialog is
     * still showing.
     */
    override fun initClick() {
        binding.btCancel.clickWithTrigger {
            mCancel()
            dismiss()
        }
        binding.btConfirm.clickWithTrigger {
            confirm()
            dismiss()
        }

    }

}
