/*
 * Builds "brand model" from Build on the first call and keeps it in deviceNameStr, so later calls
 * return the stored string.
 */
package com.example.scaffolding.system.deviceinfo

import android.os.Build

/**
 * desc   :获取手机厂商名：品牌名 型号名
 */
object PhoneDeviceNameUtils {

    private var deviceNameStr : String? = null

    fun getDeviceName():String{
        if (deviceNameStr.isNullOrEmpty()){
            deviceNameStr = getDeviceN()
        }
        return deviceNameStr.toString()
    }

    private fun getDeviceN(): String {
        return Build.BRAND + " " + Build.MODEL
    }
}
