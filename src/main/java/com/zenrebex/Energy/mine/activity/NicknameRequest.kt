/*
 * Fills a request body with the user's aid and the given nickname, for use inside a request
 * builder block.
 */
package com.zenrebex.Energy.mine.activity

import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.PostRequest
import com.drake.net.request.BodyRequest

/**
 * 修改昵称的请求体：aid 和新昵称 name
 */
fun BodyRequest.nicknameRequest(nickname: String) {
    json(PostRequest.baseJson.put("aid", UserInfoManager.userInfo.aid).put("name", nickname))
}
