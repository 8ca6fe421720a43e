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
     * Both constructors install the classic header and footer, so inflated and code-built
     * instances show the same indicators.
     */
    constructor(context: Context) : super(context) {
        initHeadr()
        initFooter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initHeadr()
        initFooter()
    }


    private fun initHeadr() {
        val headr = ClassicsHeader(context)
        setRefreshHeader(headr)
    }

    private fun initFooter() {
        val footer = ClassicsFooter(context)
        setRefreshFooter(footer)
    }
}
