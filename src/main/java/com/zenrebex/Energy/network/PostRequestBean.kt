/*
 * Serializable holder pairing a request URL with its string body.
 */
package com.zenrebex.Energy.network

import kotlinx.serialization.Serializable

@Serializable
data class PostRequestBean(
    var url: String,
    var body: String
)
