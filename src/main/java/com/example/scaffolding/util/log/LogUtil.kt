/*
 * Thin wrapper that sends debug messages straight to Android's Log.d.
 */
package com.example.scaffolding.util.log

import android.util.Log

object LogUtil {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
