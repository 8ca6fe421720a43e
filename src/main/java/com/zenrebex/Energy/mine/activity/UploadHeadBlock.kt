package com.zenrebex.Energy.mine.activity

import com.zenrebex.Energy.network.PostRequest
import com.zenrebex.Energy.network.UserInfoResponse
import com.drake.net.request.BodyRequest
import kotlin.jvm.internal.Ref

/**
 * url is a Ref, so its element is read when the request is built, not when this block is created.
 */
class UploadHeadBlock(
    private val userInfoResponse: UserInfoResponse,
    private val url: Ref.ObjectRef<String>
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json(
            PostRequest.baseJson.put("aid", this@UploadHeadBlock.userInfoResponse.aid)
                .put("avatar", this@UploadHeadBlock.url.element)
        )
    }
}
