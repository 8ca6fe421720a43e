/*
 * Subclassing TypeToken keeps the full BaseBean<BatteryRealTimeBean> type at runtime despite
 * generic erasure, so a parser can read it.
 */
package com.zenrebex.Energy.battery.view

import com.zenrebex.Energy.battery.bean.BatteryRealTimeBean
import com.zenrebex.Energy.network.BaseBean
import com.drake.net.reflect.TypeToken

class BatteryDataTypeToken : TypeToken<BaseBean<BatteryRealTimeBean>>()
