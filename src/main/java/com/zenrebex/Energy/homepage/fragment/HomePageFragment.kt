/*
 * Shows a horizontal strip of vehicle model tabs kept in step with a ViewPager2 of product list
 * pages, plus two buttons that open the sales network screen. loadPrdTabs rebuilds both lists in
 * the same order: first a fixed tab and page with id -1, then one tab and page per model from the
 * "vehicleModel/list" request. tabPosition is the shared selection, written by tab clicks and by
 * page changes. The pager adapter is attached only in the finally block, after the request
 * succeeds or fails.
 */
package com.zenrebex.Energy.homepage.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.zenrebex.Energy.databinding.FragmentHomePageBinding
import com.zenrebex.Energy.databinding.ItemHomeProductTabBinding
import com.zenrebex.Energy.homepage.activity.SalesNetworkActivity
import com.zenrebex.Energy.homepage.bean.ProductTabBean
import com.zenrebex.Energy.network.BaseListBean
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.base.adapter.EasyAdapter
import com.example.scaffolding.base.adapter.EasyAdapterConvert
import com.example.scaffolding.base.adapter.VBViewHolder
import com.example.scaffolding.base.fragment.BaseVBFragment
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast

class HomePageFragment : BaseVBFragment<FragmentHomePageBinding>() {

    /**
     * Created in initViewPager; until then the ?. calls in loadPrdTabs skip every change to its
     * fragments.
     */
    var pagerAdapter: PagerAdapter? = null

    var tabPosition: Int = 0

    /**
     * Keyed by model id, with -1 for the first tab; each entry starts at 1.
     */
    var prdPageMap: MutableMap<Int, Int> = mutableMapOf()

    val tabAdapter =
        EasyAdapter(ItemHomeProductTabBinding::class.java, object : EasyAdapterConvert<ItemHomeProductTabBinding, ProductTabBean> {
            override fun convert(
                holder: VBViewHolder<ItemHomeProductTabBinding>,
                item: ProductTabBean
            ) {
                // Only the row whose layoutPosition equals tabPosition shows the selected views,
                // so the whole list is rebound whenever tabPosition changes.
                if (tabPosition == holder.layoutPosition) {
                    holder.vb.apply {
                        ivSel.visibility = View.VISIBLE
                        tvSel.visibility = View.VISIBLE
                        tvNor.visibility = View.GONE
                    }
                } else {
                    holder.vb.apply {
                        ivSel.visibility = View.GONE
                        tvSel.visibility = View.GONE
                        tvNor.visibility = View.VISIBLE
                    }
                }
                holder.vb.tvSel.text = item.vehicleModelName
                holder.vb.tvNor.text = item.vehicleModelName
            }
        })

    override fun dynamicUI() {
        prdPageMap[-1] = 1
        initTab()
        initViewPager()
    }

    private fun initViewPager() {
        pagerAdapter = PagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabPosition = position
                tabAdapter.notifyDataSetChanged()
                // The fragment at the same index is then cast to HomeProdListFragment and
                // refreshed, which relies on fragments matching tab order.
                binding.rvHomeProductTab.scrollToPosition(tabPosition)
                (pagerAdapter!!.fragments[position] as HomeProdListFragment).refreshData()
            }
        })
    }

    fun initTab() {
        binding.rvHomeProductTab.layoutManager =
            object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        binding.rvHomeProductTab.adapter = tabAdapter
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            tabPosition = position
            tabAdapter.notifyDataSetChanged()
            // Changing currentItem fires onPageSelected, which also scrolls the strip and
            // refreshes that page.
            binding.viewPager.currentItem = position
        }
    }

    override fun initClick() {
        binding.clSalesNetwork.clickWithTrigger {
            SalesNetworkActivity.start(requireContext(), SalesNetworkActivity.TYPE_SALES)
        }
        binding.clAfterSales.clickWithTrigger {
            SalesNetworkActivity.start(requireContext(), SalesNetworkActivity.TYPE_AFTER_SALES)
        }
        binding.refreshLayout.setOnRefreshListener {
            loadPrdTabs()
        }
    }

    override fun loadData() {
        loadPrdTabs()
    }

    fun loadPrdTabs() {
        // Both lists are cleared first so a pull-to-refresh does not duplicate tabs, and the id -1
        // entry sits at index 0 in each.
        tabAdapter.setList(null)
        pagerAdapter?.fragments?.clear()
        tabAdapter.addData(ProductTabBean(-1, vehicleModelName = "全部"))
        pagerAdapter?.fragments?.add(HomeProdListFragment.newInstance(-1))

        val listTab = mutableListOf<ProductTabBean>()
        scopeNetLife {
            val resp = Get<BaseListBean<ProductTabBean>>("vehicleModel/list") {}.await()
            resp.data.forEach {
                prdPageMap[it.id] = 1
                // Pages are appended in response order, and addData below appends the tabs in that
                // same order, so tab n and page n refer to the same model.
                pagerAdapter?.fragments?.add(HomeProdListFragment.newInstance(it.id))
            }
            tabAdapter.addData(resp.data)
        }.catch {
            // On failure, only the id -1 tab and page added before the request remain.
            listTab.add(ProductTabBean(-1, vehicleModelName = "全部"))

            val message = it.message
            val msg = if (message.isNullOrEmpty()) it.cause?.message.toString() else message
            toast(msg)
        }.finally {
            // Example: 3 models give 4 fragments and a limit of 3, so every page stays alive. With
            // only the id -1 page, size - 1 is 0 and the limit is left unchanged.
            binding.viewPager.adapter = pagerAdapter
            pagerAdapter?.fragments?.size?.let { size ->
                if (size - 1 > 0)
                    binding.viewPager.offscreenPageLimit = size - 1
            }
            // Stops the refresh indicator after success or failure.
            binding.refreshLayout.finishRefresh()
        }
    }
}
