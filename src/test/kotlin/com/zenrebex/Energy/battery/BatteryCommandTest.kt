/*
 * Exercises the battery tab's commands against the StubServer: sliding the battery open or closed,
 * and the force start. A sent command shows its progress in the control dialog while the
 * instruction status is polled until it settles, fails or runs out of polls. Temperature and
 * charge bands decide whether a slide or force start is allowed at all. Refused cases are set by
 * writing into the shown reading, and are checked by the tip they show and by the absence of any
 * request.
 */
package com.zenrebex.Energy.battery

import android.os.Looper
import com.zenrebex.Energy.battery.view.BatteryView
import com.zenrebex.Energy.custom.dialog.ControlDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class BatteryCommandTest : BatteryTabTest() {

    /**
     * The number of recorded calls to path. Tests take it before an action and compare it
     * afterwards.
     */
    private fun sent(path: String) = calls(path).size

    @Test
    fun slidingOpenSendsDcSwitchReportsSuccessAndReloadsTheBattery() {
        val view = batteryTab(dcStatus = "0")
        // Baseline, so the final count holds only this command's polls.
        val polls = sent("instruction/getInstructionPerformStatus")
        slide(view.binding.unLockView)
        assertEquals("开启指令下发中", controlText())
        idleUntil { controlText() == "开启指令下发成功" }
        // The last dcSwitch call's parameters show what the slide actually sent.
        val sent = calls("battery/dcSwitch").last().params
        assertEquals(code, sent["batteryCode"].asString)
        assertEquals("1", sent["status"].asString)
        assertTrue(view.binding.unLockView.isOpen)
        // The server's state is read under its monitor, the same lock the test takes for every
        // read of server state.
        assertEquals("1", synchronized(server) { server.live[code]!!["dcStatus"].asString })
        // LOOP_QUERY_BATTERY comes 5 s after the result and the battery tab loads the reading again
        val loads = sent("batteryInfo/findLatestMonitoringData")
        idleUntil { sent("batteryInfo/findLatestMonitoringData") > loads }
        assertEquals(2, sent("instruction/getInstructionPerformStatus") - polls)  // running, then settled: no poll after that
    }

    @Test
    fun closingAsksFirstAndAFailureShowsTheNoteAndPutsTheSliderBack() {
        val view = batteryTab(dcStatus = "1")
        val slider = view.binding.unLockView
        // A translationX above 0 means the slider icon rests at its open end, where it goes once
        // the tab shows dcStatus 1.
        idleUntil { slider.binding.ivIcon.translationX > 0 }
        // With outcome 2, the instruction result later comes back as a failure.
        server.outcome = 2
        val before = sent("battery/dcSwitch")
        slide(slider)
        // Cancelling the confirmation sends nothing and lets the slider spring back open.
        tips().binding.btCancel.performClick()
        idleUntil { slider.binding.ivIcon.translationX > 0 }
        assertEquals(before, sent("battery/dcSwitch"))
        slide(slider)
        // While the confirmation shows, the icon sits at the closed end.
        assertEquals(0f, slider.binding.ivIcon.translationX)
        assertEquals("确认是否关闭电池？\n\n建议长时间停车时关闭电池", tips().binding.tvContent.text.toString())
        assertEquals(before, sent("battery/dcSwitch"))
        // Only confirming sends dcSwitch, here with status "0".
        tips().binding.btConfirm.performClick()
        assertEquals("关闭指令下发中", controlText())
        idleUntil { controlText() == "指令执行失败" }
        assertEquals("0", calls("battery/dcSwitch").last().params["status"].asString)
        // After a failure, isOpen stays true and the icon goes back to the open end.
        assertTrue(slider.isOpen)
        idleUntil { slider.binding.ivIcon.translationX > 0 }
    }

    @Test
    fun forceStartIsSentWhenTheRuleAllowsAndPolledToItsResult() {
        // 25 degrees and 20% charge fall in the band where force start is allowed.
        val state = batteryTab(temperature = 25, soc = 20).binding.batteryStateView
        state.binding.btBatteryStart.performClick()
        assertEquals("强启指令下发中", controlText())
        idleUntil { controlText() == "开始强制启动" }
        assertEquals(code, calls("batteryInfo/forceStart").last().params["batteryCode"].asString)
    }

    /** Slides the closed slider at [temperature] and [soc]: returns the tip it shows, after checking nothing was sent and dismissing the tip puts the slider back. */
    private fun slideBlocked(view: BatteryView, temperature: Int, soc: Long): Pair<String, String> {
        // Writing straight into the shown reading sets a case with no request or reload.
        view.batteryRealTimeBean!!.apply { this.temperature = temperature; this.soc = soc }
        val before = sent("battery/dcSwitch")
        slide(view.binding.unLockView)
        val tip = tips()
        val texts = tip.binding.tvContent.text.toString() to tip.binding.tvContentTips.text.toString()
        tip.binding.btConfirm.performClick()
        // Dismissing the tip returns the icon to 0, the closed end.
        idleUntil { view.binding.unLockView.binding.ivIcon.translationX == 0f }
        assertEquals(before, sent("battery/dcSwitch"))
        return texts
    }

    @Test
    fun openingNeedsTemperatureAndChargeInTheirBands() {
        val view = batteryTab(dcStatus = "0")
        // The bands: at 0 degrees or more, sliding needs 25%, and below 13% the tip asks for
        // charging. From -10 to -1 it needs 30%, and below 20% asks for charging. At -11 it is
        // refused at any charge. For example, -10 with 29% is refused, and -10 with 30% passes.
        assertEquals("当前为常温状态，电量低于25%\n无法滑动开启电池\n可点击首页【电池包强启】" to "", slideBlocked(view, 0, 24))
        assertEquals("当前为常温状态，电量低于13%\n无法启动电池，请进行外接充电\n充电至13%以上，可进行【电池包强启】\n充电至25%以上，可进行【滑动开启电池】" to "",
            slideBlocked(view, 30, 12))
        assertEquals("当前为极低温状态，无法启动电池\n需进入【电池包加热】加热至-10℃以上" to "", slideBlocked(view, -11, 90))
        assertEquals("当前为低温状态，电量低于30%\n无法滑动开启电池\n可点击首页【电池包强启】" to "从保护电池的角度\n建议车辆启动后开启加热至0℃以上",
            slideBlocked(view, -10, 29))
        assertEquals("当前为低温状态，电量低于20%\n无法启动电池，\n请进行外接充电至20%以上" to "从保护电池的角度\n建议车辆启动后开启加热至0℃以上",
            slideBlocked(view, -1, 19))
        // At the lowest allowed charge of each band, checkUnLockEnable passes and shows no dialog.
        for ((temperature, soc) in listOf(0 to 25L, -10 to 30L)) {
            view.batteryRealTimeBean!!.apply { this.temperature = temperature; this.soc = soc }
            val shown = ShadowDialog.getShownDialogs().size
            assertTrue(view.checkUnLockEnable())
            assertEquals(shown, ShadowDialog.getShownDialogs().size)
        }
    }

    @Test
    fun forceStartIsOnlyForChargeTooLowToSlideOpen() {
        val state = batteryTab().binding.batteryStateView
        // Returns null when allowed, which must mean no new dialog; otherwise it returns the tip's
        // text.
        fun check(temperature: Int, soc: Long): String? {
            state.batteryRealTimeBean!!.apply { this.temperature = temperature; this.soc = soc }
            val shown = ShadowDialog.getShownDialogs().size
            val allowed = state.checkStartEnable()
            assertEquals(allowed, shown == ShadowDialog.getShownDialogs().size)
            return if (allowed) null else tips().binding.tvContent.text.toString()
        }
        // Allowed cases lie between the charge that needs charging and the charge that allows
        // sliding: 13 to 24% at normal temperature (tried at 0 and 40 degrees) and 20 to 29% at
        // low temperature (tried at -10 and -1 degrees).
        assertNull(check(0, 13))
        assertNull(check(40, 24))
        assertNull(check(-10, 20))
        assertNull(check(-1, 29))
        // Enough charge to slide open is refused, with a pointer to the slider.
        assertEquals("当前电池为正常状态，\n请滑动开启电池", check(0, 25))
        assertEquals("当前电池为正常状态，\n请滑动开启电池", check(-5, 30))
        assertTrue(check(25, 12)!!.startsWith("当前为常温状态，电量低于13%"))
        assertTrue(check(-11, 50)!!.startsWith("当前为极低温状态"))
        assertTrue(check(-5, 19)!!.startsWith("当前为低温状态，电量低于20%"))
        // With no reading at all, the button shows a toast and sends nothing.
        state.batteryRealTimeBean = null
        val before = sent("batteryInfo/forceStart")
        state.binding.btBatteryStart.performClick()
        assertEquals("当前没有电池数据", ShadowToast.getTextOfLatestToast())
        assertEquals(before, sent("batteryInfo/forceStart"))
    }

    @Test
    fun aFailedRequestReachesTheDialogThroughTheCatchHandler() {
        val view = batteryTab(dcStatus = "0")
        // Emptying every binding list makes the dcSwitch request fail. Its error text reaches the
        // control dialog, which then closes and leaves the slider shut.
        synchronized(server) { server.bindings.values.forEach { it.clear() } }
        slide(view.binding.unLockView)
        idleUntil { controlText() == "该电池未绑定" }
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(view.binding.unLockView.isOpen)
        assertEquals(0f, view.binding.unLockView.binding.ivIcon.translationX)
    }

    @Test
    fun anInstructionThatNeverSettlesEndsAfterNinePolls() {
        val state = batteryTab(soc = 20).binding.batteryStateView
        // At 1000 polls to settle the status never settles in this test, so the count shows the
        // poll limit.
        server.pollsToSettle = 1000
        val polls = sent("instruction/getInstructionPerformStatus")
        state.binding.btBatteryStart.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ControlDialog
        idleUntil { dialog.binding.tvContent.text.toString() == "执行中，请稍等" }
        idleUntil { !dialog.isShowing }
        // The limit is 9 polls, after which the dialog closes by itself.
        assertEquals(9, sent("instruction/getInstructionPerformStatus") - polls)
    }

    @Test
    fun aSlowPollIsWaitedForSoNoOtherPollOrTimeoutFollowsUntilItAnswers() {
        val view = batteryTab(dcStatus = "0")
        val polls = sent("instruction/getInstructionPerformStatus")
        server.pollsToSettle = 2
        slide(view.binding.unLockView)
        idleUntil { sent("instruction/getInstructionPerformStatus") > polls }
        // Holding the server's monitor through 12 s of looper time keeps the first poll
        // unanswered. A clock-driven timeout or a second poll would change the text or the count.
        synchronized(server) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12)) }  // the server answers nothing meanwhile
        assertEquals("开启指令下发中", controlText())
        idleUntil { controlText() == "开启指令下发成功" }
        // pollsToSettle 2 gives two running answers and a settled third, so 3 polls in total means
        // none was added during the hold.
        assertEquals(3, sent("instruction/getInstructionPerformStatus") - polls)
    }
}
