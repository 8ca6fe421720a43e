/*
 * Downloads an APK into a cache subdirectory with the Net library's coroutine `Get`, scoped to an
 * AppCompatActivity's lifecycle, and reports to an OnDownloadListener. The download's progress
 * callback writes `progress`, and a Handler loop reads it once a second and forwards it as
 * `onDownloading`. The loop starts before the request and stops on success, failure or
 * `cancelJob`. `reDownload` reuses the context and url stored by `downloadApk`, so `downloadApk`
 * must run first. A separate path, `readProgress`, queries a DownloadManager entry by `downloadId`
 * and maps its status onto the companion's codes.
 */
package com.nordevio.updateapp.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.drake.net.Get
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.nordevio.updateapp.listener.OnDownloadListener
import java.io.File

/**
 * 下载apk
 */
class DownloadUtil {

    /**
     * Guards `download` so a second request cannot start, or wipe the folder, while one is
     * writing.
     */
    var isDownloading = false
    var downloadFile: File? = null
    var job: AndroidScope? = null
    var context: Context? = null
    var progress: Int = 0
    var url: String? = null
    val TAG = "updateApp"
    val READ_TIME = 0x1
    var downloadManager: DownloadManager? = null
    var downloadId: Long = 0
    var listener: OnDownloadListener? = null
    /**
     * Holds one of the companion codes below, not DownloadManager's own status constants.
     */
    var downloadStatus = NOT_DOWNLOADED

    companion object {
        /**
         * 没有下载
         */
        val NOT_DOWNLOADED = 0

        /**
         * 下载暂停
         */
        val STATUS_PAUSED = 1

        /**
         * 等待下载
         */
        val STATUS_PENDING = 2

        /**
         * 下载中
         */
        val STATUS_RUNNING = 3

        /**
         * 下载完成
         */
        val STATUS_SUCCESSFUL = 4

        /**
         * 下载失败
         */
        val STATUS_FAILED = 5
    }


    /**
     * The Handler binds to the looper of the thread that builds this object. Each tick reports the
     * last stored `progress` and then schedules the next tick through `startRead`, so updates
     * repeat every second until `stopRead` removes the pending message.
     */
    val handler: Handler = Handler(Handler.Callback {
        if (it.what == READ_TIME) {
            listener?.onDownloading(progress)
            startRead()
        }
        return@Callback false
    })

    private fun stopRead() {
        handler.removeMessages(READ_TIME)
    }

    private fun startRead() {
        // The `hasMessages` check keeps at most one tick queued, so repeated calls never speed up
        // the loop.
        if (!handler.hasMessages(READ_TIME)) handler.sendEmptyMessageDelayed(READ_TIME, 1000)
    }

    /**
     * 开始下载
     * */
    fun downloadApk(
        context: Context?,
        url: String?,
        listener: OnDownloadListener
    ) {
        this.context = context
        this.listener = listener
        this.url = url
        // `context!!` throws if context is null. The timestamp makes each file name unique per
        // millisecond.
        val destFileDir: String? = FileUtil.getCacheDir(context!!, "downloadApk")
        val destFileName = "download" + System.currentTimeMillis() + ".apk"
        download(context, url!!, destFileDir!!, destFileName)
    }

    /**
     * 重新下载
     * */
    fun reDownload() {
        // The directory is resolved before the null check, so `context!!` throws if `downloadApk`
        // never stored a context.
        val destFileDir: String = FileUtil.getCacheDir(context!!, "downloadApk")
        val destFileName = "download" + System.currentTimeMillis() + ".apk"
        if (context != null && url != null) download(context!!, url!!, destFileDir, destFileName)
    }

    /**
     * 下载
     * 将通过该链接的文件写入文件夹
     * 1、大文件下载
     * 2、重复或者冲突使用系统自动改成 xxxxx(1)
     */
    private fun download(
        context: Context,
        url: String,
        destFileDir: String,
        destFileName: String,
        showNotify: Boolean? = true
    ) {
        // 下载中不再开始，也不删除正在写入的安装包
        if (isDownloading)
            return
        val destDir = File(destFileDir)
        if (!destDir.exists())
            destDir.mkdirs()
        try {
            // 只删除以前下载的安装包，目录可能是应用共用的 Documents 目录
            destDir.listFiles()!!.filter { it.name.endsWith(".apk") }.forEach {
                it.delete()
            }
        } catch (e: Exception) {

        }
        isDownloading = true
        downloadStatus = STATUS_RUNNING
        // This is the requested path. With conflict renaming the real file can differ, and the
        // success callback receives the file returned by `await`.
        downloadFile = File(destFileDir, destFileName)

        progress = 0
        startRead()
        // Throws ClassCastException unless the context is an AppCompatActivity. The request is
        // cancelled with that activity's lifecycle.
        job = (context as AppCompatActivity).scopeNetLife {
            val file = Get<File>(url) {
                downloadFileName = destFileName
                downloadDir = destFileDir
                // 冲突策略
                downloadFileNameConflict = true

                addDownloadListener(object : ProgressListener() {
                    override fun onProgress(p: Progress) {
                        isDownloading = true
                        Log.e("updateApp", "下载进度：" + p.progress())
                        // This value is only written here. The Handler tick, not this callback,
                        // delivers it to the listener.
                        progress = p.progress()
                    }
                })

            }.await()
            // Stopping the tick before `onDownloadSuccess` prevents a late `onDownloading` after
            // success. `progress` reaches 100 only after the callback returns.
            stopRead()
            isDownloading = false
            downloadStatus = STATUS_SUCCESSFUL
            listener?.onDownloadSuccess(file)
            progress = 100
        }.catch {
            Log.e("updateApp", "报错了？？？？" + it.message)
            isDownloading = false
            downloadStatus = STATUS_FAILED
            stopRead()
            // Throwables that are not Exceptions are wrapped, so the listener always gets an
            // Exception.
            listener?.onDownloadFailed(it as? Exception ?: Exception("download error", it))
            progress = 0
        }
    }

    /**
     * 取消下载，不在更新进度
     * */
    fun cancelJob() {
        // State is reset before cancelling, so a later `download` or `reDownload` can start at
        // once.
        progress = 0
        isDownloading = false
        downloadStatus = NOT_DOWNLOADED
        if (job != null) job!!.cancel()
        stopRead()
    }

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "收到广播")
        }
    }

    /**
     * Gives an integer percentage of the current cursor row. For example, 512 of 2048 bytes gives
     * 51200 / 2048 = 25. An unknown or zero total leaves 0.
     */
    private fun getProcess(cursor: Cursor): Int {
        //已经下载文件大小
        val downloadByteSo: Int = cursor.getColumnIndexOrThrow(
            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
        )
        //下载文件的总大小
        val downloadByteAll: Int = cursor.getColumnIndexOrThrow(
            DownloadManager.COLUMN_TOTAL_SIZE_BYTES
        )
        //文件的总字节数
        val totalbytes = cursor.getLong(downloadByteAll)
        //已经下载的字节数
        val downloadbytes = cursor.getLong(downloadByteSo)
        var process = 0
        if (totalbytes > 0) {
            process = (downloadbytes * 100 / totalbytes).toInt()
        }
        Log.i(TAG, "进度：$process totalbytes:$totalbytes downloadbytes$downloadbytes")
        return process
    }

    /**
     * This only acts when a DownloadManager has been assigned, and it removes the entry with the
     * stored `downloadId`.
     */
    fun stopDownload() {
        if (downloadManager != null)
            downloadManager!!.remove(downloadId)
    }

    /**
     * `downloadManager!!` throws if none is set. Only the first matching row is read. RUNNING
     * reschedules the tick. PAUSED and PENDING report progress without rescheduling. SUCCESSFUL
     * and FAILED stop the tick and unregister `receiver` before notifying the listener.
     */
    fun readProgress() {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = downloadManager!!.query(query)

        if (cursor.moveToFirst()) {
            val status = cursor.getInt(
                cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            )
            when (status) {
                DownloadManager.STATUS_RUNNING -> {
                    downloadStatus = STATUS_RUNNING
                    if (listener != null)
                        listener?.let { it1 -> it1.onDownloading(getProcess(cursor)) }
                    startRead()
                }
                DownloadManager.STATUS_PAUSED -> {
                    val reason = cursor.getInt(
                        cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                    )
                    Log.i(TAG, "下载暂停")
                    Log.i(TAG, "下载暂停:原因：$reason")
                    downloadStatus = STATUS_PAUSED
                    if (listener != null)
                        listener?.let { it1 -> it1.onDownloading(getProcess(cursor)) }
                }
                DownloadManager.STATUS_PENDING -> {
                    Log.i(TAG, "下载延迟")
                    downloadStatus = STATUS_PENDING
                    if (listener != null)
                        listener?.let { it1 -> it1.onDownloading(getProcess(cursor)) }
                }
                DownloadManager.STATUS_SUCCESSFUL -> {
                    Log.i(TAG, "下载成功")
                    stopRead()
                    context?.unregisterReceiver(receiver)
                    downloadStatus = STATUS_SUCCESSFUL
                    listener?.let { it1 -> it1.onDownloadSuccess(downloadFile!!) }
                }
                DownloadManager.STATUS_FAILED -> {
                    Log.i(TAG, "下载失败")
                    stopRead()
                    context?.unregisterReceiver(receiver)
                    downloadStatus = STATUS_FAILED
                    listener?.let { it1 -> it1.onDownloadFailed(Exception("download error")) }
                }
            }
        }
    }
}
