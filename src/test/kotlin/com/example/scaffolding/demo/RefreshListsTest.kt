/*
 * Checks the pull-to-refresh lists under Robolectric. These cover the easy refresh list replacing
 * on refresh and appending on load-more, the same list used before init, the plain refresh demo,
 * and the rows of the view-binding adapter. The last test covers the ceiling layout with its
 * pinned bar. The helpers advance the main looper by hand so refresh and load-more can finish,
 * record the states a layout passes, and lay out RecyclerViews at a fixed size so view holders
 * exist.
 */
package com.example.scaffolding.demo

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.scaffolding.demo.adapter.TestEasyAdapterActivity
import com.example.scaffolding.demo.ceiling.CeilingActivity
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RefreshListsTest {

    /**
     * Polls up to 40 times, advancing the looper 250 ms between checks. A condition therefore gets
     * about 40 × 250 ms = 10 s of looper time, and the final assert reports a timeout.
     */
    private fun waitFor(cond: () -> Boolean) {
        repeat(40) {
            if (cond()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        assertTrue("condition not met", cond())
    }

    /** Runs the main looper for three seconds, noting each state the layout passes. */
    private fun statesSeen(layout: SmartRefreshLayout, start: SmartRefreshLayout.() -> Boolean): List<RefreshState> {
        val seen = mutableListOf<RefreshState>()
        // A new listener is set on each call, so the list holds only the states of this run.
        layout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                seen += newState
            }
        })
        assertTrue(layout.start())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return seen
    }

    /**
     * The list is laid out at 1080x8000 pixels, tall enough that late positions such as 9 have
     * view holders.
     */
    private fun RecyclerView.layOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
        return this
    }

    @Test
    fun easyRefreshListReplacesOnRefreshAndAppendsOnLoadMore() {
        val activity = Robolectric.buildActivity(EasyRefreshDemoActivity::class.java).setup().visible().get()
        val list = activity.easyListLayout
        assertTrue(list.refreshHeader is ClassicsHeader && list.refreshFooter is ClassicsFooter)
        assertEquals(10, list.easyAdapter!!.itemCount)

        // One load-more appends a page of ten rows, so the count goes from 10 to 20 and the layout
        // returns to None.
        assertTrue(RefreshState.Loading in statesSeen(list) { autoLoadMore() })
        assertEquals(20, list.easyAdapter!!.itemCount)
        assertEquals(RefreshState.None, list.state)

        // Refresh replaces the data instead of appending, so the count drops from 20 back to 10.
        assertTrue(RefreshState.Refreshing in statesSeen(list) { autoRefresh() })
        assertEquals(RefreshState.None, list.state)
        assertEquals(10, list.easyAdapter!!.itemCount)
    }

    @Test
    fun easyRefreshListBeforeInitKeepsNoData() {
        val activity = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        val list = com.example.scaffolding.ui.refresh.EasyRefreshListLayout<com.example.scaffolding.databinding.ItemRefershdemoBinding, String>(activity)
        list.setData(mutableListOf("a"))
        list.addData(mutableListOf("b"))
        // Before init there is no adapter, so setData and addData leave the RecyclerView without
        // one rather than creating it.
        assertEquals(null, list.recyclerView.adapter)
    }

    @Test
    fun refreshDemoLoadsMoreRowsThenRefreshesAndTestAdapterShowsItsRows() {
        val activity = Robolectric.buildActivity(RefreshdemoActivity::class.java).setup().visible().get()
        val adapter = activity.binding.recyclerview.adapter!!
        // This demo pages by 11 rows: 11 at start, 22 after one load-more, and 11 again after a
        // refresh.
        assertEquals(11, adapter.itemCount)
        activity.binding.srl.autoLoadMore()
        waitFor { adapter.itemCount == 22 }
        val row = activity.binding.recyclerview.layOut().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("测试refresh", row.findViewById<TextView>(com.example.scaffolding.R.id.tv_test).text.toString())
        // Waiting for None lets autoRefresh start from the idle state, so it returns true.
        waitFor { activity.binding.srl.state == RefreshState.None }
        assertTrue(activity.binding.srl.autoRefresh())
        waitFor { adapter.itemCount == 11 }

        // BaseVBAdapter builds rows from the binding type of the adapter class
        val easy = Robolectric.buildActivity(TestEasyAdapterActivity::class.java).setup().get()
        val first = easy.recyclerView.layOut().findViewHolderForAdapterPosition(9)!!
        assertEquals(10, easy.adapter.itemCount)
        // The row's itemView is rl_bg itself, because the adapter inflates the binding and uses
        // its root as the row.
        assertTrue(first.itemView.findViewById<View>(com.example.scaffolding.R.id.rl_bg) === first.itemView)
        assertEquals("测试数据", first.itemView.findViewById<TextView>(com.example.scaffolding.R.id.tv_test).text.toString())
    }

    @Test
    fun ceilingScrollsTheTopAwayAndKeepsTheBar() {
        val activity = Robolectric.buildActivity(CeilingActivity::class.java).setup().visible().get()
        val ceiling = activity.refreshCeilingView.ceilingView
        val bar = ceiling.appBarLayout
        // The bar holds two children: the top part carries SCROLL and scrolls away, while the
        // second has no flags and stays pinned.
        assertEquals(2, bar.childCount)
        val top = bar.getChildAt(0) as TextView
        val pinned = bar.getChildAt(1) as TextView
        assertEquals("topScrollView", top.text.toString())
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL, (top.layoutParams as AppBarLayout.LayoutParams).scrollFlags)
        assertEquals("topView", pinned.text.toString())
        assertEquals(0, (pinned.layoutParams as AppBarLayout.LayoutParams).scrollFlags)
        // The top part is 200 dp converted to pixels, for example 400 px at density 2.
        assertEquals((200 * activity.resources.displayMetrics.density).toInt(), top.layoutParams.height)
        assertEquals("scrollView", (ceiling.nestedScrollView.getChildAt(0) as TextView).text.toString())

        assertTrue(RefreshState.Refreshing in statesSeen(activity.refreshCeilingView) { autoRefresh() })
        assertEquals(RefreshState.None, activity.refreshCeilingView.state)
    }
}
