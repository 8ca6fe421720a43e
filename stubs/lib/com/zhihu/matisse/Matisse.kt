// Stand-in for Matisse's com.zhihu.matisse.Matisse (an image picker library not served here). Picking is handed on to
// the platform: forResult starts ACTION_GET_CONTENT for images (multiple when more than one may be chosen), and with
// capture on, a chooser that also offers the camera (ACTION_IMAGE_CAPTURE writing to a FileProvider uri). The result
// Intent is read back by obtainResult (the picked uris, or the captured photo's uri when the camera answered) and
// obtainPathResult (their file paths; content the provider has no path for is copied into the cache first).
package com.zhihu.matisse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File

class Matisse private constructor(private val activity: Activity?, private val fragment: Fragment?) {

    fun choose(mimeTypes: Set<MimeType>) = SelectionCreator(this, mimeTypes)

    internal val context: Context get() = activity ?: fragment!!.requireActivity()

    internal fun startForResult(intent: Intent, requestCode: Int) {
        appContext = context.applicationContext
        if (fragment != null) fragment.startActivityForResult(intent, requestCode)
        else activity!!.startActivityForResult(intent, requestCode)
    }

    companion object {
        private var appContext: Context? = null
        /** The photo the last camera offer writes to: its uri and file. */
        internal var capture: Pair<Uri, File>? = null

        fun from(activity: Activity) = Matisse(activity, null)

        fun from(fragment: Fragment) = Matisse(null, fragment)

        fun obtainResult(data: Intent): List<Uri> {
            val clip = data.clipData
            val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
            return uris.ifEmpty { listOfNotNull(capture?.first?.takeIf { capture!!.second.length() > 0 }) }
        }

        fun obtainPathResult(data: Intent): List<String> = obtainResult(data).map { path(it) }

        private fun path(uri: Uri): String {
            capture?.let { if (it.first == uri) return it.second.path }
            if (uri.scheme == "file") return uri.path!!
            val resolver = appContext!!.contentResolver
            resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(0)?.let { if (File(it).canRead()) return it }
            }
            val copy = File(File(appContext!!.cacheDir, "matisse").apply { mkdirs() }, "${System.nanoTime()}.jpg")
            resolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
            return copy.path
        }
    }
}
