/*
 * Opens the date, time and address pickers from an activity and checks what reaches their
 * listeners after the dialog's 确定 is pressed. shownPicker finds the latest dialog, flattens its
 * view tree with views, and returns the visible NumberPicker wheels together with a function that
 * presses 确定 and checks that the dialog has closed. Each test sets wheel values directly, presses
 * that button, then compares the strings the listener stored.
 */
package com.example.scaffolding.ui.picker

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.example.scaffolding.demo.adapter.TestEasyAdapterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class PickerTest {

    /**
     * Pre-order flattening: the root comes first, then each child's subtree in child order, so the
     * wheels appear in layout order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The wheels of the picker on screen, and a function that presses its 确定. */
    private fun shownPicker(): Pair<List<NumberPicker>, () -> Unit> {
        val dialog = ShadowDialog.getLatestDialog()
        val all = views(dialog.window!!.decorView)
        val ok = all.filterIsInstance<TextView>().first { it.text.toString() == "确定" }
        // Hidden wheels are filtered out, so the list holds only the columns the current mode
        // shows.
        return all.filterIsInstance<NumberPicker>().filter { it.visibility == View.VISIBLE } to {
            ok.performClick()
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun hourMinutePickReachesTheListenerPadded() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        var picked = ""
        DateTimePicker.ShowHourMinuteTimePicker(activity, object : OnHourMinuteListener {
            override fun onTime(hour: String, minute: String) { picked = "$hour:$minute" }
        })
        val (wheels, ok) = shownPicker()
        assertEquals(2, wheels.size)  // no second wheel
        wheels[0].value = 7
        wheels[1].value = 5
        ok()
        // Hour 7 and minute 5 come back zero-padded to two digits each.
        assertEquals("07:05", picked)
    }

    @Test
    fun datePickStaysInItsRangeAndArrivesUnpadded() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        var picked = listOf<String>()
        val listener = object : OnDatePickerListener {
            override fun onDate(year: String, month: String, day: String) { picked = listOf(year, month, day) }
        }
        // GregorianCalendar months start at 0, so month 2 is March and the month wheel shows 3;
        // with start and end equal, every wheel's value and maximum are pinned to that one date.
        DateTimePicker.showDatePickerRange(activity, GregorianCalendar(2001, 2, 5), GregorianCalendar(2001, 2, 5), listener)
        val (wheels, ok) = shownPicker()
        assertEquals(listOf(2001, 3, 5), wheels.map { it.value })
        assertEquals(listOf(2001, 3, 5), wheels.map { it.maxValue })
        ok()
        // Unlike the time picker, the month and day arrive without padding.
        assertEquals(listOf("2001", "3", "5"), picked)

        // The unbounded picker reuses the same listener, so picked is overwritten by the second
        // choice.
        DateTimePicker.showDatePicker(activity, listener)
        val (free, ok2) = shownPicker()
        free[0].value = 2020; free[1].value = 2; free[2].value = 9
        ok2()
        assertEquals(listOf("2020", "2", "9"), picked)
    }

    @Test
    fun addressPickHandsTheNamesOn() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        var picked = listOf<String>()
        AddressPicker.showAddressPicker(activity, object : OnAddressPickerListener {
            override fun onAddress(province: String, city: String, county: String) { picked = listOf(province, city, county) }
        })
        val (wheels, ok) = shownPicker()
        assertEquals(3, wheels.size)
        // Only the third wheel moves: the first two stay on their first entries, and county index
        // 1 gives the second county of that city.
        wheels[2].value = 1
        ok()
        assertEquals(listOf("北京市", "北京市", "西城区"), picked)
    }
}
