package com.example.scaffolding.ui.progressdialog

import android.app.ProgressDialog
import android.content.Context

/**
 * A ProgressDialog that starts non-cancelable and cannot be closed by touches outside it. On the
 * back key it first runs an optional OnBackPressed callback and then the default back handling.
 */
class CustomProgressDialog(context: Context?) : ProgressDialog(context) {
    private var onBackPressed: OnBackPressed? = null

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onBackPressed() {
        onBackPressed?.back()
        super.onBackPressed()
    }

    fun setOnBackPressed(listener: OnBackPressed?){
        this.onBackPressed = listener
    }


    interface OnBackPressed{
        fun back()
    }
}
