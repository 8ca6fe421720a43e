/*
 * Checks the app's update flow against the StubServer: offer writes the version the server will
 * answer with, a check is started from the mine tab or by an event, and the test follows what the
 * dialog and the installer do. mineTab, clickRow, grant and calls come from MineAppTest.
 */
package com.zenrebex.Energy

import android.Manifest
import android.content.Intent
import android.view.View
import com.nordevio.updateapp.dialog.UpdateAppDialog
import com.nordevio.updateapp.utils.UpdateUtil
import com.zenrebex.Energy.mine.MineAppTest
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AppUpdateTest : MineAppTest() {

    /**
     * Writes versionCode and isForce into the server's version object, replacing earlier values.
     */
    private fun offer(versionCode: String, isForce: Int) {
        server.version.addProperty("versionCode", versionCode)
        server.version.addProperty("isForce", isForce)
    }

    @Test
    fun checkForUpdateOffersHigherVersionDownloadsItAndHandsItToTheInstaller() {
        // Going by the test names, "16" is the app's own version and "17" is newer.
        offer("17", 0)
        val (main, mine) = mineTab()
        // Row 4 of the mine menu starts the update check.
        clickRow(mine.binding.rvMineMenu, 4)
        idleUntil { ShadowDialog.getLatestDialog() is UpdateAppDialog }
        val dialog = UpdateUtil.updateAppDialog
        assertEquals("1. 修复已知问题\n2. 优化电池数据展示", dialog.binding.tvContent.text.toString())

        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        // With storage and install permissions granted, the download runs and its file goes
        // straight to the installer intent.
        dialog.binding.btnUpdate.performClick()
        idleUntil { dialog.binding.btnInstall.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, dialog.binding.pbUpdate.visibility)
        assertEquals(100, dialog.binding.pbUpdate.progress)
        val install = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The bytes behind the installer's content URI equal the server's app-release.apk, so the
        // whole file arrived.
        assertArrayEquals(server.files["app-release.apk"], main.contentResolver.openInputStream(install.data!!)!!.readBytes())
    }

    @Test
    fun forcedUpdateCannotBeClosed() {
        offer("17", 1)
        mineTab()
        EventBusUtils.post(CustomEventModel.CHECK_UPDATE)
        idleUntil { ShadowDialog.getLatestDialog() is UpdateAppDialog }
        UpdateUtil.updateAppDialog.binding.ivX.performClick()
        assertTrue(UpdateUtil.updateAppDialog.isShowing)
    }

    @Test
    fun sameVersionOffersNothing() {
        offer("16", 0)
        mineTab()
        EventBusUtils.post(CustomEventModel.CHECK_UPDATE)
        idleUntil { calls("version/and").isNotEmpty() }
        var rounds = 0
        // idleUntil fails only on timeout, so this condition just counts 20 more rounds.
        idleUntil { ++rounds > 20 }   // lets the answer reach the main thread
        // Null-safe: passes when no dialog was ever shown as well as when the latest one is
        // closed.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
