/*
 * Error handler that ignores both the scope and the throwable.
 */
package com.zenrebex.Energy.mine.activity

import com.drake.net.scope.AndroidScope

val LogOutErrorHandler = { _: AndroidScope, _: Throwable -> }
