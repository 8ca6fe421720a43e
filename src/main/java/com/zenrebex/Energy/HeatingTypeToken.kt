/*
 * Captures the generic type BaseBean<SridBean> for converting heating responses.
 */
package com.zenrebex.Energy

import com.zenrebex.Energy.battery.bean.SridBean
import com.zenrebex.Energy.network.BaseBean
import com.drake.net.reflect.TypeToken

class HeatingTypeToken : TypeToken<BaseBean<SridBean>>()
