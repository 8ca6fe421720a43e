/*
 * Keeps the generic type BaseBean<GeoFenceBean> at runtime for the response converter.
 */
package com.zenrebex.Energy.battery.view

import com.zenrebex.Energy.battery.bean.GeoFenceBean
import com.zenrebex.Energy.network.BaseBean
import com.drake.net.reflect.TypeToken

internal class GeoFenceTypeToken: TypeToken<BaseBean<GeoFenceBean>>()
