/*
 * Serializable holder pairing a request URL with optional string parameters.
 */
package com.zenrebex.Energy.network

import kotlinx.serialization.Serializable

@Serializable
data class GetRequestBean<T>(
    var url: String,
    var map: Map<String, String>?
)
