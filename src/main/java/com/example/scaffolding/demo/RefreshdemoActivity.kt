/*
 * Demonstrates pull-to-refresh and load-more by wiring a SmartRefreshLayout (srl) and a
 * RecyclerView from an inflated layout binding by hand. dynamicUI seeds eleven rows, then
 * registers listeners that post a one-second delayed task. The refresh task replaces the data and
 * the load-more task appends to it. Each task then ends its own refresh state.
 */
package com.example.scaffolding.demo

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.scaffolding.base.activity.BaseTitleActivity
import com.example.scaffolding.databinding.ActivityRefreshdemoBinding

class RefreshdemoActivity: BaseTitleActivity() {

    lateinit var binding: ActivityRefreshdemoBinding
    val handler = Handler()
    override fun getTitleName(): String {
        return "测试刷新"
    }

    override fun getContentView(): View {
        binding = ActivityRefreshdemoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun dynamicUI() {
        var adapter = RefreshdemoAdapter()
        var listStr = mutableListOf<String>()
        // 0..10 is inclusive, giving eleven rows, one more than the other demos.
        for (index in 0..10) {
            listStr.add("测试refresh")
        }
        adapter.setNewInstance(listStr)
        binding.recyclerview.layoutManager = LinearLayoutManager(getContext())
        binding.recyclerview.adapter = adapter
        // Without this the footer gesture would not start loading, and the load-more listener
        // below would never fire.
        binding.srl.setEnableLoadMore(true)
        binding.srl.setOnRefreshListener {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    var refreshList = mutableListOf<String>()
                    for (index in 0..10) {
                        refreshList.add("测试refresh")
                    }
                    // setNewInstance swaps in the new list, so a refresh always resets the screen
                    // to eleven rows.
                    adapter.setNewInstance(refreshList)

                    // finishRefresh ends the refreshing state. If it were left out, the header
                    // would stay in the loading position after the data arrives.
                    binding.srl.finishRefresh()
                }

            }, 1000)

        }
        binding.srl.setOnLoadMoreListener {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    var addList = mutableListOf<String>()
                    for (index in 0..10) {
                        addList.add("测试refresh")
                    }
                    // addData appends, so the list grows 11, 22, 33 with each load-more until a
                    // refresh resets it.
                    adapter.addData(addList)
                    binding.srl.finishLoadMore()

                }

            }, 1000)
        }

    }

    override fun initClick() {

    }

    override fun loadData() {

    }

    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, RefreshdemoActivity::class.java))

        }


    }


}
