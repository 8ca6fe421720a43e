/*
 * A two-button prompt dialog with a title, a content text, and cancel and confirm buttons, plus an
 * optional tips section under a divider line. Labels, button backgrounds, cancel visibility,
 * content weight and the tips settings sit in mutable fields. The chained setters only write those
 * fields and return the same instance, and the views receive the values only when initView reads
 * them. The companion builders produce preset variants whose cancel button opens a guide page in
 * WebActivity. Either button runs its stored callback and then dismisses.
 */
package com.zenrebex.Energy.custom.dialog

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import com.zenrebex.Energy.R
import com.zenrebex.Energy.databinding.DialogCustomBinding
import com.zenrebex.Energy.login.WebActivity
import com.example.scaffolding.base.BaseDialog
import com.example.scaffolding.ext.clickWithTrigger

class CustomDialog(
    context: Context?,
    var content: String,
    var mCancel: () -> Unit,
    var confirm: () -> Unit
) : BaseDialog<DialogCustomBinding>(context) {

    var title = "提示"
    var cancelText = "取消"
    var confirmText = "确认"
    var cancelEnable = true
    /**
     * The context must be non-null: the !! throws a NullPointerException during construction when
     * it is null, despite the nullable parameter type.
     */
    var cancelTextDrawable: Drawable =
        context?.resources!!.getDrawable(R.drawable.corner_f4f3ed_2)
    var confirmTextDrawable: Drawable =
        context?.resources!!.getDrawable(R.drawable.corner_eec72d_2)


    var contentBold = true

    /**
     * Only showTips decides whether the divider and tips text are visible; contentTips is copied
     * to the view in either case.
     */
    var showTips = false
    var contentTips = ""

    companion object {

        /**
         * Adds nothing beyond the constructor; the title, labels and drawables keep their field
         * defaults.
         */
        fun buildNormal(
            context: Context,
            content: String,
            mCancel: () -> Unit,
            confirm: () -> Unit
        ): CustomDialog =
            CustomDialog(context, content, mCancel, confirm)

        /**
         * The cancel button opens the guide page instead of cancelling, and the dialog is still
         * dismissed afterwards by initClick. A null confirm is invoked through a safe call, so the
         * confirm button then only dismisses.
         */
        fun buildControlTips(
            context: Context,
            content: String,
            confirm: (() -> Unit?)? = null
        ): CustomDialog {
            return buildNormal(context, content, mCancel = {
                //查看引导
                WebActivity.newInstance(
                    context, "操作手册", "https://www.battery-guide.example/batteryTip", false
                )
            }, confirm = {
                confirm?.invoke()
            }
            ).setCancelText("操作手册")
                .setConfirmText("知道了")
                .setContentIsBold(false)

        }

        /**
         * Even with an empty tipsContent the tips section shows, because setShowTips(true) is
         * called explicitly, while setContentTips alone would leave it off.
         */
        fun buildControlTipsWithTipsContent(
            context: Context,
            content: String,
            tipsContent: String,
            confirm: (() -> Unit?)? = null
        ): CustomDialog {
            return buildNormal(context, content, mCancel = {
                //查看引导
                WebActivity.newInstance(
                    context, "操作手册", "https://www.battery-guide.example/batteryTip", false
                )
            }, confirm = {
                confirm?.invoke()
            }
            ).setCancelText("操作手册")
                .setConfirmText("知道了")
                .setContentIsBold(false)
                .setShowTips(true)
                .setContentTips(tipsContent)

        }

    }

    fun setTitle(title: String): CustomDialog {
        this.title = title
        return this
    }

    fun setCancelText(cancelText: String): CustomDialog {
        this.cancelText = cancelText

        return this
    }

    fun setConfirmText(confirmText: String): CustomDialog {
        this.confirmText = confirmText
        return this
    }

    fun setCancelTextDrawable(cancelTextDrawable: Drawable): CustomDialog {
        this.cancelTextDrawable = cancelTextDrawable
        return this
    }

    fun setConfirmTextDrawable(confirmTextDrawable: Drawable): CustomDialog {
        this.confirmTextDrawable = confirmTextDrawable
        return this
    }

    /**
     * Can only switch the tips on, never off: an empty string leaves showTips as it was.
     */
    fun setContentTips(tips: String): CustomDialog {
        contentTips = tips
        if (tips.isNotEmpty()) {
            setShowTips(true)
        }
        return this
    }

    fun setShowTips(showTips: Boolean): CustomDialog {
        this.showTips = showTips
        return this
    }

    fun setContentIsBold(contentBold: Boolean): CustomDialog {
        this.contentBold = contentBold
        return this
    }

    override fun initWindow() {
        initDialogWindow()
    }

    override fun initView() {
        binding.tvContent.setText(content)
        binding.tvTitle.setText(title)
        binding.btCancel.setText(cancelText)
        binding.btConfirm.setText(confirmText)
        binding.btCancel.background = cancelTextDrawable
        binding.btConfirm.background = confirmTextDrawable
        binding.btCancel.visibility = if (cancelEnable) View.VISIBLE else View.GONE
        // Only the non-bold case touches the typeface; when contentBold is true, the view keeps
        // whatever typeface it already has.
        if (!contentBold) {
            binding.tvContent.typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        if (showTips) {
            binding.viewLine.visibility = View.VISIBLE
            binding.tvContentTips.visibility = View.VISIBLE
        } else {
            binding.viewLine.visibility = View.GONE
            binding.tvContentTips.visibility = View.GONE
        }
        // The text is set even when the tips are hidden, so a later visibility change would show
        // the stored value.
        binding.tvContentTips.text = contentTips
    }

    /**
     * Forwards the flag to setCancelable and returns this, so it can sit in the same setter chain.
     */
    fun couldClose(flag: Boolean): CustomDialog {
        setCancelable(flag)
        return this
    }

    override fun initData() {
    }

    /**
     * Each callback runs before dismiss, so an exception thrown by the callback skips the dismiss.
     */
    override fun initClick() {
        binding.btCancel.clickWithTrigger {
            mCancel.invoke()
            dismiss()
        }
        binding.btConfirm.clickWithTrigger {
            confirm.invoke()
            dismiss()
        }
    }

    /**
     * Read only in initView, where false hides the cancel button with GONE so it takes no layout
     * space.
     */
    fun cancelEnable(enable: Boolean): CustomDialog {
        this.cancelEnable = enable
        return this
    }
}
