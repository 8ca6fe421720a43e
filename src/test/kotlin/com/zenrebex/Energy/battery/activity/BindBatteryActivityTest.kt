/*
 * Tests battery binding from an empty battery tab through scanning, a code check and the detail
 * screen, then back to a tab showing the bound battery. It also covers two paths where the server
 * refuses. The scanner's answer is injected with receiveResult, using an intent CaptureManager
 * builds, so no camera frame is decoded. bindScreen opens the bind screen directly with both
 * fields already filled.
 */
package com.zenrebex.Energy.battery.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.zenrebex.Energy.AppTest
import com.zenrebex.Energy.MainActivity
import com.zenrebex.Energy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class BindBatteryActivityTest : AppTest() {
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Fills both the code and the model, the two fields the commit button needs before it is
     * enabled.
     */
    private fun bindScreen(code: String, model: String) = Robolectric.buildActivity(BindBatteryActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.et_code).setText(code)
        findViewById<EditText>(R.id.et_mode).setText(model)
    }

    @Test
    fun aScannedCodeIsCheckedThenBoundAndTheBatteryTabShowsIt() {
        val user = login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A fresh sign-in has no bindings, so the tab shows its empty view with the bind button.
        idleUntil { main.findViewById<View>(R.id.emptBatteryView).visibility == View.VISIBLE }
        main.findViewById<View>(R.id.bt_bind).performClick()
        val bind = Robolectric.buildActivity(BindBatteryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val commit = bind.findViewById<View>(R.id.bt_commit)
        assertFalse(commit.isEnabled)

        // without the camera permission an explanation comes first; confirming it opens the scanner
        bind.findViewById<View>(R.id.iv_scan).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()
        val scan = shadowOf(bind).nextStartedActivity
        assertEquals(CustomCaptureActivity::class.java.name, scan.component?.className)
        val capture = Robolectric.buildActivity(CustomCaptureActivity::class.java, scan).setup().get()
        // The capture screen asks for the camera itself. Robolectric only records the request.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(capture).lastRequestedPermission.requestedPermissions.toList())
        val scanned = BarcodeResult(Result("ZR4820A0001", null, null, BarcodeFormat.QR_CODE), null)
        // Answers the very intent the bind screen started, so the result matches its request.
        shadowOf(bind).receiveResult(scan, Activity.RESULT_OK, CaptureManager.resultIntent(scanned, null))
        assertEquals("ZR4820A0001", bind.text(R.id.et_code))
        assertFalse(commit.isEnabled)
        bind.findViewById<EditText>(R.id.et_mode).setText("电动摩托车")
        assertTrue(commit.isEnabled)

        commit.performClick()
        var next: Intent? = null // the permission request the scan made may come first
        // Drains started intents until one targets BatteryInfoActivity. The `?: next` keeps a
        // found intent across later loops, and other intents are discarded.
        idleUntil { next = shadowOf(bind).nextStartedActivity?.takeIf { it.component?.className == BatteryInfoActivity::class.java.name } ?: next; next != null }
        val info = Robolectric.buildActivity(BatteryInfoActivity::class.java, next).setup().get()
        idleUntil { info.text(R.id.tv_battery_number) == "ZR4820A0001" }
        assertEquals("48V20Ah", info.text(R.id.tv_battery_mode))
        // The actual binding only happens when the detail screen is confirmed.
        info.findViewById<View>(R.id.bt_commit).performClick()
        idleUntil { main.text(R.id.tv_battery_name) == "电池0001" }
        // single() also proves exactly one binding was made for the user.
        assertEquals("电动摩托车", server.bindings[user.aid]!!.single().get("vehicleModelName").asString)
        assertTrue(info.isFinishing && bind.isFinishing)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.batteryView).visibility)
    }

    @Test
    fun anUnknownCodeShowsTheServersMessageAndStaysPut() {
        login("13800000002")
        val bind = bindScreen("ZR0000X9999", "电动摩托车")
        bind.findViewById<View>(R.id.bt_commit).performClick()
        idleUntil { ShadowToast.showedToast("未查询到该电池信息") }
        // The failed check starts no detail screen.
        assertNull(shadowOf(bind).nextStartedActivity)
    }

    @Test
    fun aBatteryBoundElsewhereMeanwhileIsNotBoundAgain() {
        val user = login("13800000003")
        // Opens the detail screen straight in bind mode, with the extras the bind flow would pass.
        val info = Robolectric.buildActivity(BatteryInfoActivity::class.java, Intent()
            .putExtra("batteryCode", "ZR6032A0002").putExtra("carMode", "电动摩托车").putExtra("type", BatteryInfoActivity.TYPE_BIND)).setup().get()
        idleUntil { info.text(R.id.tv_battery_number) == "ZR6032A0002" }
        // Another user binds the battery after the details have loaded, so only the check made at
        // commit can catch it.
        server.bind(server.signIn("13800000004").first.aid, "ZR6032A0002", null)
        info.findViewById<View>(R.id.bt_commit).performClick()
        idleUntil { ShadowToast.showedToast("该电池已被绑定") }
        assertFalse(info.isFinishing)
        // The user gets no binding.
        assertTrue(server.bindings[user.aid].isNullOrEmpty())
    }
}
