// Stand-in for Compressor's me.shouheng.compress.Compress (an image compression library not served here): one image
// file to compress, with the JPEG quality, the folder to write into and the listener; strategy(...) binds the strategy
// that does the work (Strategies.compressor()).
package me.shouheng.compress

import android.content.Context
import me.shouheng.compress.listener.CompressListener
import me.shouheng.compress.strategy.Compressor
import java.io.File

class Compress private constructor(val context: Context, val file: File) {
    internal var quality = 75
    internal var targetDir: String? = null
    internal var listener: CompressListener? = null

    fun setQuality(quality: Int) {
        this.quality = quality
    }

    fun setTargetDir(targetDir: String) {
        this.targetDir = targetDir
    }

    fun setCompressListener(listener: CompressListener) {
        this.listener = listener
    }

    fun strategy(compressor: Compressor): Compressor = compressor.also { it.compress = this }

    companion object {
        fun with(context: Context, file: File) = Compress(context, file)
    }
}
