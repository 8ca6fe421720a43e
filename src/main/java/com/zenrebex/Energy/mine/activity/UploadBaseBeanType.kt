/*
 * Type token that gives the converter the full generic BaseBean<UploadResponse> type used by
 * postUpload.
 */
package com.zenrebex.Energy.mine.activity

import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.upload.UploadResponse
import com.drake.net.reflect.TypeToken

class UploadBaseBeanType : TypeToken<BaseBean<UploadResponse>>() {
}
