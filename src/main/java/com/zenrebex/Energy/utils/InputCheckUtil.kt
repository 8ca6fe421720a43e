/*
 * Small EditText input helpers: a loose phone-number check and a maximum-length limit.
 */
package com.zenrebex.Energy.utils

import android.text.InputFilter
import android.widget.EditText

object InputCheckUtil {

    /*检查是是否为手机号
    * */
    fun isPhone(string: String): Boolean {
        // Only the leading 1 and the length of eleven are checked, so non-digit characters still
        // pass.
        return string.startsWith("1") && string.length == 11
    }

    /**
     * 设置EditText可输入的最大长度
     *
     * @param editText EditText文本输入框
     * @param length 最大长度
     */
    fun setMaxLength(editText: EditText, length: Int) {
        val filters = arrayOfNulls<InputFilter>(1)
        val lengthfilter = InputFilter.LengthFilter(length) //设置最大长度
        filters[0] = lengthfilter
        // Replaces every filter the EditText had before with this single length filter.
        editText.filters = filters
    }
}
