/*
 * Converts between hex strings, byte arrays, bit strings and 16-bit values, and builds XOR
 * checksums, MD5 digests and hex-coded time stamps. No member keeps state; the only stored data is
 * the read-only nibble-to-bits table. Hex text is parsed by hexToByteArray and written back by
 * byteArrayToHex. getXorCode chains them: it parses a hex string, XORs its bytes and encodes the
 * single result byte as two uppercase digits. The private time helpers turn each calendar field
 * into two hex digits, with judgeValue supplying the leading zero.
 */
package com.example.scaffolding.util.encrypt

import android.text.TextUtils
import android.util.Log
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Date

/**
 * 一些数据的转换方法
 */
object DataUtils {

    /**
     * Indexed by a nibble value 0..15, each entry gives that nibble's four bits with the high bit
     * first; bytes2BinaryStr looks up both halves of every byte here.
     */
    private val binaryArray =
        arrayOf("0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111",
            "1000", "1001", "1010", "1011", "1100", "1101", "1110", "1111")

    fun convertHexToString(hex: String): String {
        val sb = StringBuilder()

        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        var i = 0
        // Each pair of characters becomes one char code, so "4920" gives "I" followed by a space.
        // The condition stops before a lone trailing character, and a non-hex pair throws
        // NumberFormatException.
        while (i < hex.length - 1) {

            //grab the hex in pairs
            val output = hex.substring(i, i + 2)
            //convert hex to decimal
            val decimal = output.toInt(16)
            //convert the decimal to character
            sb.append(decimal.toChar())
            i += 2
        }
        return sb.toString()
    }

    /**
     * Each char's code is written in lowercase hex, so "I" (code 73) becomes "49".
     */
    fun convertStringToHex(str: String): String {
        val chars = str.toCharArray()
        val hex = StringBuffer()
        for (i in chars.indices) {
            hex.append(Integer.toHexString(chars[i].code))
        }
        return hex.toString()
    }

    fun hexStringToByte(hex: String): ByteArray? {
        val len = hex.length / 2
        val result = ByteArray(len)
        val achar = hex.toCharArray()
        for (i in 0 until len) {
            val pos = i * 2
            // The first digit of each pair fills the high four bits, so "1a" gives 1 shl 4 or 10 =
            // 26; len is rounded down, so an odd last character is not read.
            result[i] = (toByte(achar[pos]).toInt() shl 4 or toByte(achar[pos + 1]).toInt()).toByte()
        }
        return result
    }

    /**
     * 获取异或校验码
     * 如果对 0x31 0x31 0x31 0x0d 进行异或校验则返回 0x3c
     */
    fun getXor(datas: ByteArray?): Byte {
        // The fold starts from the first byte, so null input throws NullPointerException, an empty
        // array throws an index exception, and a one-byte array comes back unchanged.
        var temp = datas!![0]
        for (i in 1 until datas.size) {
            temp = (temp.toInt() xor datas[i].toInt()).toByte()
        }
        return temp
    }

    /**
     * 获取异或校验码
     * 如果对 0x31 0x31 0x31 0x0d 进行异或校验则返回 0x3c
     */
    fun getXorCode(value: String?) : String {
        // For "3131310D", 0x31 xor 0x31 xor 0x31 xor 0x0D = 0x3C, returned as "3C". A null or
        // empty string parses to null and then fails at getXor's non-null assertion.
        val a = hexToByteArray(value)
        val b = byteArrayOf(getXor(a))
        return byteArrayToHex(b)
    }

    private fun toByte(c: Char): Byte {
        // Hex digits of either case are found in this table. Any other character yields -1.
        return "0123456789abcdef".indexOf(c, ignoreCase = true).toByte()
    }

    fun bytes2BinaryStr(bArray: ByteArray): String? {
        var outStr = ""
        var pos: Int
        for (b in bArray) {
            // `and` and `shr` have equal precedence and run left to right, so the high nibble is
            // masked first and then shifted; 0xA5 looks up 10 ("1010") and then 5 ("0101").
            pos = b.toInt() and 0xF0 shr 4
            outStr += binaryArray[pos]
            pos = b.toInt() and 0x0F
            outStr += binaryArray[pos]
        }
        return outStr
    }

    /**
     * hex字符串转byte数组
     *
     * @param inHex 待转换的hex字符串
     * @return 转换后的byte数组结果
     */
    @JvmStatic
    fun hexToByteArray(inHex: String?): ByteArray? {
        var hex = inHex
        val result: ByteArray?
        if (hex != null && hex.isNotEmpty()) {
            var hexlen: Int = hex.length
            // Odd-length input gets a leading zero, so "abc" is read as "0abc" into [0x0a, 0xbc];
            // null or empty input returns null.
            result = if (hexlen % 2 == 1) { //奇数
                hexlen++
                hex = "0$hex"
                ByteArray(hexlen / 2)
            } else { //偶数
                ByteArray(hexlen / 2)
            }
            val parts: Array<String?> = arrayOfNulls(hexlen / 2)
            var i = 0
            while (i < parts.size) {
                parts[i] = hex.substring(i * 2, (i + 1) * 2)
                val temp = parts[i]
                if (temp != null) {
                    // toInt(16) reads the pair as 0..255 and toByte keeps the low eight bits, so
                    // "ff" becomes -1; a non-hex pair throws NumberFormatException.
                    result[i] = temp.toInt(16).toByte()
                }
                i++
            }
        } else {
            result = null
        }
        return result
    }

    /**
     * 有顺序地组合两个字节数组。
     * 先加a，再加b。
     *
     * @param a 字节数组a.
     * @param b 字节数组b.
     * @return a+b 后的结果.
     */
    fun stickBales(a: ByteArray, b: ByteArray): ByteArray {
        var i = 0
        val add = ByteArray(b.size + a.size)
        while (i < a.size) {
            add[i] = a[i]
            ++i
        }
        // i is not reset, so b's bytes are written from index a.size onward, right after a's.
        var k = 0
        while (k < b.size) {
            add[i] = b[k]
            ++k
            ++i
        }
        return add
    }

    /**
     * 有顺序地组合两个字符串。
     *
     * @param a 字符串a.
     * @param b 字符串b.
     * @return a+b 的结果.
     */
    fun stickBales(a: String, b: String): String {
        return a + b
    }


    /**
     * hex字符串转逆序byte数组
     *
     * @param inHex 待转换的hex字符串
     * @return 转换后的逆序byte数组结果
     */
    fun hexToReversedByteArray(inHex: String?): ByteArray? {
        var hex = inHex
        val result: ByteArray?
        if (hex != null && hex.isNotEmpty()) {
            var hexlen: Int = hex.length
            // Odd-length input is padded the same way as in hexToByteArray, so "abc" becomes
            // "0abc" and then [0xbc, 0x0a].
            result = if (hexlen % 2 == 1) { //奇数
                hexlen++
                hex = "0$hex"
                ByteArray(hexlen / 2)
            } else { //偶数
                ByteArray(hexlen / 2)
            }
            val parts: Array<String?> = arrayOfNulls(hexlen / 2)
            var i = 0
            while (i < parts.size) {
                // Pairs are taken from the end, so "0a0b0c" gives [0x0c, 0x0b, 0x0a]. A non-hex
                // pair throws NumberFormatException, as in hexToByteArray.
                parts[i] = hex.substring(parts.size * 2 - (i + 1) * 2, (parts.size - i) * 2)

                try {
                    val temp: String? = parts[i]
                    if (temp != null) {
                        result[i] = temp.toInt(16).toByte()
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    throw e
                }
                i++
            }
        } else {
            result = null
        }
        return result
    }

    /**
     * 字节数组转hex字符串
     *
     * @param b byte数组
     * @return hex字符串
     */
    @JvmStatic
    fun byteArrayToHex(b: ByteArray?): String {
        var result = ""
        if (b != null && b.isNotEmpty()) {
            val sb = StringBuilder(b.size)
            for (dataByte in b) {
                // For a Byte argument, %X prints the unsigned value, so -1 gives "FF". Every byte
                // yields exactly two uppercase digits, and null or empty input returns "".
                val hex = String.format("%02X", dataByte)
                sb.append(hex)
            }
            result = sb.toString()
        }
        return result
    }


    /**
     * MD5
     */
    fun MD5(string: String): String {
        if(TextUtils.isEmpty(string)){
            return ""
        }
        var md5 = ""
        try {
            val digest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes as UTF-8; the loop below turns the 16-byte digest into
            // 32 lowercase hex digits.
            val bytes = digest.digest(string.toByteArray())
            for (b in bytes) {
                var temp = Integer.toHexString(b.toInt() and 0xff) // 与上0xff取低8位，结果为int类型
                if (temp.length == 1) { // 低于0x10的数在转换时只有1位，我们要使其达到2位
                    temp = "0$temp" // 前面加上一个0
                }
                md5 += temp
            }
            return md5
        } catch (e: NoSuchAlgorithmException) {
            // The algorithm lookup fails before any digit is appended, so in that case the empty
            // md5 string is returned.
            e.printStackTrace()
        }
        return md5
    }

    /**
     * 将一个byte转化成8个字符的String
     *
     * @param b byte数
     */
    fun byteToBinaryString(b: Byte): String {
        val sb = StringBuilder(8)
        var bitIndex = 7
        do {
            if (bitIndex < 0) {
                throw IllegalArgumentException("bitIndex must >= 0")
            }
            // The byte is shifted right by 7 down to 0 and only the lowest bit is kept, so sign
            // extension has no effect: 5 gives "00000101" and -1 gives "11111111". Every call is
            // also logged.
            sb.append(1 and (b.toInt() shr bitIndex--))
        } while (bitIndex >= 0)
        Log.d("DataUtil", "byteToBinaryString() - $b: $sb")
        return sb.toString()
    }

    /**
     * 取一个short的低字节
     */
    fun loUint16(value: Short): Byte {
        // 0x1234 gives 0x34.
        return (value.toInt() and 0x00FF).toByte()
    }

    /**
     * 取一个Short的高字节
     */
    fun hiUint16(value: Short): Byte {
        // toByte keeps the low eight bits of the shifted value, so 0x1234 gives 0x12.
        return (value.toInt() shr 8).toByte()
    }

    /**
     * 用2个Byte组合一个Short
     */
    fun buildUint16(high: Byte, low: Byte): Short {
        // The low byte is masked to 0..255 before adding, so its sign bit cannot subtract: high
        // 0x01 with low 0xFF gives 256 + 255 = 511.
        return (high.toInt() shl 8).toShort().plus((low.toInt() and 0x00FF).toShort()).toShort()
    }


    /**
     * 切割数据
     * @param data 数据
     * @param subLength 子数据长度
     * @return byte[]的列表形式返回
     */
    fun splitData(data: ByteArray?, subLength: Int): List<ByteArray>? {
        // A subLength of zero or less throws, null data returns null, and empty data returns an
        // empty list.
        if (subLength <= 0) {
            throw IllegalArgumentException("subLength must > 0")
        }
        var result: MutableList<ByteArray>? = null
        if (data != null) {
            result = ArrayList()
            var index = 0
            while (index < data.size) {
                var len: Int
                // Only the last piece can be shorter: 5 bytes split by 2 gives pieces of size 2, 2
                // and 1.
                len = if (index + subLength > data.size) {
                    data.size - index
                } else {
                    subLength
                }
                val sub = ByteArray(len)
                System.arraycopy(data, index, sub, 0, len)
                result.add(sub)
                index += subLength
            }
        }
        return result
    }

    /** 单个字符时前面补0 */
    fun judgeValue(value: String): String {
        var padded = value
        // Only a single character gets the leading zero; empty or longer strings are returned as
        // they are.
        if (value.length == 1) {

            padded = "0$value"
        }
        return padded
    }

    /**
     * time
     * 获取当前系统时间的十六进制编码（年月日时分秒）
     *
     * @return 时间编码
     */
    private val currentTime: String
        /**
         * Each read encodes the moment at which it is read.
         */
        private get() = getCurrentTime(Date().time)

    /**
     * time
     * 获取指定时间的十六进制编码（年月日时分秒）
     *
     * @return 时间编码
     */
    private fun getCurrentTime(timestamp: Long): String {
        // Calendar.getInstance uses the default time zone, so the fields are local time.
        val c = Calendar.getInstance()
        c.time = Date(timestamp)
        var year = c[Calendar.YEAR].toString()
        // Keeps only the last two digits of the year.
        year = year.substring(year.length - 2)
        year = BigInteger(year, 10).toString(16)
        // Calendar.MONTH counts from zero, so one is added.
        var month = (c[Calendar.MONTH] + 1).toString()
        month = BigInteger(month, 10).toString(16)
        var date = c[Calendar.DATE].toString()
        date = BigInteger(date, 10).toString(16)
        var Hour = c[Calendar.HOUR_OF_DAY].toString()
        Hour = BigInteger(Hour, 10).toString(16)
        var minute = c[Calendar.MINUTE].toString()
        minute = BigInteger(minute, 10).toString(16)
        var second = c[Calendar.SECOND].toString()
        second = BigInteger(second, 10).toString(16)
        // Every field is at most 99 and becomes lowercase hex before padding, so the result is
        // always 12 characters: minute 59 gives "3b", month 3 gives "03", and a two-digit year of
        // "09" gives "09".
        year = judgeValue(year)
        month = judgeValue(month)
        date = judgeValue(date)
        Hour = judgeValue(Hour)
        minute = judgeValue(minute)
        second = judgeValue(second)
        return year + month + date + Hour + minute + second
    }
}
