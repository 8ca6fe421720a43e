/*
 * Checks the title-bar activity base under Robolectric. The first test covers the bar's placement,
 * its left and right slots and the white status bar. The second covers HiddenTitleActivity, which
 * turns the bar off and uses a transparent status bar. The third drives the permission helpers:
 * the shadow application decides which permissions count as granted, and fake user answers are fed
 * back through onRequestPermissionsResult.
 */
package com.example.scaffolding.base.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.example.scaffolding.R
import com.example.scaffolding.databinding.ItemRefershdemoBinding
import com.example.scaffolding.demo.adapter.TestEasyAdapterActivity
import com.example.scaffolding.system.permission.PermissionResultBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen without the title bar, on a transparent status bar, built from its binding. */
class HiddenTitleActivity : BaseTitleVBActivity<ItemRefershdemoBinding>() {
    override fun getTitleName() = "隐藏标题"
    /**
     * With the title hidden, the bar is left out of the layout entirely, not just made invisible,
     * as the null lookup of rl_titlebar_bg shows.
     */
    override fun isHideTitle() = true
    override fun isTransparencyBar() = true
    override fun dynamicUI() { binding.tvTest.text = "内容" }
    override fun initClick() {}
    override fun loadData() {}
}

@RunWith(RobolectricTestRunner::class)
class BaseTitleActivityTest {

    @Test
    fun titleBarShowsTitleBackAndRightSideOnColouredStatusBar() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        assertEquals("测试easyadapter", activity.tvTitlebarTitle.text.toString())
        // title bar above the content
        assertEquals(activity.root.getChildAt(0), activity.rlTitlebarBg)
        assertEquals(activity.recyclerView, activity.root.getChildAt(1))
        // With the bar shown, the status bar is white; the hidden-title screen below gets a
        // transparent one.
        assertEquals(Color.WHITE, activity.window.statusBarColor)

        activity.setRightStr("保存")
        // The icon goes into index 2 of compoundDrawables, whose slots are left, top, right and
        // bottom.
        activity.setRightDrawableRight(R.mipmap.icon_back)
        activity.setLeftStr("返回")
        assertEquals("保存", activity.tvTitlebarRight.text.toString())
        assertNotNull(activity.tvTitlebarRight.compoundDrawables[2])
        assertEquals("返回", activity.tvTitlebarLeft.text.toString())

        // The left slot still acts as back after its text is replaced: a click finishes the
        // screen.
        activity.tvTitlebarLeft.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hiddenTitleShowsOnlyTheBindingOnTransparentBar() {
        val activity = Robolectric.buildActivity(HiddenTitleActivity::class.java).setup().get()
        assertNull(activity.findViewById<View>(R.id.rl_titlebar_bg))
        // Without the bar, the root holds a single child, the binding's root, instead of bar plus
        // content.
        assertEquals(1, activity.root.childCount)
        assertEquals("内容", activity.findViewById<TextView>(R.id.tv_test).text.toString())
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
    }

    @Test
    fun permissionsAreAskedOnlyWhenMissingAndEveryOneMustBeGranted() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        val app = shadowOf(activity.application)
        val results = mutableListOf<PermissionResultBean>()

        // isOpenPermissions needs every permission, whatever the order
        app.grantPermissions(Manifest.permission.CAMERA)
        assertTrue(activity.isOpenPermissions(Manifest.permission.CAMERA))
        assertFalse(activity.isOpenPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
        assertFalse(activity.isOpenPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        // album: storage and media images on this SDK
        app.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        assertFalse(activity.checkAlbumPermission())
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        assertTrue(activity.checkAlbumPermission())

        // granted: answered at once, nothing asked
        activity.getPermission(arrayOf(Manifest.permission.CAMERA)) { results += it }
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertTrue(results.last().isAllGranted)
        assertEquals(listOf(Manifest.permission.CAMERA), results.last().grantedPermissions)

        // one missing: asked, the user's answer reaches the callback
        activity.getPermission(arrayOf(Manifest.permission.RECORD_AUDIO)) { results += it }
        // The recorded request supplies the requestCode and permission array that are replayed
        // into onRequestPermissionsResult to stand for the user's answer.
        val single = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), single.requestedPermissions.toList())
        activity.onRequestPermissionsResult(single.requestCode, single.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(results.last().isAllGranted)

        // several, one of them missing: the granted ones are listed, all-granted is false
        // (a new screen: the platform takes one request at a time)
        val activity2 = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        activity2.getPermission(arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)) { results += it }
        val several = shadowOf(activity2).lastRequestedPermission
        // Both permissions are asked for even though CAMERA was granted on the application
        // earlier. When any permission is missing, the whole array goes into the request.
        assertEquals(2, several.requestedPermissions.size)
        // The answers line up by index with requestedPermissions, so CAMERA is granted and
        // ACCESS_FINE_LOCATION is denied.
        activity2.onRequestPermissionsResult(several.requestCode, several.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        assertFalse(results.last().isAllGranted)
        assertEquals(listOf(Manifest.permission.CAMERA), results.last().grantedPermissions)
        // There are three results in all, one per getPermission call, so each callback fired
        // exactly once.
        assertEquals(3, results.size)
    }
}
