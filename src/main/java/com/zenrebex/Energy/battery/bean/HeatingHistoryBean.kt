/*
 * Holds one heating record: its status code, creation time and comment.
 */
package com.zenrebex.Energy.battery.bean

data class HeatingHistoryBean(var status: Int, var createTime: String, var comment: String)
