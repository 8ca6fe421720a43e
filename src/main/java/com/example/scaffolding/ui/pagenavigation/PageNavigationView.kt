/*
 * Stacks a ViewPager2 and a BottomNavigationView in a vertical LinearLayout and ties each menu
 * item to one fragment page. The init block builds both views. An init overload then stores the
 * items, rebuilds the menu with optional colors, icon sizes and hidden badge views, and installs
 * the pager adapter and the selection listener. Picking an item notifies
 * onPageItemSelectedListener and jumps the pager, without animation, to the page whose index
 * equals the item id. Swiping between pages is turned off, and badge counts are updated afterwards
 * by index.
 */
package com.example.scaffolding.ui.pagenavigation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.example.scaffolding.R
import com.example.scaffolding.ext.dp2px
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

class PageNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * initSelect applies this, so it overrides a setLabelVisibilityMode call made before init.
     * Call that method after init.
     */
    val labelVisibleType = NavigationBarView.LABEL_VISIBILITY_LABELED
    lateinit var navigation: BottomNavigationView
    var onPageItemSelectedListener: OnPageItemSelectedListener? = null

    lateinit var viewPager: ViewPager2
    /**
     * Holds the items from the latest init. Each item's id is rewritten to its position, and the
     * selection listener and badge lookups rely on that.
     */
    private var pageNavigationList: List<PageNavigationItemBean> = ArrayList()
    private fun addBottomView() {
        navigation = BottomNavigationView(context)
        navigation.setBackgroundColor(context.resources.getColor(R.color.white))
        addView(navigation)
    }

    private fun addViewPager() {
        this.orientation = VERTICAL
        viewPager = ViewPager2(context)
        // Height 0 with weight 1 lets the pager take whatever height the bar leaves free, on
        // either side.
        viewPager.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
        addView(viewPager)
    }

    fun setNavigationBottom() {
        // Removing and then re-adding moves the existing bar to the end of the layout, below the
        // pager.
        this.removeView(navigation)
        this.addView(navigation)
    }

    fun setNavigationTop() {
        this.removeView(navigation)
        // Index 0 puts the bar above the pager.
        this.addView(navigation, 0)
    }

    init {
        addViewPager()
        addBottomView()
    }

    fun init(selectColor: Int, vararg pageNavigationBean: PageNavigationItemBean) {
        // One color state list resource id serves for both text and icon.
        init(selectColor, selectColor, *pageNavigationBean)
    }

    fun init(vararg pageNavigationBean: PageNavigationItemBean) {
        // -1 leaves text and icon colors at the bar's defaults, because setNavigationMenu skips
        // -1.
        init(-1, *pageNavigationBean)
    }

    fun init(
        selectTextColor: Int,
        selectIconColor: Int,
        vararg pageNavigationBean: PageNavigationItemBean
    ) {
        // Copies the vararg array. A later init replaces the items, the menu and the adapter.
        pageNavigationList = pageNavigationBean.toMutableList()
        setNavigationMenu(selectTextColor, selectIconColor)
        initSelect()
    }

    private fun setNavigationMenu(selectTextColor: Int, selectIconColor: Int) {
        navigation.menu.clear()
        // A null tint lets icons draw in their own colors unless selectIconColor is given.
        navigation.itemIconTintList = null
        val size = pageNavigationList.size
        for (index in 0 until size) {
            val menu = pageNavigationList[index]
            // The id, the order and the page all come from the index. For example, the third item
            // gets id 2 and selects page 2.
            menu.id = index
            navigation.menu.add(Menu.NONE, menu.id, menu.id, menu.title)
            val menuItem = navigation.menu.findItem(menu.id)
            //修改icon
            if (menu.selectBg != -1) {
                menuItem.setIcon(menu.selectBg)
            }
            if (selectIconColor != -1) navigation.itemIconTintList =
                resources.getColorStateList(selectIconColor, null)
            if (selectTextColor != -1) navigation.itemTextColor =
                resources.getColorStateList(selectTextColor, null)
        }
        // Each menu add rebuilds the item views, so badges and icon sizes go on once all are added.
        //设置小红点
        for (index in 0 until size) dealItemView(index, 0)
    }

    fun setLabelVisibilityMode(mode: Int) {
        navigation.labelVisibilityMode = mode
    }

    fun removeItemBackground() {
        navigation.itemBackground = null
    }

    private fun initSelect() {
        // Keeps every created page alive. ViewPager2 rejects 0 here, so init needs at least one
        // item.
        viewPager.offscreenPageLimit = pageNavigationList.size
        viewPager.isUserInputEnabled = false
        // The adapter's owner comes from the view's context. If the context is neither type, no
        // adapter is set.
        if (context is FragmentActivity) {
            viewPager.adapter = object : FragmentStateAdapter(context as FragmentActivity) {
                override fun getItemCount(): Int {
                    return pageNavigationList.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Returns the caller's stored instance rather than building a new fragment.
                    return pageNavigationList[position].fragment
                }
            }
        } else if (context is Fragment) {
            viewPager.adapter = object : FragmentStateAdapter(context as Fragment) {
                override fun getItemCount(): Int {
                    return pageNavigationList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return pageNavigationList[position].fragment
                }
            }
        }
        navigation.labelVisibilityMode = labelVisibleType
        // Matching itemId against the ids assigned in setNavigationMenu picks the page. Returning
        // true lets the bar mark the item selected.
        navigation.setOnNavigationItemSelectedListener { item ->
            onPageItemSelectedListener?.onSelect(item)
            pageNavigationList.forEachIndexed { index, menu ->
                if (item.itemId == menu.id) viewPager.setCurrentItem(
                    index,
                    false
                )
            }
            true
        }
    }

    fun setAppearanceActiveAll(style: Int) {
        setAppearanceActive(style)
        setAppearanceInActive(style)
    }

    fun setAppearanceActive(style: Int) {
        navigation.setItemTextAppearanceActive(style)
    }

    fun setAppearanceInActive(style: Int) {
        navigation.setItemTextAppearanceInactive(style)
    }

    /**
     * BottomNavigationMenuView 添加红点tv
     */
    private fun dealItemView(index: Int, num: Int) {
        // The cast requires the bar's first child to be its menu view. That view's children are
        // the item views in menu order.
        val menuView = navigation.getChildAt(0) as BottomNavigationMenuView
        // An index past the item list throws before any view lookup.
        if (index >= pageNavigationList.size) throw IllegalStateException("请填入正确索引值")
        val itemView = menuView.getChildAt(index) as BottomNavigationItemView
        if (pageNavigationList[index].iconSize > 0) {
            // Posted, so the size is set in a later UI-thread message rather than during menu
            // setup.
            itemView.post({
                itemView.setIconSize(pageNavigationList[index].iconSize)
            })
        }
        val textView = TextView(context)
        // Builds a 13dp square badge near the item's top right, 3dp down and 24dp in from the
        // right edge.
        val layoutParams = FrameLayout.LayoutParams(
            dp2px(context, 13f).toInt(),
            dp2px(context, 13f).toInt()
        )
        layoutParams.gravity = Gravity.RIGHT
        layoutParams.rightMargin = dp2px(context, 24f).toInt()
        layoutParams.topMargin = dp2px(context, 3f).toInt()
        textView.layoutParams = layoutParams
        textView.textSize = dp2px(context, 3f)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.WHITE)
        textView.setBackgroundResource(R.drawable.circle_red)
        // setTabItemRedCirclePoint finds the badge again by this id.
        textView.id = R.id.bnv_redpoint
        // setNavigationMenu passes 0, so every badge starts hidden.
        textView.visibility = if (num > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        itemView.addView(textView)
    }

    /**
     * 更新数字
     * @param index
     * @param num
     */
    fun setTabItemRedCirclePoint(index: Int, num: Int) {
        // Needs init to have run first, because the badge view looked up below is added there.
        val menuView = navigation.getChildAt(0) as BottomNavigationMenuView
        if (index >= pageNavigationList.size) throw IllegalStateException("请填入正确索引值")
        val itemView = menuView.getChildAt(index) as BottomNavigationItemView
        val textView = itemView.findViewById<TextView>(R.id.bnv_redpoint)
        // For example, num 5 shows "5". A num of 0 or below still sets the text but hides the
        // badge.
        textView.text = "$num"
        textView.visibility = if (num > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
