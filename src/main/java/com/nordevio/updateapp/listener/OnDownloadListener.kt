/*
 * Callback contract for a download reporting integer progress, then either the resulting file or
 * the exception.
 */
package com.nordevio.updateapp.listener

import java.io.File

interface OnDownloadListener {

    fun onDownloading(progress: Int)

    fun onDownloadSuccess(file: File)

    fun onDownloadFailed(e: Exception)
}
