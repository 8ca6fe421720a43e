/*
 * Holds one battery's detail record as a mutable, Java-serializable value: codes, model and
 * module, inspection readings, and links to a terminal and vehicle model.
 */
package com.zenrebex.Energy.battery.bean

import java.io.Serializable

/**
 * Only the nullable parameters default to null, so callers must pass every other value. Inspection
 * readings such as current, energy and SOC are stored as strings and must be parsed before any
 * arithmetic. Java serialization fails unless the list and its elements are serializable too.
 */
data class BatteryDetailBean(
        var activeTime: String? = null,
        var batteryCellInfoList: List<BatteryBean.BatteryCellInfo>,
        var batteryCode: String,
        var batteryMedianVoltage: String,
        var batteryModelId: Long,
        var batteryModelName: String,
        var batteryModuleCode: String,
        var comments: String? = null,
        var createTime: String? = null,
        var id: Long,
        var inspectionChargeCurrent: String,
        var inspectionChargeEnergy: String,
        var inspectionChargeVolume: String,
        var inspectionDischargeCurrent: String,
        var inspectionDischargeEnergy: String,
        var inspectionDischargeVolume: String,
        var inspectionEquipmentCode: String,
        var inspectionSoc: String,
        var inspectionTime: String,
        var isDefault: Long,
        var modifyTime: String? = null,
        var online: String,
        var terminalCode: String? = null,
        var terminalId: Long? = null,
        var vehicleModelId: Long? = null,
        var vehicleModelName: String? = null,
        var qualityTime: String? = null
) : Serializable
