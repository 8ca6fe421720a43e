/*
 * Thin wrapper that posts to the given url with an optional tag and body-configuring block, then
 * suspends until the response is parsed as BaseBean<SridBean>.
 */
package com.zenrebex.Energy

import com.zenrebex.Energy.battery.bean.SridBean
import com.zenrebex.Energy.network.BaseBean
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.postCancelHeating(
    url: String,
    tag: Any?,
    block: ((BodyRequest).() -> Unit)?
): BaseBean<SridBean> {
    return Post<BaseBean<SridBean>>(url, tag, block).await()

}
