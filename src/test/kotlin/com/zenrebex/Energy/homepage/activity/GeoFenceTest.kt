/*
 * Covers the battery geofence screens: the battery tab's switch and circle, the full-screen
 * GeoFenceActivity, GeoFenceSetActivity for creating or editing a rule, and
 * SelectGeofenceCenterActivity for picking the centre. Before each test the user signs in, the
 * catalogue battery is bound if the user has none, and the server's fences are emptied, so a test
 * has no fence unless it seeds one. Screens are chained as the app chains them: each click's
 * intent goes through a Parcel and builds the next activity, and picked results are handed back
 * with receiveResult. Each test waits with idleUntil for the loads, then checks the map, the
 * switches and the parameters the server recorded.
 */
package com.zenrebex.Energy.homepage.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenrebex.Energy.AppTest
import com.zenrebex.Energy.MainActivity
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.view.BatteryView
import com.zenrebex.Energy.custom.view.CustomSwitchView
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class GeoFenceTest : AppTest() {
    private val code = "ZR4820A0001"  // the catalogue's battery, at 30.2741, 120.1551
    /**
     * The battery's position, which every map here is expected to draw as its first marker.
     */
    private val battery = LatLng(30.2741, 120.1551)
    /**
     * The stroke colour the circle has while the fence is on; an off fence shows 0.
     */
    private val red = 0xFFDA4A4A.toInt()
    private lateinit var main: MainActivity

    @Before fun bindBattery() {
        val user = login()
        // Binds only when the user has no battery yet, so an existing binding is reused rather
        // than added twice.
        if (server.bindings[user.aid].isNullOrEmpty()) server.bind(user.aid, code, null)
        server.fences.clear()
    }

    /** The server's fence for the battery, as its addFenceRule keeps one. */
    private fun seedFence(status: Int): JsonObject = JsonParser.parseString("""{
        "fence": {"id": 77, "fenceName": "$code", "radius": 500, "coordinate": "[[{\"lat\":30.28,\"lng\":120.16}]]"},
        "fenceRule": {"id": 77, "fenceStatus": $status, "triggerType": 0, "startTime": "08:00", "endTime": "18:30",
                      "coordinate": [[{"lat": 30.28, "lng": 120.16}]]}}""").asJsonObject.also { server.fences[code] = it }

    /**
     * Reads the stored rule live, so it reflects whatever open and addFenceRule changed on the
     * server.
     */
    private fun serverRule() = server.fences[code]!!.getAsJsonObject("fenceRule")

    /**
     * Parameters of the most recent call to that path; last throws if there has been none.
     */
    private fun lastCall(path: String) = server.calls.last { it.path == path }.params

    /** The battery tab once its battery data and fence have come in. */
    private fun batteryTab(): BatteryView {
        // Kept in main so that next(main, …) can read what the tab's clicks started.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = main.findViewById<BatteryView>(R.id.batteryView)!!
        // The wait needs the battery data and a fence request sent; the request may not be
        // answered yet.
        idleUntil { view.batteryRealTimeBean != null && server.calls.any { it.path == "electronicFenceRule/getElectronicFenceRule" } }
        return view
    }

    /** The activity the last click started, built from its intent after the trip through a Parcel the platform makes. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): Pair<T, Intent> {
        val started = shadowOf(from).nextStartedActivity
        // Checks the target screen first, so a click that opens the wrong screen fails here rather
        // than during the build.
        assertEquals(type.name, started.component?.className)
        val parcel = Parcel.obtain()
        // Writing and reading back through a Parcel puts the extras through the same marshalling a
        // real launch uses, so an extra that cannot be parcelled fails here.
        started.writeToParcel(parcel, 0)
        // Reading has to start again at offset 0, because the write moved the position to the end.
        parcel.setDataPosition(0)
        // The raw intent is returned as well, because receiveResult needs it to match a result to
        // its request.
        return Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup().get() to started
    }

    /** A tap, however soon after the last one (clickWithTrigger drops taps within 600 ms). */
    private fun tap(view: View) {
        // Clearing the time stored on the view under this key is what lets the click through.
        view.setTag(com.example.scaffolding.R.id.triggerLastTimeKey, null)
        view.performClick()
    }

    /**
     * The switch reacts to clicks on its llAnim child, not on the switch view itself.
     */
    private fun tapSwitch(switch: CustomSwitchView) = switch.binding.llAnim.performClick()

    /** Sets the shown hour-minute picker's wheels and presses its 确定. */
    private fun pickTime(title: String, hour: Int, minute: Int) {
        // The newest dialog is taken to be the time picker.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // Flattens the view tree, each parent before its children.
        fun views(v: View): List<View> = listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        val all = views(root)
        // The title tells the start-time picker apart from the end-time picker.
        assertTrue(all.any { it is TextView && it.text.toString() == title })
        // Only visible wheels count: the first is the hour and the second the minute.
        val wheels = all.filterIsInstance<NumberPicker>().filter { it.visibility == View.VISIBLE }
        wheels[0].value = hour
        wheels[1].value = minute
        all.first { it is TextView && it.text.toString() == "确定" }.performClick()
    }

    @Test
    fun fullScreenMapDrawsTheBatteryTheFenceCentreAndItsCircle() {
        // Status 1 is shown as switched on, and 0 as off.
        seedFence(status = 1)
        batteryTab().binding.ivMapFullScreen.performClick()
        val (fence) = next(main, GeoFenceActivity::class.java)
        idleUntil { fence.geoFence != null }
        // The rule is looked up with the battery code as its name.
        assertEquals(code, lastCall("electronicFenceRule/getElectronicFenceRule")["name"].asString)
        assertEquals("浙江省杭州市西湖区文三路 90 号", fence.binding.tvLocation.text.toString())
        // Two markers in order: the battery, then the fence centre taken from the rule's
        // coordinate.
        assertEquals(listOf(battery, LatLng(30.28, 120.16)), fence.aMap.mapScreenMarkers.map { it.position })
        val circle = fence.aMap.circles.single()
        assertEquals(LatLng(30.28, 120.16), circle.center)
        // The circle's radius is the seeded 500, and the stroke is the on colour.
        assertEquals(500.0, circle.radius, 0.0)
        assertEquals(red, circle.strokeColor)
        idleUntil { fence.binding.ivFenceSwitch.check }
    }

    @Test
    fun noFenceYetIsQuietWhileOtherFailuresAreShown() {
        batteryTab().binding.ivMapFullScreen.performClick()
        val (fence) = next(main, GeoFenceActivity::class.java)
        // Two or more lookups means the tab's and this screen's. The camera settling on the
        // battery shows the screen has finished loading.
        idleUntil { server.calls.count { it.path == "electronicFenceRule/getElectronicFenceRule" } >= 2 && fence.aMap.cameraPosition.target == battery }
        assertNull(fence.geoFence)
        // A missing fence loads without any toast.
        assertNull(ShadowToast.getLatestToast())
        assertEquals(listOf(battery), fence.aMap.mapScreenMarkers.map { it.position })
        assertTrue(fence.aMap.circles.isEmpty())
        assertEquals(battery, fence.aMap.cameraPosition.target)
        // switching a fence that is not there: the server refuses and the switch stays off
        tapSwitch(fence.binding.ivFenceSwitch)
        idleUntil { ShadowToast.showedToast("未查询到电子围栏信息") }
        // The refusal leaves the switch off.
        assertFalse(fence.binding.ivFenceSwitch.check)
        // any other failure of the load is told
        server.bindings.values.forEach { it.clear() }
        // The edit-success event makes the screen load the fence again.
        EventBusUtils.post(CustomEventModel.EDIT_GEOFENC_SUC)
        idleUntil { ShadowToast.showedToast("该电池未绑定") }
    }

    @Test
    fun fenceSwitchSendsOpenAndBothScreensFollowTheServer() {
        // The fence starts off, so the tab draws its circle with stroke 0.
        seedFence(status = 0)
        val tab = batteryTab()
        idleUntil { tab.circle != null }
        assertEquals(0, tab.circle!!.strokeColor)
        tab.binding.ivMapFullScreen.performClick()
        val (fence) = next(main, GeoFenceActivity::class.java)
        idleUntil { fence.circle != null }
        tapSwitch(fence.binding.ivFenceSwitch)
        // Only the full-screen switch is tapped, yet both switches must turn on, so the change
        // reaches the tab too.
        idleUntil { fence.binding.ivFenceSwitch.check && tab.binding.ivFenceSwitch.check }
        // open is sent with the rule id and status 1.
        assertEquals(listOf("77", "1"), listOf("fenceRuleId", "status").map { lastCall("electronicFenceRule/open")[it].asString })
        // The stored rule now records status 1.
        assertEquals(1, serverRule()["fenceStatus"].asInt)
        assertEquals(red, fence.circle!!.strokeColor)
        assertEquals(red, tab.circle!!.strokeColor)
    }

    @Test
    fun tabSwitchTurnsOnlyWhenTheServerAgrees() {
        seedFence(status = 1)
        val tab = batteryTab()
        idleUntil { tab.binding.ivFenceSwitch.check }
        tapSwitch(tab.binding.ivFenceSwitch)
        // The switch goes off only after the server's answer has arrived.
        idleUntil { !tab.binding.ivFenceSwitch.check }
        assertEquals(listOf("77", "0"), listOf("fenceRuleId", "status").map { lastCall("electronicFenceRule/open")[it].asString })
        assertEquals(0, serverRule()["fenceStatus"].asInt)
        assertEquals(0, tab.circle!!.strokeColor)
        // The tab's kept fence now holds status 0, stored as a Long.
        assertEquals(0L, tab.geoFence!!.fenceRule.fenceStatus)
        // the fence went away meanwhile: the refusal is told and the switch stays off
        server.fences.clear()
        tapSwitch(tab.binding.ivFenceSwitch)
        idleUntil { ShadowToast.showedToast("未查询到电子围栏信息") }
        assertFalse(tab.binding.ivFenceSwitch.check)
        // The refusal changes neither the switch nor the circle's colour.
        assertEquals(0, tab.circle!!.strokeColor)
    }

    @Test
    fun newFenceWithAPickedCentreRadiusAndTimesIsSavedAndDrawn() {
        batteryTab().binding.ivMapFullScreen.performClick()
        val (fence) = next(main, GeoFenceActivity::class.java)
        // Waits for both fence lookups, so the screen knows there is no fence before the settings
        // open.
        idleUntil { server.calls.count { it.path == "electronicFenceRule/getElectronicFenceRule" } >= 2 }
        tap(fence.binding.tvFenceSet)
        val (set) = next(fence, GeoFenceSetActivity::class.java)
        assertEquals("已选择", set.binding.tvSelectCenter.text.toString())  // the battery's place to begin with
        tap(set.binding.llSelectCenter)
        // request is the intent that receiveResult later matches the result to.
        val (center, request) = next(set, SelectGeofenceCenterActivity::class.java)
        // A map tap sets the candidate centre, and the label then shows it to six decimals.
        center.aMap.performMapClick(LatLng(30.3, 120.2))
        idleUntil { center.binding.tvLocation.text.toString() == "北纬30.300000 东经120.200000附近" }
        // The title bar's right button confirms the centre and finishes with it as the result.
        tap(center.tvTitlebarRight)
        assertTrue(center.isFinishing)
        // The finished picker's result code and intent are handed to the settings screen, matched
        // by the original request.
        shadowOf(set).receiveResult(request, shadowOf(center).resultCode, shadowOf(center).resultIntent)
        assertEquals(LatLng(30.3, 120.2), set.latLng)
        // 800 m lies inside the accepted 20 to 9999 range.
        set.binding.etRadius.setText("800")
        // Opens the start-time picker; its 确定 then leads to the end-time picker.
        tap(set.binding.llSelectTime)
        pickTime("请选择起始时间", 7, 5)
        pickTime("请选择结束时间", 19, 30)
        // Hours and minutes are zero-padded, so 7 and 5 give 07:05.
        assertEquals("07:05", set.binding.tvStartTime.text.toString())
        assertTrue(set.binding.btCommit.isEnabled)
        tap(set.binding.btCommit)
        // Waits for the settings screen to finish and for the full-screen map to draw the saved
        // circle.
        idleUntil { set.isFinishing && fence.circle != null }
        val sent = lastCall("electronicFenceRule/addFenceRule")
        // A new rule is sent without any fenceRuleId.
        assertFalse(sent.has("fenceRuleId"))
        assertEquals(code, sent["fenceName"].asString)
        // The centre is sent as a JSON string holding one ring of one point.
        assertEquals("[[{\"lat\":30.3,\"lng\":120.2}]]", sent["coordinate"].asString)
        // Times are sent with allDay 0, and a new fence starts off with fenceStatus 0.
        assertEquals(listOf("0", "07:05", "19:30", "0"), listOf("allDay", "startTime", "endTime", "fenceStatus").map { sent[it].asString })
        assertEquals(LatLng(30.3, 120.2), fence.circle!!.center)
        assertEquals(800.0, fence.circle!!.radius, 0.0)
    }

    @Test
    fun editingKeepsTheRuleAndItsStateAndTheTabReloads() {
        seedFence(status = 1)
        val tab = batteryTab()
        idleUntil { tab.geoFence != null }
        tap(tab.binding.tvFenceSet)
        val (set) = next(main, GeoFenceSetActivity::class.java)
        // The form starts from the seeded rule's radius and start time, with the time row shown.
        assertEquals("500", set.binding.etRadius.text.toString())
        assertEquals("08:00", set.binding.tvStartTime.text.toString())
        assertEquals(View.VISIBLE, set.binding.llSelectTime.visibility)
        // Turning all-day on hides the time row.
        tapSwitch(set.binding.switchAllday)
        idleUntil { set.binding.switchAllday.check }
        assertEquals(View.GONE, set.binding.llSelectTime.visibility)
        tap(set.binding.btCommit)
        // The wait ends when the tab's reloaded rule has triggerType 1, which the seeded rule did
        // not have.
        idleUntil { set.isFinishing && tab.geoFence?.fenceRule?.triggerType == 1L }
        val sent = lastCall("electronicFenceRule/addFenceRule")
        // The edit keeps rule id 77 and its on state, and sends allDay 1.
        assertEquals(listOf("77", "1", "1"), listOf("fenceRuleId", "allDay", "fenceStatus").map { sent[it].asString })
        // In all-day mode the start and end times are left out.
        assertFalse(sent.has("startTime"))
        // The server updated rule 77 rather than adding a new one.
        assertEquals(77, serverRule()["id"].asInt)
        tap(tab.binding.tvFenceSet)
        // A second settings screen opens in all-day mode from the saved rule.
        val (again) = next(main, GeoFenceSetActivity::class.java)
        assertEquals(View.GONE, again.binding.llSelectTime.visibility)
        // The all-day switch is checked through the colour its background ends on, not through its
        // check flag.
        idleUntil { (again.binding.switchAllday.binding.llAnim.background as? ColorDrawable)?.color == 0xFFEEC72D.toInt() }
    }

    @Test
    fun aFenceWithoutCoordinatesIsKeptAndItsSettingsStartAtTheBattery() {
        // Drops the fence's coordinate string and keeps the rule's.
        seedFence(status = 1).getAsJsonObject("fence").remove("coordinate")
        val tab = batteryTab()
        idleUntil { tab.geoFence != null }
        // A fence without coordinates still loads, with no toast.
        assertNull(ShadowToast.getLatestToast())
        tap(tab.binding.tvFenceSet)
        val (set) = next(main, GeoFenceSetActivity::class.java)
        assertEquals("500", set.binding.etRadius.text.toString())
        // The centre then starts at the battery's position.
        assertEquals(battery, set.latLng)
    }

    @Test
    fun commitNeedsTimesACentreAndARadiusFrom20() {
        // With no battery data, the form has no centre to start from.
        BatteryManager.batteryRealTimeBean = null
        val set = Robolectric.buildActivity(GeoFenceSetActivity::class.java).setup().get()
        // Commit checks in this order: times, then centre, then radius, then the radius range.
        tap(set.binding.btCommit)
        assertEquals("请选择开始时间和结束时间", ShadowToast.getTextOfLatestToast())
        tapSwitch(set.binding.switchAllday)
        idleUntil { set.binding.switchAllday.check }
        tap(set.binding.btCommit)
        assertEquals("请选择中心", ShadowToast.getTextOfLatestToast())
        tap(set.binding.llSelectCenter)
        // Hands back a centre as the picker would, through the LATITUDE and LONGITUDE extras.
        shadowOf(set).receiveResult(shadowOf(set).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra(GeoFenceSetActivity.LATITUDE, 30.3).putExtra(GeoFenceSetActivity.LONGITUDE, 120.2))
        assertEquals("已选择", set.binding.tvSelectCenter.text.toString())
        // The button shows disabled, yet performClick still reaches its listener, so the checks
        // below still run.
        assertFalse(set.binding.btCommit.isEnabled)
        tap(set.binding.btCommit)
        assertEquals("请输入半径", ShadowToast.getTextOfLatestToast())
        set.binding.etRadius.setText("19")
        tap(set.binding.btCommit)
        // 19 is below the lower bound.
        assertEquals("电子围栏半径范围为20-9999m", ShadowToast.getTextOfLatestToast())
        // 20 is accepted, so the lower bound is inclusive.
        set.binding.etRadius.setText("20")
        tap(set.binding.btCommit)
        idleUntil { set.isFinishing }
        // The saved fence carries radius 20.
        assertEquals(20, server.fences[code]!!.getAsJsonObject("fence")["radius"].asInt)
    }

    @Test
    fun centrePickerStartsAtTheDeviceAndTakesATappedMarker() {
        // Loads the battery data through the tab, so the picker has a battery marker to draw.
        batteryTab()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val center = Robolectric.buildActivity(SelectGeofenceCenterActivity::class.java).setup().get()
        // With location granted and no amap.location set, the camera ends on this point.
        idleUntil { center.aMap.cameraPosition.target == LatLng(30.259244, 120.130070) }
        assertEquals(listOf(battery), center.aMap.mapScreenMarkers.map { it.position })
        // The loading dialog has closed once the location came in.
        assertFalse(center.dialog!!.isShowing)
        center.setResultLatLng()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(center).resultCode)  // nothing picked yet
        // Tapping the battery marker picks its position as the centre.
        center.aMap.onMarkerClickListener.onMarkerClick(center.batteryMarker)
        tap(center.tvTitlebarRight)
        assertEquals(Activity.RESULT_OK, shadowOf(center).resultCode)
        assertEquals(battery.latitude, shadowOf(center).resultIntent.getDoubleExtra(GeoFenceSetActivity.LATITUDE, 0.0), 0.0)
    }

    @Test
    fun centrePickerWithoutARadiusCentresOnThePointAndDrawsNoCircle() {
        BatteryManager.batteryRealTimeBean = null
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectGeofenceCenterActivity::class.java)
            .putExtra(SelectGeofenceCenterActivity.LATITUDE, 30.3).putExtra(SelectGeofenceCenterActivity.LONGITUDE, 120.2)
            .putExtra(SelectGeofenceCenterActivity.RADIUS, 0.0)
        // A RADIUS of 0.0 leaves no circle to draw.
        val center = Robolectric.buildActivity(SelectGeofenceCenterActivity::class.java, intent).setup().get()
        assertTrue(center.aMap.circles.isEmpty())
        assertEquals(LatLng(30.3, 120.2), center.aMap.cameraPosition.target)
        assertEquals(10f, center.aMap.cameraPosition.zoom)  // the zoom stays; no zero-sized circle to frame
    }

    @Test
    fun centrePickersLoadingDialogClosesWhenTheLocationFails() {
        BatteryManager.batteryRealTimeBean = null
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Locating now fails with this code, and the finally block clears it so later tests locate
        // normally.
        System.setProperty("amap.location.error", "4")
        try {
            val failed = Robolectric.buildActivity(SelectGeofenceCenterActivity::class.java).setup().get()
            assertTrue(ShadowDialog.getLatestDialog() === failed.dialog)  // shown for the lookup
            // The dialog must close even though no location arrived.
            idleUntil { !failed.dialog!!.isShowing }
        } finally {
            System.clearProperty("amap.location.error")
        }
    }
}
