/*
 * Application class that keeps the app context in a global field and sets up networking and map
 * privacy at launch. It starts map consent and push here only when the user has already agreed.
 */
package com.zenrebex.Energy

import android.app.Application
import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.amap.api.maps.MapsInitializer
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.NetManager

class MyApp : Application() {
    companion object {
        // 定义全局静态变量
        lateinit var context: Context

        fun initAgreeLater() {
            MapsInitializer.updatePrivacyAgree(context, true)
            initJpush()
        }


        fun initJpush() {
            JPushInterface.setDebugMode(true) // 设置开启日志,发布时请关闭日志
            // Push collection stays off while push initializes and is switched on afterwards.
            JCollectionAuth.setAuth(context, false)
            JPushInterface.init(context)
            JCollectionAuth.setAuth(context, true)
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first because the companion functions read this context.
        context = this
        NetManager.initNetWork(true)
        /**
         * 高德地图
         */
        MapsInitializer.updatePrivacyShow(this, true, true);
        // Map consent follows the stored agreement flag.
        MapsInitializer.updatePrivacyAgree(this, UserInfoManager.isAgree())

        // The map's consent and push start here only if the user has already agreed. Otherwise
        // SplashActivity starts them after agreement.
        if (UserInfoManager.isAgree()) {
            initAgreeLater()
        }
    }

}
