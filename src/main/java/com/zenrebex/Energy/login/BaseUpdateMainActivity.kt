/*
 * Gives activities built on the title-bar ViewBinding base a single call that shows an in-app
 * update dialog and drives download, retry and install from it. updateWithDialog stores a new
 * dialog in UpdateUtil's shared updateAppDialog field and wires its update, install and close
 * buttons. Download state is read back from the shared UpdateUtil.downloadUtil, so the dialog and
 * the download must refer to the same global state. Progress and outcome are forwarded to the
 * caller's listener as well as shown in the dialog, and dismissing the dialog cancels the update
 * job.
 */
package com.zenrebex.Energy.login

import android.Manifest
import android.content.Context
import android.util.Log
import androidx.viewbinding.ViewBinding
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.toast
import com.nordevio.updateapp.dialog.UpdateAppDialog
import com.nordevio.updateapp.listener.OnDownloadListener
import com.nordevio.updateapp.utils.DownloadUtil
import com.nordevio.updateapp.utils.InstallUtil
import com.nordevio.updateapp.utils.UpdateUtil
import java.io.File

/**
 * Abstract so that each subclass supplies its binding type T; the update flow itself uses only
 * getPermission and toast from the base.
 */
abstract class BaseUpdateMainActivity<T : ViewBinding> : BaseTitleVBActivity<T>() {
    /**
     * 弹出更新对话框
     */
    fun updateWithDialog(
        context: Context,
        updateType: Int,
        title: String,
        content: String,
        url: String,
        downloadListener: OnDownloadListener
    ) {
        //设置更新dialog
        UpdateUtil.updateAppDialog = UpdateAppDialog(
            context,
            title,
            content,
            object : UpdateAppDialog.OnDialogListener {
                override fun onUpdate() {
                    // Both storage permissions must be granted before a download starts or
                    // resumes. A partial grant only shows a toast.
                    getPermission(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        if (it.isAllGranted) {
                            val util = UpdateUtil.downloadUtil
                            // Only a file that is not yet downloaded starts a fresh update. A null
                            // download util fails this test and falls to the else branch, where
                            // nothing happens.
                            if (util?.downloadStatus == DownloadUtil.NOT_DOWNLOADED) {   //如果用户点了立即更新，此时文件没下载
                                Log.i(UpdateUtil.TAG, "点击了立即更新")
                                // Starts downloading url. The anonymous listener mirrors each
                                // event into the shared dialog and forwards it to
                                // downloadListener.
                                UpdateUtil.update(
                                    context,
                                    url,
                                    object : OnDownloadListener {
                                        override fun onDownloadSuccess(file: File) {
                                            // Progress is forced to 100 on success regardless of
                                            // the last reported tick, so the bar is full before
                                            // install begins.
                                            UpdateUtil.updateAppDialog.setProgress(100)
                                            // The caller's listener gets the file after progress
                                            // is set to 100 and before installing starts.
                                            downloadListener.onDownloadSuccess(file)
                                            // Installs from the path of the file just reported,
                                            // not from downloadUtil, so this path does not depend
                                            // on downloadUtil still holding the file.
                                            InstallUtil(
                                                context,
                                                file.path
                                            ).install()
                                            // Runs only after install() returns, so an exception
                                            // from install() skips it.
                                            UpdateUtil.updateAppDialog.downloadComplete()
                                        }

                                        override fun onDownloading(progress: Int) {
                                            UpdateUtil.updateAppDialog.setProgress(progress)
                                            downloadListener.onDownloading(progress)
                                            val downloadStatus =
                                                UpdateUtil.downloadUtil?.downloadStatus
                                            // Status is read again on every progress tick, so a
                                            // pause or failure during download switches the dialog
                                            // to its redownload state.
                                            if (downloadStatus == DownloadUtil.STATUS_PAUSED || downloadStatus == DownloadUtil.STATUS_FAILED) {
                                                UpdateUtil.updateAppDialog.showRedownload()
                                            }
                                            if (UpdateUtil.downloadUtil?.downloadStatus == DownloadUtil.STATUS_PAUSED) {
                                                UpdateUtil.updateAppDialog.showRedownload()
                                            }
                                        }

                                        // Failure is forwarded to the caller before the dialog
                                        // offers redownload. A later tap on update then reaches
                                        // the else branch of onUpdate, where the failed status
                                        // triggers reDownload.
                                        override fun onDownloadFailed(e: Exception) {
                                            downloadListener.onDownloadFailed(e)
                                            UpdateUtil.updateAppDialog.showRedownload()
                                        }
                                    }
                                )
                            } else {
                                val status = UpdateUtil.downloadUtil?.downloadStatus
                                // A paused or failed download restarts through reDownload. Running
                                // or pending ones are left alone, so repeated taps do not start a
                                // second download.
                                if (status == DownloadUtil.STATUS_PAUSED || status == DownloadUtil.STATUS_FAILED) { //如果文件没下完，点击更新需重新下载
                                    UpdateUtil.reDownload()
                                }
                            }
                        } else {
                            // Shown when either permission is refused. Nothing here dismisses the
                            // dialog, so the user can tap update again.
                            toast("请允许文件读写权限！")
                        }
                    }

                }

                // Install takes the file held by the download util, so it relies on a finished
                // download existing.
                override fun onInstall() {
                    InstallUtil(
                        context,
                        UpdateUtil.downloadUtil?.downloadFile!!.path
                    ).install()
                }

                // Closing is ignored while a download is running or pending. Otherwise only
                // updateType 2 dismisses the dialog, and every other type keeps it open.
                override fun onX() {
                    if (UpdateUtil.downloadUtil?.downloadStatus == DownloadUtil.STATUS_RUNNING || UpdateUtil.downloadUtil?.downloadStatus == DownloadUtil.STATUS_PENDING) {

                    } else {
                        // Example: updateType 2 with a failed download dismisses the dialog, which
                        // triggers cancelJob through the dismiss listener. updateType 1 in the
                        // same state leaves the dialog showing.
                        when (updateType) {
                            2 -> {
                                UpdateUtil.updateAppDialog.dismiss()
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        )
        // The dismiss listener is set after show(), on the dialog object just stored, so it covers
        // every later dismissal, including the one from onX.
        UpdateUtil.updateAppDialog.show()
        // Any dismissal of the dialog cancels the update job.
        UpdateUtil.updateAppDialog.setOnDismissListener { UpdateUtil.cancelJob() }
    }
}
