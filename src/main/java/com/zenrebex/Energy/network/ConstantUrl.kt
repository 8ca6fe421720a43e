/*
 * Gathers the gateway's endpoint strings in one place: BASE_URL, relative paths grouped by HTTP
 * method in Post and Get, and absolute page addresses in H5Url. A request address is a Post or Get
 * path appended to BASE_URL, while H5Url values are used as they stand. Every value is a const
 * val, so each is a compile-time constant copied into the code that uses it.
 */
package com.zenrebex.Energy.network

/**
 * Paths in Post and Get are relative. BASE_URL ends with a slash and no path starts with one, so
 * each joins straight onto it, e.g. BASE_URL followed by account/login.
 */
object ConstantUrl {

    /**
     * 基础url
     */
    const val BASE_URL = "https://www.battery-service.example/gateway/app/v1/"

    /**
     * post
     */
    object Post {
        /**
         * These are grouped as POST paths. APPOINTMENTHEATING_QUERY sits here despite its
         * query-like name, while the heating history path is under Get.
         */
        const val SEND_CODE = "account/sendVerificationCode"
        /**
         * Because these are const val, each string is inlined at its use sites and can appear in
         * annotation arguments. A changed path therefore only takes effect in code that is
         * recompiled.
         */
        const val CODE_LOGIN = "account/login"
        const val AUTH_LOGIN = "account/oneLogin"
        const val EDIT_CONTACT_INFO = "account/editContactInfo"
        const val LOGOUT = "account/logout"
        const val CANCELLATION = "account/cancellation"
        const val UPLOAD_HEAD = "account/uploadHeadImg"
        const val BIND_BATTERY = "batteryInfo/bindBattery"
        const val UNBIND_BATTERY = "batteryInfo/unbindBattery"
        const val SET_DEFAULT_BATTERY = "batteryInfo/setDefault"
        const val UPDATE_BATTERY_COMMENTS = "batteryInfo/updateComments"
        const val BATTERY_FORCE_START = "batteryInfo/forceStart"
        /**
         * UPLOAD_FILE has no folder prefix, so it joins directly onto BASE_URL, unlike every other
         * path here.
         */
        const val UPLOAD_FILE = "uploadFile"
        const val BATTERY_DC_SWITCH = "battery/dcSwitch"
        const val EDITIDENTIFIER = "account/editIdentifier"
        const val FAULT_REPORT = "battery/fault/save"
        const val APPOINTMENTHEATING_SWITCHSTATUS = "appointmentHeating/switchStatus"
        const val IMMEDIATELY_HEATING = "appointmentHeating/immediately"
        const val APPOINTMENTHEATING_QUERY = "appointmentHeating/query"
        /**
         * The fence paths share the electronicFenceRule folder with GET_GEO_FENCE under Get.
         */
        const val ADD_GEOFENCE = "electronicFenceRule/addFenceRule"
        const val OPEN_GEOFENCE = "electronicFenceRule/open"
        const val CANCEL_HEATING = "appointmentHeating/cancel"
    }


    /**
     * get
     */
    object Get {
        /**
         * Folder prefixes here repeat those in Post, such as batteryInfo/ and appointmentHeating/.
         * The HTTP method, not the folder, decides which group a path belongs in.
         */
        const val CHECK_VERSION = "version/and"
        const val GET_UNREAD_NUM = "message/getUnReadNum"
        const val MSG_READ = "message/setting"
        const val MSGLIST = "message/queryByPage"
        const val GET_CITY = "outlets/existCity"
        const val GET_OUTLETS = "outlets/getList"
        const val GET_BIND_BATTERYS = "batteryInfo/getBindBatterys"
        const val GET_BATTERY_DETAIL = "batteryInfo/getBatteryInfo"
        const val GET_BATTERY_REALTIME = "batteryInfo/findLatestMonitoringData"
        const val BATTERY_GETPRODUCT = "battery/getProduct"
        const val GET_CONTROL_RESULT = "instruction/getInstructionPerformStatus"
        const val PRODUCT_TAB_LIST = "vehicleModel/list"
        const val HEATING_HISTORY = "appointmentHeating/history"
        const val GET_GEO_FENCE = "electronicFenceRule/getElectronicFenceRule"
    }


    /**
     * 静态H5
     */
    object H5Url {
        /**
         * These are full absolute URLs, not joined with BASE_URL. The first two point into the
         * gateway's static download folder, while OPERATION_MANUAL does not.
         */
        const val USER_AGREEMENT = "https://www.battery-service.example/gateway/sysFile/download/h5/agreement.html"
        const val PRIVACY_POLICY = "https://www.battery-service.example/gateway/sysFile/download/h5/privacy.html"
        const val OPERATION_MANUAL = "https://www.battery-service.example/batteryTip"
    }

}
