package com.example.scaffolding.system.deviceinfo

import android.content.Context

/**
 *
 * Description: 本类用作获取设备的信息
 * 1、设备标识
 * 2、厂商名称 型号 (如：HUAWEI MBX)
 *
 */
object DeviceInfoUtils {

    /**
     * 获取设备标识（随机生成的22位数值）
     */
    fun getImei(context: Context):String{
        // Returns the random 22-digit value from IMEIUtils, not a hardware identifier.
        return IMEIUtils.getImei(context)
    }

    /**
     * 获取当前系统定义的设备名
     */
    fun getDeviceName():String{
        return PhoneDeviceNameUtils.getDeviceName()
    }
}
