// Stand-in for com.drake.net (Net): download progress callback (called on the IO thread).
package com.drake.net.interfaces

import com.drake.net.component.Progress

abstract class ProgressListener {
    abstract fun onProgress(p: Progress)
}
