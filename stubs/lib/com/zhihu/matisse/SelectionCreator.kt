// Stand-in for Matisse's com.zhihu.matisse.SelectionCreator (an image picker library not served here): the choices of
// one pick, then forResult hands it to the platform's picker (see Matisse).
package com.zhihu.matisse

import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File

class SelectionCreator internal constructor(private val matisse: Matisse, private val mimeTypes: Set<MimeType>) {
    private var maxSelectable = 1
    private var capture = false
    private var captureStrategy: CaptureStrategy? = null

    /**
     * Any count is accepted here, and anything up to 1 gives a single pick, unlike Matisse, which
     * throws IllegalArgumentException for a count below 1.
     */
    fun maxSelectable(max: Int) = apply { maxSelectable = max }

    fun capture(enable: Boolean) = apply { capture = enable }

    fun captureStrategy(strategy: CaptureStrategy) = apply { captureStrategy = strategy }

    fun forResult(requestCode: Int) {
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.map { it.mimeTypeName }.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
        Matisse.capture = null
        if (!capture) return matisse.startForResult(pick, requestCode)
        val context = matisse.context
        val strategy = captureStrategy ?: throw IllegalStateException("capture needs a captureStrategy")
        val dir = File(context.getExternalFilesDir(null), Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        val photo = File(dir, "JPEG_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(context, strategy.authority, photo)
        Matisse.capture = uri to photo
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        matisse.startForResult(
            Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera)), requestCode
        )
    }
}
