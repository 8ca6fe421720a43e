/*
 * Wraps a single srid string as a data class value.
 */
package com.zenrebex.Energy.battery.bean

data class SridBean(var srid: String)
