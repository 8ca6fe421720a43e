// Stand-in for uCrop's com.yalantis.ucrop.UCropActivity (an image crop library not served here). There is no crop
// frame to drag: the activity cuts the centred largest area of the asked aspect ratio out of the source, scales it down
// to fit the maximum size, writes it as JPEG to the destination and finishes with RESULT_OK and the output uri (or
// UCrop.RESULT_ERROR with the error). The manifest must declare it.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class UCropActivity : Activity() {
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an input or output uri, the !! here throws and onCreate fails, unlike uCrop,
        // which finishes with UCrop.RESULT_ERROR and the error in EXTRA_ERROR.
        val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        try {
            val source = open(input).use { BitmapFactory.decodeStream(it) } ?: throw IOException("cannot decode $input")
            val ax = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
            val ay = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
            var w = source.width
            var h = source.height
            if (ax > 0 && ay > 0) {
                if (w * ay > h * ax) w = (h * ax / ay).toInt() else h = (w * ay / ax).toInt()
            }
            val maxW = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0)
            val maxH = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
            val scale = if (maxW > 0 && maxH > 0) minOf(1f, maxW.toFloat() / w, maxH.toFloat() / h) else 1f
            val matrix = Matrix().apply { setScale(scale, scale) }
            val cropped = Bitmap.createBitmap(source, (source.width - w) / 2, (source.height - h) / 2, w, h, matrix, true)
            write(output).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.width)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.height))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }

    private fun open(uri: Uri) = if (uri.scheme == "file") FileInputStream(uri.path!!) else contentResolver.openInputStream(uri)!!

    private fun write(uri: Uri) =
        if (uri.scheme == "file") FileOutputStream(File(uri.path!!).apply { parentFile?.mkdirs() })
        else contentResolver.openOutputStream(uri)!!
}
