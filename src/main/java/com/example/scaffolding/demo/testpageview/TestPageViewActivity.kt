/*
 * Demo screen inflated from a view binding that pairs a page view holding two fragments with a
 * bottom navigation bar. Selecting a bar item switches the page view to the matching index.
 */
package com.example.scaffolding.demo.testpageview

import android.content.Context
import android.content.Intent
import android.view.View
import com.example.scaffolding.R
import com.example.scaffolding.base.activity.BaseTitleActivity
import com.example.scaffolding.databinding.ActivityTestPageviewBinding
import com.google.android.material.navigation.NavigationBarView

class TestPageViewActivity : BaseTitleActivity() {

    override fun getTitleName(): String = "测试pageview"

    override fun getContentView(): View {
        binding = ActivityTestPageviewBinding.inflate(layoutInflater)
        return binding.root
    }

    lateinit var binding: ActivityTestPageviewBinding

    override fun dynamicUI() {
        binding.pageview.init(
            PageViewFragmentA(),
            PageViewFragmentB()
        )

        // Labels are shown on every item, whatever the item count.
        binding.bottomNavigation.labelVisibilityMode =
            NavigationBarView.LABEL_VISIBILITY_LABELED

        //底部导航切换页面
        binding.bottomNavigation.setOnNavigationItemSelectedListener {
            // menu_car maps to page 0 and menu_circle to page 1, matching the order the fragments
            // were passed to init. Any other id leaves the page unchanged, but returning true
            // still marks that item as selected.
            if (it.itemId == R.id.menu_car) {
                binding.pageview.setCurrentItem(0)
            } else if (it.itemId == R.id.menu_circle) {
                binding.pageview.setCurrentItem(1)
            }
            true
        }
    }

    override fun initClick() {
    }

    override fun loadData() {
    }

    companion object{
        fun newInstance(context: Context){
            context.startActivity(Intent(context, TestPageViewActivity::class.java))
        }
    }

}
