/*
 * Loads a photo at reduced size, turns it upright by its EXIF orientation tag, and can write a
 * bitmap to disk as PNG. getRotateImage reads the angle from the file, decodes a subsampled bitmap
 * and hands both to rotateBitmap. readPictureDegree and saveMyBitmap can also be called on their
 * own.
 */
package com.zhihu.matisse.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Log
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object RotateImageUtil {
    fun getRotateImage(filepath:String?):Bitmap?{
        val bitmapOptions = BitmapFactory.Options()
        // Decodes at 1/8 width and height, so a 4000x3000 photo becomes 500x375, which is 1/64 of
        // the pixels.
        bitmapOptions.inSampleSize = 8 //按1/8比例采样解码

        val file = File(filepath)
        // The angle comes from the file's EXIF data, not from the decoded bitmap.
        val degree = readPictureDegree(file.absolutePath) //获取相片拍摄角度
        // Null when the file is missing or cannot be decoded as an image.
        val decodedBitmap = BitmapFactory.decodeFile(filepath, bitmapOptions) ?: return null
        // 把图片旋转为正的方向
        return rotateBitmap(degree, decodedBitmap)
    }

    /**
     * The result is 0 when the tag is absent, normal or unreadable, because an IOException is
     * caught and degree keeps its starting value. path must be non-null, since the exception from
     * !! is not an IOException and escapes the catch.
     */
    fun readPictureDegree(path: String?): Int {
        var degree = 0
        try {
            val exifInterface = ExifInterface(path!!)
            // ORIENTATION_NORMAL is the fallback, so a file without the tag maps to 0 and
            // rotateBitmap applies no turn.
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)
            // Only the three pure rotations are mapped. Flipped or transposed orientations stay at
            // 0.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }
    /*
     * 旋转图片
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    fun rotateBitmap(angle: Int, bitmap: Bitmap): Bitmap {
        //旋转图片 动作
        val matrix = Matrix()
        // For 90 or 270, createBitmap swaps the width and height of the result. Filtering is on to
        // smooth the resampled pixels.
        matrix.postRotate(angle.toFloat())
        println("angle2=$angle")
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Writes mBitmap as PNG to filepath. Any existing content is replaced. Failures are printed or
     * logged rather than thrown, so the method always returns normally.
     */
    fun saveMyBitmap(filepath: String?, mBitmap: Bitmap) {
        val f = File(filepath)
        try {
            // createNewFile returns false when the file already exists. FileOutputStream then
            // truncates and overwrites it.
            f.createNewFile()
        } catch (e: IOException) {
            Log.d("在保存图片时出错", e.message)
        }
        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(f)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // If the stream can't be opened there is nothing to write into, so the method returns
            // before compress.
            return
        }
        // PNG is lossless, so the quality value 100 has no effect on the output.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
        try {
            // flush and close sit in separate try blocks, so a failed flush still lets close
            // release the file.
            fOut!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            fOut!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
