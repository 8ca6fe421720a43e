/*
 * Keeps the logged-in user as a Gson JSON string under the shared-preferences key "userinfo" and
 * tracks privacy consent under "isAgree". Nothing is cached: each token or userInfo access reads
 * and parses the stored string again. Login state means only that the stored token is not empty.
 */
package com.zenrebex.Energy.mine.userinfo

import android.text.TextUtils
import com.zenrebex.Energy.MyApp
import com.zenrebex.Energy.network.UserInfoResponse
import com.example.scaffolding.util.gson.GsonUtils
import com.example.scaffolding.util.sharedpreferences.SPUtils
import org.json.JSONObject

/**
 * 用户信息管理
 */
object UserInfoManager {

    val token: String
        @JvmName("token") get() = getToken()

    /** 未登录时为 aid 0、其余为空的用户 */
    val userInfo: UserInfoResponse
        @JvmName("userInfo") get() = getUserInfo()

    /**
     * 获取用户token
     */
    fun getToken(): String {
        val userInfo = getUserInfo()
        if (userInfo == null) {
            return ""
        } else {
            // A token stored as an empty string also yields "", which isLogin treats as logged
            // out.
            return if (userInfo.token == null) "" else userInfo.token.toString()
        }
    }

    /**
     * 保存用户信息
     */
    fun saveUserInfo(userInfoResponse: UserInfoResponse) {
        SPUtils(MyApp.context).saveStringValue("userinfo", GsonUtils.gson.toJson(userInfoResponse))
    }

    /**
     * 清除用户信息
     */
    fun clearUserInfo() {
        // Writes "{}" instead of removing the key, so later reads parse an empty JSON object.
        SPUtils(MyApp.context).saveStringValue("userinfo", JSONObject().toString())
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserInfoResponse {
        val userStr = SPUtils(MyApp.context).getStringValue("userinfo")
        // When parsing gives null, falls back to aid 0 with all other fields null, so callers
        // never receive null.
        return GsonUtils.getBean(userStr, UserInfoResponse::class.java)
            ?: UserInfoResponse(0, null, null, null, null)
    }

    /**
     * 是否登录
     */
    fun isLogin():Boolean{
        return getToken().isNotEmpty()
    }

    /**
     *  是否同意了隐私
     */
    fun isAgree(): Boolean {
        val userStr = SPUtils(MyApp.context).getStringValue("isAgree")
        // Any stored value other than empty or "0" counts as consent; saveAgree writes "1".
        if (userStr.isNullOrEmpty() || TextUtils.equals(userStr, "0")) {
            return false
        } else {
            return true
        }
    }

    fun saveAgree() {
        SPUtils(MyApp.context).saveStringValue("isAgree", "1")
    }
}
