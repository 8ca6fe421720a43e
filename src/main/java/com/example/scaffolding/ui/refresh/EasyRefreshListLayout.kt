/*
 * Refresh layout that builds its own vertical RecyclerView and hands refresh and load-more events
 * to a swappable EasyRefreshLoadmoreListener. The constructors add the list view and register
 * forwarding listeners. init() then creates the EasyAdapter from a convert and a binding class and
 * attaches it. After a request returns, callers pass a first page to setData, which ends the
 * refresh, and later pages to addData, which ends the load-more.
 */
package com.example.scaffolding.ui.refresh

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.scaffolding.base.adapter.EasyAdapter
import com.example.scaffolding.base.adapter.EasyAdapterConvert
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * @description :不需要自己在初始化rv，也不需要自己在初四化adapter
 * 只需要在布局文件使用，初始化adapter，然后每次请求数据回调设置
 */
class EasyRefreshListLayout<VB : ViewBinding, T> : CustomRefreshLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * Stays null until init() runs; setData and addData use safe calls, so they do not throw
     * before then.
     */
    var easyAdapter: EasyAdapter<VB, T>? = null
    lateinit var recyclerView: RecyclerView
    var adapterConvert: EasyAdapterConvert<VB, T>? = null
    /**
     * Default does nothing, so pull and load gestures made before init() only start the header or
     * footer animation. The registered listeners read this field on every event, so replacing it
     * takes effect without registering again.
     */
    var refreshLoadMoreListener: EasyRefreshLoadmoreListener = object : EasyRefreshLoadmoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {

        }
    }

    /**
     * recyclerView is already set by the constructor, so this can be called right after inflation.
     * Calling it again builds a new adapter and drops the old one's data. clazz is handed to
     * EasyAdapter together with the convert.
     */
    fun init(
        adapterConvert: EasyAdapterConvert<VB, T>,
        refreshLoadmoreListener: EasyRefreshLoadmoreListener,
        clazz: Class<VB>
    ) {
        this.adapterConvert = adapterConvert
        refreshLoadMoreListener = refreshLoadmoreListener
        // The adapter exists only after init(); before that, setData and addData change no data.
        easyAdapter = EasyAdapter<VB, T>(clazz, this.adapterConvert!!)
        recyclerView.adapter = easyAdapter
    }

    //设置数据
    fun setData(mutableList: MutableList<T>) {
        // The refresh is closed only when an adapter exists; before init() the header keeps
        // spinning.
        if (easyAdapter != null) {
            //关闭下拉刷新
            finishRefresh()
        }
        easyAdapter?.setNewInstance(mutableList)
        // Re-attaching the same adapter on each call keeps the list bound even if
        // recyclerView.adapter was changed elsewhere.
        recyclerView.adapter = easyAdapter
    }

    //添加数据
    fun addData(mutableList: MutableList<T>) {
        // finishLoadMore below runs even when the adapter is null, so the footer always stops.
        easyAdapter?.addData(mutableList)
        //关闭加载
        finishLoadMore()
    }

    //添加rv
    private fun addRecyclerView() {
        recyclerView = RecyclerView(context)
        // MATCH_PARENT in both directions makes the list fill the layout as its content view.
        recyclerView.layoutParams = SmartRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(recyclerView)
    }
    /**
     * Called from both constructors after the header and footer are set. The list must exist here
     * because the layout manager is set on it straight away.
     */
    private fun initView() {
        //添加rv
        addRecyclerView()
        //开启加载更多
        setEnableLoadMore(true)
        //recyclerView基础设置
        recyclerView.layoutManager = LinearLayoutManager(context)
        //刷新
        this.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLoadMoreListener.onRefresh(refreshLayout)
            }
        })

        //加载更多
        this.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLoadMoreListener.onLoadMore(refreshLayout)
            }
        })
    }
}
