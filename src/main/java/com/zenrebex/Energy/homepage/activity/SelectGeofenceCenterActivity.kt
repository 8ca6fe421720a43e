/*
 * The activity lets the user pick a geofence center on an AMap map and hands it back to the
 * launcher as an activity result. A starting point and radius come in as intent extras;
 * moveMapShowLocation either marks that point and frames it (with its circle and the battery's
 * live position) or, with no point, asks for location permission and centers on the device. Every
 * map, POI, marker and multi-point click goes through addMarker, which keeps one selection marker,
 * reverse-geocodes it into the address text and redraws the circle. The confirm button writes the
 * marker position into the result and finishes, and the map view's lifecycle is forwarded from the
 * activity callbacks.
 */
package com.zenrebex.Energy.homepage.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.custom.dialog.CustomDialog
import com.zenrebex.Energy.databinding.ActivitySelectGeofenceCenterBinding
import com.zenrebex.Energy.utils.location.LocationUtils
import com.zenrebex.Energy.utils.location.NavigationUtils
import com.drake.net.NetConfig
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast

/**
 * className : SelectGeofenceCenterActivity
 * description : 选择围栏的中心点
 */
class SelectGeofenceCenterActivity :BaseTitleVBActivity<ActivitySelectGeofenceCenterBinding>(){
    /**
     * The starting center from the extras, later overwritten by plain map clicks only; the
     * returned result reads the marker instead.
     */
    var latLng: LatLng? = null
    /**
     * Circle radius in meters; null means no circle is drawn and the camera is framed without one.
     */
    var radius: Double? = null
    lateinit var aMap: AMap
    var circle: Circle? = null
    var marker: com.amap.api.maps.model.Marker? = null
    lateinit var locationUtils: LocationUtils // 定位工具类
    var dialog:Dialog?=null
    companion object {
        val LATITUDE = "latitude"
        val LONGITUDE = "longitude"
        val RADIUS = "radius"
        /**
         * A null radius or point is stored as a null extra, which getDoubleExtra reads back as
         * 0.0, so dynamicUI treats it as absent.
         */
        fun start(
            startActivity: ActivityResultLauncher<Intent>, context: Context,
            radius: Double?,
            latLng: LatLng?
        ) {
            val intent = Intent(context, SelectGeofenceCenterActivity::class.java)
            intent.putExtra(RADIUS, radius)
            intent.putExtra(LATITUDE, latLng?.latitude)
            intent.putExtra(LONGITUDE, latLng?.longitude)
            startActivity.launch(intent)
        }
    }

    override fun getTitleName(): String= "选择围栏中心点"

    override fun dynamicUI() {
        dialog= NetConfig.dialogFactory.onCreate(this)
        tvTitlebarRight.text="确定"
        locationUtils = LocationUtils()
        val lat = intent.getDoubleExtra(LATITUDE, 0.0)
        val lng = intent.getDoubleExtra(LONGITUDE, 0.0)
        // A missing or empty radius (0.0) becomes null: addCircle skips it and the camera only
        // moves to the point.
        radius = intent.getDoubleExtra(RADIUS, 0.0).takeIf { it != 0.0 }
        // Both coordinates must be nonzero, so a point such as (0.0, 116.4) is dropped and the
        // activity falls back to the device location.
        if (lat != 0.0 && lng != 0.0) {
            latLng = LatLng(lat, lng)
        }
    }

    //电池实时坐标marker显示
    var batteryMarker: com.amap.api.maps.model.Marker?=null
    /**
     * Places the battery marker from the shared real-time bean and returns its point for camera
     * framing; any null or non-positive coordinate returns null with no marker.
     */
    private fun initBatteryMarker(): LatLng? {
        val bean=BatteryManager.batteryRealTimeBean
        if (bean!=null&&bean.latitudeGC!=null&&bean.longitudeGC!=null){
            if (bean.latitudeGC!! >0.0&&bean.longitudeGC!!>0.0){
                addBatteryMarker(LatLng(bean.latitudeGC!!,bean.longitudeGC!!))
                return LatLng(bean.latitudeGC!!,bean.longitudeGC!!)
            }
        }
        return null
    }

    private fun addBatteryMarker(latLng: LatLng) {
        // Removing the old marker first keeps at most one battery marker on the map.
        batteryMarker?.remove()
        val markerOption = MarkerOptions()
        markerOption.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.icon_bt_location1
                )
            )
        )
        markerOption.position(latLng)
        batteryMarker = aMap.addMarker(markerOption)
    }

    override fun initClick() {
        // Confirming with no marker placed sets no result, so the launcher receives the default
        // result code.
        tvTitlebarRight.clickWithTrigger {
            setResultLatLng()
            finish()
        }
    }

    override fun finish() {
        super.finish()

    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun addCircle(latLng: LatLng, radius: Double?) {
        // A missing radius returns before touching the existing circle, so none is drawn.
        if (radius == null || radius == 0.0) {
            return
        }
        // 绘制一个圆形
        if (circle != null) {
            circle!!.remove()
        }
        val circleOptions = CircleOptions().center(latLng).radius(radius)
            .fillColor(Color.parseColor("#4D5ECA91")).strokeColor(Color.parseColor("#FFDA4A4A"))
            .setStrokeDottedLineType(0).strokeWidth(7f)
        // The new circle replaces the previous one, so only one fence preview is ever shown.
        circle = aMap.addCircle(circleOptions)
    }

    private fun addMarker(latLng: LatLng) {
        if (marker != null) {
            marker!!.remove()
        }
        // Placeholder text stays until the reverse-geocode callback replaces it with the address.
        binding.tvLocation.text="正在获取位置。。。"
        val markerOption = MarkerOptions()
        markerOption.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.icon_point_big
                )
            )
        )
        markerOption.position(latLng)
        marker = aMap.addMarker(markerOption)
        LocationUtils.getGeoSearchInfo(context, latLng){
            binding.tvLocation.text=it
        }
        // The circle follows each new marker, always using the radius from the extras.
        addCircle(latLng, radius)
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        binding.mapview.onDestroy()
    }


    /**
     * Reading the marker rather than latLng means POI and marker clicks, which leave latLng
     * unchanged, still produce the chosen point.
     */
    fun setResultLatLng() {
        if (marker != null) {
            val intent = Intent()
            intent.putExtra(GeoFenceSetActivity.LATITUDE, marker!!.position.latitude)
            intent.putExtra(GeoFenceSetActivity.LONGITUDE, marker!!.position.longitude)
            setResult(Activity.RESULT_OK, intent)
        }
    }


    override fun onResume() {
        super.onResume()
        binding.mapview.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapview.onPause()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view gets the saved state before its map is read and used.
        binding.mapview.onCreate(savedInstanceState)
        aMap = binding.mapview.map
        moveMapShowLocation()

        //POI点击回调
        aMap.setOnPOIClickListener {
            addMarker(it.coordinate)
        }
        //地图上标记点回调
        aMap.setOnMarkerClickListener {
            addMarker(it.position)
            // Returning false leaves the map's default marker-click handling in place after the
            // selection moves.
            false
        }
        //地图上海量点回调
        aMap.setOnMultiPointClickListener {
            addMarker(it.latLng)
            false
        }
        // Only plain map clicks update latLng as well as the marker.
        aMap.addOnMapClickListener {//地图点击回调
            latLng=it
            addMarker(it)
        }
    }
    fun moveCamera(latLng: LatLng) {
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    }
    override fun loadData() {
    }
    /**
     * With a point and no radius, the camera frames the point with the battery position or just
     * centers on it; with a radius, move2Circle frames the circle, and the radius is truncated,
     * e.g. 150.7 m becomes 150.
     */
    fun moveMapShowLocation() {
       val batteryLatLng= initBatteryMarker()
        if (latLng != null) {
            addMarker(latLng!!)
            if (radius == null) {
                if (batteryLatLng!=null){
                    NavigationUtils.moveMap(this,aMap,latLng!!,batteryLatLng)
                }else{
                    moveCamera(latLng!!)
                }

            } else {
                if (batteryLatLng!=null){
                    // The padding arguments are 30 dp, 30 dp, 75 dp, 75 dp converted to pixels,
                    // keeping the circle and battery marker clear of the screen edges.
                    NavigationUtils.move2Circle(
                        aMap, latLng!!, radius!!.toInt(),
                        context.resources.getDimension(R.dimen.dp_30).toInt(),
                        context.resources.getDimension(R.dimen.dp_30).toInt(),
                        context.resources.getDimension(R.dimen.dp_75).toInt(),
                        context.resources.getDimension(R.dimen.dp_75).toInt(),
                        batteryLatLng
                    )
                }else{
                    NavigationUtils.move2Circle(this, aMap, latLng!!, radius!!.toInt())
                }

            }
        } else {
            // A denied permission request leads to no camera move, so the map stays at its default
            // view.
            getLocationPermission {
                if (it) {
                    dialog?.show()
                    locationUtils.getLocation(this, {
                        // The loading dialog closes on any answer; a fix with a zero coordinate (a
                        // failed lookup) leaves the camera where it is.
                        dialog?.dismiss()
                        if (it!=null&&it.latitude != 0.0 && it.longitude != 0.0) {
                            moveCamera(LatLng(it.latitude, it.longitude))
                        }
                    }, { dialog?.dismiss(); toast("请授予定位权限") })
                }
            }
        }
    }

    /**
     * 检测并获取定位权限
     */
    fun getLocationPermission(func: (Boolean) -> Unit) {
        // When both fine and coarse location are already granted, the callback runs at once with
        // true and no dialog appears.
        if (isOpenPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            func(true)
        } else {
            // The explanation dialog's first action is empty, so declining it never calls func and
            // no location lookup starts.
            CustomDialog.buildNormal(context, "我们即将访问您的位置信息权限，用于将您的位置在地图显示",
                {}
            ) {
                getPermission(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    // Any single denied permission reports false to the caller.
                    if (it.isAllGranted) {
                        func(true)
                    }else{
                        func(false)
                    }
                }
            }.show()
        }
    }

}
