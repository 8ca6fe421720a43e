/*
 * Keeps the generic type BaseBean<Any> at runtime for open-fence responses.
 */
package com.zenrebex.Energy.battery.view

import com.zenrebex.Energy.network.BaseBean
import com.drake.net.reflect.TypeToken

internal class OpenFenceTypeToken: TypeToken<BaseBean<Any>>()
