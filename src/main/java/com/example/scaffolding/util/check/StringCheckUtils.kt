/*
 * Stateless string checks, most of them a fixed pattern run through regexCheck, which returns
 * false for an empty string. Kotlin's Regex.matches tests the whole string, so unanchored patterns
 * such as the email and user name ones must cover all of the input. Only stringContainsEmoji uses
 * find, so one match anywhere is enough.
 */
package com.example.scaffolding.util.check

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.regex.Pattern

/** 
 * @description :字符串判断工具类
 */
object StringCheckUtils {
    /// 是否为数字和字母
    fun isLetterOrDigital(string:String):Boolean{

        return regexCheck(string,"^[a-z0-9A-Z]+$")
    }
    /// 判断是否是合法密码，必须同时包含数字和字母
    fun judgePassWordLegal(string: String):Boolean {
        // The two lookaheads need at least one digit and one letter anywhere. For example "abc1"
        // passes and "abcd" fails.
        val regex = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{1,})$"

        return  regexCheck(string,regex)
    }

    /// 对url进行编码处理
    fun urlEncodeValue(string: String):String{
        // Empty input returns "" without encoding, and an encoding exception also leaves the
        // result as "".
        if (string.isEmpty()){
            return  ""
        }
        var result = ""
        try {
            result = URLEncoder.encode(string, "UTF-8")
        }catch (e: UnsupportedEncodingException){
            e.printStackTrace()
        }
        return result
    }
    /// 是否包含emoji表情
    fun stringContainsEmoji(string: String):Boolean{
        if (string.isEmpty()){
            return  false
        }
        val pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]")
        val matcher = pattern.matcher(string)
        return  matcher.find()
    }
    /**
     * 是否为空，包含空格
     */
    fun isEmpty(string: String): Boolean {
        if (string.isEmpty()) return true
        // Only the plain space is removed, so "   " counts as empty but a tab does not.
        val t = string.replace(" ", "")
        return t.isEmpty()
    }

    /**
     * 车牌校验
     */
    fun checkCarID(string: String): Boolean {
        if (string.isEmpty()) return false
        if (string.length != 7 && string.length != 8) return false
        val regex7 = "^[\u4e00-\u9fa5]{1}[a-hj-np-zA-HJ-NP-Z]{1}[a-hj-np-zA-HJ-NP-Z0-9]{4}[a-hj-np-zA-HJ-NP-Z0-9\u4e00-\u9fa5]$"
        // Eight characters: after the first two, either five digits and a closing character from
        // the d/f class, or that class, one letter or digit and four digits.
        val regex8 = "^[\u4e00-\u9fa5]{1}[a-hj-np-zA-HJ-NP-Z]{1}([0-9]{5}[d|f|D|F]|[d|f|D|F][a-hj-np-zA-HJ-NP-Z0-9][0-9]{4})$"

        return when (string.length) {
            7 -> {
                Regex(regex7).matches(string)
            }
            8 -> {
                Regex(regex8).matches(string)
            }
            else -> false
        }
    }

    /**
     * 校验URL
     */
    fun validateURL(string: String): Boolean {
        // The scheme is optional, so "example.com" passes. The labels may hold one inner hyphen,
        // and anything may follow the letters-only last label.
        val regex = "^(http://|https://)?((?:[A-Za-z0-9]+-[A-Za-z0-9]+|[A-Za-z0-9]+)\\.)+([A-Za-z]+)[/\\?\\:]?.*$"
        return regexCheck(string, regex)
    }

    /**
     * 校验身份证
     */
    fun validateIdentityCard(string: String): Boolean {
        if (string.isEmpty()) return false
        // For eighteen characters the pattern has six digits, a four-digit year not starting with
        // 0, a two-digit month, a day, three digits, then a digit or X. Fifteen characters use the
        // same fields with no year block.
        if (string.length != 15 && string.length != 18) return false
        val regex18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$"
        val regex15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$"
        return when (string.length) {
            15 -> {
                Regex(regex15).matches(string)
            }
            18 -> {
                Regex(regex18).matches(string)
            }
            else -> false
        }
    }

    /**
     * 校验银行卡
     */
    fun validateBankNum(string: String): Boolean {
        val regex = "^(\\d{16}|\\d{17}|\\d{18}|\\d{19})$"
        return regexCheck(string, regex)
    }

    /**
     * 校验邮箱
     */
    fun validateEmail(string: String): Boolean {
        val regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}"
        return regexCheck(string, regex)
    }


    fun isUserName(string: String): Boolean {
        // The alternation allows letters only or Chinese only, 1 to 20 of either, so "ab中" fails.
        return regexCheck(string, "[a-zA-Z]{1,20}|[\u4e00-\u9FA5]{1,20}")
    }

    /**
     * 中文
     */
    fun hasChinese(string: String): Boolean {
        return regexCheck(string, "^[\\u4e00-\\u9fa5]+$")
    }


    /**
     * 校验用户名
     */
    fun validateUserName(string: String): Boolean {
        // The length is fixed at 6 to 20 letters or digits. The possessive + adds no other rule.
        val regex = "^[A-Za-z0-9]{6,20}+$"
        return regexCheck(string, regex)
    }

    /**
     * 校验密码
     */
    fun validatePassword(string: String): Boolean {
        // 密码长度为6到12位，至少包含一个数字或字母
        val regex = "^(?=.*[a-zA-Z0-9].*).{6,12}$"
        return regexCheck(string, regex)
    }

    /**
     * 中文
     */
    fun validateNickname(string: String): Boolean {
        val regex = "^[\u4e00-\u9fa5]{4,8}$"
        return regexCheck(string, regex)
    }

    /**
     * 电话号码
     */
    fun validateMobile(string: String): Boolean {
        // A 1, a digit 3 to 9, one more digit and eight digits make eleven in all. For example
        // "13812345678" passes.
        val regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$"
        return regexCheck(string, regex)
    }

    /**
     * 正则判断函数
     */
    fun regexCheck(string: String, regex: String): Boolean {
        // An empty string fails every check that goes through here before any pattern runs.
        if (string.isEmpty()) return false
        return Regex(regex).matches(string)
    }
}
