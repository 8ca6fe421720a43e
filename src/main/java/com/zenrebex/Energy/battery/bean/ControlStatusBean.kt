/*
 * Carries a command's execution status code and its accompanying note text.
 */
package com.zenrebex.Energy.battery.bean

data class ControlStatusBean(
    var performStatus: Int,//命令执行状态
    var note: String//备注
)
