package com.example.scaffolding.ui.immersionbar

import android.app.Activity

import com.example.scaffolding.R
import com.gyf.immersionbar.ImmersionBar

/**
 * ImmersionBar 状态框框架工具类
 **/
object StatusBarUtils {

    /**
     * 设置状态栏颜色 黑色文字或者白色文字
     * setStatusBar
     *
     * @param activity
     * @param color
     * @param isDark
     */
    fun setStatusBar(activity: Activity, color:Int, isDark: Boolean = true) {
        // statusBarColor is called after transparentStatusBar, so color replaces the
        // transparency. Like R.color.white, color is passed as a color resource id.
        ImmersionBar.with(activity)
            .transparentStatusBar()  //透明状态栏，不写默认透明色
            .statusBarColor(color)
            .statusBarDarkFont(isDark)   //状态栏字体是深色，不写默认为亮色
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * 状态栏透明 黑色文字或白色文字
     * setTransparencyBar
     *
     * @param activity
     * @param isDark
     */
    fun setTransparencyBar(activity: Activity, isDark: Boolean = true) {
        ImmersionBar.with(activity)
            .transparentStatusBar()  //透明状态栏，不写默认透明色
            .statusBarDarkFont(isDark) //状态栏字体是深色，不写默认为亮色
            .navigationBarColor(R.color.white)
            .init()
    }
}
