/*
 * Shows one battery's live state, its position on an embedded map and its geofence, and lets the
 * user pick a battery, switch its output on or off with a slider, and toggle the fence. Live data
 * comes from a request that loopBatteryData repeats every 60 seconds. Each result is cached in
 * batteryRealTimeBean and in BatteryManager, drawn by setBatteryData, and placed on the map as a
 * battery marker. loadGeoFence fills geoFence, which drives the fence marker, the circle and the
 * switch, and both loads end by re-framing the map through moveMap. The host must forward
 * onCreate, onResume, onPause and onDestroy, and onCreate has to run first because it sets the
 * aMap that moveMap dereferences.
 */
package com.zenrebex.Energy.battery.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.zenrebex.Energy.ControllManager
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.activity.MsgActivity
import com.zenrebex.Energy.battery.bean.BatteryRealTimeBean
import com.zenrebex.Energy.battery.bean.GeoFenceBean
import com.zenrebex.Energy.battery.dialog.SelBatteryPopUtil
import com.zenrebex.Energy.custom.dialog.ControlDialog
import com.zenrebex.Energy.custom.dialog.ControlTips
import com.zenrebex.Energy.custom.dialog.CustomDialog
import com.zenrebex.Energy.databinding.ViewMyBatteryBinding
import com.zenrebex.Energy.homepage.activity.GeoFenceActivity
import com.zenrebex.Energy.homepage.activity.GeoFenceSetActivity
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.zenrebex.Energy.utils.location.NavigationUtils
import com.drake.net.NetConfig
import com.drake.net.interfaces.NetDeferred
import com.drake.net.utils.scopeNet
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Needs a FragmentActivity context, because the constructor casts to it to build the progress
 * dialog.
 */
class BatteryView : FrameLayout {

    lateinit var binding: ViewMyBatteryBinding
    var aMap: AMap? = null
    /**
     * Supplied by the host; while it is null, the fence-settings click does nothing.
     */
    var startActivity: ActivityResultLauncher<Intent>? = null

    // 实时数据
    var batteryRealTimeBean: BatteryRealTimeBean? = null

    /**
     * marker shows the fence point and batteryMarker the battery's reported point; each add method
     * removes its old marker first, so at most one of each is on the map.
     */
    var marker: Marker? = null
    var batteryMarker: Marker? = null
    var circle: Circle? = null
    /**
     * Last fence result, null after a failed request or when the reply had neither fence nor rule;
     * passed to the settings screen and to moveMap.
     */
    var geoFence: GeoFenceBean? = null

    /**
     * Progress dialog shown only while openFence is waiting for its request.
     */
    var dialog: Dialog? = null
    /**
     * Most recent refusal tip from checkUnLockEnable, kept so that cancelControlDialog can dismiss
     * it.
     */
    var controlTipsDialog: Dialog? = null
    var controllManager: ControllManager? = null
    /**
     * loopJob is the parent of loopScope, so cancelling it stops the polling loop that runs in
     * that scope.
     */
    var loopJob: Job? = null
    var loopScope: CoroutineScope? = null

    /**
     * The getter never reads the stored value; it returns the cached soc, or 0 when there is no
     * data or no soc, so missing data counts as an empty battery in checkUnLockEnable.
     */
    var soc: Long = 0L
        get() {
            return if (batteryRealTimeBean == null) {
                0
            } else {
                batteryRealTimeBean!!.soc ?: 0
            }
        }
    /**
     * Same fallback as soc: a missing reading gives 0, which checkUnLockEnable treats as the
     * non-cold range.
     */
    var temperature: Int = 0
        get() {
            return if (batteryRealTimeBean == null) {
                0
            } else {
                batteryRealTimeBean!!.temperature ?: 0
            }
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated without a parent and then added as the only child of this FrameLayout.
        val view = ViewMyBatteryBinding.inflate(LayoutInflater.from(context))
        binding = view
        addView(view.root)
        dialog = NetConfig.dialogFactory.onCreate(context as FragmentActivity)
        initClick()
        controllManager = ControllManager()
        // Pull-to-refresh restarts polling, which loads at once, reloads the fence and posts
        // READ_MSG; loadBatteryData's finally block closes the refresh header.
        binding.smartRefresh.setOnRefreshListener {
            loopBatteryData()
            loadGeoFence()
            EventBusUtils.post(CustomEventModel.READ_MSG)
        }
    }

    private fun initClick() {
        binding.tvFenceSet.clickWithTrigger {
            // geoFence may be null here when no fence was loaded.
            startActivity?.let { GeoFenceSetActivity.start(it, context, geoFence) }
        }
        binding.ivMapFullScreen.clickWithTrigger {
            GeoFenceActivity.start(context, batteryRealTimeBean)
        }
        // The popup gets the current name so it can mark it; after the handler runs, the name is
        // read back from BatteryManager.currentBattery.
        binding.llSelectBattery.clickWithTrigger { v ->
            SelBatteryPopUtil.show(v, BatteryManager.getBatterys(), binding.tvBatteryName.text.toString()) {
                BatterySelectHandler(this@BatteryView)(it)
                EventBusUtils.post(CustomEventModel.BATTERY_SELECT_CHANGED)
                binding.tvBatteryName.text = BatteryManager.currentBattery?.comments
            }
        }
        binding.ivFenceSwitch.setOnCheckChange { check ->
            openFence(check)
        }
        // offset reports which end the slider was released at: 0 asks to close and 1 asks to open.
        binding.unLockView.setLockBlock { offset ->
            when (offset) {
                0 -> {
                    // Closing needs confirmation; offset 1, opening, is sent once checkUnLockEnable allows it.
                    val customDialog = CustomDialog.buildNormal(
                        context,
                        "确认是否关闭电池？\n\n建议长时间停车时关闭电池",
                        CloseCancelHandler(this@BatteryView),
                        CloseConfirmHandler(this@BatteryView)
                    )
                        .couldClose(false)
                    customDialog.show()
                    customDialog.binding.tvContent.gravity = Gravity.CENTER_HORIZONTAL
                }

                1 -> {
                    if (checkUnLockEnable()) dcSwitchControl(true)
                }
            }
        }
        // While the slider is being dragged (0), the scroll view and pull-to-refresh stop taking
        // the gesture; on release (1) both are given back.
        binding.unLockView.setTouchBlock { offset ->
            when (offset) {
                0 -> {
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                    binding.smartRefresh.setEnableRefresh(false)
                }

                1 -> {
                    binding.scrollView.requestDisallowInterceptTouchEvent(false)
                    binding.smartRefresh.setEnableRefresh(true)
                }
            }
        }
    }

    fun dcSwitchControl(isOpen: Boolean) {
        // Verb inserted into the progress text of the control dialog.
        val controlMsg = if (isOpen) {
            "开启"
        } else {
            "关闭"
        }
        ControlDialog.build(context).apply {
            // The dialog is shown before the command is sent, so its progress state covers the
            // whole request.
            show()
            showControlling("${controlMsg}指令下发中")
            // On failure the slider returns to its start, so it keeps matching the battery.
            controllManager?.dcSwitch(isOpen, DcSwitchResultHandler(this, controlMsg, this@BatteryView, isOpen))
        }
    }

    //允许解锁的条件（温度不低于0度电池电量>=25%，温度不低于-10度且小于0度电池电量>=30%）
    fun checkUnLockEnable(): Boolean {
        // 温度不低于0
        if (temperature >= 0 && soc >= 25 // 电池电量>=25%
            || temperature >= -10 && temperature < 0 && soc >= 30 // 温度不低于-10度且小于0度电池电量>=30%
        ) {
            return true
        }
        // 温度不低于0
        if (temperature >= 0 && soc in 13..24) {
            // Reached at 0 °C or above with soc 13 to 24; for example temperature 5 and soc 20
            // fail the first test because 20 < 25. Each refusing branch sends the slider back to
            // its start when the tip closes, so it still shows the unchanged state.
            controlTipsDialog = ControlTips.showSpanTips(context, RoomTempForceStartTip)
            controlTipsDialog?.setOnDismissListener {
                binding.unLockView.offsetStart()
            }
            return false
        }
        // 温度不低于0
        if (temperature >= 0 && soc < 13) {
            // At 0 °C or above with soc below 13, for example 0, which is also what a missing
            // reading gives.
            controlTipsDialog = ControlTips.showSpanTips(context, RoomTempChargeFirstTip)
            controlTipsDialog?.setOnDismissListener {
                binding.unLockView.offsetStart()
            }
            return false
        }
        // 温度小于-10度
        if (temperature < -10) {
            // Below -10 °C soc is not checked at all, so the heating tip shows even at soc 100.
            controlTipsDialog = ControlTips.showSpanTips(context, TooColdHeatFirstTip)
            controlTipsDialog?.setOnDismissListener {
                binding.unLockView.offsetStart()
            }
            return false
        }
        // 温度不低于-10度且小于0度，电池电量在20%到30%之间
        if (temperature in -10..-1 && soc in 20..29) {
            // Cold range with soc 20 to 29; for example temperature -5 and soc 25 land here,
            // because the opening test needs 30 in the cold range.
            controlTipsDialog = ControlTips.showSpanDoubleTips(context, "从保护电池的角度\n建议车辆启动后开启加热至0℃以上", ColdForceStartTip)
            controlTipsDialog?.setOnDismissListener {
                binding.unLockView.offsetStart()
            }
            return false
        }
        if (temperature in -10..-1 && soc < 20) {
            // Cold range with soc below 20; for example -5 and 15. This tip is built from two
            // plain strings instead of a span tip.
            controlTipsDialog = ControlTips.showDoubleTips(
                context,
                "当前为低温状态，电量低于20%\n无法启动电池，\n请进行外接充电至20%以上", "从保护电池的角度\n建议车辆启动后开启加热至0℃以上"
            )
            controlTipsDialog?.setOnDismissListener {
                binding.unLockView.offsetStart()
            }
            return false
        }
        // Every temperature and soc pair is already caught by one of the branches above.
        return false
    }

    // 顶部信息框
    fun showRunText(text: String) {
        binding.llRuntext.visibility = View.VISIBLE
        // Focus is requested so the text view can scroll its content.
        binding.tvRuntext.requestFocus()
        binding.tvRuntext.setText(text)
        // The listener is set again on each call; a tap opens the message screen and hides the bar
        // until the next showRunText.
        binding.llRuntext.clickWithTrigger {
            MsgActivity.start(context)
            binding.llRuntext.visibility = View.GONE
        }
    }

    // 清空页面信息和定时器
    fun cleanData() {
        // Stops polling and clears the shown data. Setting GONE also goes through the overridden
        // setVisibility, which cancels the loop a second time.
        loopJob?.cancel()
        loopJob = null
        binding.batterySocView.cleanData()
        binding.batteryStateView.cleanData()
        marker?.remove()
        batteryMarker?.remove()
        circle?.remove()
        binding.tvLocation.text = ""
        visibility = View.GONE
    }

    // 取消dialog
    fun cancelControlDialog() {
        controlTipsDialog?.dismiss()
        binding.batteryStateView.cancelControlDialog()
    }

    /********************************************** 设置默认电池 ************************************/

    fun postDefaultBattery(batteryCode: String) {
        // Any failure is dropped by the empty catch, so the user gets no feedback either way.
        scopeNetLife {
            NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                postDefaultBatteryRequest("electronicBatteryInfo/setDefaultBatteryPack", null, PostDefaultBatteryBody(batteryCode))
            }).await()
        }.catch { }
    }

    /**
     * Polling starts first; the name and the fence come from BatteryManager.currentBattery, which
     * must already be set.
     */
    fun loadBatteryListLater() {
        // 轮询电池实时数据
        loopBatteryData()
        // 初始化选中的电池
        initCurrentBatteryInfo()
    }

    /********************************************** 电池实时数据 ************************************/

    fun loadBatteryData() {
        scopeNet {
            val data = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                batteryDataRequest("batteryInfo/findLatestMonitoringData", null, BatteryCodeParam)
            }).await().data
            // A null payload leaves every cached and shown value as it was, but the finally block
            // still runs.
            data?.let {
                BatteryManager.batteryRealTimeBean = it
                EventBusUtils.post(CustomEventModel.LOOP_QUERY_BATTERY_DATA.setData(it))
                this@BatteryView.batteryRealTimeBean = it
                setBatteryData(it)
                binding.tvLocation.text = it.address
                // The battery marker is placed only when both coordinates are present and above 0;
                // a latitudeGC of 0.0 skips it and leaves the previous marker where it was.
                it.latitudeGC?.let { latitudeGC ->
                    if (latitudeGC > 0) {
                        it.longitudeGC?.let { longitudeGC ->
                            if (longitudeGC > 0) {
                                val latLng = LatLng(latitudeGC, longitudeGC)
                                addBatteryMarker(latLng)
                            }
                        }
                    }
                }
                binding.refreshHeader.setLastUpdateText("上次更新：${it.reportTime ?: ""}")
            }
        }.catch {
            // Falls back to the cause's message when the exception has none of its own.
            context.toast((if (it.message.isNullOrEmpty()) "${it.cause?.message}" else it.message))
        }.finally {
            // Runs after both success and failure, so the refresh header always closes and the map
            // is re-framed; moveMap needs aMap set by onCreate.
            binding.smartRefresh.finishRefresh()
            moveMap()
        }
    }

    // 每60秒刷新一次电池数据
    fun loopBatteryData() {
        // Cancelling the previous loop first keeps only one loop running, even after repeated
        // refreshes.
        loopJob?.cancel()
        loopJob = Job().also {
            loopScope = CoroutineScope(Dispatchers.Main + it)
        }
        loopScope?.launch {
            while (true) {
                loadBatteryData()
                // loadBatteryData only launches its own request scope, so this waits 60 seconds
                // after each launch and not after each response.
                delay(60_000)
            }
        }
    }

    private fun setBatteryData(it: BatteryRealTimeBean) {
        binding.batterySocView.updateBatteryTime(it.reportTime)
        setSocData(it.soc)
        // A missing current or voltage is shown as "--" rather than left blank.
        if (it.electricCurrent == null) {
            binding.batterySocView.setElectricCurrent("--")
        } else {
            binding.batterySocView.setElectricCurrent(it.electricCurrent.toString())
        }
        if (it.voltage == null) {
            binding.batterySocView.setVoltage("--")
        } else {
            binding.batterySocView.setVoltage(it.voltage.toString())
        }
        binding.batteryStateView.setBatteryData(it)
        // The slider shows open only when dcStatus is exactly "1"; null or any other value shows
        // it closed.
        val isOpen = TextUtils.equals(it.dcStatus, "1")
        binding.unLockView.setOpen(isOpen)
    }

    private fun setSocData(soc: Long?) {
        // With no soc, the widget shows its empty state and the tip text is cleared.
        if (soc == null) {
            binding.batterySocView.showNoSoc()
            binding.batterySocView.binding.tvBatterySocTips.text = ""
        } else {
            binding.batterySocView.showSoc(soc.toInt())
            if (soc.toInt() <= 10) {
                binding.batterySocView.binding.tvBatterySocTips.text = ""
            } else if (soc.toInt() <= 20) {
                binding.batterySocView.binding.tvBatterySocTips.text = ""
            } else {
                binding.batterySocView.binding.tvBatterySocTips.text = ""
            }
        }
    }

    fun loadData() {
    }

    // 初始化选中的电池
    fun initCurrentBatteryInfo() {
        // 设置名字
        binding.tvBatteryName.text = BatteryManager.currentBattery?.comments
        // 获取地址
        loadGeoFence()
    }

    /********************************************** 电子围栏 ************************************/

    fun openFence(check: Boolean) {
        dialog?.show()
        scopeNetLife {
            NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                // The switch is not moved before the reply, so on failure it keeps its old state
                // and only the error is shown.
                openFenceRequest("electronicFenceRule/open", null, OpenFenceBody(this@BatteryView, check))
            }).await()
            // 修改geofence的status字段
            binding.ivFenceSwitch.setCheck(check)
            // On success the circle stroke and the cached fenceStatus follow the new state, so a
            // later open of the settings screen gets the current status.
            onFenceCheck(check)
            geoFence?.fenceRule?.run {
                fenceStatus = if (check) 1L else 0L
            }
        }.catch {
            context.toast((if (it.message.isNullOrEmpty()) "${it.cause?.message}" else it.message))
        }.finally {
            dialog?.dismiss()
        }
    }

    fun addCircle(latLng: LatLng, radius: Double, isCheck: Boolean) {
        // Removes the old circle so that only one fence circle is drawn.
        circle?.remove()
        // Only the stroke shows whether the fence is on; when it is off, the stroke uses the fully
        // transparent color and the fill stays the same.
        val strokeColor = if (isCheck) {
            Color.parseColor("#FFDA4A4A")
        } else {
            Color.parseColor("#00000000")
        }
        val options = CircleOptions()
            .center(latLng)
            .radius(radius)
            .fillColor(Color.parseColor("#4D5ECA91"))
            .strokeColor(strokeColor)
            .setStrokeDottedLineType(0)
            .strokeWidth(10f)
        circle = aMap?.addCircle(options)
    }

    private fun moveMap() {
        // Re-frames the map around the fence and the battery; aMap!! throws if onCreate has not
        // run yet.
        NavigationUtils.moveCircleWithBattery(context, aMap!!, geoFence)
    }

    private fun addMarker(latLng: LatLng) {
        marker?.remove()
        val markerOption = MarkerOptions()
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.icon_point_small)))
        markerOption.position(latLng)
        marker = aMap?.addMarker(markerOption)
    }

    private fun addBatteryMarker(latLng: LatLng) {
        batteryMarker?.remove()
        val markerOption = MarkerOptions()
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.icon_bt_location1)))
        markerOption.position(latLng)
        batteryMarker = aMap?.addMarker(markerOption)
    }

    fun setClick(view: Array<View>, block: (View) -> Unit) {
        // Attaches the same block to every view in the array; block receives the view that was
        // clicked.
        view.forEach {
            it.clickWithTrigger { v -> block(v) }
        }
    }

    fun moveCamera(latLng: LatLng) {
        // Centres on the point at zoom 12 without animation.
        val update: CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 12f)
        aMap?.moveCamera(update)
    }

    // 地图
    fun onCreate(savedInstanceState: Bundle?) {
        binding.mapview.onCreate(savedInstanceState)
        // aMap is only available after the map view's onCreate, so this order is required.
        aMap = binding.mapview.map
        aMap?.uiSettings?.setZoomControlsEnabled(false)
        // Zoom buttons and panning are turned off, which keeps the small map fixed where moveMap
        // and moveCamera put it.
        aMap?.uiSettings?.setScrollGesturesEnabled(false)
        loadData()
        binding.ivFenceSwitch.setInterceptCheck(true)
    }

    fun onDestroy() {
        binding.mapview.onDestroy()
    }

    fun onResume() {
        binding.mapview.onResume()
        binding.ivFenceSwitch.onResume()
    }

    fun onPause() {
        binding.mapview.onPause()
    }

    private fun onFenceCheck(isCheck: Boolean) {
        if (isCheck) {
            circle?.strokeColor = Color.parseColor("#FFDA4A4A")
        } else {
            circle?.strokeColor = Color.parseColor("#00000000")
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // When visible, the fence switch re-measures itself; any other visibility cancels polling
        // and leaves a new, unused Job, so loopBatteryData must be called again to resume.
        if (visibility == View.VISIBLE) {
            binding.ivFenceSwitch.initViewHeight()
        } else {
            loopJob?.cancel()
            loopJob = Job()
        }
    }

    fun loadGeoFence() {
        // Without a selected battery, nothing is requested and the current fence state stays.
        if (BatteryManager.currentBattery == null) {
            return
        }
        scopeNetLife {
            val data = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                geoFenceRequest("electronicFenceRule/getElectronicFenceRule", null, GeoFenceNameParam)
            }).await().data
            // geoFence is kept whenever the reply has a fence or a rule, and is null only when
            // both are missing or there is no data.
            if (data != null) {
                if (data.fence == null) {
                    if (data.fenceRule == null) {
                        this@BatteryView.geoFence = null
                    } else {
                        this@BatteryView.geoFence = data
                    }
                } else {
                    this@BatteryView.geoFence = data
                }
            } else {
                this@BatteryView.geoFence = null
            }
            // Uses the first point of the first entry in coordinate_2. When there is a rule but no
            // fence, this is null, so setNoFence runs even though geoFence keeps the rule.
            val latLng = data?.fence?.coordinate_2?.get(0)?.get(0)?.let { LatLng(it.lat, it.lng) }
            latLng?.let {
                moveCamera(it)
                addMarker(it)
                // The fence counts as on only when fenceStatus is exactly 1; null or any other
                // value leaves it off.
                val isCheck = data?.fenceRule?.fenceStatus == 1L
                data?.fence?.radius?.let { radius ->
                    addCircle(it, radius.toDouble(), isCheck)
                }
                binding.ivFenceSwitch.visibility = View.VISIBLE
                binding.ivFenceSwitch.setCheck(isCheck)
                binding.ivFenceSwitch.setCheckEnable(true)
            } ?: setNoFence()
        }.catch {
            this@BatteryView.geoFence = null
            setNoFence()
            // This particular error means the battery has no fence, so the screen is cleared
            // without a toast; any other error is shown.
            if (!TextUtils.equals(it.message, "未查询到电子围栏信息")) {
                context.toast((if (it.message.isNullOrEmpty()) "${it.cause?.message}" else it.message).toString())
            }
        }.finally {
            moveMap()
        }
    }

    fun setNoFence() {
        // INVISIBLE keeps the switch's space in the layout while hiding it and making it
        // non-clickable.
        binding.ivFenceSwitch.visibility = View.INVISIBLE
        binding.ivFenceSwitch.setCheckEnable(false)
        // Also clears the location text that loadBatteryData sets, so the order of the two loads
        // decides what stays on screen. The battery marker is left on the map.
        binding.tvLocation.text = ""
        circle?.remove()
        marker?.remove()
    }
}
