/*
 * Holds one vehicle model tab entry as a Serializable data class; only id and vehicleModelName
 * must be supplied.
 */
package com.zenrebex.Energy.homepage.bean

import java.io.Serializable

/**
 * Data-class equality and hashCode compare all eight constructor properties, including the
 * nullable timestamps.
 */
data class ProductTabBean(
    var id:Int ,
    var createTime:String? = null ,
    var modifyTime :String? = null ,
    var vehicleModelName:String ,
    var vehicleModelCode:String? = null ,
    var comments:String? = null ,
    var createTimeString:String? = null ,
    var modifyTimeString:String? = null
) : Serializable
