package com.zenrebex.Energy

import com.drake.net.scope.AndroidScope

/**
 * Error handler reporting the failure message to [bolk].
 */
internal fun forceStartError(bolk: (Boolean, String) -> Unit): (AndroidScope.(Throwable) -> Unit) {
    return {
        // A null message becomes the text "null".
        bolk.invoke(false, it.message.toString())
    }
}
