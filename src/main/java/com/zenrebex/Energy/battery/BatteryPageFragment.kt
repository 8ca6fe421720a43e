/*
 * Battery tab fragment. loadData fetches the bound batteries and the unread-message count, then
 * switches between the battery view and the empty view. EventBus events from other screens trigger
 * full reloads, local clearing, or targeted battery-view refreshes. The fragment forwards its
 * lifecycle to the battery view and hands it the activity-result launcher in dynamicUI. Both loads
 * check login first, so logged-out users never hit the network.
 */
package com.zenrebex.Energy.battery

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.zenrebex.Energy.battery.activity.BatteryListActivity
import com.zenrebex.Energy.battery.activity.BindBatteryActivity
import com.zenrebex.Energy.battery.activity.MsgActivity
import com.zenrebex.Energy.battery.bean.BatteryBean
import com.zenrebex.Energy.battery.dialog.ServiceMenuPopUtil
import com.zenrebex.Energy.databinding.FragmentServicePageBinding
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.BaseListBean
import com.zenrebex.Energy.network.ConstantUrl
import com.zenrebex.Energy.utils.clickWithLogin
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.jpush.MyJpushService
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.base.fragment.BaseVBFragment
import com.example.scaffolding.ext.toast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 电池tab：有绑定的电池时显示BatteryView，未登录或未绑定时显示EmptBatteryView
 */
class BatteryPageFragment : BaseVBFragment<FragmentServicePageBinding>() {

    // 围栏设置页，设置成功后由 EDIT_GEOFENC_SUC 刷新围栏
    val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Returning true opts this fragment into EventBus, so onEvent below receives posted events.
     */
    override fun needRegisterEventBus() = true

    override fun dynamicUI() {
        // The launcher is registered by the fragment when it is constructed; the view only
        // receives it.
        binding.batteryView.startActivity = startActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The battery view needs savedInstanceState here, plus the onResume, onPause and onDestroy
        // calls forwarded below.
        binding.batteryView.onCreate(savedInstanceState)
    }

    override fun initClick() {
        binding.ivAdd.clickWithLogin("") { v ->
            ServiceMenuPopUtil.show(v) { type ->
                when (type) {
                    ServiceMenuPopUtil.TYPE_BIND -> BindBatteryActivity.start(requireContext())
                    ServiceMenuPopUtil.TYPE_BIND_MANAGE -> BatteryListActivity.start(requireContext())
                }
            }
        }
        binding.flMsg.clickWithLogin(MsgActivity::class.java.name) {
            MsgActivity.start(requireContext())
        }
    }

    override fun loadData() {
        loadBatterys()
        loadUnReadNum()
    }

    // 获取绑定的电池
    fun loadBatterys() {
        if (!UserInfoManager.isLogin()) {
            showEmpt()
            return
        }
        // Lifecycle-bound request scope. The response list is stored in BatteryManager for every
        // response, including an empty one, before choosing which view to show.
        scopeNetLife {
            val resp = Get<BaseListBean<BatteryBean>>(ConstantUrl.Get.GET_BIND_BATTERYS) {
                param("aid", UserInfoManager.userInfo.aid)
            }.await()
            BatteryManager.setBatterys(resp.data)
            if (resp.data.isEmpty()) {
                showEmpt()
            } else {
                binding.emptBatteryView.visibility = View.GONE
                binding.batteryView.visibility = View.VISIBLE
                binding.batteryView.loadBatteryListLater()
            }
        }.catch {
            // Falls back to the cause's message when the exception's own message is null or empty.
            toast(if (it.message.isNullOrEmpty()) it.cause?.message.toString() else it.message)
        }
    }

    // 未登录或没有电池
    private fun showEmpt() {
        // Only clears the battery data and shows the empty view; batteryView's visibility is left
        // as it is.
        binding.batteryView.cleanData()
        binding.emptBatteryView.visibility = View.VISIBLE
    }

    // 未读消息红点
    fun loadUnReadNum() {
        if (!UserInfoManager.isLogin()) {
            binding.viewMsgRedpoint.visibility = View.GONE
            return
        }
        // A null data field counts as zero and hides the red dot. Errors are swallowed, so the dot
        // keeps its previous state.
        scopeNetLife {
            val num = Get<BaseBean<Int>>(ConstantUrl.Get.GET_UNREAD_NUM) {
                param("aid", UserInfoManager.userInfo.aid)
            }.await().data ?: 0
            binding.viewMsgRedpoint.visibility = if (num > 0) View.VISIBLE else View.GONE
        }.catch { }
    }

    /**
     * Each lifecycle call is passed to the battery view after the fragment's own handling.
     */
    override fun onResume() {
        super.onResume()
        binding.batteryView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.batteryView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.batteryView.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(model: CustomEventModel) {
        // Login and battery changes reload everything; logout clears locally without any request.
        when (model) {
            CustomEventModel.LOGIN_SUC, CustomEventModel.BIND_BATTERY_SUC,
            CustomEventModel.UNBIND_BATTERY_SUC, CustomEventModel.BATTERY_INFO_CHANGE -> loadData()

            CustomEventModel.LOGOUT -> {
                showEmpt()
                binding.viewMsgRedpoint.visibility = View.GONE
            }

            CustomEventModel.EDIT_GEOFENC_SUC -> binding.batteryView.loadGeoFence()
            CustomEventModel.LOOP_QUERY_BATTERY -> binding.batteryView.loadBatteryData()
            CustomEventModel.SHOW_RUN_TEXT -> {
                // The event data is cast to a push message for the running text, and the unread
                // count is refreshed as well.
                binding.batteryView.showRunText((model.data as MyJpushService.PushMsg).content)
                loadUnReadNum()
            }

            CustomEventModel.READ_MSG -> loadUnReadNum()
            else -> {}
        }
    }
}
