/*
 * Checks that the refresh demo screen opens with its title and a visible title bar, and that its
 * list holds ten bound rows. It also checks that the back control on the left of the bar closes
 * the screen.
 */
package com.example.scaffolding.demo

import android.os.Looper
import android.view.View
import com.example.scaffolding.R
import com.example.scaffolding.databinding.ItemRefershdemoBinding
import com.example.scaffolding.base.adapter.VBViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EasyRefreshDemoActivityTest {

    @Test
    fun startsWithTitleBarAndList() {
        val activity = Robolectric.buildActivity(EasyRefreshDemoActivity::class.java).setup().get()
        // Running the main looper until idle carries out any work the screen posted during setup
        // before the checks begin.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("测试刷新", activity.findViewById<android.widget.TextView>(R.id.tv_titlebar_title).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rl_titlebar_bg).visibility)
        val list = activity.easyListLayout.recyclerView
        // The list is measured and laid out by hand at 1080x5000 pixels. Without a layout pass,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        assertEquals(10, list.adapter!!.itemCount)
        @Suppress("UNCHECKED_CAST")
        val third = list.findViewHolderForAdapterPosition(2) as VBViewHolder<ItemRefershdemoBinding>
        assertEquals("测试数据2", third.vb.tvTest.text.toString())

        // the back mark closes the screen
        activity.findViewById<View>(R.id.tv_titlebar_left).performClick()
        assertEquals(true, activity.isFinishing)
    }
}
