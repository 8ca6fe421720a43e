/*
 * Type token that carries the generic BaseBean<String> type for a converter.
 */
package com.zenrebex.Energy.mine.activity

import com.zenrebex.Energy.network.BaseBean
import com.drake.net.reflect.TypeToken

@Suppress("EmptyClassBlock")
class UploadStringBeanType : TypeToken<BaseBean<String>>() {
}
