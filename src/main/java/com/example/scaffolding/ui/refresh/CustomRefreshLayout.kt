/*
 * Subclass of SmartRefreshLayout that installs a ClassicsHeader for pull-to-refresh and a
 * ClassicsFooter for load-more as soon as it is constructed, so subclasses and users never set
 * them up themselves.
 */
package com.example.scaffolding.ui.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * @description :刷新和加载更多的头部
 */
open class CustomRefreshLayout : SmartRefreshLayout {

    /**
     * Both constructors run the same two setup calls after super returns, so a layout built in
     * code and one inflated from XML get the same header and footer.
     */
    constructor(context: Context) : super(context) {
        initHeader()
        initFooter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initHeader()
        initFooter()
    }


    private fun initHeader() {
        val header = ClassicsHeader(context)
        setRefreshHeader(header)
    }

    private fun initFooter() {
        val footer = ClassicsFooter(context)
        setRefreshFooter(footer)
    }
}
