/*
 * Turns the callback into an AndroidScope error handler that reports false with the exception
 * message, or "null" when it has none.
 */
package com.zenrebex.Energy

import com.drake.net.scope.AndroidScope

internal fun appointHeatingCatch(
    block: (success: Boolean, msg: String) -> Unit
): AndroidScope.(Throwable) -> Unit {
    return { e ->
        block.invoke(false, e.message.toString())
    }
}
