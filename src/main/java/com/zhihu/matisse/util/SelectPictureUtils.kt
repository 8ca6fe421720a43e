/*
 * Opens the Matisse picker for images from an Activity or a Fragment and reads the chosen images
 * back out of the result Intent. The overloads without captureEnable delegate with the camera
 * entry turned on. The full overloads limit the choice to image types and maxCount, send captured
 * photos through the FileProvider authority packageName plus ".fileProvider", and start for result
 * with requestCode. The getters turn that Intent into Uris, path strings or Files.
 */
package com.zhihu.matisse.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File

object SelectPictureUtils {
    /**
     * This is the shared default request code; onActivityResult should match it before calling the
     * getters.
     */
    var SELECT_CODE = 10083

    fun select(
        context: Context,
        maxCount: Int,
        requestCode: Int? = SELECT_CODE,
    ) {
        select(context, maxCount, requestCode!!, true)
    }

    fun select(
        context: Context,
        maxCount: Int,
        requestCode: Int? = SELECT_CODE,
        captureEnable: Boolean,
    ) {
        // context must be an Activity, or the cast throws ClassCastException.
        Matisse.from(context as Activity)
            .choose(MimeType.ofImage())
            .maxSelectable(maxCount)
            .capture(captureEnable) //是否需要拍照
            .captureStrategy(
                CaptureStrategy(
                    true,
                    context.packageName + ".fileProvider"
                )
            )//存储到哪里
            .forResult(requestCode!!)
    }

    fun selectF(
        fragment: Fragment,
        maxCount: Int,
        requestCode: Int? = SELECT_CODE,
    ) {
        selectF(fragment, maxCount, requestCode!!, true)
    }

    fun selectF(
        fragment: Fragment,
        maxCount: Int,
        requestCode: Int? = SELECT_CODE,
        captureEnable: Boolean,
    ) {
        Matisse.from(fragment)
            .choose(MimeType.ofImage())
            .maxSelectable(maxCount)
            .capture(captureEnable) //是否需要拍照
            .captureStrategy(
                CaptureStrategy(
                    true,
                    fragment.requireActivity().packageName + ".fileProvider"
                )
            )//存储到哪里
            .forResult(requestCode!!)
    }

    /**
     * Returns an empty list when data is null; otherwise it returns the Uris Matisse stored in the
     * Intent.
     */
    fun getPicturesUri(data: Intent?): List<Uri> {
        var sels: List<Uri> = mutableListOf()
        if (data != null) {
            sels = Matisse.obtainResult(data)
        }
        return sels
    }

    fun getPicturesStr(data: Intent?): List<String> {
        var sels: List<String> = mutableListOf()
        if (data != null) {
            sels = Matisse.obtainPathResult(data)
        }
        return sels
    }

    /**
     * Wraps each path from getPicturesStr in a File and keeps the order; an empty or null result
     * gives an empty list.
     */
    fun getPicturesFile(data: Intent?): List<File> {
        val paths = getPicturesStr(data)
        val sels: MutableList<File> = mutableListOf()
        paths.forEach {
            sels.add(File(it))
        }

        return sels
    }

}
