/*
 * Creates or edits a geofence rule for the current battery, made of a center point, a radius and
 * an optional daily time window, and posts it to the server. A caller opens it through start()
 * with a GeoFenceBean, or with null for a new fence. dynamicUI reads that bean, and initData fills
 * in the form, falling back to the battery's live location when there is no stored center. Time
 * pickers, the radius field, the all-day switch and the center-picker result all change the shared
 * latLng and view state, then call checkCommitEnable. The commit button validates the form, posts
 * it, sends an event-bus notice and closes the screen.
 */
package com.zenrebex.Energy.homepage.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.amap.api.maps.model.LatLng
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.bean.GeoFenceBean
import com.zenrebex.Energy.databinding.ActivityGeofenceSetBinding
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import com.example.scaffolding.ui.picker.DateTimePicker
import com.example.scaffolding.ui.picker.OnHourMinuteListener
import com.example.scaffolding.util.gson.GsonUtils

class GeoFenceSetActivity : BaseTitleVBActivity<ActivityGeofenceSetBinding>() {

    /**
     * Chains two hour/minute pickers so the end-time picker opens only after a start time is
     * chosen; block receives all four strings only from the end picker's callback.
     */
    private fun showTimePicker(block: (String, String, String, String) -> Unit) {
        DateTimePicker.ShowHourMinuteTimePicker(activity, "请选择起始时间",
            object : OnHourMinuteListener {

                override fun onTime(sHour: String, sMinute: String) {
                    DateTimePicker.ShowHourMinuteTimePicker(activity, "请选择结束时间",
                        object : OnHourMinuteListener {

                            override fun onTime(eHour: String, eMinute: String) {
                                block(sHour, sMinute, eHour, eMinute)
                            }
                        }
                    )
                }
            }
        )
    }


    companion object {
        val LATITUDE = "latitude"
        val LONGITUDE = "longitude"
        val RADIUS = "radius"
        val GEO_FENCE = "geofence"
        /**
         * Launching through the caller's result launcher lets the caller handle this screen's
         * result; the bean travels as a Serializable extra under GEO_FENCE.
         */
        fun start(startActivity: ActivityResultLauncher<Intent>, context: Context, geoFenceBean: GeoFenceBean?) {
            val intent = Intent(context, GeoFenceSetActivity::class.java)
            // null means a new fence is being created.
            intent.putExtra(GEO_FENCE, geoFenceBean)
            startActivity.launch(intent)
        }
    }

    /**
     * Filled from the GEO_FENCE extra in dynamicUI; when present, commit reuses its rule id and
     * fenceStatus.
     */
    var geoFence: GeoFenceBean? = null
    override fun getTitleName(): String = ""

    override fun isHideTitle(): Boolean = true

    override fun isTransparencyBar(): Boolean = true

    override fun initClick() {
        binding.tvTitlebarLeft.clickWithTrigger { finish()}
        binding.llSelectTime.clickWithTrigger {
            showTimePicker { sHour, sMinute, eHour, eMinute ->
                binding.tvStartTime.text = "$sHour:$sMinute"
                binding.tvEndTime.text = "$eHour:$eMinute"
                checkCommitEnable()
            }
        }
        binding.etRadius.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { checkCommitEnable() }
        })
        binding.llSelectCenter.clickWithTrigger {
            // Passes the current radius and center so the picker can start from them; the chosen
            // point comes back through the startActivity launcher.
            SelectGeofenceCenterActivity.start(startActivity, context, getRadius(), latLng)
        }

        // Turning all-day on hides the time row, and both checkCommitEnable and couldCommit then
        // stop requiring start and end times.
        binding.switchAllday.setOnCheckChange {
            binding.llSelectTime.visibility = if (it) View.GONE else View.VISIBLE
            checkCommitEnable()
        }

        binding.btCommit.clickWithTrigger {
            // The enabled button only proves fields are non-empty; couldCommit adds the radius
            // range check and explains any failure with a toast.
            if (couldCommit()) {
                commit()
            }
        }
    }

    /**
     * Sends the form as JSON built on PostRequest's base object and waits for the reply inside a
     * dialog scope. On success it posts EDIT_GEOFENC_SUC and finishes. On failure it toasts the
     * exception's message, or its cause's message when the exception's own message is null or
     * empty.
     */
    private fun commit() {
        scopeDialog {
            Post<BaseBean<Any>>("electronicFenceRule/addFenceRule"){
                json(PostRequest.getBaseJson().apply {
                    geoFence?.let {
                        // The rule id is added only when editing, so a new fence is sent without
                        // fenceRuleId.
                        put("fenceRuleId", it.fenceRule?.id)
                    }
                    put("fenceType", 0)
                    put("radius", getRadius())
                    put("fenceName", BatteryManager.getCurrentBattery()?.batteryCode)
                    // The single center is serialized as a JSON string of a one-element list that
                    // holds a one-element list of coordinates.
                    put("coordinate", GsonUtils.gson.toJson(getCoordinate()))
                    if (binding.switchAllday.check) {
                        put("allDay", 1) // 全天的时候不传开始和结束时间
                    } else {
                        put("allDay", 0) // 非全天的时候传开始和结束时间
                        put("startTime", binding.tvStartTime.text.toString())
                        put("endTime", binding.tvEndTime.text.toString())
                    }
                    // An existing rule keeps its current status; a new rule is sent with status 0.
                    if (geoFence?.fenceRule != null) {
                        put("fenceStatus", geoFence?.fenceRule?.fenceStatus!!)
                    } else {
                        put("fenceStatus", 0)
                    }

                })
            }.await()
            EventBusUtils.post(CustomEventModel.EDIT_GEOFENC_SUC);
            finish()

        }.catch {
            val msg = if (it.message.isNullOrEmpty()) {
                it.cause?.message.toString()
            } else {
                it.message
            }
            toast(msg)
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires. A missing extra reads as the 0.0 default, so that result
     * is ignored, and so is a point whose latitude or longitude is exactly zero.
     */
    private val startActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                RESULT_OK -> {
                    val latitude = it.data?.getDoubleExtra(LATITUDE, 0.0)
                    val longitude = it.data?.getDoubleExtra(LONGITUDE, 0.0)
                    if (latitude != 0.0 && longitude != 0.0) {
                        latLng = LatLng(latitude!!, longitude!!)
                        binding.tvSelectCenter.text = "已选择"
                        checkCommitEnable()
                    }
                }
            }
        }

    /**
     * Wraps latLng as one point in one ring. It dereferences latLng with !!, so commit depends on
     * a center having been set.
     */
    fun getCoordinate(): List<List<GeoFenceBean.Coordinate>> {
        val coordinate = GeoFenceBean.Coordinate(latLng!!.latitude, latLng!!.longitude)
        val coordinateList = mutableListOf<GeoFenceBean.Coordinate>()
        coordinateList.add(coordinate)
        val coordinateListList = mutableListOf<List<GeoFenceBean.Coordinate>>()
        coordinateListList.add(coordinateList)
        return coordinateListList
    }


    /**
     * The fence center. It is set from the stored fence, the battery's live location or the picker
     * result, and each of those paths also writes the "selected" label, which the checks read as
     * proof that a center exists.
     */
    var latLng: LatLng? = null

    /**
     * Runs the checks in order and stops at the first failure with a toast. The radius must be
     * whole-number text from 20 to 9999 inclusive: "19" fails and "20" passes.
     */
    private fun couldCommit(): Boolean {
        if (!binding.switchAllday.check) {
            if (binding.tvStartTime.text.toString().isEmpty() ||
                binding.tvEndTime.text.toString().isEmpty()
            ) {
                toast("请选择开始时间和结束时间")
                return false
            }
        }

        if (binding.tvSelectCenter.text.toString().isEmpty()) {
            toast("请选择中心")
            return false
        }

        if(binding.etRadius.text.toString().isEmpty()) {
            toast("请输入半径")
            return false
        }

        val radius = binding.etRadius.text.toString().toInt()
        if(radius < 20 || radius > 9999) {
            toast("电子围栏半径范围为20-9999m")
            return false
        }
        return true
    }

    /**
     * An empty field gives 0.0, and "150" gives 150.0. The value is sent as a Double even though
     * couldCommit parses it as an Int.
     */
    fun getRadius(): Double {
        val radiusStr = binding.etRadius.text.toString()
        return if (radiusStr.isEmpty()) {
            0.0
        } else {
            radiusStr.toDouble()
        }
    }

    override fun loadData() {
    }

    override fun dynamicUI() {
        // If the extra is missing, the result is null and initData treats the screen as creating a
        // new fence.
        geoFence = intent.getSerializableExtra(GEO_FENCE) as GeoFenceBean?
        binding.tvTitlebarTitle.text = "电子围栏"
        initData()
    }

    fun initData() {
        if (geoFence == null)  {
            initNoCenter()
        } else {
            if (geoFence?.fence?.latLng != null) {
                latLng = geoFence?.fence?.latLng
                binding.tvSelectCenter.text = "已选择"
            } else {
                initNoCenter()
            }
            binding.etRadius.setText(geoFence?.fence?.radius?.toString())
            // A triggerType of 1 is read as all-day here; commit sends the allDay flag instead of
            // triggerType.
            val isAllDay = geoFence?.fenceRule?.triggerType == 1L
            binding.switchAllday.setCheck(isAllDay)
            geoFence?.fenceRule?.startTime?.let {
                binding.tvStartTime.text = it
            }

            geoFence?.fenceRule?.endTime?.let {
                binding.tvEndTime.text = it
            }
            binding.llSelectTime.visibility = if (geoFence?.fenceRule?.triggerType == 1L) View.GONE else View.VISIBLE
            checkCommitEnable()
        }
    }

    /**
     * Uses the battery's real-time GC coordinates only when both are positive, so zero or negative
     * values leave the center unset.
     */
    fun initNoCenter() {
        val realTime = BatteryManager.getBatteryRealTimeBean()
        val lat = realTime?.latitudeGC
        val lng = realTime?.longitudeGC
        if (lat != null && lng != null) {
            if (lat > 0 && lng > 0) {
                latLng = LatLng(lat, lng)
                binding.tvSelectCenter.text = "已选择"
            }
        }
    }

    /**
     * Uses the same emptiness rules as couldCommit without the radius range check, which is why a
     * committable-looking form can still be rejected on tap.
     */
    fun checkCommitEnable() {
        binding.btCommit.isEnabled =
            if (!binding.switchAllday.check) {
                binding.tvSelectCenter.text.toString().isNotEmpty() &&
                        binding.etRadius.text.toString().isNotEmpty() &&
                        binding.tvStartTime.text.toString().isNotEmpty() &&
                        binding.tvEndTime.text.toString().isNotEmpty()
            } else {
                binding.tvSelectCenter.text.toString().isNotEmpty() &&
                        binding.etRadius.text.toString().isNotEmpty()
            }
    }
}
