/*
 * Singleton that coordinates an in-app update. updateWithDialog builds an UpdateAppDialog whose
 * callbacks drive one shared DownloadUtil. Progress, success and failure flow back both to the
 * dialog and to the caller's listener, and on success the APK goes to InstallUtil. The dialog and
 * downloader live in object-level fields, so a later updateWithDialog call replaces the dialog but
 * reuses the same downloader and its status. That status decides whether the update button starts
 * a download, restarts it, or does nothing.
 */
package com.nordevio.updateapp.utils

import android.content.Context
import android.util.Log
import com.nordevio.updateapp.dialog.UpdateAppDialog
import com.nordevio.updateapp.listener.OnDownloadListener
import java.io.File

object UpdateUtil {
    val TAG = "updateApp"
    /**
     * Accessing this before updateWithDialog throws UninitializedPropertyAccessException.
     */
    lateinit var updateAppDialog: UpdateAppDialog
    const val TYPE_FORCED_UPDATE = 1 //强制更新
    const val TYPE_OPTIONAL_UPDATE = 2 //非强制更新
    var downloadUtil: DownloadUtil

    init {
        // Created once, when the object is first accessed, and shared by every call afterwards.
        downloadUtil = DownloadUtil()
    }

    //停止下载
    fun stopDownload() {
        downloadUtil?.stopDownload()
    }

    //重新下载
    fun reDownload() {
        UpdateUtil.stopDownload()
        downloadUtil?.reDownload()
    }

    //取消下载
    fun cancelJob() {
        downloadUtil?.cancelJob()
    }

    /**
     * description :弹出更新对话框并处理下载与安装
     *
     */

    fun updateWithDialog(
        context: Context, //上下文
        updateType: Int,    //1:强制更新，2：非强制更新。
        title: String,      //对话框的标题
        content: String,    //对话框的内容，主要为更新日志
        url: String,        //更新的URL
        downloadListener: OnDownloadListener, //下载监听
    ) {
        // Each call overwrites the stored dialog. The callbacks read the field rather than a
        // local, so they always act on the most recently created dialog.
        updateAppDialog = UpdateAppDialog(
            context,
            title,
            content,
            object : UpdateAppDialog.OnDialogListener {
                override fun onUpdate() {
                    when {
                        (null != downloadUtil && downloadUtil?.downloadStatus == DownloadUtil.NOT_DOWNLOADED) -> {
                            Log.i(TAG, "点击了立即更新")
                            UpdateUtil.update(context, url, object : OnDownloadListener {
                                override fun onDownloadSuccess(file: File) {
                                    // Sets the bar to full before installing, whatever progress
                                    // value was reported last.
                                    updateAppDialog.setProgress(100)
                                    downloadListener.onDownloadSuccess(file)
                                    // Installation starts as soon as the file arrives. On API 26+
                                    // without unknown-sources permission, this shows the settings
                                    // prompt instead.
                                    InstallUtil(context, file.path).install()
                                    updateAppDialog.downloadComplete()
                                }

                                override fun onDownloading(progress: Int) {
                                    updateAppDialog.setProgress(progress)
                                    downloadListener.onDownloading(progress)
                                    // Progress callbacks also check the status, so the dialog
                                    // switches to its redownload state when the download is paused
                                    // or has failed.
                                    when (downloadUtil?.downloadStatus) {
                                        DownloadUtil.STATUS_PAUSED -> updateAppDialog.showRedownload()
                                        DownloadUtil.STATUS_FAILED -> updateAppDialog.showRedownload()
                                    }
                                    if (downloadUtil?.downloadStatus == DownloadUtil.STATUS_PAUSED) {
                                        updateAppDialog.showRedownload()
                                    }
                                }

                                override fun onDownloadFailed(e: Exception) {
                                    downloadListener.onDownloadFailed(e)
                                    updateAppDialog.showRedownload()
                                }

                            })
                        }
                        (downloadUtil?.downloadStatus == DownloadUtil.STATUS_PAUSED || downloadUtil?.downloadStatus == DownloadUtil.STATUS_FAILED) -> {
                            UpdateUtil.reDownload()
                        }
                    }

                }


                override fun onInstall() {
                    // The double-bang requires downloadFile to be set; an install click before any
                    // download completes throws.
                    val file = downloadUtil?.downloadFile!! //获取已下载的文件
                    InstallUtil(context, file.path).install()
                }

                override fun onX() {
                    // 下载进行中时不响应
                    if (downloadUtil?.downloadStatus == DownloadUtil.STATUS_RUNNING || downloadUtil?.downloadStatus == DownloadUtil.STATUS_PENDING) {
                        return
                    }
                    // For TYPE_FORCED_UPDATE no branch matches, so the dialog stays open.
                    when (updateType) {
                        TYPE_OPTIONAL_UPDATE -> //如果非强制更新，则点击X后，执行消失动作即可
                        updateAppDialog.dismiss()
                    }
                }

            })
        updateAppDialog.apply {
            show()
        }

    }

    /**
     * description :开始更新
     *
     */
    fun update(
        context: Context,
        url: String,
        downloadListener: OnDownloadListener
    ) {
        if (downloadUtil == null) downloadUtil = DownloadUtil()
        // The given listener receives every progress, success and failure callback from
        // DownloadUtil.
        downloadUtil?.downloadApk(context, url, downloadListener)
    }
}
