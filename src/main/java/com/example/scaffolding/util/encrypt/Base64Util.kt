/*
 * Base64-encodes bytes with NO_WRAP, so the output has no line breaks.
 */
package com.example.scaffolding.util.encrypt

import android.util.Base64

object Base64Util {
    fun encode(bytes: ByteArray): String? = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
