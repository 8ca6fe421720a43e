package com.zenrebex.Energy.utils.eventbus

/**custom自定义event */
enum class CustomEventModel : BaseEvent {

    TOLOGIN,//去登陆

    LOGIN_SUC,//登录成功

    TOKEN_INVALID,//登录过期

    MODIFY_USERINFO,//修改用户信息

    LOGOUT,//退出登录

    SHOW_LOGOUT,//退出登录

    CHECK_UPDATE,//检查更新

    READ_MSG,//已读消息

    REFRESH_BATTERY,//刷新电池数据

    LOOP_QUERY_BATTERY_DATA,//查询电池数据信息 轮询

    LOOP_QUERY_BATTERY, //查询电池状态轮询

    BATTERY_INFO_CHANGE,//电池信息有变化

    BIND_BATTERY_SUC, //绑定电池成功

    UNBIND_BATTERY_SUC,//解绑电池成功


    SHOW_RUN_TEXT, //首页单子轮循

    EDIT_GEOFENC_SUC,//编辑电子围栏成功

    BATTERY_SELECT_CHANGED,//切换当前电池

    ;

    /**
     * Each constant is one shared instance, so setData overwrites the data seen by every holder of
     * that constant.
     */
    private var obj: Any? = null

    override fun setData(obj: Any): CustomEventModel {
        this.obj = obj
        return this
    }

    /**
     * Throws if setData was never called on this constant.
     */
    override fun getData(): Any {
        return obj!!
    }

}
