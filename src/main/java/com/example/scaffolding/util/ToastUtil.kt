package com.example.scaffolding.util

import android.content.Context
import android.widget.Toast

/**
 * @description :优化显示toast
 */
object ToastUtil {
    /**
     * Any exception while creating or showing the toast is swallowed, so a failure shows nothing.
     */
    fun show(ctx: Context, msg: String, time: Int = Toast.LENGTH_SHORT) {
        var toast = Toast(ctx)
        try {
            toast.cancel()
            toast = Toast.makeText(ctx, msg, time)
            toast.setText(msg)
            toast.show()
        } catch (e: Exception) {

        }
    }
}
