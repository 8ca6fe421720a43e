package com.zenrebex.Energy.homepage.bean

import java.io.Serializable

/**
 *    desc   : 产品
 */
data class ProductBean(
    var comments: String? = null,
    var createTime:String? = null ,
    var createTimeString:String? = null ,
    var id:Int? = null ,
    var isDel :Int? = null ,
    var modifyTime :String? = null ,
    var modifyTimeString:String? = null ,
    var productDetailUrl:String? = null ,
    // 产品图片
    var productHeaderUrl:String? = null ,
    var producUrl :String? = null ,
    var productModelCode:String? = null ,
    var productName:String? = null ,
    var status:Int? = null ,
    // 车型id
    var vehicleModelID:String? = null
) : Serializable
