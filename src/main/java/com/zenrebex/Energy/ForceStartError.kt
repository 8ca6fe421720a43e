package com.zenrebex.Energy

import com.drake.net.scope.AndroidScope

/**
 * Error handler reporting the failure message to [block].
 */
internal fun forceStartError(block: (Boolean, String) -> Unit): (AndroidScope.(Throwable) -> Unit) {
    return {
        // A null message becomes the text "null".
        block.invoke(false, it.message.toString())
    }
}
