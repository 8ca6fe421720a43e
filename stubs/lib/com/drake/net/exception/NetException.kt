// Stand-in for com.drake.net (Net): request exceptions; message is exactly the text given.
package com.drake.net.exception

import java.io.IOException
import okhttp3.Response

open class NetException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)

class ConvertException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : NetException(message, cause)

class ResponseException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : NetException(message, cause)
