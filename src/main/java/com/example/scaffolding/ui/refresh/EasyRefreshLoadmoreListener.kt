/*
 * Callback pair that EasyRefreshListLayout forwards its refresh and load-more gestures to.
 */
package com.example.scaffolding.ui.refresh

import com.scwang.smart.refresh.layout.api.RefreshLayout

interface EasyRefreshLoadmoreListener {
    //刷新
    fun onRefresh(refreshLayout: RefreshLayout)

    //加载
    fun onLoadMore(refreshLayout: RefreshLayout)
}
