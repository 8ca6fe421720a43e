/*
 * Keeps one shared CustomProgressDialog in a static field. showProgressDialog returns that dialog
 * if it is still showing; otherwise it builds one for the activity and shows it.
 * closeProgressDialog dismisses the dialog and clears the field, so the next call builds a new
 * one.
 */
package com.example.scaffolding.ui.progressdialog

import android.app.Activity

object ProgressDialogUtil {
    /**
     * Holds an Activity-backed dialog while set and is cleared only by closeProgressDialog.
     */
    private var progressDialog: CustomProgressDialog? = null
    private const val SHOW_PROGRESS = 793
    /**
     * A showing dialog is dismissed; the reference is cleared either way.
     */
    fun closeProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
    }

    fun getProgressDialog(): CustomProgressDialog? {
        return progressDialog
    }

    @JvmOverloads
    fun showProgressDialog(
        context: Activity,
        flag: Int = 0
    ): CustomProgressDialog? {
        return showProgressDialog(context, "请稍等...", flag)
    }

    /**
     * flag 为 0 或 1 时可取消，为 1 时返回键同时回退 Activity
     */
    @JvmOverloads
    fun showProgressDialog(
        activity: Activity,
        message: String?,
        flag: Int = 0
    ): CustomProgressDialog? {
        // A dialog that is already showing is returned as it is, and the new message and flag are
        // ignored.
        if (progressDialog != null && progressDialog!!.isShowing) {
            return progressDialog
        } else if (!activity.isFinishing) {
            progressDialog = CustomProgressDialog(activity)
            progressDialog!!.setMessage(message)
        }
        // This is also reached when the activity is finishing but an old hidden dialog remains.
        // That dialog gets the new flag but not the new message, and it is not shown.
        if (progressDialog != null) {
            progressDialog!!.setCancelable(
                flag == 0 || flag == 1
            )
            if (!activity.isFinishing) {
                try {
                    progressDialog!!.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (flag == 1) {
                progressDialog!!.setOnBackPressed(object : CustomProgressDialog.OnBackPressed {
                    override fun back() {
                        activity.onBackPressed()
                    }
                })
            }
        }
        return progressDialog
    }

}
