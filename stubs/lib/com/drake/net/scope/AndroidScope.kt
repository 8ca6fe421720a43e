// Stand-in for com.drake.net (Net): a coroutine scope on the main thread with catch/finally handlers.
package com.drake.net.scope

import android.app.Dialog
import com.drake.net.NetConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs its block on the main thread; a failure goes to [catch] (or else to NetConfig's error handler),
 * then [finally] runs. Handlers are set right after the scope starts: the block runs on the next pass
 * of the main looper.
 */
open class AndroidScope internal constructor(private val netDialog: Dialog? = null) : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()
    private var onCatch: (AndroidScope.(Throwable) -> Unit)? = null
    private var onFinally: (AndroidScope.(Throwable?) -> Unit)? = null

    internal fun launchBlock(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        launch {
            var error: Throwable? = null
            try {
                netDialog?.show()
                coroutineScope(block)
            } catch (e: Throwable) {
                error = e
                if (e !is CancellationException) onCatch?.invoke(this@AndroidScope, e) ?: NetConfig.errorHandler.onError(e)
            } finally {
                netDialog?.dismiss()
                onFinally?.invoke(this@AndroidScope, error)
            }
        }
        return this
    }

    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope {
        onCatch = block
        return this
    }

    fun finally(block: AndroidScope.(Throwable?) -> Unit): AndroidScope {
        onFinally = block
        return this
    }

    /** Two-parameter form `.catch { _, throwable -> }`; the non-generic member wins for every other form. */
    @JvmName("catchPair")
    fun <R> catch(block: (AndroidScope, Throwable) -> R): AndroidScope = catch { e -> block(this, e) }

    /** Two-parameter form `.finally { _, _ -> }`. */
    @JvmName("finallyPair")
    fun <R> finally(block: (AndroidScope, Throwable?) -> R): AndroidScope = finally { e -> block(this, e) }

    fun cancel(cause: CancellationException? = null) {
        coroutineContext.cancel(cause)
    }
}
