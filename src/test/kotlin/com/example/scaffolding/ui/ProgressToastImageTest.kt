/*
 * Checks the progress dialog helper, the toast helpers, the TextView compound-drawable extensions
 * and the Glide image helpers under Robolectric. ProgressDialogUtil holds a single dialog, so the
 * first test closes it between cases and checks how the flag argument changes what back does. The
 * Glide test polls the main looper with short sleeps, because the decoded images arrive later than
 * the calls that request them.
 */
package com.example.scaffolding.ui

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.example.scaffolding.R
import com.example.scaffolding.demo.adapter.TestEasyAdapterActivity
import com.example.scaffolding.ext.drawableLeft
import com.example.scaffolding.ext.drawableRight
import com.example.scaffolding.ext.hideDrawable
import com.example.scaffolding.ext.toast
import com.example.scaffolding.ui.glide.GlideUtils
import com.example.scaffolding.ui.progressdialog.ProgressDialogUtil
import com.example.scaffolding.util.ToastUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProgressToastImageTest {

    @Test
    fun progressDialogIsSharedAndItsFlagDecidesBack() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        val dialog = ProgressDialogUtil.showProgressDialog(activity)!!
        assertTrue(dialog.isShowing)
        assertTrue(shadowOf(dialog).isCancelable)
        // A second show while one is open returns the same dialog rather than building another.
        assertSame(dialog, ProgressDialogUtil.showProgressDialog(activity, "别的", 2))
        ProgressDialogUtil.closeProgressDialog()
        assertFalse(dialog.isShowing)
        // Closing also clears the stored dialog, so the next show builds a new one.
        assertNull(ProgressDialogUtil.getProgressDialog())

        // flag 2: back does nothing
        val locked = ProgressDialogUtil.showProgressDialog(activity, "上传中", 2)!!
        assertFalse(shadowOf(locked).isCancelable)
        locked.onBackPressed()
        assertTrue(locked.isShowing)
        ProgressDialogUtil.closeProgressDialog()

        // flag 1: back closes the dialog and goes back from the screen
        val back = ProgressDialogUtil.showProgressDialog(activity, "加载中", 1)!!
        back.onBackPressed()
        assertFalse(back.isShowing)
        assertTrue(activity.isFinishing)
        // a closing screen gets no dialog shown
        assertFalse(ProgressDialogUtil.showProgressDialog(activity)!!.isShowing)
        // the next screen gets a dialog of its own, with its own message
        val next = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        val fresh = ProgressDialogUtil.showProgressDialog(next, "保存中")!!
        assertNotSame(back, fresh)
        assertTrue(fresh.isShowing)
        assertEquals("保存中", shadowOf(fresh).message)
    }

    @Test
    fun toastsShowTheirTextAndSkipEmptyOnes() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        toast(activity, "你好")
        assertEquals("你好", ShadowToast.getTextOfLatestToast())
        activity.recyclerView.context.toast("视图里", Toast.LENGTH_LONG)
        assertEquals("视图里", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        activity.toast("null")
        activity.toast("")
        activity.toast(null)
        // The string "null", the empty string and null are all skipped, so only the two earlier
        // toasts count.
        assertEquals(2, ShadowToast.shownToastCount())
        ToastUtil.show(activity, "工具")
        assertEquals("工具", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun textViewDrawablesGoToTheirSide() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        val tv = TextView(activity)
        tv.drawableLeft(R.mipmap.icon_back)
        tv.drawableRight(R.drawable.circle_red)
        val left = tv.compoundDrawables[0]
        // drawableLeft sets the bounds to the drawable's intrinsic size; without bounds the icon
        // would draw at zero size.
        assertEquals(left.intrinsicWidth, left.bounds.width())
        assertTrue(left.intrinsicWidth > 0)
        assertNotNull(tv.compoundDrawables[2])
        assertNull(tv.compoundDrawables[1])
        tv.hideDrawable()
        // hideDrawable empties all four slots, not only the two that were set.
        assertTrue(tv.compoundDrawables.all { it == null })
    }

    @Test
    fun glideShowsPlaceholderThenCircleAndRoundedImages() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().visible().get()
        val image = ImageView(activity)
        // Adding the view with a fixed 100x100 size gives Glide a target size to load into.
        activity.root.addView(image, 100, 100)
        // an address that never answers: the placeholder shows meanwhile
        GlideUtils.setImage(image, "http://127.0.0.1:9/none.png", R.drawable.circle_red)
        assertNotNull(image.drawable)

        val circle = ImageView(activity)
        val rounded = ImageView(activity)
        activity.root.addView(circle, 40, 40)
        activity.root.addView(rounded, 40, 40)
        GlideUtils.setCircleImage(circle, R.mipmap.ic_launcher)
        GlideUtils.setCornersImage(rounded, R.drawable.circle_red, 8)
        // Polls up to 100 times with 20 ms sleeps, about 2 s in all, so results decoded off the
        // main thread can be posted to the looper and applied.
        repeat(100) {
            if (circle.drawable is BitmapDrawable && rounded.drawable is BitmapDrawable) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(circle.drawable is BitmapDrawable)
        assertTrue(rounded.drawable is BitmapDrawable)

        // A radius of 0 adds no transformation, while any positive radius such as 16 sets one.
        assertTrue(GlideUtils.getRoundedCornersOptions(0).transformations.isEmpty())
        assertTrue(GlideUtils.getRoundedCornersOptions(16).isTransformationSet)
        assertTrue(GlideUtils.getCircleCornersOptions().isTransformationSet)
    }
}
