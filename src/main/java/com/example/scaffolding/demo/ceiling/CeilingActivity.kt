/*
 * Demo screen whose whole content is a RefreshCeilingView, filled with three coloured TextViews: a
 * 200dp block, a 100dp block and a wrap-content block, passed to initView in that order. The
 * refresh and load-more listeners close their operation after one second, so the pull gestures can
 * be tried without loading anything.
 */
package com.example.scaffolding.demo.ceiling

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.scaffolding.base.activity.BaseTitleActivity
import com.example.scaffolding.ext.dp2px
import com.example.scaffolding.ui.ceiling.RefreshCeilingView

class CeilingActivity: BaseTitleActivity() {

    companion object{
        fun newInstance(context: Context){
            context.startActivity(Intent(context, CeilingActivity::class.java))
        }
    }

    override fun getTitleName(): String = "测试吸顶view"

    /**
     * Creates the view and stores it in the lateinit field. dynamicUI reads that field, so it must
     * run after this method or the access throws.
     */
    override fun getContentView(): View {
        refreshCeilingView = RefreshCeilingView(context)
        return refreshCeilingView
    }

    lateinit var refreshCeilingView: RefreshCeilingView

    override fun dynamicUI() {

        val topScrollView = TextView(context)
        topScrollView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.dp2px(200f).toInt()
        )
        topScrollView.text = "topScrollView"
        topScrollView.setBackgroundColor(Color.parseColor("#d35693"))

        val topView = TextView(context)
        topView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.dp2px(100f).toInt()
        )
        topView.text = "topView"
        topView.setBackgroundColor(Color.parseColor("#625693"))

        val scrollView = TextView(context)
        scrollView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        scrollView.text = "scrollView"
        scrollView.setBackgroundColor(Color.parseColor("#fd5839"))

        refreshCeilingView.initView(topScrollView, topView, scrollView)
        // Each callback posts finishRefresh or finishLoadMore 1000 ms later on the current
        // thread's looper. The indicator therefore stays visible for one second before it is
        // closed.
        refreshCeilingView.setOnRefreshListener {
            Handler().postDelayed({ refreshCeilingView.finishRefresh() }, 1000)
        }
        refreshCeilingView.setOnLoadMoreListener {
            Handler().postDelayed({ refreshCeilingView.finishLoadMore() }, 1000)
        }

    }

    override fun initClick() {
    }

    override fun loadData() {
    }
}
