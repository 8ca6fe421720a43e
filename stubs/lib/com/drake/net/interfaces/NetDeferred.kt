// Stand-in for com.drake.net (Net): a Deferred wrapper awaited by the hand-inlined requests.
package com.drake.net.interfaces

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi

@OptIn(InternalForInheritanceCoroutinesApi::class)
class NetDeferred<T>(private val deferred: Deferred<T>) : Deferred<T> by deferred
