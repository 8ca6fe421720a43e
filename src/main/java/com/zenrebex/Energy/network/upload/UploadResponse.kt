/*
 * Carries the name and url returned for an upload; either may be null.
 */
package com.zenrebex.Energy.network.upload

data class UploadResponse(var name: String?, var url: String?)
