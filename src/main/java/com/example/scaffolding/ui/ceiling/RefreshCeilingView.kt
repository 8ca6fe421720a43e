/*
 * Puts a full-size CeilingView inside the refresh layout and forwards initView to it. Both
 * constructors call init, so ceilingView is set before any public method can run. The
 * header-and-content views must therefore be supplied through initView, not added directly.
 */
package com.example.scaffolding.ui.ceiling

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.example.scaffolding.ui.refresh.CustomRefreshLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 刷新和上拉加载更多
 **/
class RefreshCeilingView : CustomRefreshLayout {

    lateinit var ceilingView: CeilingView

    constructor(context: Context) : super(context){
        init()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    private fun init(){
        ceilingView = CeilingView(context)
        // Uses SmartRefreshLayout params so the parent can size the child to match its own width
        // and height.
        ceilingView.layoutParams = SmartRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(ceilingView)

        // 刷新
        setOnRefreshListener {

        }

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
        ceilingView.initView(topScrollView,topView,scrollView)
    }
}
