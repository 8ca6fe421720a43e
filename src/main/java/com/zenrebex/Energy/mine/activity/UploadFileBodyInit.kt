/*
 * Supplies a request-setup callback that attaches the given file as the body parameter named
 * "file".
 */
package com.zenrebex.Energy.mine.activity

import com.drake.net.request.BodyRequest
import java.io.File

internal class UploadFileBodyInit(private val file: File) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("file", file)
    }
}
