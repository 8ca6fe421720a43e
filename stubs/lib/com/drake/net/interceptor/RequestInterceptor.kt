// Stand-in for com.drake.net (Net): the global hook run on every request after the caller's block.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
