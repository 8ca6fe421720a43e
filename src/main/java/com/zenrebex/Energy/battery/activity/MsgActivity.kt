/*
 * Shows a paged list of messages for the aid held by UserInfoManager, fetched ten at a time from
 * message/queryByPage, with pull-to-refresh and load-more. The refresh layout's listener drives
 * loadList through the shared page counter: refresh resets it to 1 and load-more increments it.
 * loadList rolls the counter back when a later page is empty, already covered by total, or fails.
 * A READ_MSG event on the main thread marks the matching row as read in place instead of
 * reloading, and tapping a row opens MsgDetailActivity with its MsgBean.
 */
package com.zenrebex.Energy.battery.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.zenrebex.Energy.R
import com.zenrebex.Energy.custom.view.EmptView
import com.zenrebex.Energy.databinding.ActivityMsgBinding
import com.zenrebex.Energy.databinding.ItemMsgBinding
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseListBean
import com.zenrebex.Energy.network.msg.MsgBean
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.base.adapter.EasyAdapterConvert
import com.example.scaffolding.base.adapter.VBViewHolder
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import com.example.scaffolding.ui.refresh.EasyRefreshLoadmoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**消息列表*/
class MsgActivity : BaseTitleVBActivity<ActivityMsgBinding>() {

    companion object {


        fun start(context: Context) {
            val intent = Intent(context, MsgActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Sent as pageNum; page 1 replaces the whole list, while any higher page appends to it.
     */
    var page: Int = 1
    override fun getTitleName(): String = "消息"

    override fun dynamicUI() {
        rlTitlebarBg.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FBFBFB))
        initAdapter()
    }

    override fun getStatusBarColor(): Int=R.color.color_FBFBFB

    private fun initAdapter() {
        binding.refreshLayout.init(
            adapterConvert,
            object : EasyRefreshLoadmoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    loadList()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page++
                    loadList()
                }

            },
            ItemMsgBinding::class.java
        )

    }

    override fun initClick() {


    }

    /**
     * Resets to the first page and triggers the refresh callback, so the first load goes through
     * the same onRefresh path as a pull.
     */
    override fun loadData() {
        page = 1
        binding.refreshLayout.autoRefresh()

    }

    override fun needRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(model: CustomEventModel) {
        when (model) {
            CustomEventModel.READ_MSG -> {
                // READ_MSG carries the taskId as its data; the cast throws if the data is not a
                // String.
                val data = model.data as String
                onRead(data)
            }
            else -> {}
        }

    }

    /**
     * Scans the adapter rows, each cast to MsgBean, for the first whose taskId equals the given id
     * (TextUtils.equals also treats two nulls as equal), sets readStatus to 1 and rebinds that
     * row; the return exits onRead itself, so later rows with the same taskId stay untouched.
     */
    fun onRead(taskId: String) {
        binding.refreshLayout.easyAdapter!!.data.forEachIndexed { index, any ->
            val item: MsgBean = any as MsgBean
            if (TextUtils.equals(taskId, item.taskId)) {
                item.readStatus = 1
                binding.refreshLayout.easyAdapter!!.setData(index, item)
                return
            }
        }
    }


    fun loadList() {
        scopeNetLife {
            val resp = Get<BaseListBean<MsgBean>>("message/queryByPage") {
                param("aid", UserInfoManager.userInfo.aid)
                param("pageSize", 10)
                param("pageNum", page)
            }.await()
            // For the first page, null or empty rows clear the list and show the empty view;
            // otherwise the rows replace whatever was shown before.
            if (page == 1) {
                if (resp.rows.isNullOrEmpty()) {
                    toast("暂未查到数据")
                    binding.refreshLayout.setData(mutableListOf<MsgBean>())
                    binding.refreshLayout.easyAdapter!!.setEmptyView(EmptView.getListEmpt(context))
                } else {
                    binding.refreshLayout.setData(resp.rows.toMutableList())
                }
                binding.refreshLayout.finishRefresh()
            } else {
                if (resp.rows.isNullOrEmpty()) {
                    page--
                    toast("没有更多了")
                } else {
                    // Even when rows come back, a total not above the count already shown counts
                    // as past the end. For example, with total 20 and 20 rows loaded, the counter
                    // is rolled back so the next load-more asks for the same page again.
                    if (resp.total <= binding.refreshLayout.easyAdapter!!.data.size) {
                        page--
                        toast("没有更多了")
                    } else {
                        binding.refreshLayout.addData(resp.rows.toMutableList())
                    }

                }
                binding.refreshLayout.finishLoadMore()
            }
        }.catch {
            // Falls back to the cause's message; if both are missing, toString turns the null into
            // the text "null".
            val msg = if (it.message.isNullOrEmpty()) {
                it.cause?.message.toString()
            } else {
                it.message
            }
            toast(msg)
            // A failed first page shows the no-network empty view with the message; a failed later
            // page only undoes the increment, so the next load-more retries that page.
            if (page == 1) {
                binding.refreshLayout.easyAdapter!!.setEmptyView(
                    EmptView.getNoNetEmpt(
                        context,
                        msg.toString()
                    )
                )
                binding.refreshLayout.finishRefresh()

            } else {
                page--
                binding.refreshLayout.finishLoadMore()
            }

        }


    }

    val adapterConvert = object : EasyAdapterConvert<ItemMsgBinding, MsgBean> {
        override fun convert(holder: VBViewHolder<ItemMsgBinding>, item: MsgBean) {

            // The click handler captures the item bound here, so the detail screen receives this
            // row's bean.
            holder.itemView.clickWithTrigger {
                MsgDetailActivity.start(context, item)

            }
            holder.vb.apply {
                tvTitle.text = item.messageTitle
                tvContent.text = item.messageContent
                tvTime.text = item.pushTime
                viewPoint.visibility = if (item.isRead) View.GONE else View.VISIBLE
                ivIcon.setImageResource(item.notifyImg)
            }

        }
    }


}
