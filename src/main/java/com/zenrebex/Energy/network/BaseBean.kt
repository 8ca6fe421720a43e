package com.zenrebex.Energy.network

import java.io.Serializable

/**
 * 通用response
 */
data class BaseBean<T>(
    var code: Int,
    var msg: String,
    var data: T? = null,
    var rows: T? = null,
    var total: Int? = null
) : Serializable
