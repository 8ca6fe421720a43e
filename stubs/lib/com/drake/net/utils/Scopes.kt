// Stand-in for com.drake.net (Net): the scope builders scopeNet, scopeNetLife and scopeDialog.
package com.drake.net.utils

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.NetConfig
import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.CoroutineScope

/** Not bound to any lifecycle. */
fun scopeNet(block: suspend CoroutineScope.() -> Unit): AndroidScope = AndroidScope().launchBlock(block)

/** Cancelled when the owner is destroyed. */
fun LifecycleOwner.scopeNetLife(block: suspend CoroutineScope.() -> Unit): AndroidScope =
    AndroidScope().bindTo(this).launchBlock(block)

/** Cancelled when the view leaves its window. */
fun View.scopeNetLife(block: suspend CoroutineScope.() -> Unit): AndroidScope {
    val scope = AndroidScope()
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            removeOnAttachStateChangeListener(this)
            scope.cancel()
        }
    })
    return scope.launchBlock(block)
}

/** Shows NetConfig.dialogFactory's dialog while the block runs; cancelled when the activity is destroyed. */
fun FragmentActivity.scopeDialog(block: suspend CoroutineScope.() -> Unit): AndroidScope =
    AndroidScope(NetConfig.dialogFactory.onCreate(this)).bindTo(this).launchBlock(block)

private fun AndroidScope.bindTo(owner: LifecycleOwner) = apply {
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                cancel()
            }
        }
    })
}
