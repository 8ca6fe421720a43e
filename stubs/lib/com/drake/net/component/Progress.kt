// Stand-in for com.drake.net (Net): bytes done of a download.
package com.drake.net.component

class Progress(val currentByteCount: Long, val totalByteCount: Long) {
    /** Percent 0..100; 0 while the length is unknown. */
    fun progress(): Int = if (totalByteCount > 0) (currentByteCount * 100 / totalByteCount).toInt() else 0
}
