package com.zenrebex.Energy.mine.activity

import com.zenrebex.Energy.network.PostRequest
import com.zenrebex.Energy.network.UserInfoResponse
import com.drake.net.request.BodyRequest

/**
 * Request block that sends the user's aid with the uploaded avatar's url.
 */
class UploadHeadBlock(
    private val userInfoResponse: UserInfoResponse,
    private val url: String
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json(
            PostRequest.baseJson.put("aid", userInfoResponse.aid)
                .put("avatar", url)
        )
    }
}
