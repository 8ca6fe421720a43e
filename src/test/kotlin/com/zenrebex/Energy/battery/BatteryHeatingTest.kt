/*
 * Tests the heating screen reached from the battery tab's heating button, against the StubServer.
 * It covers heating now and cancelling, both polled to a result through the control dialog, and
 * the temperature dial's animation as readings arrive. It also checks which temperatures allow
 * heating, the appointment set in AppointHeatingPopupWindow and switched on, and the paged heating
 * history. heatingScreen() prepares the tab's reading, follows the intent the button started, and
 * waits until the screen's appointment query has answered.
 */
package com.zenrebex.Energy.battery

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.activity.BatteryHeatingActivity
import com.zenrebex.Energy.battery.activity.HeatingRecordActivity
import com.zenrebex.Energy.battery.dialog.AppointHeatingPopupWindow
import com.zenrebex.Energy.custom.dialog.HeatingTipsDialog
import com.zenrebex.Energy.databinding.ItemHeatingRecordBinding
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class BatteryHeatingTest : BatteryTabTest() {

    /** Opens the heating screen as the battery tab's heating button starts it, and waits for its appointment to load. */
    private fun heatingScreen(temperature: Int = -12, heatDcStatus: String = "0"): BatteryHeatingActivity {
        // The tab's reading decides the temperature and whether heating already runs when the
        // screen opens.
        val tab = batteryTab(temperature = temperature, heatDcStatus = heatDcStatus)
        tab.binding.batteryStateView.binding.btHeating.performClick()
        // Counted before the screen exists, so the wait below sees the screen's own query.
        val queries = calls("appointmentHeating/query").size
        // The screen is built from the intent the tab's button started, just as the app would open
        // it.
        val screen = open(Robolectric.buildActivity(BatteryHeatingActivity::class.java, started(tab.context as Activity)))
        // Also waits for the loading dialog to close, so tests start from a settled screen.
        idleUntil { calls("appointmentHeating/query").size > queries && !ShadowDialog.getLatestDialog().isShowing }
        return screen
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next start.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity

    @Test
    fun heatNowShowsTheTemperatureSendsTheCommandAndPollsItToHeating() {
        val screen = heatingScreen(temperature = -12)
        val dial = screen.binding.temperatureView.binding
        idleUntil { dial.tvTemperature.text.toString() == "-12" }
        // The dial image for a reading of -12 comes from this mipmap resource.
        assertEquals(com.example.scaffolding.R.mipmap.temperature_28, shadowOf(dial.ivTemp.drawable).createdFromResId)
        screen.binding.btHeating.performClick()
        assertEquals("加热指令下发中", controlText())
        idleUntil { controlText() == "电池包开始加热" }
        assertEquals(code, calls("appointmentHeating/immediately").last().params["batteryCode"].asString)
        // Once the command succeeds, the heat button shows the heating label.
        assertEquals("加热中", screen.binding.btHeating.text.toString())
        // The server now has heating switched on for the battery and a new history record with
        // status 0 at the front.
        synchronized(server) {
            assertEquals("1", server.live[code]!!["heatDcStatus"].asString)
            assertEquals(0, server.heatingHistory[code]!!.first()["status"].asInt)
        }
    }

    @Test
    fun theDialEndsOnTheLatestReadingAlsoAfterOneAtMinus40() {
        val screen = heatingScreen(temperature = -12)
        val dial = screen.binding.temperatureView.binding
        idleUntil { dial.tvTemperature.text.toString() == "-12" }
        // Each value is written into the shared reading and posted as a LOOP_QUERY_BATTERY_DATA
        // event. The looper then runs 3 s so the dial animations can finish.
        fun reading(vararg temperatures: Int) {
            temperatures.forEach { t -> EventBusUtils.post(CustomEventModel.LOOP_QUERY_BATTERY_DATA.setData(BatteryManager.batteryRealTimeBean!!.apply { temperature = t })) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }
        reading(60, 59)  // the second comes while the longer climb to 60 still runs
        assertEquals("59", dial.tvTemperature.text.toString())
        // The image matches the final 59, not the 60 it was climbing to.
        assertEquals(com.example.scaffolding.R.mipmap.temperature_99, shadowOf(dial.ivTemp.drawable).createdFromResId)
        // A reading of -45 followed at once by 59 still ends on 59 and its image.
        reading(-45, 59)
        assertEquals("59", dial.tvTemperature.text.toString())
        assertEquals(com.example.scaffolding.R.mipmap.temperature_99, shadowOf(dial.ivTemp.drawable).createdFromResId)
    }

    @Test
    fun cancelHeatingPollsTheCommandAndTheScreenReturnsToIdle() {
        // With heatDcStatus "1", the screen opens in the heating state.
        val screen = heatingScreen(heatDcStatus = "1")
        assertEquals("加热中", screen.binding.btHeating.text.toString())
        screen.binding.btCancelHeating.performClick()
        assertEquals("取消加热中", controlText())
        idleUntil { controlText() == "取消加热成功" }
        assertEquals(code, calls("appointmentHeating/cancel").last().params["batteryCode"].asString)
        // After cancelling, the button returns to the heat-now label and the server's heatDcStatus
        // is "0".
        assertEquals("立即加热", screen.binding.btHeating.text.toString())
        assertEquals("0", synchronized(server) { server.live[code]!!["heatDcStatus"].asString })
    }

    @Test
    fun heatingIsOnlyForMinusThirtyUpToZeroAndNotWhileHeating() {
        val screen = heatingScreen(temperature = 0)
        val live = BatteryManager.batteryRealTimeBean!!
        val sent = calls("appointmentHeating/immediately").size
        // Checks the confirm label, dismisses the tip, then returns its content. The binding still
        // holds the text after dismissal.
        fun tip(): String = tips().let {
            assertEquals("知道了", it.binding.btConfirm.text.toString())
            it.binding.btConfirm.performClick()
            it.binding.tvContent.text.toString()
        }
        screen.binding.btHeating.performClick()
        assertEquals("当前为常温\n无需加热", tip())
        // The screen reads this same reading object, so changing it here changes what
        // checkHeatingEnable sees.
        live.temperature = -31
        assertFalse(screen.checkHeatingEnable())
        assertEquals("温度过低\n不可加热", tip())
        live.heatDcStatus = "1"
        assertFalse(screen.checkHeatingEnable())
        // While heating already runs, a HeatingTipsDialog shows instead of the tip, and it closes
        // by itself.
        idleUntil { ShadowDialog.getLatestDialog() is HeatingTipsDialog }
        val heating = ShadowDialog.getLatestDialog() as HeatingTipsDialog
        assertEquals("电池包正在加热中", heating.binding.tvContent.text.toString())
        idleUntil { !heating.isShowing }
        // None of the refused attempts sent an immediate-heating request.
        assertEquals(sent, calls("appointmentHeating/immediately").size)
        live.heatDcStatus = "0"
        // Both -30 and -1 pass, while 0 and -31 were refused, so heating is allowed from -30 to -1
        // inclusive.
        for (temperature in listOf(-30, -1)) {
            live.temperature = temperature
            assertTrue(screen.checkHeatingEnable())
        }
        // Cancelling when nothing heats shows only a toast.
        screen.binding.btCancelHeating.performClick()
        assertEquals("当前未加热", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Flattens the view tree in preorder, the root first.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    @Test
    fun anAppointmentIsSetInThePopupSwitchedOnAndShownWhenTheScreenOpens() {
        // With no appointment on the server, the screen opens with an empty time.
        synchronized(server) { server.appointments.clear() }
        val screen = heatingScreen()
        assertEquals("", screen.binding.tvSelectTime.text.toString())
        screen.binding.llSelectTime.performClick()
        val popup = AppointHeatingPopupWindow.binding!!
        // Commit stays disabled until a time is picked.
        assertFalse(popup.tvCommit.isEnabled)
        popup.llSelectTime.performClick()
        val picker = ShadowDialog.getLatestDialog()
        // The visible NumberPickers in layout order are taken as hour, then minute. Setting 6 and
        // 45 shows as the zero-padded 06:45.
        val wheels = views(picker.window!!.decorView).filterIsInstance<NumberPicker>().filter { it.visibility == View.VISIBLE }
        wheels[0].value = 6
        wheels[1].value = 45
        // The picker's confirm button is found by its label within the dialog's views.
        views(picker.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == "确定" }.performClick()
        assertEquals("06:45", popup.tvSelectTime.text.toString())
        assertTrue(popup.tvCommit.isEnabled)
        popup.tvRunsetLoop.performClick()
        // That tap sent no switchStatus request.
        assertTrue(calls("appointmentHeating/switchStatus").isEmpty())
        popup.tvCommit.performClick()
        assertEquals("预约指令下发中", controlText())
        idleUntil { controlText() == "预约设置成功" }
        fun saved(): JsonObject = synchronized(server) { server.appointments[code]!!.deepCopy() }
        // The appointment is saved with heatingType 1 and status 0, so it is stored but switched
        // off.
        assertEquals(listOf(1, 0), saved().let { listOf(it["heatingType"].asInt, it["status"].asInt) })
        assertEquals("06:45", saved()["heatingBegin"].asString)
        assertEquals("06:45", screen.binding.tvSelectTime.text.toString())
        assertTrue(screen.binding.customSwitchView.checkEnable)
        // The switch is tapped only after the screen has loaded the appointment.
        idleUntil { screen.appointHeatingBean != null }
        screen.binding.customSwitchView.binding.llAnim.performClick()
        // Switching on changes status to 1 and leaves heatingType at 1.
        idleUntil { saved()["status"].asInt == 1 }
        assertEquals(1, saved()["heatingType"].asInt)

        // A second screen, built from the intent the first one started, loads the saved
        // appointment on opening.
        val again = open(Robolectric.buildActivity(BatteryHeatingActivity::class.java, started(screen)))
        idleUntil { again.binding.tvSelectTime.text.toString() == "06:45" }
        assertTrue(again.binding.customSwitchView.goalCheck)
        assertFalse(again.isOnce)
    }

    @Test
    fun theHistoryListsPageByPageWithEachStatesColourAndText() {
        synchronized(server) {
            // Twelve records where status cycles 0, 1, 2 and the minute is the index. For example,
            // i = 11 gives status 2 at 08:11.
            server.heatingHistory[code] = MutableList(12) { i ->
                JsonObject().apply {
                    addProperty("status", i % 3); addProperty("createTime", "2026-12-01 08:%02d:00".format(i)); addProperty("comment", "手动加热")
                }
            }
        }
        val screen = heatingScreen()
        screen.binding.llHeatingHistory.performClick()
        val records = open(Robolectric.buildActivity(HeatingRecordActivity::class.java, started(screen)))
        val list = records.binding.refreshLayout
        // The first page holds 10 rows.
        idleUntil { list.easyAdapter?.data?.size == 10 }
        // Waits until row 2 is bound, so the first three rows can be read.
        idleUntil { list.recyclerView.findViewHolderForAdapterPosition(2) != null }
        // The colours are listed in status order: 0 succeeded, 1 failed, 2 running.
        val colours = listOf(R.color.bg_0ac976, R.color.bg_ff4854, R.color.color_EEC72D).map { ContextCompat.getColor(records, it) }
        listOf("加热成功", "加热失败", "执行中").forEachIndexed { i, text ->
            val row = ItemHeatingRecordBinding.bind(list.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView)
            assertEquals(text, row.tvState.text.toString())
            assertEquals(colours[i], row.tvState.currentTextColor)
            assertEquals("2026-12-01 08:%02d:00".format(i), row.tvTime.text.toString())
        }
        list.autoLoadMore()
        idleUntil { list.easyAdapter!!.data.size == 12 }
        // The second load asks for page 2 and brings the 2 remaining rows.
        assertEquals("2", calls("appointmentHeating/history").last().params["pageNum"].asString)
        // Waits for the layout to go idle, so the next load-more starts cleanly.
        idleUntil { list.state == RefreshState.None }
        list.autoLoadMore()
        idleUntil { ShadowToast.getTextOfLatestToast() == "没有更多了" }
        // The empty answer leaves the page counter at 2.
        assertEquals(2, records.page)
    }
}
