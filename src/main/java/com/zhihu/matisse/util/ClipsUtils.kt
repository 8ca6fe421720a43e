package com.zhihu.matisse.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Date

object ClipsUtils {
    val CLIPS_CODE = UCrop.REQUEST_CROP

    fun cropPhoto(
        activity: Activity,
        width: Int,
        height: Int,
        inputFile: File,
        outputFile: File,
    ) {
        // Crop is locked to a 1:1 aspect and the output is capped at width x height. UCrop reports
        // the result to this activity's onActivityResult.
        UCrop.of(Uri.fromFile(inputFile), Uri.fromFile(outputFile))
            .withAspectRatio(1f, 1f).withMaxResultSize(width, height).start(activity)
    }

    fun cropPhoto(
        activity: Activity,
        inputFile: File,
    ) {
        // Defaults to a 320x320 maximum, written to a new timestamped file from getOutputImgFile.
        cropPhoto(activity, 320, 320, inputFile, getOutputImgFile(activity))
    }

    fun cropPhoto(
        activity: Activity,
        inputuri: Uri,
    ) {
        cropPhoto(
            activity, 320, 320, inputuri,
            getOutputImgFile(activity)
        )
    }

    fun cropPhoto(
        activity: Activity,
        width: Int,
        height: Int,
        inputUri: Uri,
        outputFile: File,
    ) {
        UCrop.of(inputUri, Uri.fromFile(outputFile))
            .withAspectRatio(1f, 1f).withMaxResultSize(width, height).start(activity)
    }

    private fun getOutputImgFile(context: Context): File {
        // The name is the current epoch millis followed by "clipe.jpg", so each crop gets its own
        // file unless two start in the same millisecond.
        return File(FileUtil.getCacheDir(context, "crop"), "${Date().time}clipe.jpg")
    }

    fun getClipsPictureUri(data: Intent): Uri? {
        return UCrop.getOutput(data)
    }

    fun getClipsPictureStr(data: Intent): String? {
        // Null when the result carries no crop output, such as after a crop error.
        return getClipsPictureUri(data)?.toString()
    }

    fun getClipsPictureFile(data: Intent): File? {
        // Null when the result carries no crop output, as for getClipsPictureStr.
        return getClipsPictureUri(data)?.path?.let { File(it) }
    }

}
