/*
 * Subclassing TypeToken keeps the full BaseBean<GeoFenceBean> type at runtime despite generic
 * erasure, so a parser can read it.
 */
package com.zenrebex.Energy.battery.view

import com.zenrebex.Energy.battery.bean.GeoFenceBean
import com.zenrebex.Energy.network.BaseBean
import com.drake.net.reflect.TypeToken

class BatteryViewLoadGeoFenceTypeToken : TypeToken<BaseBean<GeoFenceBean>>()
