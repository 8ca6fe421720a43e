/*
 * Gives a one-call SHA-256 of text. A new MessageDigest is made on every call, so callers share no
 * digest state.
 */
package com.zenrebex.Energy.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SHA256Util {

    /**
     * SHA-256 of the UTF-8 bytes as 64 lowercase hex digits; null when the digest is unavailable.
     */
    fun getSHA256StrJava(s: String): String? {
        return try {
            // %02x pads each byte and reads it as unsigned, so 0x0a gives 0a and -1 gives ff.
            MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }
}
