package com.example.scaffolding.util

import android.content.Context
import android.widget.Toast

/**
 * @description :优化显示toast
 */
object ToastUtil {
    /**
     * The last toast shown, cancelled when the next one comes; it holds only the application context.
     */
    private var toast: Toast? = null

    /**
     * Any exception while creating or showing the toast is swallowed, so a failure shows nothing.
     */
    fun show(ctx: Context, msg: String, time: Int = Toast.LENGTH_SHORT) {
        try {
            toast?.cancel()
            toast = Toast.makeText(ctx.applicationContext, msg, time)
            toast!!.setText(msg)
            toast!!.show()
        } catch (e: Exception) {

        }
    }
}
