// Stand-in for Compressor's me.shouheng.compress.strategy.Strategies (an image compression library not served here).
package me.shouheng.compress.strategy

object Strategies {
    fun compressor() = Compressor()
}
