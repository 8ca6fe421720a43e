// Stand-in for Compressor's compressor strategy (an image compression library not served here). launch() reports
// onStart, then on a worker thread decodes the image with Bitmap (sampled down first when it is far too large),
// scales it to fit maxWidth x maxHeight keeping its aspect ratio (never up), and writes it as JPEG at the Compress's
// quality into its target folder (else the cache folder); onSuccess(file) or onError(throwable) follow on the main
// looper. The scale mode is accepted for form: the stand-in always fits the image inside the box.
package me.shouheng.compress.strategy

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import me.shouheng.compress.Compress
import java.io.File
import java.io.IOException

class Compressor internal constructor() {
    internal lateinit var compress: Compress
    private var config = Bitmap.Config.ARGB_8888
    private var maxWidth = 1280f
    private var maxHeight = 1280f

    fun setConfig(config: Bitmap.Config) = apply { this.config = config }

    fun setMaxWidth(maxWidth: Float) = apply { this.maxWidth = maxWidth }

    fun setMaxHeight(maxHeight: Float) = apply { this.maxHeight = maxHeight }

    fun setScaleMode(scaleMode: Int) = this

    fun launch() {
        val c = compress
        val main = Handler(Looper.getMainLooper())
        c.listener?.onStart()
        Thread {
            val result = runCatching { write(c) }
            main.post { result.fold({ c.listener?.onSuccess(it) }, { c.listener?.onError(it) }) }
        }.apply { isDaemon = true }.start()
    }

    private fun write(c: Compress): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(c.file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("not an image: ${c.file}")
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample; inPreferredConfig = config }
        val decoded = BitmapFactory.decodeFile(c.file.path, options) ?: throw IOException("cannot decode ${c.file}")
        val scale = minOf(1f, maxWidth / decoded.width, maxHeight / decoded.height)
        val bitmap = if (scale < 1f) Bitmap.createScaledBitmap(
            decoded, (decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1), true
        ) else decoded
        val dir = File(c.targetDir ?: c.context.cacheDir.path).apply { mkdirs() }
        val out = File(dir, "${c.file.nameWithoutExtension}_${System.currentTimeMillis()}.jpg")
        out.outputStream().use { if (!bitmap.compress(Bitmap.CompressFormat.JPEG, c.quality, it)) throw IOException("cannot write $out") }
        return out
    }
}
