package com.zenrebex.Energy.battery

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.zenrebex.Energy.AppTest
import com.zenrebex.Energy.MainActivity
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.activity.BindBatteryActivity
import com.zenrebex.Energy.battery.view.BatteryView
import com.zenrebex.Energy.battery.view.EmptBatteryView
import com.zenrebex.Energy.login.LoginActivity
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.drake.net.Post
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class BatteryPageTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the app and its battery tab, as a tap on the tab does when it did not start there. */
    private fun openBatteryTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_battery).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun MainActivity.batteryView() = findViewById<BatteryView>(R.id.batteryView)!!

    /** Sets a fence on the server as the fence settings screen does, through the app's own signed request. */
    private fun addFence(code: String, lat: Double, lng: Double, radius: Int, status: Int) = runBlocking {
        Post<BaseBean<Any>>("electronicFenceRule/addFenceRule") {
            json(PostRequest.baseJson.put("fenceName", code).put("radius", radius).put("allDay", 1).put("fenceStatus", status)
                .put("coordinate", Gson().toJson(listOf(listOf(mapOf("lat" to lat, "lng" to lng))))))
        }.await()
    }

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun loggedOutTheTabShowsTheEmptyViewWhoseBindButtonLogsInThenOpensBinding() {
        val main = openBatteryTab()
        assertEquals(View.VISIBLE, main.findViewById<EmptBatteryView>(R.id.emptBatteryView).visibility)
        assertEquals(View.GONE, main.batteryView().visibility)
        main.findViewById<View>(R.id.bt_bind).performClick()
        val toLogin = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, toLogin.component?.className)
        assertEquals(BindBatteryActivity::class.java.name, toLogin.getStringExtra("className"))

        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        val phone = "13800000011"
        login.findViewById<TextView>(R.id.et_phone).text = phone
        login.findViewById<View>(R.id.tv_code).performClick()
        idleUntil { server.codes[phone] != null }
        login.findViewById<TextView>(R.id.et_code).text = server.codes[phone]
        login.findViewById<View>(R.id.ll_agree).performClick()
        login.findViewById<View>(R.id.bt_login).performClick()
        var opened: Intent? = null
        idleUntil { nextStarted()?.also { opened = it }?.component?.className == BindBatteryActivity::class.java.name }
    }

    @Test
    fun theDefaultBatterysLiveDataAndFenceShowOnOpenOnPullAndOnTheMinutelyReload() {
        val user = login()
        server.bind(user.aid, "ZR6032A0002", null)
        server.bind(user.aid, "ZR4820A0001", null)
        addFence("ZR6032A0002", 30.26, 120.17, 800, 1)
        val view = openBatteryTab().batteryView()
        val soc = view.binding.batterySocView.binding
        idleUntil { soc.tvElectricQuantity.text == "18" && view.circle != null }
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("电池0002", view.binding.tvBatteryName.text.toString())
        assertEquals("61.8", soc.tvVoltage.text.toString())
        assertEquals("0.0", soc.tvElectricCurrent.text.toString())
        val state = view.binding.batteryStateView
        assertEquals("-12", state.binding.tvStateTemp.text.toString())
        assertEquals(listOf("3.12", "3.11"), state.cellAdapter.data.take(2).map { it.cellVoltage })
        assertEquals(8, state.cellAdapter.data.size)
        val map = view.aMap!!
        assertEquals(listOf(30.2575 to 120.1692, 30.26 to 120.17), map.mapScreenMarkers.map { it.position.latitude to it.position.longitude }.sortedBy { it.first })
        assertEquals(800.0, view.circle!!.radius, 0.0)
        assertTrue(view.binding.ivFenceSwitch.visibility == View.VISIBLE)

        server.live["ZR6032A0002"]!!.addProperty("soc", 40)
        view.binding.smartRefresh.autoRefresh()
        idleUntil { soc.tvElectricQuantity.text == "40" }

        server.live["ZR6032A0002"]!!.addProperty("soc", 35)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        idleUntil { soc.tvElectricQuantity.text == "35" }
    }
}
