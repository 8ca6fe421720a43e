package com.zenrebex.Energy.utils.location

/***经销商或维修点*/
data class DealerBean(
    var dealerName: String? = null,
    var longitude: String? = null,
    var latitude: String? = null,
    var address: String? = null,
)
