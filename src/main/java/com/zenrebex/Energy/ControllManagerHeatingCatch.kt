/*
 * Wraps a callback as a scope error handler that reports false and the error's message.
 */
package com.zenrebex.Energy

import com.drake.net.scope.AndroidScope

internal fun heatingCatch(block: (success: Boolean, msg: String) -> Unit): (AndroidScope.(Throwable) -> Unit) =
    {
        block(false, it.message.toString())
    }
