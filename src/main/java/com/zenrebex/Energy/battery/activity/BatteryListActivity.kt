/*
 * Shows the user's bound battery packs in a list fetched from the server, and lets each row be
 * renamed, unbound or opened for details. loadData calls loadBatterys, which fetches the list for
 * the user's aid and fills the refresh layout. The adapter convert binds each BatteryBean and
 * wires its row buttons to dialogs that call updateComments or unBindBattery. Those two methods
 * post to the server, then change the adapter in place and post an EventBus event so other screens
 * can react. Each request runs inside scopeDialog and shows a toast when it fails.
 */
package com.zenrebex.Energy.battery.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.bean.BatteryBean
import com.zenrebex.Energy.custom.dialog.CustomDialog
import com.zenrebex.Energy.custom.view.EmptView
import com.zenrebex.Energy.databinding.ActivityBatteryListBinding
import com.zenrebex.Energy.databinding.ItemBatteryListBinding
import com.zenrebex.Energy.mine.dialog.EditeDialog
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.BaseListBean
import com.zenrebex.Energy.network.PostRequest
import com.zenrebex.Energy.utils.InputCheckUtil
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.base.adapter.EasyAdapterConvert
import com.example.scaffolding.base.adapter.VBViewHolder
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import com.example.scaffolding.ui.refresh.EasyRefreshLoadmoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BatteryListActivity : BaseTitleVBActivity<ActivityBatteryListBinding>() {
    override fun needRegisterEventBus() = true
    override fun getTitleName() = "绑定管理"

    override fun dynamicUI() {
        rlTitlebarBg.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_f5f5f5))
        // Put the "add" icon on the right side of the title bar text, keeping the other drawables
        val titleRight = tvTitlebarRight
        val drawable = titleRight.resources.getDrawable(R.mipmap.icon_add, null)
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size
        // is set first.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        titleRight.setCompoundDrawables(
            titleRight.compoundDrawables[0],
            titleRight.compoundDrawables[1],
            drawable,
            titleRight.compoundDrawables[3]
        )
        initAdapter()
    }

    fun initAdapter() {
        // adapterConvert is a property initializer, so it is already built when dynamicUI reaches
        // this call.
        binding.refreshLayout.adapterConvert = adapterConvert
        binding.refreshLayout.init(adapterConvert, object : EasyRefreshLoadmoreListener {
            // The refresh and load-more callbacks only close their indicators after one second and
            // reload nothing; both gestures are switched off just below.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Handler(mainLooper).postDelayed({
                    binding.refreshLayout.finishRefresh()
                }, 1000)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

                Handler(mainLooper).postDelayed({
                    binding.refreshLayout.finishLoadMore()
                }, 1000)
            }
        }, ItemBatteryListBinding::class.java)

        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        // The !! relies on init having created easyAdapter.
        binding.refreshLayout.easyAdapter!!.setEmptyView(EmptView.getListEmpt(context))

    }

    override fun getStatusBarColor(): Int {
        return R.color.bg_f5f5f5
    }

    override fun initClick() {
        tvTitlebarRight.visibility = View.GONE
        tvTitlebarRight.clickWithTrigger {
            BindBatteryActivity.start(context)
        }
    }

    private val adapterConvert = object : EasyAdapterConvert<ItemBatteryListBinding, BatteryBean> {
        override fun convert(
            holder: VBViewHolder<ItemBatteryListBinding>,
            item: BatteryBean
        ) {

            // The name field shows the user's own label (comments), and the serial field shows
            // batteryCode.
            holder.vb.tvName.text = item.comments
            holder.vb.tvCode.text = item.batteryModelName
            holder.vb.tvSn.text = item.batteryCode
            holder.vb.llUnbind.clickWithTrigger {


                // Asks for confirmation before unbinding; the first callback does nothing, and
                // only the second one calls unBindBattery.
                CustomDialog.buildNormal(
                    context,
                    "是否解绑当前电池？",

                    {

                    },
                    {
                        unBindBattery(item)
                    }
                ).setConfirmTextDrawable(
                    resources.getDrawable(
                        R.drawable.corner_ee2d2d_2
                    )
                )
                    .let {
                        it.show()
                        // The confirm button's text colour is changed through the dialog's binding
                        // after show().
                        it.binding.btConfirm.setTextColor(
                            ContextCompat.getColor(context, R.color.white)
                        )
                    }
                // Closes the swiped row so it does not stay open behind the dialog.
                holder.vb.itemDragLayout.close()
            }
            holder.vb.ivEdit.clickWithTrigger {

                EditeDialog.build(
                    context,
                    {
                        // layoutPosition is read when the new name is saved and is passed on so
                        // that updateComments can replace that exact row.
                        updateComments(item, it,holder.layoutPosition)
                    }
                ).setTitle("修改电池包命名")
                    .setEmptTips("请输入电池包命名").setHint(
                        "请输入电池包命名"
                    ).setContent(item.comments.toString())
                    .let {
                        it.show()
                        it.binding.etNickname.typeface =
                            Typeface.DEFAULT
                        // Limits the new battery pack name to 12 characters.
                        InputCheckUtil.setMaxLength(
                            it.binding.etNickname,
                            12
                        )
                    }
                holder.vb.itemDragLayout.close()
            }
            holder.vb.ivMore.clickWithTrigger {
                // Opens the detail screen for this row's batteryCode.
                BatteryInfoActivity.start(
                    context,
                    item.batteryCode,
                    "",
                    2

                )
                holder.vb.itemDragLayout.close()
            }
        }
    }

    override fun loadData() {
        loadBatterys()
    }

    /**
     * On success, the method updates item in memory and swaps it into the adapter at index, so the
     * list shows the new name without reloading. It then posts BATTERY_INFO_CHANGE.
     */
    private fun updateComments(item: BatteryBean, comments: String,index:Int) {
        scopeDialog {
            // The body is PostRequest.baseJson with aid, batteryCode and comments added.
            Post<BaseBean<Any>>("batteryInfo/updateComments") {
                json(
                    PostRequest.baseJson
                        .put("aid", UserInfoManager.getUserInfo()!!.aid)
                        .put("batteryCode", item.batteryCode)
                        .put("comments", comments)
                )
            }.await().let {
                // This block runs only if await() did not throw; a failure skips to catch.
                item.comments = comments
                binding.refreshLayout.easyAdapter?.setData(index,item)
                EventBusUtils.post(CustomEventModel.BATTERY_INFO_CHANGE)
            }
        }.catch {
            // Uses the exception's own message when it has one, and otherwise falls back to its
            // cause's message.
            val msg = if (it.message.isNullOrEmpty()) {
                it.cause?.message.toString()
            } else {
                it.message
            }
            toast(msg)
        }
    }

    /**
     * After the server confirms, the battery is dropped from the list and from BatteryManager, and
     * UNBIND_BATTERY_SUC is posted.
     */
    private fun unBindBattery(item: BatteryBean) {
        scopeDialog {
            Post<BaseBean<Any>>("batteryInfo/unbindBattery") {
                json(
                    PostRequest.baseJson
                        .put("aid", UserInfoManager.getUserInfo()!!.aid)
                        .put("batteryCode", item.batteryCode)
                )
            }.await().let {
                // Removes the row by item instead of by position, so the index does not need to be
                // known here.
                binding.refreshLayout.easyAdapter?.remove(item)
                BatteryManager.removeBattery(item.batteryCode)
                EventBusUtils.post(CustomEventModel.UNBIND_BATTERY_SUC)
            }
        }.catch {
            val msg = if (it.message.isNullOrEmpty()) {
                it.cause?.message.toString()
            } else {
                it.message
            }
            toast(msg)
        }
    }

    /**
     * Fetches the bound batteries for the current aid and replaces the whole list. The empty view
     * changes with the outcome: the normal empty view on success, or a no-network view that
     * carries the error text on failure.
     */
    fun loadBatterys() {

        scopeDialog {
            val resp = Get<BaseListBean<BatteryBean>>("batteryInfo/getBindBatterys") {
                param(
                    "aid", UserInfoManager.getUserInfo()!!.aid,
                )
            }.await()
            binding.refreshLayout.setData(resp.data)
            // Puts back the normal empty view in case an earlier failed load had swapped in the
            // no-network one.
            binding.refreshLayout.easyAdapter!!.setEmptyView(EmptView.getListEmpt(context))
        }.catch {
            val msg = if (it.message.isNullOrEmpty()) {
                it.cause?.message.toString()
            } else {
                it.message
            }
            toast(msg)
            // The same message shown in the toast is also shown inside the empty view, so it stays
            // visible when the list is empty.
            binding.refreshLayout.easyAdapter!!.setEmptyView(EmptView.getNoNetEmpt(context, "$msg"))
        }
    }

    companion object {


        /**
         * Launches this screen from any Context; no extras are needed because the list is loaded
         * from the user's aid.
         */
        fun start(context: Context) {
            val intent = Intent(context, BatteryListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Runs on the main thread for every CustomEventModel posted while the screen is registered,
     * including the events this screen posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(model: CustomEventModel) {
        when (model) {
            CustomEventModel.BIND_BATTERY_SUC -> {

            }
            else -> {}
        }

    }
}
