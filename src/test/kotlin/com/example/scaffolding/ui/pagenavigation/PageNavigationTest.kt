/*
 * Drives two bottom-navigation page containers under Robolectric and checks that the menu
 * selection, the pager position and the item badges stay in step. Each test builds and shows an
 * activity, changes the selection through the navigation view's selectedItemId, then idles the
 * main looper so posted page switches and listener calls run before the assertions. The last test
 * builds its own PageNavigationView, calls init with three item beans and reads the icon widths
 * back from the rendered items. findViewsWithId walks the whole view tree to collect every badge
 * TextView sharing one id.
 */
package com.example.scaffolding.ui.pagenavigation

import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.scaffolding.R
import com.example.scaffolding.demo.testpageview.PageViewFragmentA
import com.example.scaffolding.demo.testpageview.PageViewFragmentB
import com.example.scaffolding.demo.testpageview.TestPageNavigationViewActivity
import com.example.scaffolding.demo.testpageview.TestPageViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PageNavigationTest {

    @Test
    fun pageViewSwitchesPagesFromTheBottomMenu() {
        // The bottom menu has two entries: R.id.menu_car maps to page 0 and R.id.menu_circle to
        // page 1, as the assertions below show.
        val activity = Robolectric.buildActivity(TestPageViewActivity::class.java).setup().visible().get()
        val pager = activity.binding.pageview.viewPager
        assertEquals(2, activity.binding.bottomNavigation.menu.size())
        assertEquals(0, pager.currentItem)
        assertTrue(activity.binding.pageview.fragmentList[0] is PageViewFragmentA)

        activity.binding.bottomNavigation.selectedItemId = R.id.menu_circle
        // The page switch goes through the main looper, so without idling currentItem would still
        // read 0.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        // Page B's fragment view is a TextView, so its text confirms that page 1's fragment has
        // been created and given its view.
        assertEquals("页面B", (activity.binding.pageview.fragmentList[1].view as TextView).text.toString())
        assertTrue(activity.binding.pageview.fragmentList[1] is PageViewFragmentB)

        activity.binding.bottomNavigation.selectedItemId = R.id.menu_car
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun pageNavigationSwitchesPagesAndShowsTheRedPoint() {
        val activity = Robolectric.buildActivity(TestPageNavigationViewActivity::class.java).setup().visible().get()
        val nav = activity.pageNavigationView
        // Idling first lets the view finish building its five menu items before the menu is
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, nav.navigation.menu.size())
        assertEquals("page3", nav.navigation.menu.getItem(2).title.toString())

        val picked = mutableListOf<Int>()
        nav.onPageItemSelectedListener = object : OnPageItemSelectedListener {
            override fun onSelect(item: MenuItem?) { picked += item!!.itemId }
        }
        // Item ids here are the 0-based page indexes, so id 2 is the third item, titled "page3",
        // and the pager moves to index 2.
        nav.navigation.selectedItemId = 2
        shadowOf(Looper.getMainLooper()).idle()
        // The listener was called exactly once, with the item id that was set.
        assertEquals(listOf(2), picked)
        assertEquals(2, nav.viewPager.currentItem)

        // badge: shown with its number, hidden at 0, an index past the pages is refused
        nav.setTabItemRedCirclePoint(1, 3)
        // One badge TextView exists per menu item, so index 1 in tree order is the badge of the
        // second item.
        val badges = nav.findViewsWithId(R.id.bnv_redpoint)
        assertEquals(5, badges.size)
        val badge = badges[1]
        assertEquals("3", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)
        nav.setTabItemRedCirclePoint(1, 0)
        assertEquals(View.GONE, badge.visibility)
        // With five pages the valid indexes are 0 to 4, so index 5 is rejected with an
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { nav.setTabItemRedCirclePoint(5, 1) }
    }

    @Test
    fun iconSizeStaysWithItsOwnPage() {
        val activity = Robolectric.buildActivity(TestPageNavigationViewActivity::class.java).setup().visible().get()
        val nav = PageNavigationView(activity)
        activity.root.addView(nav)
        nav.init(
            PageNavigationItemBean(PageViewFragmentA(), R.mipmap.ic_launcher, "page1", 60),
            PageNavigationItemBean(PageViewFragmentB(), R.mipmap.ic_launcher, "page2"),
            PageNavigationItemBean(PageViewFragmentA(), R.mipmap.ic_launcher, "page3")
        )
        shadowOf(Looper.getMainLooper()).idle()
        // The navigation view's first child holds one view per menu item, in menu order.
        val items = nav.navigation.getChildAt(0) as ViewGroup
        val widths = (0 until 3).map {
            items.getChildAt(it).findViewById<View>(com.google.android.material.R.id.navigation_bar_item_icon_view).layoutParams.width
        }
        // Only the first bean passes 60, so only its icon view takes a width of 60; the other two
        // keep a different size.
        assertEquals(60, widths[0])
        assertTrue(widths[1] != 60 && widths[2] != 60)
    }

    /**
     * Collects matching TextViews depth-first, parent before children, so the list follows item
     * order; views with the id that are not TextViews are skipped.
     */
    private fun View.findViewsWithId(id: Int): List<TextView> {
        val out = mutableListOf<TextView>()
        fun walk(v: View) {
            if (v.id == id && v is TextView) out += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return out
    }
}
