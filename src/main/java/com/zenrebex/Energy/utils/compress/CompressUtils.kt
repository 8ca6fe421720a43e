/*
 * Compresses images into the app's external Pictures directory, either one file or a list. Every
 * single-file overload ends in toCompress, with quality defaulting to 60 and output held within
 * 1080 by 1080. A list is handled one item at a time through the shared compressPosition, with
 * each callback recursing into the next item. Starting another list run resets that index. Paths
 * beginning with http are passed through unchanged.
 */
package com.zenrebex.Energy.utils.compress

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Environment

import java.io.File

import me.shouheng.compress.Compress
import me.shouheng.compress.listener.CompressListener
import me.shouheng.compress.strategy.Strategies

object CompressUtils {
    private const val MAX_WIDTH = 1080
    private const val MAX_HEIGHT = 1080
    private const val BASE_QUALITY = 60

    /**
     * Index of the list item in progress, shared by compress(list) and compressItem and reset to 0
     * when a list starts.
     */
    var compressPosition = 0

    fun compress(context: Context?, file: File?, imgCompressListener: ImgCompressListener) {
        compress(context, file, BASE_QUALITY, imgCompressListener)
    }

    fun compress(context: Context?, strFile: String?, quality: Int, imgCompressListener: ImgCompressListener) {
        // File(null) throws a NullPointerException, so strFile must not be null despite its
        // nullable type.
        val file = File(strFile)

        compress(context, file, quality, imgCompressListener)
    }

    fun compress(
        context: Context?, strFile: String?, imgCompressListener: ImgCompressListener
    ) {
        compress(context, strFile, BASE_QUALITY, imgCompressListener)
    }

    private fun toCompress(
        context: Context?, file: File?, quality: Int, imgCompressListener: ImgCompressListener
    ) {
        // context and file must be non-null, since the !! below throw otherwise; directory is null
        // when external storage is unavailable, which also throws.
        val cw = ContextWrapper(context)
        val directory = cw.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        Compress.with(context!!, file!!).apply {
            setQuality(quality)
            setTargetDir(directory!!.path)
            setCompressListener(object : CompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    imgCompressListener.onSuccess(file)
                }

                override fun onError(throwable: Throwable) {
                    imgCompressListener.onError(throwable)
                }
            })
            // Output uses ARGB_8888 bitmaps and is kept within MAX_WIDTH by MAX_HEIGHT; launch
            // starts the work, and results arrive through the listener set above.
            strategy(Strategies.compressor())
                .setConfig(Bitmap.Config.ARGB_8888)
                .setMaxHeight(MAX_HEIGHT.toFloat())
                .setMaxWidth(MAX_WIDTH.toFloat())
                .setScaleMode(1)
                /**
                 * 开启压缩
                 */
                .launch()
        }
    }


    fun compress(context: Context?, file: File?, quality: Int, imgCompressListener: ImgCompressListener) {
        toCompress(context, file, quality, imgCompressListener)
    }

    fun compress(context: Context, list: List<String>, imgCompressListListener: ImgCompressListListener) {
        // Prefilling one empty string per input lets each index be set as items finish, so output
        // order matches input order.
        compressPosition = 0
        val listResult: MutableList<String> = ArrayList()
        for (i in list.indices) {
            listResult.add("")
        }
        compressItem(context, list, listResult, imgCompressListListener)
    }

    /**
     *  图片压缩
     */
    private fun compressItem(
        context: Context, list: List<String>, listResult: MutableList<String>,
        imgCompressListListener: ImgCompressListListener
    ) {
        // Past the last index the results are handed back; an empty list finishes at once with an
        // empty result.
        if (compressPosition > list.size - 1) {
            imgCompressListListener.onFinish(listResult)
            return
        }
        //忽略 http地址
        if (isHttpUrl(list[compressPosition])) {
            // For example, the list of a path starting with http and /b.jpg yields that http path
            // followed by the compressed file for /b.jpg.
            listResult[compressPosition] = list[compressPosition]
            ++compressPosition
            compressItem(context, list, listResult, imgCompressListListener)
        } else {
            compress(context, list[compressPosition], object : ImgCompressListener {
                override fun onNoPermission() {
                    imgCompressListListener.onNoPermission()
                }

                override fun onSuccess(file: File) {
                    // The output path fills the current slot, then the walk moves to the next
                    // item.
                    listResult[compressPosition] = file.path
                    ++compressPosition
                    compressItem(context, list, listResult, imgCompressListListener)
                }

                override fun onError(throwable: Throwable) {
                    // On failure the original path is kept, so the result still has one entry per
                    // input.
                    listResult[compressPosition] = list[compressPosition]
                    ++compressPosition
                    compressItem(context, list, listResult, imgCompressListListener)
                }
            })
        }
    }

    /**
     * Matches any path whose first four characters are http, so https also counts; the comparison
     * is case-sensitive.
     */
    fun isHttpUrl(path: String): Boolean {
        return if (path.isEmpty()) {
            false
        } else {
            val sFirst = getFirstStr(path, "http".length)
            sFirst == "http"
        }
    }

    fun getFirstStr(str: String, length: Int): String {
        // A string shorter than length comes back whole, so "htt" with 4 gives "htt", which then
        // fails the http match.
        return if (str.length < length) {
            str
        } else {
            str.substring(0, length)
        }
    }
}
