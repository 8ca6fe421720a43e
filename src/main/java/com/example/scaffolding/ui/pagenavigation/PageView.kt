/*
 * Fills a RelativeLayout with a ViewPager2 that pages through the fragments passed to init.
 * Swiping is turned off, so pages change through setCurrentItem or through viewPager directly. The
 * adapter's owner is taken from the view's context, and every page stays alive once it is created.
 */
package com.example.scaffolding.ui.pagenavigation

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

class PageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    lateinit var viewPager: ViewPager2
    var fragmentList: List<Fragment> = ArrayList()

    init {
        viewPager = ViewPager2(context)
        viewPager.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(viewPager)
    }

    fun setCurrentItem(item: Int) {
        // Uses ViewPager2's default smooth scroll, unlike the unanimated jumps in
        // PageNavigationView.
        viewPager.setCurrentItem(item)
    }

    fun init(vararg fragment: Fragment) {
        // Copies the array. Calling init again replaces both the list and the adapter.
        fragmentList = fragment.toMutableList()
        // An empty fragment list gives 0, which ViewPager2 rejects.
        viewPager.offscreenPageLimit = fragmentList.size
        viewPager.isUserInputEnabled = false
        // If the context is neither type, the pager is left without an adapter.
        if (context is FragmentActivity) {
            viewPager.adapter = object : FragmentStateAdapter(context as FragmentActivity) {
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Returns the caller's instance, so each fragment must be a fresh, unattached
                    // one.
                    return fragmentList[position]
                }
            }
        } else if (context is Fragment) {
            viewPager.adapter = object : FragmentStateAdapter(context as Fragment) {
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
        }
    }
}
