/*
 * Reads and writes strings in the private "sp_data" file. commit writes synchronously and returns
 * whether it succeeded, and a missing key reads as an empty string.
 */
package com.example.scaffolding.util.sharedpreferences

import android.content.Context

/** String values in the app's SharedPreferences. */
class SPUtils(context: Context) {
    private val sp = context.getSharedPreferences("sp_data", Context.MODE_PRIVATE)

    fun saveStringValue(key: String, value: String): Boolean = sp.edit().putString(key, value).commit()

    fun getStringValue(key: String): String = sp.getString(key, "") ?: ""
}
