/*
 * Builds a scrolling screen with a collapsing header on top of CoordinatorLayout: the constructor
 * adds an AppBarLayout as the first child, and the add methods fill it. A view added with
 * addTopScrollview scrolls away with the content. A view added with addTopView stays pinned. The
 * view given to addScrollView is placed inside a NestedScrollView below the bar. initView calls
 * the three in the order the header needs: the scrolling part first, then the pinned bar.
 */
package com.example.scaffolding.ui.ceiling

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout

/**
 * 顶部悬浮
 **/
class CeilingView : CoordinatorLayout {

    /**
     * Created in every constructor, so it is never uninitialized, unlike nestedScrollView.
     */
    var appBarLayout: AppBarLayout
    /**
     * Set only by addScrollView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nestedScrollView: NestedScrollView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        appBarLayout = AppBarLayout(context)
        val appBarLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
        appBarLayout.layoutParams = appBarLayoutParams
        addView(appBarLayout)
    }

    /**
     * 初始化自定义悬浮条；
     * initView
     *
     * @param topScrollView  滚动条
     * @param topView        hover的悬浮条
     * @param scrollView     需要加载的视图 RecyclerView, ListView, GridView, ScrollView, WebView, etc.
     */
    fun initView(topScrollView: View, topView: View, scrollView: View) {
        addTopScrollview(topScrollView)
        addTopView(topView)
        addScrollView(scrollView)
    }

    /**
     * 添加滚动条
     * addTopScrollview
     *
     * @param view
     */
    fun addTopScrollview(view: View) {
        appBarLayout.addView(view)

        // The cast works because AppBarLayout.addView converts the child's params to
        // AppBarLayout.LayoutParams.
        val scrollParams = view.layoutParams as AppBarLayout.LayoutParams
        scrollParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        // Reassigning the params makes the new scroll flag take effect on the next layout.
        view.layoutParams = scrollParams
    }

    /**
     * 添加hover悬浮条view
     * addTopView
     *
     * @param view
     */
    fun addTopView(view: View) {
        appBarLayout.addView(view)

        val topViewParams = view.layoutParams as AppBarLayout.LayoutParams
        // With NO_SCROLL, this child and any child added after it stay on screen, so the bar stays
        // pinned once the views above it have scrolled off.
        topViewParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        view.layoutParams = topViewParams
    }

    /**
     * 添加滚动view，
     * addScrollView
     *
     * @param view   需要加载的视图 RecyclerView, ListView, GridView, ScrollView, WebView, etc.
     */
    fun addScrollView(view: View) {
        // Each call makes a new NestedScrollView and adds it as another child.
        nestedScrollView = NestedScrollView(context)

        val scrollViewParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        )
        // This behavior lays the content out below the app bar and passes its nested scrolls to
        // the bar.
        scrollViewParams.behavior = AppBarLayout.ScrollingViewBehavior()
        nestedScrollView.layoutParams = scrollViewParams
        nestedScrollView.addView(view)
        addView(nestedScrollView)
    }
}
