/*
 * Checks the dialog base, the view-binding fragment base and ActivityManager under Robolectric.
 * DemoDialog and DemoFragment append a tag to calls in each hook, so the tests can compare the
 * order the base classes run them in. The last test starts three screens in turn and checks how
 * ActivityManager finds them by name and by class, finishes them, and drops them once destroyed.
 */
package com.example.scaffolding.base

import android.Manifest
import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.example.scaffolding.base.fragment.BaseVBFragment
import com.example.scaffolding.databinding.ItemRefershdemoBinding
import com.example.scaffolding.demo.EasyRefreshDemoActivity
import com.example.scaffolding.demo.RefreshdemoActivity
import com.example.scaffolding.demo.adapter.TestEasyAdapterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * initWindow calls windowDeploy with 0.5f first and Gravity.BOTTOM, which the test reads back as
 * half the screen width at the bottom.
 */
class DemoDialog(context: Context) : BaseDialog<ItemRefershdemoBinding>(context) {
    val calls = mutableListOf<String>()
    override fun initWindow() { calls += "window"; windowDeploy(0.5f, 0f, Gravity.BOTTOM) }
    override fun initView() { calls += "view"; binding.tvTest.text = "弹窗" }
    override fun initData() { calls += "data" }
    override fun initClick() { calls += "click" }
}

class DemoFragment : BaseVBFragment<ItemRefershdemoBinding>() {
    val calls = mutableListOf<String>()
    override fun dynamicUI() { calls += "ui"; binding.tvTest.text = "页面" }
    override fun initClick() { calls += "click" }
    override fun loadData() { calls += "data" }
}

@RunWith(RobolectricTestRunner::class)
class BaseDialogFragmentTest {

    @Test
    fun dialogBuildsItsBindingThenItsWindow() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        val dialog = DemoDialog(activity)
        dialog.show()
        assertTrue(dialog.isShowing)
        // show runs every hook exactly once, with data before click. Changing that order in
        // BaseDialog makes this check fail.
        assertEquals(listOf("window", "view", "data", "click"), dialog.calls)
        assertEquals("弹窗", dialog.binding.tvTest.text.toString())
        val lp = dialog.window!!.attributes
        // With 0.5f on a 1080-pixel-wide display, the expected width is 1080 / 2 = 540.
        assertEquals(activity.resources.displayMetrics.widthPixels / 2, lp.width)
        assertEquals(Gravity.BOTTOM, lp.gravity)
        // DemoDialog never touches cancelability, so the non-cancelable state comes from the base
        // class.
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun vbFragmentShowsItsBindingAndChecksEveryPermission() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        val fragment = DemoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The fragment base runs click before data, the reverse of the dialog's order.
        assertEquals(listOf("ui", "click", "data"), fragment.calls)
        // The binding's root is the fragment's view itself, with no wrapper layout around it.
        assertSame(fragment.binding.root, fragment.view)
        assertEquals("页面", fragment.binding.tvTest.text.toString())

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(fragment.isOpenPermissions(Manifest.permission.CAMERA))
        // One missing permission makes the check fail even though CAMERA is granted.
        assertFalse(fragment.isOpenPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
        var granted: List<String>? = null
        // CAMERA is already granted, so the callback runs at once and granted is set by the next
        // line.
        fragment.getPermission(arrayOf(Manifest.permission.CAMERA)) { granted = it.grantedPermissions }
        assertEquals(listOf(Manifest.permission.CAMERA), granted)
    }

    @Test
    fun activityManagerTracksAndFinishesScreens() {
        val a = Robolectric.buildActivity(EasyRefreshDemoActivity::class.java).setup()
        val b = Robolectric.buildActivity(RefreshdemoActivity::class.java).setup()
        // Started in order a, b, c, so c is the newest screen and sits on top.
        val c = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup()
        try {
            assertSame(c.get(), ActivityManager.getTopActivity())
            assertTrue(ActivityManager.isContainerActivity("refreshdemo"))
            assertFalse(ActivityManager.isContainerActivity("CeilingActivity"))

            ActivityManager.finishActivity(RefreshdemoActivity::class.java)
            assertTrue(b.get().isFinishing)
            assertFalse(a.get().isFinishing || c.get().isFinishing)

            // finishOutActivity finishes every tracked screen except the given class. a is
            // finished, c stays, and b was already finishing.
            ActivityManager.finishOutActivity(TestEasyAdapterActivity::class.java)
            assertTrue(a.get().isFinishing)
            assertFalse(c.get().isFinishing)

            // Destroying b takes it out of the stack. That is why the class lookup below fails
            // while the name lookup still matches EasyRefreshDemoActivity.
            b.destroy()
            // by name a substring match (EasyRefreshDemoActivity still matches), by class exact
            assertTrue(ActivityManager.isContainerActivity("RefreshdemoActivity"))
            @Suppress("UNCHECKED_CAST")
            assertFalse(ActivityManager.isContainerActivity(RefreshdemoActivity::class.java as Class<AppCompatActivity>))
            // After b is removed, c is still the newest screen, so it is the one finished.
            ActivityManager.finishTopActivity()
            assertTrue(c.get().isFinishing)
        } finally {
            // Destroying in finally keeps a failed assertion from leaving these screens in the
            // stack that later tests share. b was already destroyed and is skipped.
            listOf(a, b, c).forEach { if (!it.get().isDestroyed) it.destroy() }
        }
        // destroyed screens leave the stack (other tests' screens may still be in it)
        val top = ActivityManager.getTopActivity()
        assertTrue(top !== a.get() && top !== b.get() && top !== c.get())
    }
}
