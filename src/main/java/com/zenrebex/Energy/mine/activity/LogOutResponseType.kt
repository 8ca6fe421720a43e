/*
 * Type token that hands the converter the full generic BaseBean<String> type.
 */
package com.zenrebex.Energy.mine.activity

import com.zenrebex.Energy.network.BaseBean
import com.drake.net.reflect.TypeToken

@Suppress("EmptyClassBlock")
class LogOutResponseType : TypeToken<BaseBean<String>>() {
}
