/*
 * Demo screen whose entire content is a PageNavigationView filling its parent, set up with five
 * pages that share one icon. getContentView creates and stores the view. dynamicUI reads the
 * lateinit field, so it must come after getContentView.
 */
package com.example.scaffolding.demo.testpageview

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.example.scaffolding.R
import com.example.scaffolding.base.activity.BaseTitleActivity
import com.example.scaffolding.ui.pagenavigation.PageNavigationItemBean
import com.example.scaffolding.ui.pagenavigation.PageNavigationView

class TestPageNavigationViewActivity : BaseTitleActivity() {

    companion object{
        fun newInstance(context: Context){
            context.startActivity(Intent(context, TestPageNavigationViewActivity::class.java))
        }
    }

    override fun getTitleName(): String = "测试pagenavigationview"

    override fun getContentView(): View {
        pageNavigationView = PageNavigationView(context)
        pageNavigationView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return pageNavigationView
    }

    lateinit var pageNavigationView: PageNavigationView
    override fun dynamicUI() {
        // The first argument is the colour selector resource. Each bean then pairs a fragment, an
        // icon and a label, listed page1 to page5. Page 2 uses PageViewFragmentB and the other
        // four use separate PageViewFragmentA instances, so no fragment object is shared.
        pageNavigationView.init(
            R.color.selector_test_pageview,
            PageNavigationItemBean(PageViewFragmentA(), R.mipmap.ic_launcher, "page1"),
            PageNavigationItemBean(PageViewFragmentB(), R.mipmap.ic_launcher, "page2"),
            PageNavigationItemBean(PageViewFragmentA(), R.mipmap.ic_launcher, "page3"),
            PageNavigationItemBean(PageViewFragmentA(), R.mipmap.ic_launcher, "page4"),
            PageNavigationItemBean(PageViewFragmentA(), R.mipmap.ic_launcher, "page5")
        )
        // Runs after init and passes a single text style resource for all items.
        pageNavigationView.setAppearanceActiveAll(R.style.bottom_normal_text)
    }

    override fun initClick() {
    }

    override fun loadData() {
    }
}
