/*
 * Supplies a persistent 22-character device identifier. getImei takes the in-memory value, else
 * the one saved under "imei" in SharedPreferences, else 22 random digits, then normalizes it and
 * writes it back on every call. iMeiStr and iMei keep that state for the life of the process.
 * Other helpers read the telephony id, ANDROID_ID, serial number and Wi-Fi MAC.
 */
package com.example.scaffolding.system.deviceinfo

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.example.scaffolding.util.sharedpreferences.SPUtils
import java.util.Random
import java.util.UUID

object IMEIUtils {

    /* imei超过指定长度时:取前22个字符；小于指定长度时：结尾补0   */
    private var iMeiStr:String? = null

    /**
     * Holds the value getImei last returned; it stays empty until getImei is first called.
     */
    var iMei = ""

    /**
     * 获取IMEI值。 如内存中已有可用的值，取该值；否则生成一个长度22位的随机数值。
     * 结果保存到 SharedPreferences
     */
    fun getImei(context: Context?):String{
        // Reuses the in-memory value, then the saved one, when usable. Otherwise a new random
        // 22-digit value is drawn.
        if (!canUseMei(iMeiStr)) iMeiStr = getSpMei(context)
        if (!canUseMei(iMeiStr)){
            iMeiStr = getRandomImei()
        }
        // Saved and random values are normalized too, so each returned value is exactly 22
        // characters.
        iMeiStr = keepLength(iMeiStr!!).also { iMei = it }
        saveSpMei(context, iMeiStr!!)
        return iMei
    }

    /**
     *  获取随机的UUID值
     */
    fun getImeiQ(context:Context?):String{
        // Returns a new random UUID on each call; context is not used and nothing is saved.
        return UUID.randomUUID().toString()
    }

    private fun getSpMei(context: Context?):String{
        return SPUtils(context!!).getStringValue("imei")
    }

    private fun saveSpMei(context: Context?, iMei:String):String{
        return SPUtils(context!!).saveStringValue("imei", iMei).toString()
    }

    private fun canUseMei(iMei: String?): Boolean {
        return !(iMei == null || iMei.isBlank() ||
                "unknown".equals(iMei.trim(), ignoreCase = true) ||
                "null".equals(iMei.trim(), ignoreCase = true))
    }

    /**
     * Strips dashes, then pads with trailing zeros or truncates to 22 characters; e.g. a UUID's 32
     * hex characters become its first 22, and "12345" gains 17 zeros.
     */
    private fun keepLength(iMei:String):String{
        var iMei = iMei
        iMei = iMei.replace("-", "")
        if (iMei.length < 22) {
            for (i in 0 until 22 - iMei.length) {
                iMei += "0"
            }
        } else if (iMei.length > 22) {
            iMei = iMei.substring(0, 22)
        }
        return iMei
    }

    private fun getIMEIReally(context: Context?): String {
        if (context == null) return ""
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var IMEI = tm.deviceId
            // Falls back to ANDROID_ID when the telephony id is unusable; any Throwable yields an
            // empty string.
            if (!canUseMei(IMEI)) {
                IMEI = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            }
            return IMEI!!
        }
        catch (t:Throwable){
            t.printStackTrace()
            return ""
        }
    }

    //获取手机序列号
    private fun getDeviceSN():String?{
        var serial: String? = Build.SERIAL

        // Reads the ro.serialno system property by reflection only when Build.SERIAL is null or
        // empty; a failure leaves serial unchanged.
        if (serial == null || TextUtils.equals(serial, "")) {
            try {
                val c = Class.forName("android.os.SystemProperties")
                val get = c.getMethod("get", String::class.java)
                serial = get.invoke(c, "ro.serialno") as String
            } catch (t:Throwable){
                t.printStackTrace()
            }
        }

        return serial
    }

    //获取wifimac
    private fun getWifiMac(context: Context?):String?{
        if (context == null) return null
        var WifiAddress:String? = ""
        // Failures are ignored and leave the empty string; a null context returns null instead.
        try {
            val wifiMan = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInf = wifiMan.connectionInfo
            WifiAddress = wifiInf.macAddress
        }
        catch (e:Throwable){
        }
        return WifiAddress
    }


    private fun getRandomImei():String{
        val sb = StringBuilder()
        val random = Random()
        for (i in 0 until 22){
            sb.append(random.nextInt(10))
        }
        return sb.toString()
    }

}
