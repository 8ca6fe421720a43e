/*
 * Converts dp to pixels; at density 3, 10dp gives 30f. The Context form delegates to the plain
 * function.
 */
package com.example.scaffolding.ext

import android.content.Context

/** dp to px with the display density. */
fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

@JvmName("contextDp2px")
fun Context.dp2px(dp: Float): Float = dp2px(this, dp)
