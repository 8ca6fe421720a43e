/*
 * Keeps the cabinet list, the selected cabinet and the latest real-time data in process memory.
 * Replacing the list resets the selection to the default cabinet, while removing a cabinet or
 * saving one changes the selection directly.
 */
package com.zenrebex.Energy.battery

import android.text.TextUtils
import com.zenrebex.Energy.battery.bean.BatteryBean
import com.zenrebex.Energy.battery.bean.BatteryRealTimeBean

object BatteryManager {
    var batteryRealTimeBean: BatteryRealTimeBean? = null
    var currentBatteryBean: BatteryBean? = null //当前电柜,默认未设置默认的就是第一个
    /**
     * With this JvmName the getter gets its own JVM name and does not clash with
     * getCurrentBattery().
     */
    val currentBattery: BatteryBean?
        @JvmName("currentBattery") get() = currentBatteryBean
    private val batteryList = mutableListOf<BatteryBean>()

    fun setBatterys(batterys: List<BatteryBean>) {
        batteryList.clear()
        batteryList.addAll(batterys)
        currentBatteryBean = getDefaultBattery()

    }

    fun getBatterys() = batteryList

    fun clear() {
        currentBatteryBean = null
        setBatterys(mutableListOf())
    }

    /**
     * Returns the first cabinet whose isDefault is 0, else the first in the list, else null; for
     * example, flags [1, 0, 0] pick the second cabinet.
     */
    fun getDefaultBattery(): BatteryBean? {
        // 查找电柜
        for ( battery in batteryList) {
            if (battery.isDefault == 0) {
                // 找到电柜后的处理逻辑
                return battery
            }
        }
        if (batteryList.isEmpty()) {
            return null
        }
        return batteryList[0]
    }

    /**
     * Renamed on the JVM so it does not clash with the getter of batteryRealTimeBean.
     */
    @JvmName("realTimeBean")
    fun getBatteryRealTimeBean() = batteryRealTimeBean

    fun getCurrentBattery(): BatteryBean? {
        return currentBatteryBean
    }

    fun removeBattery(batteryCode: String) {
        // Removing the current cabinet also clears the selection. Only the last matching entry is
        // removed.
        if (TextUtils.equals(batteryCode, this.currentBatteryBean?.batteryCode)) {
            this.currentBatteryBean = null
        }
        var batteryBean: BatteryBean? = null;
        for (bean in this.batteryList) {
            if (TextUtils.equals(bean.batteryCode, batteryCode)) {
                batteryBean = bean
            }
        }
        if (batteryBean != null) {
            this.batteryList.remove(batteryBean)
        }
    }

    /**
     * The cabinet is not checked against the list, and the next setBatterys replaces it with the
     * default.
     */
    fun saveCurrentBattery(batteryBean: BatteryBean) {
        this.currentBatteryBean = batteryBean
    }
}
