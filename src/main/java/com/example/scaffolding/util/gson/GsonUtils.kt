/*
 * Parsing goes through the shared Gson; null or empty input and any parse exception both give
 * null.
 */
package com.example.scaffolding.util.gson

import com.google.gson.Gson

/** One shared Gson and a parse that gives null instead of throwing. */
object GsonUtils {
    val gson: Gson = Gson()

    fun <T> getBean(json: String?, cls: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }
}
