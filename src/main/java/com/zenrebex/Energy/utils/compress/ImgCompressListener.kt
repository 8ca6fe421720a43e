package com.zenrebex.Energy.utils.compress

import java.io.File

/**
 * These are the callbacks for one image. onSuccess receives the compressed output file.
 */
interface ImgCompressListener {
    fun onNoPermission()
    fun onError(throwable: Throwable)
    fun onSuccess(file: File)
}
