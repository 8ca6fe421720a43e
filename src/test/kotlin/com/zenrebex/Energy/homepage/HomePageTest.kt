/*
 * Runs MainActivity's home tab under Robolectric against the test server and checks the model
 * tabs, the paged product lists behind them, pull-to-refresh, the outlet shortcuts, the product
 * detail image and the offline fallback. Each test builds the activity through home(), waits with
 * idleUntil for the loads, then reads the adapters and the requests the server recorded. Because
 * the call log is cleared before each test, counts and orders of getProduct requests belong to one
 * test only.
 */
package com.zenrebex.Energy.homepage

import android.widget.TextView
import com.zenrebex.Energy.AppTest
import com.zenrebex.Energy.MainActivity
import com.zenrebex.Energy.R
import com.zenrebex.Energy.homepage.activity.ImgActivity
import com.zenrebex.Energy.homepage.activity.SalesNetworkActivity
import com.zenrebex.Energy.homepage.fragment.HomePageFragment
import com.zenrebex.Energy.homepage.fragment.HomeProdListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomePageTest : AppTest() {
    /**
     * Set by every home() call; the tests then reach views through the fragment that home()
     * returns.
     */
    private lateinit var main: MainActivity

    /**
     * Clears the server's call log, so productCalls() and the call counts waited on below see only
     * this test's requests.
     */
    @Before fun forgetCalls() = server.calls.clear()

    /** MainActivity for a signed-out user, which opens on the home tab. */
    private fun home(): HomePageFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first fragment is cast to the home page; the cast throws if that slot holds any
        // other fragment.
        return main.fragments[0] as HomePageFragment
    }

    /**
     * The pager index matches the tab position: 0 is the all-models tab, and clicking tab 1 shows
     * page 1. The !! fails if the pager adapter is not set up yet.
     */
    private fun page(home: HomePageFragment, i: Int) = home.pagerAdapter!!.fragments[i] as HomeProdListFragment

    private fun names(page: HomeProdListFragment) = page.homeProductAdapter.data.map { it.productName }

    /**
     * Each getProduct request's params, in the order the server recorded them, so the list order
     * is the paging order.
     */
    private fun productCalls() = server.calls.filter { it.path == "battery/getProduct" }.map { it.params }

    /**
     * The safe calls return null when there is no empty layout yet or it has no tv_content,
     * instead of throwing.
     */
    private fun emptyText(page: HomeProdListFragment) =
        page.homeProductAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_content)?.text?.toString()

    @Test
    fun theHomeTabShowsModelTabsPagesThroughProductsAndOpensTheOutlets() {
        val home = home()
        // The wait needs both conditions because the tabs come from vehicleModel/list and the
        // first page from battery/getProduct, which are separate requests.
        idleUntil { home.tabAdapter.data.size == 5 && page(home, 0).homeProductAdapter.data.isNotEmpty() }
        assertEquals(listOf("全部", "电动两轮车", "电动三轮车", "低速四轮车", "电动滑板车"), home.tabAdapter.data.map { it.vehicleModelName })
        val all = page(home, 0)
        // The first page holds the first ten catalogue products, so the page size is 10.
        assertEquals(server.products.take(10).map { it["productName"].asString }, names(all))
        all.binding.refreshLayout.autoLoadMore()
        // 12 means the load-more call returned a second page of 2 rows, fewer than the page size
        // of 10.
        idleUntil { all.homeProductAdapter.data.size == 12 }
        // JsonObject's get returns null for a missing key, so the all tab sends no vehicleModelId
        // on either request: page 1, then page 2.
        assertEquals(listOf("1" to null, "2" to null), productCalls().map { it["pageNum"].asString to it["vehicleModelId"] })
        assertFalse(all.binding.refreshLayout.autoLoadMore()) // a short page was the last one

        // Sales is clicked before after-sales, and both start SalesNetworkActivity.
        home.binding.clSalesNetwork.performClick()
        home.binding.clAfterSales.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for (type in listOf(1, 0)) { // the latest first
            val started = app.nextStartedActivity
            assertEquals(SalesNetworkActivity::class.java.name, started.component!!.className)
            // The after-sales shortcut therefore carries type 1 and the sales one type 0. The -1
            // default makes a missing extra fail.
            assertEquals(type, started.getIntExtra("type", -1))
        }
    }

    @Test
    fun tappingAProductOpensItsDetailImageAtScreenWidth() {
        val home = home()
        idleUntil { page(home, 0).homeProductAdapter.data.isNotEmpty() }
        val grid = page(home, 0).binding.recyclerView
        // findViewHolderForAdapterPosition returns null until the grid has laid out row 0, and the
        // !! turns that into a failure.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val product = server.products[0]
        assertEquals(product["productName"].asString, started.getStringExtra("title"))
        assertEquals(product["productDetailUrl"].asString, started.getStringExtra("url"))

        // ImgActivity is built from the intent the click started, so it receives the same title
        // and url extras checked above.
        val img = Robolectric.buildActivity(ImgActivity::class.java, started).setup().get()
        assertEquals(product["productName"].asString, img.tvTitlebarTitle.text.toString())
        // The sizes are read only once a drawable is set, because the image arrives after setup.
        idleUntil { img.binding.imageView.drawable != null }
        val width = img.resources.displayMetrics.widthPixels
        assertEquals(width, img.binding.imageView.layoutParams.width)
        assertEquals(width, img.binding.imageView.layoutParams.height) // the detail picture is square
    }

    @Test
    fun aTabShowsItsModelsProductsOnlyAndAnEmptyViewWhenItHasNone() {
        val home = home()
        idleUntil { home.tabAdapter.data.size == 5 && page(home, 0).homeProductAdapter.data.isNotEmpty() }
        // Tapping tab position 1 moves the pager to page 1 and makes that page request its own
        // model's products.
        home.binding.rvHomeProductTab.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { page(home, 1).homeProductAdapter.data.isNotEmpty() }
        assertEquals(1, home.binding.viewPager.currentItem)
        // The catalogue field is vehicleModelID with a capital ID, while the request parameter is
        // vehicleModelId. Both hold "1" for the second tab.
        assertEquals(server.products.filter { it["vehicleModelID"].asString == "1" }.map { it["productName"].asString }, names(page(home, 1)))
        assertEquals("1", productCalls().last()["vehicleModelId"].asString)
        // There is no further page, because the model's products fit in one short page.
        assertFalse(page(home, 1).binding.refreshLayout.autoLoadMore())

        // Setting the pager directly, without tapping a tab, still loads the page it shows.
        home.binding.viewPager.currentItem = 4
        // The wait also requires exactly three getProduct calls in all, so any extra request keeps
        // the condition false.
        idleUntil { productCalls().size == 3 && page(home, 4).homeProductAdapter.hasEmptyView() }
        assertEquals("暂无产品", emptyText(page(home, 4)))
        assertTrue(page(home, 4).homeProductAdapter.data.isEmpty())
    }

    @Test
    fun pullingTheHomeTabReloadsTheTabsAndTheShownList() {
        val home = home()
        idleUntil { home.tabAdapter.data.size == 5 && page(home, 0).homeProductAdapter.data.isNotEmpty() }
        // Kept so the wait can tell that the refresh replaced page 0 with a new fragment.
        val before = page(home, 0)
        home.binding.refreshLayout.autoRefresh()
        // Two vehicleModel/list calls means the initial load plus the one the pull triggered. The
        // !== check shows that the pages were rebuilt rather than reused.
        idleUntil { server.calls.count { it.path == "vehicleModel/list" } == 2 && home.tabAdapter.data.size == 5 && page(home, 0) !== before && page(home, 0).homeProductAdapter.data.isNotEmpty() }
        // The rebuilt page starts again from a single first page of 10.
        assertEquals(10, page(home, 0).homeProductAdapter.data.size)
        // The refresh indicator must have stopped once both reloads are in.
        assertFalse(home.binding.refreshLayout.isRefreshing)
    }

    @Test
    fun withoutTheServerOnlyAllIsShownWithTheNoNetworkView() {
        // From here on, requests cannot reach the server, so the model list and the products both
        // fail.
        pointAtADeadServer()
        val home = home()
        // The view must differ from the no-product text, so the wait only ends on the
        // network-failure empty view, not on the empty-list one.
        idleUntil { page(home, 0).homeProductAdapter.hasEmptyView() && emptyText(page(home, 0)) != "暂无产品" }
        // Only the built-in all tab remains when the model list fails.
        assertEquals(listOf("全部"), home.tabAdapter.data.map { it.vehicleModelName })
        // A toast reports the failure, but its wording is not pinned.
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertTrue(emptyText(page(home, 0))!!.isNotEmpty())
    }
}
