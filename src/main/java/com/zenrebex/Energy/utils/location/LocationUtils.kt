/*
 * Gets a single location fix from the AMap location SDK and reverse-geocodes coordinates into an
 * address string. Each getLocation call runs initLocation first, which builds a fresh option and
 * client. It then registers a listener that forwards results to the caller and starts location.
 * The lambda overload only adapts two functions into an OnLocationListener. getGeoSearchInfo in
 * the companion is independent of instance state and reports its result asynchronously through a
 * callback.
 */
package com.zenrebex.Energy.utils.location

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.zenrebex.Energy.MyApp

class LocationUtils {
    private lateinit var mLocationListener: AMapLocationListener
    /**
     * This is reassigned on every getLocation call. The client itself is built from MyApp.context,
     * not from this value.
     */
    var context: Context? = null
    private lateinit var mLocationClient: AMapLocationClient

    //声明AMapLocationClientOption对象
    private lateinit var mLocationOption: AMapLocationClientOption


    /**
     * The nopermission parameter defaults to a no-op, so callers may pass only the location block.
     */
    fun getLocation(context: Context, block: (aMapLocation: AMapLocation) -> Unit, nopermission: () -> Unit = {}) {
        getLocation(context, object : OnLocationListener {
            override fun onLocation(aMapLocation: AMapLocation) {
                block(aMapLocation)
            }

            override fun onNoPermission() {
                nopermission()
            }

        })
    }

    /**
     * initLocation must run before the listener and option are applied. It assigns the lateinit
     * client and option used by the next three calls.
     */
    fun getLocation(context: Context, onLocationListener: OnLocationListener) {


        this.context = context

        initLocation()
        // Every result the client delivers is forwarded as is. Its error state is left for the
        // caller to inspect.
        mLocationListener = AMapLocationListener {
            onLocationListener.onLocation(it)
        }

//设置定位监听
        mLocationClient.setLocationListener(mLocationListener)
//设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
//启动定位
        mLocationClient.startLocation()
    }


    private fun initLocation() {
        //初始化client
        AMapLocationClient.updatePrivacyShow(MyApp.context, true, true)
        // The privacy flags are set before the client is constructed at 191, because the AMap SDK
        // refuses to create a client until privacy consent is recorded.
        AMapLocationClient.updatePrivacyAgree(MyApp.context, true)
        mLocationOption = AMapLocationClientOption()
        // If construction fails, mLocationClient stays unset, and the next access in getLocation
        // throws.
        try {
            mLocationClient = AMapLocationClient(MyApp.context)
            //单次定位
            mLocationOption.setOnceLocation(true)
            mLocationOption.setOnceLocationLatest(true)
            // The interval is 1000 ms. With once-location enabled, only one fix is delivered per
            // start.
            mLocationOption.interval = 1000
            //设置是否返回地址信息
            mLocationOption.isNeedAddress = true

        } catch (e: Exception) {
        }
    }

    /**
     * This is the caller-facing callback pair used by both getLocation overloads.
     */
    interface OnLocationListener {
        fun onLocation(aMapLocation: AMapLocation)
        fun onNoPermission()
    }

    companion object {
        /**
         * The block receives formatAddress on success. It receives an empty string when rCode is
         * not 1000 or any part of the result is null. Example: rCode 1000 with a null
         * regeocodeAddress calls block("").
         */
        fun getGeoSearchInfo(context: Context, latLng: LatLng, block: (result: String) -> Unit) {
            // 地址搜索类，第二个参数表示范围，单位米，第三个参数表示坐标系类型
            //逆地址®码
            val geocoderSearch = GeocodeSearch(context)
            //设置回调
            geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {

                override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                    if (rCode == 1000) {
                        // 解析result获取地址描述信息
                        if (result != null &&
                            result.regeocodeAddress != null &&
                            result.regeocodeAddress.formatAddress != null
                        ) {
                            block(result.regeocodeAddress.formatAddress)
                        } else {
                            block("")
                        }
                    } else {
                        block("")
                    }
                }

                // Only a reverse query is issued below. If this forward-geocode callback fires
                // anyway, it reports an empty address.
                override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                    block("")
                }
            })
            // 逆地址®码的参数设置,第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            val query = RegeocodeQuery(
                LatLonPoint(latLng.latitude, latLng.longitude),
                1000f,
                "autonavi"
            )
            // The search is asynchronous. This method returns before block runs, and block is
            // invoked later from the listener.
            geocoderSearch.getFromLocationAsyn(query)
        }
    }
}
