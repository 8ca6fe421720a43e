/*
 * Shows a paged list of heating history records for the current battery, fetched from
 * "appointmentHeating/history" ten rows per request. The refresh and load-more callbacks both
 * change the shared page counter and then call loadList. loadList replaces the list on page 1 and
 * appends on later pages. When a later page comes back empty or fails, it steps the counter back.
 * adapterConvert turns each record's status code into a label and a colour.
 */
package com.zenrebex.Energy.battery.activity

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.bean.HeatingHistoryBean
import com.zenrebex.Energy.custom.view.EmptView
import com.zenrebex.Energy.databinding.ActivityHeatingRecordBinding
import com.zenrebex.Energy.databinding.ItemHeatingRecordBinding
import com.zenrebex.Energy.network.BaseListBean
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.base.adapter.EasyAdapterConvert
import com.example.scaffolding.base.adapter.VBViewHolder
import com.example.scaffolding.ext.toast
import com.example.scaffolding.ui.refresh.EasyRefreshLoadmoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 加热记录
 */
class HeatingRecordActivity :
    BaseTitleVBActivity<ActivityHeatingRecordBinding>() {
    /**
     * The 1-based page number sent as pageNum. It is shared by the refresh callbacks and loadList,
     * so it must be set before loadList runs.
     */
    var page: Int = 1
    override fun getTitleName(): String {
        return "加热记录"
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun dynamicUI() {
        rlTitlebarBg.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        binding.refreshLayout.init(
            adapterConvert,
            object : EasyRefreshLoadmoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting before the request makes loadList take its page-1 branch, so the
                    // new rows replace the old ones instead of being appended.
                    page = 1
                    loadList()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The counter is raised before the request and lowered again if that page
                    // brings nothing. For example, page 3 returning no rows puts it back to 2, so
                    // the next pull asks for page 3 again.
                    page++
                    loadList()
                }
            }, ItemHeatingRecordBinding::class.java
        )

    }

    override fun initClick() {

    }

    override fun loadData() {
        page = 1
        binding.refreshLayout.autoRefresh()
    }

    fun loadList() {
        scopeNetLife {
            // The request runs in scopeNetLife, so it is tied to this activity's lifecycle and
            // awaited without blocking the UI.
            val resp = Get<BaseListBean<HeatingHistoryBean>>("appointmentHeating/history") {
                param("batteryCode", BatteryManager.currentBattery?.batteryCode)
                param("pageNum", page)
                param("pageSize", 10)
            }.await()
            if (page == 1) {
                if (resp.rows.isNullOrEmpty()) {
                    // An empty list is set first so that rows from an earlier refresh do not stay
                    // on screen under the empty view.
                    binding.refreshLayout.setData(mutableListOf<HeatingHistoryBean>())
                    binding.refreshLayout.easyAdapter!!.setEmptyView(EmptView.getListEmpt(context))
                    toast("暂未查到数据")
                } else binding.refreshLayout.setData(resp.rows.toMutableList())
                // Both page-1 branches end here, so the refresh indicator is always stopped.
                binding.refreshLayout.finishRefresh()
            } else {
                if (resp.rows.isNullOrEmpty()) {
                    page--
                    toast("没有更多了")
                } else binding.refreshLayout.addData(resp.rows.toMutableList())
                binding.refreshLayout.finishLoadMore()
            }
        }.catch {
            // A blank exception message falls back to the message of its cause.
            val errMsg = if (it.message.isNullOrEmpty()) it.cause?.message.toString() else it.message
            toast(errMsg)
            // A failure on the first page shows the network-error empty view with the same message
            // that was toasted.
            if (page == 1) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.easyAdapter!!.setEmptyView(
                    EmptView.getNoNetEmpt(
                        context,
                        errMsg.toString()
                    )
                )
            } else {
                // The failed page is undone so that a later load-more retries the same page
                // number.
                page--
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Status codes 0, 1 and 2 each set the label, and use one colour resource for both the icon
     * and the text. Any other code leaves those views untouched.
     */
    val adapterConvert =
        object : EasyAdapterConvert<ItemHeatingRecordBinding, HeatingHistoryBean> {
            override fun convert(
                holder: VBViewHolder<ItemHeatingRecordBinding>,
                item: HeatingHistoryBean
            ) {
                //0=加热成功, 1=加热失败, 2=执行中
                when (item.status) {
                    0 -> {
                        holder.vb.tvState.text = "加热成功"
                        holder.vb.ivState.setImageResource(R.color.bg_0ac976)
                        holder.vb.tvState.setTextColor(ContextCompat.getColor(context,R.color.bg_0ac976))
                    }
                    1 -> {
                        holder.vb.tvState.text = "加热失败"
                        holder.vb.ivState.setImageResource(R.color.bg_ff4854)
                        holder.vb.tvState.setTextColor(ContextCompat.getColor(context,R.color.bg_ff4854))
                    }
                    2 -> {
                        holder.vb.tvState.text = "执行中"
                        holder.vb.ivState.setImageResource(R.color.color_EEC72D)
                        holder.vb.tvState.setTextColor(ContextCompat.getColor(context,R.color.color_EEC72D))
                    }
                }

                // The comment label is the same fixed text for every record, whatever the record
                // contains.
                holder.vb.tvComment.text = "手动加热"
                holder.vb.tvTime.text = item.createTime
            }

        }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HeatingRecordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
