/*
 * Helpers that each build a CustomDialog from one of its factory methods, show it, centre the
 * content text horizontally, and return it so the caller can keep a reference. The span variants
 * pass empty content to the builder and then run the caller's block on the content TextView, so
 * styled text can be set directly. The confirm callback is passed through unchanged, and its null
 * default goes to the builder as is.
 */
package com.zenrebex.Energy.custom.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView

object ControlTips {
    /**
     * 显示两段提示文字
     */
    fun showSpanDoubleTips(
        context: Context,
        tips: String,
        block: TextView.() -> Unit,
        confirm: (() -> Unit?)? = null
    ): CustomDialog {
        val dialog = CustomDialog.buildControlTipsWithTipsContent(
            context, "", tips, confirm
        )

        // The gravity and the block run only after show(), so text that the block sets replaces
        // the empty content given to the builder.
        dialog.show()
        dialog.binding.tvContent.gravity = Gravity.CENTER_HORIZONTAL
        dialog.binding.tvContent.block()
        return dialog
    }

    /**
     * 显示两段提示文字
     */
    fun showDoubleTips(
        context: Context, content: String,
        tips: String, confirm: (() -> Unit?)? = null
    ): CustomDialog {
        val dialog = CustomDialog.buildControlTipsWithTipsContent(
            context, content, tips, confirm
        )

        dialog.show()
        dialog.binding.tvContent.gravity = Gravity.CENTER_HORIZONTAL
        return dialog
    }

    /**
     * 显示提示文字
     */
    fun showSpanTips(context: Context, block: TextView.() -> Unit,
                     confirm: (() -> Unit?)? = null): CustomDialog {
        val dialog =
            CustomDialog.buildControlTips(context, "", confirm)

        dialog.show()
        dialog.binding.tvContent.gravity = Gravity.CENTER_HORIZONTAL
        dialog.binding.tvContent.block()
        return dialog
    }

    /**
     * 显示提示文字
     */
    fun showTips(
        context: Context,
        content: String,
        confirm: (() -> Unit?)? = null
    ): CustomDialog {
        val dialog =
            CustomDialog.buildControlTips(context, content, confirm)

        dialog.show()
        dialog.binding.tvContent.gravity = Gravity.CENTER_HORIZONTAL
        return dialog
    }

    fun heatingTips(
        context: Context,
        content: String
    ): CustomDialog {
        // Both callbacks are empty, so the dialog only serves as a notice. The confirm button gets
        // a fixed acknowledgement label, and the chained calls are applied before show().
        val dialog =
            CustomDialog.buildNormal(context, content, {}, {})
                .cancelEnable(false)
                .setConfirmText("知道了")


        dialog.show()
        dialog.binding.tvContent.gravity = Gravity.CENTER_HORIZONTAL
        return dialog
    }

}
