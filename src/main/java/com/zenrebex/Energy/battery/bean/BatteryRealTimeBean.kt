/*
 * Holds a battery's real-time report, including per-cell voltages, and derives two read-only
 * views: a temperature clamped to -40..100 ℃ and a heating flag from heatDcStatus.
 */
package com.zenrebex.Energy.battery.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

//电池实时数据
data class BatteryRealTimeBean(
    var address: String,//地理地址
    var batteryCode: String,//电池编码
    var dcStatus: String,//是否充电
    var electricCurrent: Double?,//当前电流
    var latitude: String,//纬度
    var latitudeGC: Double?,//纬度
    var longitude: String,//经度
    var longitudeGC: Double?,//经度
    var reportTime: String,//上报时间
    var soc: Long?,//SOC
    var _temperature: Int?,//温度
    var voltage: Double?,//电压
    var batteryCellInfoList: List<BatteryCellRealTimeBean>?,
    var heatDcStatus: String?//heatDcStatus=1 表示加热中
    ) : Serializable {
    //电芯信息
    class BatteryCellRealTimeBean(
        var batteryCellNum: String,//电芯编码
        var cellVoltage: String//电压
    ) : Serializable

    /**
     * Reads clamp the stored value, e.g. 120 gives 100 and -50 gives -40; null and the -9999
     * marker come back unchanged.
     */
    @SerializedName("temperature")
    var temperature: Int? = null
        get() = if (field == null) {
            null
        } else {
            if (field != ERROR_TEMERATURE) {
                if (field!! > 100) {//>100℃
                    100
                } else if (field!! < -40) {//<-40℃
                    -40
                } else field
            } else {
                ERROR_TEMERATURE
            }
        }

    /**
     * True only when heatDcStatus is exactly "1"; null or any other text gives false.
     */
    @get:JvmName("getIsHeating")
    val isHeating: Boolean
        get() = TextUtils.equals(heatDcStatus, "1")

    companion object {
        // Passed through by the temperature getter instead of being clamped to -40.
        const val ERROR_TEMERATURE = -9999
    }
}
