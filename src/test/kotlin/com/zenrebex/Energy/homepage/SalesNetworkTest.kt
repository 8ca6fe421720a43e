/*
 * Runs SalesNetworkActivity, the outlet list and map for one outlet type (sales or after-sales),
 * against the test server. The located position is steered by the amap.location and
 * amap.location.error system properties. The location permission state decides whether the located
 * province and city or the server's first city choose the outlets, and @After clears both
 * properties so one test's location cannot reach the next. Tests open the screen through open or
 * openLoaded, then read the adapter rows, the map's screen markers, the detail panel and the
 * intents the screen starts for dialling and navigation.
 */
package com.zenrebex.Energy.homepage

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.zenrebex.Energy.AppTest
import com.zenrebex.Energy.R
import com.zenrebex.Energy.custom.dialog.CustomDialog
import com.zenrebex.Energy.databinding.PopupwindowNavigationBinding
import com.zenrebex.Energy.homepage.activity.SalesNetworkActivity
import com.zenrebex.Energy.homepage.bean.NetworkPointBean
import com.zenrebex.Energy.utils.location.NavigationPopupWindowUtil
import com.zenrebex.Energy.utils.location.NavigationUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SalesNetworkTest : AppTest() {
    /**
     * A getter, so every use takes the shadow of the current application rather than one fixed
     * when the class was built.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Clears the recorded calls, so the existCity and getList checks see only this test's
     * requests.
     */
    @Before fun forgetCalls() = server.calls.clear()

    @After fun resetLocation() {
        System.clearProperty("amap.location")
        System.clearProperty("amap.location.error")
    }

    /**
     * Registering a package with the shadow package manager makes that map app count as installed
     * when the navigation chooser starts it.
     */
    private fun install(pkg: String) =
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    /**
     * Both fine and coarse location are granted, so the screen finds the permission held and skips
     * the explanation dialog that the denied case shows.
     */
    private fun grantLocation() = app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun open(type: Int): SalesNetworkActivity {
        // The type extra chooses sales or after-sales outlets, and with them the title and the
        // server's type parameter.
        val intent = Intent(RuntimeEnvironment.getApplication(), SalesNetworkActivity::class.java).putExtra("type", type)
        return Robolectric.buildActivity(SalesNetworkActivity::class.java, intent).setup().get()
    }

    /** Opens the screen with location allowed and waits for its outlets. */
    private fun openLoaded(type: Int): SalesNetworkActivity {
        grantLocation()
        // The wait ends only when rows exist, which means the location, the city check and the
        // outlet list have all come in.
        return open(type).also { a -> idleUntil { a.mAdapter.data.isNotEmpty() } }
    }

    private fun names(a: SalesNetworkActivity) = a.mAdapter.data.map { it.outletsName }

    /**
     * Each marker carries its NetworkPointBean as its object, and the cast fails if a marker holds
     * anything else. The order follows mapScreenMarkers.
     */
    private fun markerNames(a: SalesNetworkActivity) = a.aMap.mapScreenMarkers.map { (it.`object` as NetworkPointBean).outletsName }

    /**
     * The detail state means the panel is shown and the list is gone. Returning to the list later
     * leaves the panel INVISIBLE, not GONE.
     */
    private fun detailShown(a: SalesNetworkActivity) =
        a.binding.llSalesNetworkDetail.visibility == View.VISIBLE && a.binding.rvSalesNetwork.visibility == View.GONE

    /**
     * The hotline confirmation and the permission explanation are both CustomDialogs, and
     * confirming the newest one lets the guarded action go ahead.
     */
    private fun confirmLatestDialog() = (ShadowDialog.getLatestDialog() as CustomDialog).binding.btConfirm.performClick()

    /**
     * Searches depth-first, listing each child before the matches inside it. This keeps layout
     * order, so the first NumberPicker found is the province wheel.
     */
    private fun <T : View> ViewGroup.find(cls: Class<T>): List<T> = (0 until childCount).map { getChildAt(it) }.flatMap {
        (if (cls.isInstance(it)) listOf(cls.cast(it)) else emptyList()) + ((it as? ViewGroup)?.find(cls) ?: emptyList())
    }

    @Test
    fun outletsOfTheLocatedCityShowAsRowsAndMarkersWithDetailDialAndNavigation() {
        val a = openLoaded(SalesNetworkActivity.TYPE_SALES)
        assertEquals("销售网点", a.tvTitlebarTitle.text.toString())
        // No amap.location is set in this test, so this province,city pair comes from the default
        // location.
        assertEquals("浙江省,杭州市", a.binding.tvCity.text.toString())
        assertEquals(listOf("西湖销售网点", "滨江销售网点"), names(a))
        // Markers and rows hold the same outlets in the same order, so marker index 1 is the
        // outlet of row 1.
        assertEquals(names(a), markerNames(a))

        // a marker's tap opens its detail
        val marker = a.aMap.mapScreenMarkers[1]
        // The listener is called directly, as a tap on that marker would call it.
        a.aMap.onMarkerClickListener.onMarkerClick(marker)
        assertTrue(detailShown(a))
        assertEquals("滨江销售网点", a.binding.itemDetail.tvName.text.toString())

        // the hotline dials after the confirm
        a.binding.itemDetail.tvPhone.performClick()
        // Nothing is dialled until the confirmation dialog's button is pressed.
        confirmLatestDialog()
        val dial = app.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // ACTION_DIAL with a tel: URI opens the dialler with the number and does not place the
        // call.
        assertEquals("tel:0571-88000002", dial.data.toString())

        // navigate with Gaode: the chooser, then the Gaode app's route to the outlet
        install(NavigationUtils.PN_GAODE_MAP)
        // The navigation button opens a chooser whose binding is read from
        // NavigationPopupWindowUtil. Only the app just installed then gets an intent.
        a.binding.itemDetail.btNavi.performClick()
        NavigationPopupWindowUtil.binding!!.btGaode.performClick()
        val navi = app.nextStartedActivity
        assertEquals(NavigationUtils.PN_GAODE_MAP, navi.`package`)
        // dlat and dlon are the outlet's stored coordinates unchanged, unlike the BD-09 conversion
        // the Baidu choice gets further down.
        assertEquals("30.2084", navi.data!!.getQueryParameter("dlat"))
        assertEquals("120.2119", navi.data!!.getQueryParameter("dlon"))
    }

    @Test
    fun aRowShowsItsDetailAndSelectsItsMarkerTheListComesBackAndItsHotlineDialsAfterTheConfirm() {
        val a = openLoaded(SalesNetworkActivity.TYPE_SALES)
        val row = a.binding.rvSalesNetwork.findViewHolderForAdapterPosition(0)!!.itemView
        // A row click shows the same detail a marker tap shows, and also records that row's marker
        // as lastSelectMarker.
        row.performClick()
        assertTrue(detailShown(a))
        assertEquals("西湖销售网点", a.binding.itemDetail.tvName.text.toString())
        assertEquals(a.aMap.mapScreenMarkers[0], a.lastSelectMarker)

        // This link returns from the detail to the list and clears the selected marker.
        a.binding.tvAllSalesNetork.performClick()
        assertEquals(View.VISIBLE, a.binding.rvSalesNetwork.visibility)
        assertEquals(View.INVISIBLE, a.binding.llSalesNetworkDetail.visibility)
        assertEquals(null, a.lastSelectMarker)

        // The row's phone number is a span inside tv_phone, so the click is made by calling its
        // ClickableSpan's onClick. single() fails if there are no spans or several.
        val phone = a.binding.rvSalesNetwork.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_phone)
        (phone.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(phone) }
        assertEquals(null, app.nextStartedActivity) // not before the confirm
        confirmLatestDialog()
        // Row 0 is the first outlet, so its number differs from the second outlet's number dialled
        // in the test above.
        assertEquals("tel:0571-88000001", app.nextStartedActivity.data.toString())
    }

    @Test
    fun theLocatedProvinceAndCityChooseTheAfterSalesOutlets() {
        // The value is latitude,longitude,province,city.
        System.setProperty("amap.location", "22.5431,114.0579,广东省,深圳市")
        val a = openLoaded(SalesNetworkActivity.TYPE_AFTER_SALES)
        assertEquals("售后网点", a.tvTitlebarTitle.text.toString())
        assertEquals("广东省,深圳市", a.binding.tvCity.text.toString())
        assertEquals(listOf("南山售后网点"), names(a))
        // The city check runs exactly once, with type 1 for after-sales.
        assertEquals(listOf("1"), server.calls.filter { it.path == "outlets/existCity" }.map { it.params["type"].asString })
        val query = server.calls.last { it.path == "outlets/getList" }.params
        // The located province and city names reach getList as the server's numeric ids, not as
        // names.
        assertEquals(listOf("1", "44", "4403"), listOf("type", "provinceId", "cityId").map { query[it].asString })
    }

    @Test
    fun aDeniedPermissionOrALocationErrorFallsBackToTheFirstCity() {
        // A location is available, but without permission it is never used.
        System.setProperty("amap.location", "22.5431,114.0579,广东省,深圳市")
        val denied = open(SalesNetworkActivity.TYPE_AFTER_SALES)
        // With no grant, the screen first shows its own explanation dialog before asking the
        // system.
        idleUntil { ShadowDialog.getLatestDialog() is CustomDialog }
        confirmLatestDialog() // the explanation, then the system's request
        val request = shadowOf(denied).lastRequestedPermission
        // Every permission is answered with -1, which is PackageManager.PERMISSION_DENIED.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        idleUntil { denied.mAdapter.data.isNotEmpty() }
        // Instead of the set location, the list falls back to the server's first city and its one
        // after-sales outlet.
        assertEquals("浙江省,杭州市", denied.binding.tvCity.text.toString())
        assertEquals(listOf("拱墅售后网点"), names(denied))
        assertEquals(null, denied.aMapLocation)

        // With permission granted but locating failing with this code, the same fallback applies,
        // while the failed location object is kept on the screen.
        System.setProperty("amap.location.error", "12")
        grantLocation()
        val failed = open(SalesNetworkActivity.TYPE_AFTER_SALES)
        idleUntil { failed.mAdapter.data.isNotEmpty() }
        assertEquals(12, failed.aMapLocation!!.errorCode)
        assertEquals("浙江省,杭州市", failed.binding.tvCity.text.toString())
        assertEquals(listOf("拱墅售后网点"), names(failed))

        // The explanation dialog from earlier is remembered so that the wait can tell the new
        // dialog apart from it.
        app.denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val explained = ShadowDialog.getLatestDialog()
        val cancelled = open(SalesNetworkActivity.TYPE_AFTER_SALES)
        idleUntil { ShadowDialog.getLatestDialog().let { it is CustomDialog && it !== explained } }
        (ShadowDialog.getLatestDialog() as CustomDialog).binding.btCancel.performClick() // the explanation
        idleUntil { cancelled.mAdapter.data.isNotEmpty() }
        assertEquals(listOf("拱墅售后网点"), names(cancelled))
        // Cancelling the explanation still loads the fallback city and closes the loading dialog.
        assertFalse(cancelled.progressDialog!!.isShowing)
    }

    @Test
    fun aFailedCityListClosesTheLoadingDialog() {
        pointAtADeadServer()
        val a = open(SalesNetworkActivity.TYPE_SALES)
        // The loading dialog is shown from the start, before any request has answered.
        assertTrue(a.progressDialog!!.isShowing)
        // The toast marks the failed city list, and by then the dialog must be closed.
        idleUntil { ShadowToast.shownToastCount() > 0 }
        assertFalse(a.progressDialog!!.isShowing)
    }

    @Test
    fun theCityPickerOffersTheServersCitiesAndReloadsTheListAndMarkers() {
        val a = openLoaded(SalesNetworkActivity.TYPE_SALES)
        a.binding.clCity.performClick()
        // The city picker is an AddressPicker whose wheels are NumberPickers inside its window.
        val picker = ShadowDialog.getLatestDialog() as AddressPicker
        val (provinces, cities) = (picker.window!!.decorView as ViewGroup).find(NumberPicker::class.java)
        // Only the server's cities are offered: two provinces, and for the first province two
        // cities.
        assertEquals(listOf("浙江省", "江苏省"), provinces.displayedValues.toList())
        assertEquals(listOf("杭州市", "宁波市"), cities.displayedValues.toList())
        // Index 1 on the city wheel is the second city of the first province.
        cities.value = 1
        (picker.window!!.decorView as ViewGroup).find(TextView::class.java).first { it.text == "确定" }.performClick()
        // Confirming reloads the list for the picked city, and the wait is on that exact new list.
        idleUntil { names(a) == listOf("鄞州销售网点") }
        assertEquals("浙江省,宁波市", a.binding.tvCity.text.toString())
        assertEquals(listOf("鄞州销售网点"), markerNames(a))
    }

    @Test
    fun eachMapAppGetsTheOutletsRealCoordinatesOrAToastWhenItIsMissing() {
        val a = openLoaded(SalesNetworkActivity.TYPE_SALES)
        // each button once: a button takes no second tap within its debounce
        fun navi(row: Int) = a.binding.rvSalesNetwork.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.bt_navi)
        // Opens the chooser from a navigation button, taps one map app's button, and returns the
        // activity that started, or null if none did.
        fun choose(button: View, pick: (PopupwindowNavigationBinding) -> View): Intent? {
            button.performClick()
            pick(NavigationPopupWindowUtil.binding!!).performClick()
            return app.nextStartedActivity
        }
        // With no map app installed, that choice starts nothing and shows a toast asking for the
        // app instead.
        assertEquals(null, choose(navi(0)) { it.btBaidu })
        assertEquals("请安装百度地图", ShadowToast.getTextOfLatestToast())

        install(NavigationUtils.PN_BAIDU_MAP)
        install(NavigationUtils.PN_TENCENT_MAP)
        val baidu = choose(navi(1)) { it.btBaidu }!! // 滨江销售网点 at 30.2084,120.2119 (GCJ-02)
        assertEquals(NavigationUtils.PN_BAIDU_MAP, baidu.`package`)
        // The expected point goes through the same GCJ02ToBD09 helper, so this checks that the
        // conversion is applied, not its formula.
        val bd = NavigationUtils.GCJ02ToBD09(LatLng(30.2084, 120.2119))
        // destination holds latlng:lat,lng followed by |, and the part between them is split into
        // two doubles.
        val (lat, lon) = baidu.data!!.getQueryParameter("destination")!!.substringAfter("latlng:").substringBefore("|").split(",").map { it.toDouble() }
        // A tolerance of 1e-9 allows only the rounding that comes from going through text.
        assertEquals(bd.latitude, lat, 1e-9)
        assertEquals(bd.longitude, lon, 1e-9)

        // Opens row 0's detail, so the detail's navigation button targets that outlet.
        a.binding.rvSalesNetwork.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val tencent = choose(a.binding.itemDetail.btNavi) { it.btTencent }!! // 西湖销售网点
        assertEquals(NavigationUtils.PN_TENCENT_MAP, tencent.`package`)
        // tocoord is lat,lng, with the stored coordinates unchanged.
        assertEquals("30.2782,120.1432", tencent.data!!.getQueryParameter("tocoord"))
    }
}
