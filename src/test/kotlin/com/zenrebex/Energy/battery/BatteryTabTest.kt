/*
 * Sets up battery-tab tests: batteryTab makes the stub server bind the signed-in user to exactly
 * one battery and seeds its live reading. It then opens MainActivity and waits until the tab shows
 * that reading and the slider has been laid out. Every screen opened through open is recorded and
 * torn down after each test. slide drives the unlock slider with a made-up touch gesture, and
 * controlText and tips read the dialogs that Robolectric has recorded as shown.
 */
package com.zenrebex.Energy.battery

import android.app.Activity
import android.view.MotionEvent
import com.zenrebex.Energy.AppTest
import com.zenrebex.Energy.MainActivity
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.view.BatteryView
import com.zenrebex.Energy.custom.dialog.ControlDialog
import com.zenrebex.Energy.custom.dialog.CustomDialog
import com.zenrebex.Energy.custom.view.ScrollUnLockView
import com.zenrebex.Energy.stubserver.StubServer
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** What the battery command and heating tests share: the battery tab on one bound battery, and the dialogs it shows. */
abstract class BatteryTabTest : AppTest() {
    val code = "ZR4820A0001"
    /**
     * Controllers in launch order. closeScreens walks them backwards, so the newest screen is
     * paused, stopped and destroyed first.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After fun closeScreens() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * The controller is recorded only after setup() returns, so a screen that throws while
     * starting is not torn down later.
     */
    fun <T : Activity> open(controller: ActivityController<T>): T = controller.setup().get().also { opened += controller }

    /** Signs in with [code] bound and its live reading set, opens the battery tab and waits until it shows the reading. */
    fun batteryTab(temperature: Int = 25, soc: Int = 86, dcStatus: String = "0", heatDcStatus: String = "0"): BatteryView {
        val user = login()
        // Holds the server's lock so these edits land together for other code that also locks on
        // it, such as calls below.
        synchronized(server) {
            // Clearing the user's earlier bindings first means the bind below leaves exactly one
            // battery, even if a previous test bound more to this account.
            server.bindings.remove(user.aid)
            server.bind(user.aid, code, null)
            // The `!!` relies on bind having created a live entry for code. Without one this
            // throws before the reading is set.
            server.live[code]!!.apply {
                addProperty("temperature", temperature); addProperty("soc", soc)
                addProperty("dcStatus", dcStatus); addProperty("heatDcStatus", heatDcStatus)
            }
            // Both settings get fixed values at the start of every battery-tab test, so values a
            // previous test changed do not carry over.
            server.outcome = 0; server.pollsToSettle = 1
        }
        val view = open(Robolectric.buildActivity(MainActivity::class.java)).findViewById<BatteryView>(R.id.batteryView)!!
        // Compares soc as a Long to match the bean. It also waits for a non-zero slider width,
        // because slide's touch positions only act on a laid-out slider.
        idleUntil { view.batteryRealTimeBean?.soc == soc.toLong() && view.binding.unLockView.width > 0 }
        return view
    }

    /**
     * Filters under the same lock, so the returned list is a snapshot taken while no locked code
     * is appending.
     */
    fun calls(path: String): List<StubServer.Call> = synchronized(server) { server.calls.filter { it.path == path } }

    /** Drags the thumb all the way to the other end and lets go. */
    fun slide(view: ScrollUnLockView) {
        // 10,000 px is past any slider's end. An open slider is dragged towards negative x, a
        // closed one towards positive x.
        val to = if (view.isOpen) -10_000f else 10_000f
        // Down at x 0, then a move and an up at the target, all sent to the thumb icon with down
        // and event times of 0.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { (action, x) ->
            view.binding.ivIcon.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0))
        }
    }

    /**
     * Takes the newest ControlDialog among those shown. It throws NoSuchElementException if none
     * was shown.
     */
    fun controlText() = ShadowDialog.getShownDialogs().filterIsInstance<ControlDialog>().last().binding.tvContent.text.toString()

    /**
     * Throws ClassCastException if the latest dialog is not a CustomDialog.
     */
    fun tips() = ShadowDialog.getLatestDialog() as CustomDialog
}
