// Stand-in for com.drake.net (Net): turns an OkHttp response into the requested type.
package com.drake.net.convert

import com.drake.net.NetConfig
import com.drake.net.component.Progress
import com.drake.net.exception.ConvertException
import com.drake.net.exception.ResponseException
import com.drake.net.request.BaseRequest
import java.io.File
import java.lang.reflect.Type
import okhttp3.Response

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R

    companion object {
        /** Writes a File download to disk; rejects every other type without reading the body. */
        val DEFAULT = object : NetConverter {
            @Suppress("UNCHECKED_CAST")
            override fun <R> onConvert(succeed: Type, response: Response): R {
                // Only File is accepted here, while Net's default converter also returns String
                // and ByteString bodies and the Response itself.
                if (succeed != File::class.java) throw ConvertException(response, "No converter for $succeed")
                if (!response.isSuccessful) throw ResponseException(response, response.message)
                return download(response.request.tag(BaseRequest::class.java)!!, response) as R
            }
        }

        private fun download(request: BaseRequest, response: Response): File {
            val dir = File(request.downloadDir.ifEmpty { NetConfig.app.cacheDir.path }).apply { mkdirs() }
            val name = request.downloadFileName.ifEmpty { response.request.url.pathSegments.last() }
            var file = File(dir, name)
            if (request.downloadFileNameConflict) {
                var i = 1
                while (file.exists()) file = File(dir, "${name.substringBeforeLast('.')}(${i++})" +
                        (if ('.' in name) "." + name.substringAfterLast('.') else ""))
            }
            val body = response.body!!
            val total = body.contentLength()
            var done = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        val p = Progress(done, total)
                        request.downloadListeners.forEach { it.onProgress(p) }
                    }
                }
            }
            return file
        }
    }
}
