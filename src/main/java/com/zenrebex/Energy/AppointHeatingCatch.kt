package com.zenrebex.Energy

import com.drake.net.scope.AndroidScope

internal fun appointHeatingCatch(
    bolk: (success: Boolean, msg: String) -> Unit
): AndroidScope.(Throwable) -> Unit {
    // Failures always report false; a null message becomes the text "null".
    return { e ->
        bolk.invoke(false, e.message.toString())
    }
}
