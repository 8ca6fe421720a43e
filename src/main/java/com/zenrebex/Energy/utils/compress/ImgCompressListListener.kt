/*
 * Callbacks for a list compression; onFinish gets one path per input, in order.
 */
package com.zenrebex.Energy.utils.compress

interface ImgCompressListListener {
    fun onNoPermission()
    fun onFinish(listResult: MutableList<String>)
}
