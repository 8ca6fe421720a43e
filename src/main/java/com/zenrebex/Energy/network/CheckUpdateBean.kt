package com.zenrebex.Energy.network

/**
 * 检查app版本更新
 */
data class CheckUpdateBean(
    var versionName: String?,
    var versionCode: String?,
    var url: String?,
    var isForce: Int = 0,
    var description: String?
)
