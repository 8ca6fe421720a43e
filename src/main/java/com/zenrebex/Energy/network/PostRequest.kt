/*
 * Builds the common device fields sent with POST requests; every read of baseJson calls
 * getBaseJson and gets a new JSONObject, so callers may add fields freely.
 */
package com.zenrebex.Energy.network

import com.zenrebex.Energy.MyApp
import com.example.scaffolding.system.deviceinfo.DeviceInfoUtils
import com.example.scaffolding.system.deviceinfo.IMEIUtils
import com.google.gson.Gson
import org.json.JSONObject

object PostRequest {

    val gson = Gson()

    /**基本参数*/
    val baseJson: JSONObject
        get() = getBaseJson()

    /**
     * JvmName avoids a JVM signature clash with the baseJson getter.
     */
    @JvmName("newBaseJson")
    fun getBaseJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("osType", 2)
        jsonObject.put("equipId", IMEIUtils.getImei(MyApp.context))
        jsonObject.put("equipName", DeviceInfoUtils.getDeviceName())
        jsonObject.put("deviceId", IMEIUtils.getImei(MyApp.context) )
        return jsonObject
    }

}
