/*
 * Plain data holder for user fields; all but aid are nullable.
 */
package com.zenrebex.Energy.network

data class UserInfoResponse(
    var aid: Int ,
    var token: String?,
    var avatar: String?,
    var name: String?,
    var identifier: String?,
)
