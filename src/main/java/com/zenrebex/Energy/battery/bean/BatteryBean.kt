/*
 * Holds one battery record with its list of cell records as plain mutable data. Both classes
 * implement Serializable, so a battery and its cells can be written together with Java
 * serialization.
 */
package com.zenrebex.Energy.battery.bean

import java.io.Serializable

/**
 * Only the nullable fields default to null and may be omitted; every other field must be passed.
 * Readings such as voltages, currents, energies and SOC are kept as Strings, so arithmetic needs
 * parsing first.
 */
data class BatteryBean(
    var activeTime: String? = null,
    var batteryCellInfoList: List<BatteryCellInfo>,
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
    var modifyTime: String? = null,
    var online: String,
    var terminalCode: String? = null,
    var terminalId: Long? = null,
    var vehicleModelId: Long? = null,
    var vehicleModelName: String? = null,
    var isDefault:Int? = null
): Serializable {
    /**
     * Each cell carries its own id and a batteryId. Nothing here ties that batteryId to the
     * enclosing battery's id. cellOrder is numeric while the cell readings are Strings.
     */
    data class BatteryCellInfo(
        var batteryCellCode: String,
        var batteryCellNum: String,
        var batteryId: Long,
        var cellInternalResistance: String,
        var cellOrder: Long,
        var cellVoltage: String,
        var id: Long
    ): Serializable
}
