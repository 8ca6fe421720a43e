/*
 * Shows a battery's electronic fence on an AMap map and lets the user turn the fence on or off.
 * onCreate sets up the map, places the battery marker from the launch intent and starts
 * loadGeoFence, which fetches the fence, stores it in geoFence and draws its centre marker and
 * circle. Toggling the switch posts the new status, restyles the circle stroke and posts
 * EDIT_GEOFENC_SUC, which onEvent answers by reloading the fence. circle, marker and batteryMarker
 * each hold the single shape currently on the map, so every redraw removes the old one first.
 */
package com.zenrebex.Energy.homepage.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.bean.BatteryRealTimeBean
import com.zenrebex.Energy.battery.bean.GeoFenceBean
import com.zenrebex.Energy.databinding.ActivityGeofenceBinding
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.zenrebex.Energy.utils.location.NavigationUtils
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 电子围栏
 */
class GeoFenceActivity : BaseTitleVBActivity<ActivityGeofenceBinding>() {
    var geoFence: GeoFenceBean? = null


    val startActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                else -> {}
            }

        }

    companion object {
        /**
         * The bean goes in as an extra under the key that onCreate reads back with
         * getSerializableExtra, so the same key must be used on both sides.
         */
        fun start(context: Context, batteryRealTimeBean: BatteryRealTimeBean?) {
            val starter = Intent(context, GeoFenceActivity::class.java)
            starter.putExtra("batteryRealTimeBean", batteryRealTimeBean)
            context.startActivity(starter)
        }
    }

    var circle: Circle? = null
    var marker: Marker? = null
    var batteryMarker: Marker? = null
    var batteryRealTimeBean: BatteryRealTimeBean? = null
    override fun getTitleName(): String {
        return "电子围栏"
    }

    override fun dynamicUI() {
        // The switch's visible state is set from code by setCheck, in openFence after the server
        // accepts and in loadGeoFence from the fetched status.
        binding.ivFenceSwitch.setInterceptCheck(true)
    }

    private fun addBatteryMarker(latLng: LatLng) {
        // Removing the previous marker keeps at most one battery marker on the map.
        batteryMarker?.remove()
        val markerOption = MarkerOptions()
        markerOption.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    this.resources,
                    R.mipmap.icon_bt_location1
                )
            )
        )
        markerOption.position(latLng)
        batteryMarker = aMap.addMarker(markerOption)
    }

    override fun initClick() {
        binding.tvFenceSet.clickWithTrigger {
            // The launcher passed here has a result callback that ignores every result code.
            GeoFenceSetActivity.start(startActivity, context, geoFence)
        }
        binding.ivFenceSwitch.setOnCheckChange {
            //请求开关
            openFence(it)
        }
    }

    fun openFence(check: Boolean) {
        scopeDialog {
            Post<BaseBean<Any>>("electronicFenceRule/open") {
                // fenceRuleId is taken from the loaded rule and is null if no fence was loaded;
                // status is 1 for on and 0 for off.
                json(
                    PostRequest.getBaseJson().put("fenceRuleId", geoFence?.fenceRule?.id)
                        .put("status", if (check) 1 else 0)
                )
            }.await()
            // The stroke and switch are changed only after the server accepts the request. On
            // failure the switch is not set and only a toast is shown.
            //重画上围栏
            onFenceCheck(check)
            binding.ivFenceSwitch.setCheck(check)
            EventBusUtils.post(CustomEventModel.EDIT_GEOFENC_SUC)
        }.catch {
            context.toast(it.message)
        }
    }

    override fun loadData() {
    }

    /**
     * Registration is what lets onEvent receive EDIT_GEOFENC_SUC, including the one openFence
     * posts itself.
     */
    override fun needRegisterEventBus() = true
    override fun onDestroy() {
        super.onDestroy()
        binding.mapview.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.mapview.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapview.onPause()

    }

    lateinit var aMap: AMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapView needs the activity's lifecycle forwarded to it; onResume, onPause and onDestroy
        // below do the same.
        binding.mapview.onCreate(savedInstanceState)
        aMap = binding.mapview.map
        // aMap is assigned before this call because the lateinit property is read when the fence
        // is drawn.
        loadGeoFence()
        aMap.uiSettings.isZoomControlsEnabled = false
        batteryRealTimeBean =
            intent.getSerializableExtra("batteryRealTimeBean") as BatteryRealTimeBean?
        batteryRealTimeBean?.let {
            binding.tvLocation.text = it.address
            val lat = it.latitudeGC
            val lng = it.longitudeGC
            // Zero or negative coordinates are treated as having no position. For example, a
            // latitude of 0.0 skips the marker, but the address text is still shown.
            if (lat != null && lng != null && lat > 0 && lng > 0) {
                addBatteryMarker(LatLng(lat, lng))
            }
        }
    }

    fun moveCamera(latLng: LatLng) {
        // Zoom level 12 is fixed whatever the fence radius is.
        aMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng, 12f
            )
        )
    }

    fun addCircle(latLng: LatLng, radius: Double, isCheck: Boolean) {
        // Removing the old circle stops reloads from stacking circles on the map.
        circle?.remove()
        val strokeColor = if (isCheck) Color.parseColor("#FFDA4A4A") else Color.parseColor(
            "#00000000"
        )
        val circleOptions = CircleOptions()
            .center(latLng)
            .radius(radius)
            .fillColor(Color.parseColor("#4D5ECA91"))
            .strokeColor(strokeColor)
            .setStrokeDottedLineType(0)
            .strokeWidth(10f)
        this.circle = aMap.addCircle(circleOptions)
        // The radius is truncated for the camera helper: 500.7 becomes 500.
        NavigationUtils.move2Circle(this, aMap, latLng, radius.toInt())
    }

    private fun onFenceCheck(isCheck: Boolean){
        // Only the stroke changes; the fill stays the same in both states.
        if(isCheck)  circle?.strokeColor = Color.parseColor("#FFDA4A4A")
        else {
            circle?.strokeColor = Color.parseColor("#00000000")
        }
    }

    private fun addMarker(latLng: LatLng) {
        marker?.remove()
        val markerOption = MarkerOptions()
        markerOption.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    this.resources,
                    R.mipmap.icon_point_big
                )
            )
        )
        markerOption.position(latLng)
        marker = aMap.addMarker(markerOption)
    }

    fun loadGeoFence() {
        scopeNetLife {
            val res = Get<BaseBean<GeoFenceBean>>("electronicFenceRule/getElectronicFenceRule") {
                param("name", BatteryManager.getCurrentBattery()?.batteryCode)
            }.await()
            // geoFence is kept only when the response has a fence or a rule, so an empty body
            // leaves it null. Opening the set screen then gets null.
            geoFence = res.data.takeIf { it?.fence != null || it?.fenceRule != null }
            // The first point of the first ring of coordinate_2 is used as the fence centre.
            val coordinate = res.data?.fence?.coordinate_2?.get(0)?.get(0)
            val latLng = coordinate?.let {
                LatLng(it.lat, it.lng)
            }
            latLng?.let {
                addMarker(it)
                // A fenceStatus of 1 means on; any other value, or null, draws the off stroke.
                val isCheck = res.data?.fenceRule?.fenceStatus == 1L
                // Without a radius, only the centre marker is drawn and no circle appears.
                res.data?.fence?.radius?.let { radius ->
                    addCircle(
                        latLng, radius.toDouble(), isCheck
                    )
                }
                binding.ivFenceSwitch.setCheck(isCheck)
            }
            // This runs even when there is no centre point, so the switch still reflects the
            // rule's status.
            binding.ivFenceSwitch.setCheck(res.data?.fenceRule?.fenceStatus == 1L)

            // The camera is positioned from geoFence, which may be null here.
            NavigationUtils.moveCircleWithBattery(context, aMap, geoFence)
        }.catch {
            geoFence = null
            // This one server message means no fence exists, so it is not shown as an error.
            if (it.message != "未查询到电子围栏信息") {
                // If the message is null or empty, the cause's message is used; if both are
                // missing, the toast shows "null".
                val msg = it.message.takeIf { !it.isNullOrEmpty() } ?: it.cause?.message
                context.toast(msg.toString())

            }
            // The camera is still placed with geoFence set to null, so the map moves even when
            // loading fails.
            NavigationUtils.moveCircleWithBattery(context, aMap, geoFence)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(model: CustomEventModel) {
        when (model) {
            // The reload redraws the marker, the circle and the switch from the server's state.
            CustomEventModel.EDIT_GEOFENC_SUC -> {
                loadGeoFence()
            }
            else -> {
            }
        }
    }
}
