/*
 * Turns a request-scope exception from the DC switch call into a failed callback.
 */
package com.zenrebex.Energy

import com.drake.net.scope.AndroidScope

class ControllManagerDcSwitchCatch(private val block: (Boolean, String) -> Unit) :
    (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, it: Throwable) {
        block.invoke(false, it.message.toString())
    }

}
