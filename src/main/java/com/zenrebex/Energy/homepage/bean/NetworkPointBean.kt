/*
 * Holds one outlet's record: name, address, phone, opening hours, coordinates and province and
 * city ids, plus creation and modification audit fields.
 */
package com.zenrebex.Energy.homepage.bean

/**
 * Every property is nullable and defaults to null, so the no-argument constructor works and absent
 * fields stay null; the three modify fields are typed Any.
 */
data class NetworkPointBean(
    var comments: String? = null,
    var createBy: Long? = null,
    var createTime: String? = null,
    var createTimeString: String? = null,
    var id: Long? = null,
    var ipStr: String? = null,
    var isDel: Long? = null,
    var modifyBy: Any? = null,
    var modifyTime: Any? = null,
    var modifyTimeString: Any? = null,
    var openingHoursBegin: String? = null,
    var openingHoursEnd: String? = null,
    var orderNum: String? = null,
    var outletsAddr: String? = null,
    var outletsCity: Long? = null,
    var outletsContactPhone: String? = null,
    var outletsLatitude: Double? = null,
    var outletsLongitude: Double? = null,
    var outletsName: String? = null,
    var outletsProvince: Long? = null,
    var provinceCityID: String? = null,
    var provinceCityName: String? = null,
    var provinceID: String? = null,
    var type: Long? = null
)
