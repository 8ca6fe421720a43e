/*
 * Callbacks a seconds timer makes at start, on each counted tick, and at end.
 */
package com.example.scaffolding.util.timer

interface OnSecondReadingListener {
    fun start()
    fun reading(reclen: Int)
    fun end()
}
