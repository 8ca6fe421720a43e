// Stand-in for Compressor's me.shouheng.compress.listener.CompressListener (an image compression library not served
// here): the progress of one compression, reported on the main looper.
package me.shouheng.compress.listener

import java.io.File

interface CompressListener {
    fun onStart()

    fun onSuccess(result: File)

    fun onError(throwable: Throwable)
}
