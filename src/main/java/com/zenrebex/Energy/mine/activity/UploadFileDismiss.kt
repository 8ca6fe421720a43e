/*
 * Closes the given dialog when a request scope finishes, whether it ended normally or with an
 * error.
 */
package com.zenrebex.Energy.mine.activity

import android.app.Dialog
import com.drake.net.scope.AndroidScope

internal class UploadFileDismiss(private val dialog: Dialog) : (AndroidScope, Throwable?)->Unit {
    override fun invoke(scope: AndroidScope, error: Throwable?) {
        dialog.dismiss()
    }

}
