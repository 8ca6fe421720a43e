package com.zenrebex.Energy.battery.bean

import java.io.Serializable

//预约加热
data class AppointHeatingBean(
    var batteryCode: String,
    var heatingType: Int,
    var heatingBegin: String,
    var status: Int
) : Serializable
