// Stand-in for com.drake.net (Net): the global handler for errors that no .catch takes.
package com.drake.net.interfaces

import android.view.View

interface NetErrorHandler {
    fun onError(e: Throwable)

    fun onStateError(e: Throwable, view: View)

    companion object {
        val DEFAULT = object : NetErrorHandler {
            override fun onError(e: Throwable) = e.printStackTrace()
            override fun onStateError(e: Throwable, view: View) = e.printStackTrace()
        }
    }
}
