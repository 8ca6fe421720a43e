/*
 * Tests the battery list screen against the shared stub server: renaming a row, opening its
 * details and unbinding. Each change is checked in the list rows, in what the server stores and,
 * where MainActivity is open, on its battery tab. Each test signs in with its own phone number and
 * calls bindTwo, which gives that user the same two batteries. row forces a fixed-size layout so
 * the recycler has view holders to query. Taps and dialog confirmations run work in the
 * background, so each step waits with idleUntil before asserting.
 */
package com.zenrebex.Energy.battery.activity

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrebex.Energy.AppTest
import com.zenrebex.Energy.MainActivity
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.bean.BatteryBean
import com.zenrebex.Energy.battery.dialog.ServiceMenuPopUtil
import com.zenrebex.Energy.battery.view.ItemDragLayout
import com.zenrebex.Energy.databinding.ItemBatteryListBinding
import com.example.scaffolding.ui.refresh.EasyRefreshListLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class BatteryListActivityTest : AppTest() {
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Finds the refresh layout by id. The two type arguments are not checked at runtime, so a
     * layout holding other types would only fail when its data is used.
     */
    private fun BatteryListActivity.layout() = findViewById<EasyRefreshListLayout<ItemBatteryListBinding, BatteryBean>>(R.id.refreshLayout)

    private fun BatteryListActivity.rows() = layout().recyclerView

    private fun RecyclerView.row(i: Int): View {
        // Measuring exactly at 1080×1920 and laying out makes the recycler bind holders. Without
        // it findViewHolderForAdapterPosition returns null and the `!!` throws, as it also does
        // for a row that lies outside this height.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Assumes the newest dialog has a bt_confirm button. Otherwise findViewById returns null and
     * the call fails.
     */
    private fun confirmLatestDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()

    // the class shares one server, and a battery binds to one user only
    private fun bindTwo(phone: String) = login(phone).also {
        // clear() drops every user's bindings, not just this user's, so batteries left bound to an
        // earlier test's user can be bound again here.
        server.bindings.clear()
        server.bind(it.aid, "ZR4820A0001", "电动摩托车")
        server.bind(it.aid, "ZR6032A0002", null)
    }

    // drags the row leftwards by [dx] pixels and lets go
    private fun ItemDragLayout.drag(dx: Float) {
        // Every event in the gesture uses this one time as both down time and event time.
        val t = SystemClock.uptimeMillis()
        // The finger's x is 900 minus the offset, so a positive dx moves it left. For dx 600 the
        // events run down 900, move 600, move 300, up 300.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dx / 2, MotionEvent.ACTION_MOVE to dx, MotionEvent.ACTION_UP to dx)
            .forEach { (action, x) -> dispatchTouchEvent(MotionEvent.obtain(t, t, action, 900f - x, 50f, 0)) }
    }

    @Test
    fun theListRenamesShowsDetailsAndUnbindsAndTheBatteryTabFollows() {
        val user = bindTwo("13800000011")
        // MainActivity stays open through the test so its battery tab can be checked after each
        // edit made in the list.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.text(R.id.tv_battery_name) == "电池0001" }
        main.findViewById<View>(R.id.iv_add).performClick()
        ServiceMenuPopUtil.binding!!.llManager.performClick()
        // Starts the list from the very intent the menu started, so it gets the same extras.
        val list = Robolectric.buildActivity(BatteryListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("绑定管理", list.text(R.id.tv_titlebar_title))
        idleUntil { list.rows().adapter?.itemCount == 2 }
        val first = list.rows().row(0)
        assertEquals("电池0001", first.text(R.id.tv_name))
        assertEquals("48V20Ah", first.text(R.id.tv_code))
        assertEquals("ZR4820A0001", first.text(R.id.tv_sn))

        // a row slides open to show its actions
        val drag = first.findViewById<ItemDragLayout>(R.id.itemDragLayout)
        drag.drag(600f)
        // Waits until the row has scrolled by exactly its second child's width, which means the
        // action panel is fully shown.
        idleUntil { drag.scrollX > 0 && drag.scrollX == drag.getChildAt(1).width }

        first.findViewById<View>(R.id.iv_edit).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_nickname).setText("我的电池")
        confirmLatestDialog()
        idleUntil { main.text(R.id.tv_battery_name) == "我的电池" }
        assertEquals("我的电池", list.rows().row(0).text(R.id.tv_name))
        // The server stores the nickname under "comments" in the user's first binding.
        assertEquals("我的电池", server.bindings[user.aid]!![0].get("comments").asString)

        list.rows().row(0).findViewById<View>(R.id.iv_more).performClick()
        // Starts the detail screen from the intent that iv_more started.
        val detail = Robolectric.buildActivity(BatteryInfoActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idleUntil { detail.text(R.id.tv_battery_number) == "ZR4820A0001" }
        assertEquals(listOf("48V20Ah", "电动摩托车", "T8600000001", "2027-06-30"),
            listOf(R.id.tv_battery_mode, R.id.tv_car_mode, R.id.tv_tbox_number, R.id.tv_warranty_expiration_time).map { detail.text(it) })
        // Opened from the list, the detail screen shows no commit button.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.bt_commit).visibility)

        list.rows().row(0).findViewById<View>(R.id.ll_unbind).performClick()
        confirmLatestDialog()
        // Once the first battery is unbound, the tab falls back to the remaining one.
        idleUntil { main.text(R.id.tv_battery_name) == "电池0002" }
        assertEquals(1, list.rows().adapter!!.itemCount)
        assertEquals(listOf("ZR6032A0002"), server.bindings[user.aid]!!.map { it.get("batteryCode").asString })
    }

    @Test
    fun unbindingTheCurrentBatteryDropsItFromThePickersList() {
        bindTwo("13800000012")
        val list = Robolectric.buildActivity(BatteryListActivity::class.java).setup().get()
        idleUntil { list.rows().adapter?.itemCount == 2 }
        // Seeds BatteryManager with a copy of the list's current data, so the assertion below sees
        // exactly what the unbind removed from it.
        BatteryManager.setBatterys(list.layout().easyAdapter!!.data.toList())
        list.rows().row(0).findViewById<View>(R.id.ll_unbind).performClick()
        confirmLatestDialog()
        idleUntil { list.rows().adapter!!.itemCount == 1 }
        assertEquals(listOf("ZR6032A0002"), BatteryManager.getBatterys().map { it.batteryCode })
    }

    @Test
    fun aBatteryUnboundElsewhereShowsTheServersMessageAndAnEmptyNameIsRefused() {
        val user = bindTwo("13800000013")
        val list = Robolectric.buildActivity(BatteryListActivity::class.java).setup().get()
        idleUntil { list.rows().adapter?.itemCount == 2 }
        // Drops the second binding on the server only. The list still shows it, so unbinding it
        // gets the server's refusal.
        server.bindings[user.aid]!!.removeAt(1)
        list.rows().row(1).findViewById<View>(R.id.ll_unbind).performClick()
        confirmLatestDialog()
        idleUntil { ShadowToast.showedToast("该电池未绑定") }
        // The failed unbind leaves both rows in place.
        assertEquals(2, list.rows().adapter!!.itemCount)

        list.rows().row(0).findViewById<View>(R.id.iv_edit).performClick()
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.et_nickname).setText("")
        confirmLatestDialog()
        assertEquals("请输入电池包命名", ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isShowing)
        // 13 characters are typed but 12 are asserted below, so the field is capped at 12.
        edit.findViewById<EditText>(R.id.et_nickname).setText("一二三四五六七八九十一二三")
        assertEquals(12, edit.findViewById<EditText>(R.id.et_nickname).text.length)
        // Neither the empty name nor the capped text was sent.
        assertFalse(server.calls.any { it.path == "batteryInfo/updateComments" })
    }
}
