package com.zenrebex.Energy.network

import java.io.Serializable

/**
 * 通用response
 */
data class BaseListBean<T>(
    var code: Int,
    var msg: String,
    var rows: MutableList<T>,
    var data: MutableList<T>,
    var total: Int
) : Serializable
