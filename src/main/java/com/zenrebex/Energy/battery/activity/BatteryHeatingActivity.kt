/*
 * Drives battery-pack heating: it shows live temperature and heating state, starts or cancels
 * heating at once, and sets a scheduled heating time in once or loop mode. Live readings come from
 * BatteryManager.batteryRealTimeBean and are redrawn by initLoopData on each loop-query event. The
 * schedule is fetched by loadAppointHeating and drawn by setAppointInfo. Every command goes
 * through controllManager with a ControlDialog showing progress and result; controllManager is
 * created in dynamicUI and cleared in onDestroy, after which command calls through it do nothing.
 */
package com.zenrebex.Energy.battery.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.zenrebex.Energy.ControllManager
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.bean.AppointHeatingBean
import com.zenrebex.Energy.battery.bean.BatteryRealTimeBean
import com.zenrebex.Energy.battery.dialog.AppointHeatingPopupWindow
import com.zenrebex.Energy.custom.dialog.ControlDialog
import com.zenrebex.Energy.custom.dialog.ControlTips
import com.zenrebex.Energy.custom.dialog.HeatingTipsDialog
import com.zenrebex.Energy.databinding.ActivityBatteryHeatingBinding
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import com.example.scaffolding.ui.picker.DateTimePicker
import com.example.scaffolding.ui.picker.OnHourMinuteListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BatteryHeatingActivity : BaseTitleVBActivity<ActivityBatteryHeatingBinding>() {

    /**
     * Current run mode, true for a single run and false for loop; it seeds the popup and is
     * overwritten by setRunMode and by a successful appointHeating.
     */
    var isOnce = true

    /**
     * Set only by loadAppointHeating; while null, toggling the switch opens the popup instead of
     * sending a command.
     */
    var appointHeatingBean: AppointHeatingBean? = null // 预约加热信息

    /**
     * Kept so a successful appointHeating can dismiss the popup that started it.
     */
    var popupWindow: Dialog? = null

    var controllManager: ControllManager? = null

    /**
     * The getter ignores the backing field and reads the shared live bean on each access, giving 0
     * when the bean or its soc is null.
     */
    var soc: Long = 0L
        get() = BatteryManager.batteryRealTimeBean?.let { BatteryManager.batteryRealTimeBean?.soc ?: 0L } ?: 0L
    /**
     * Also 0 when data is missing, and checkHeatingEnable treats 0 as normal temperature, so
     * heating is refused until a reading arrives.
     */
    var temperature: Int = 0
        get() = BatteryManager.batteryRealTimeBean?.let { BatteryManager.batteryRealTimeBean?.temperature ?: 0 } ?: 0

    override fun getTitleName() = "电池包加热"

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BatteryHeatingActivity::class.java)
            context.startActivity(intent)
        }
    }


    fun isHeating(batteryRealTimeBean: BatteryRealTimeBean) = batteryRealTimeBean.isHeating

    override fun dynamicUI() {
        // The switch starts disabled and intercepting; setAppointInfo or a successful
        // appointHeating enables it once a schedule exists.
        binding.customSwitchView.apply {
            setCheckEnable(false)
            setInterceptCheck(true)
        }
        // Draws any cached reading at once instead of waiting for the next loop event.
        BatteryManager.batteryRealTimeBean?.let { batteryRealTimeBean ->
            initLoopData(batteryRealTimeBean)
        }

        controllManager = ControllManager()
        binding.tvTempTips.setText("当处于-30°≤ Tmin < 0°C范围才可加热")

    }

    override fun initClick() {
        binding.run {
            llHeatingHistory.clickWithTrigger { HeatingRecordActivity.start(context) }
            btHeating.clickWithTrigger { if (checkHeatingEnable()) heating() } // 立即加热
            initRunSet()
            llSelectTime.clickWithTrigger {
                showAppointDialog()
            }
            // With a schedule loaded, the toggle resends the shown time and current mode with only
            // the on/off state changed.
            customSwitchView.setOnCheckChange {
                if (appointHeatingBean == null) {
                    showAppointDialog()
                } else {
                    appointHeating(binding.tvSelectTime.text.toString(),
                        isOnce,
                        it)
                }
            }
            // When the live bean is null, the click does nothing, not even the toast.
            btCancelHeating.clickWithTrigger {
                BatteryManager.batteryRealTimeBean?.let {
                    if (isHeating(it)) {
                        cancelHeating()
                    } else {
                        toast("当前未加热")
                    }
                }
            } // 取消加热
        }
    }

    /**
     * Returns true only when not heating and -30 <= temperature < 0. Example: -10 passes; 0 or 5
     * shows the normal-temperature tip; -31 shows the too-low tip; when already heating,
     * HeatingTipsDialog is shown instead. A null bean counts as not heating.
     */
    fun checkHeatingEnable(): Boolean {
        val it = BatteryManager.batteryRealTimeBean
        if (it == null || !isHeating(it)) {
            if (temperature >= 0) {
                ControlTips.heatingTips(context, "当前为常温\n无需加热")
                return false
            }

            if (temperature < -30) {
                ControlTips.heatingTips(context, "温度过低\n不可加热")
                return false
            }
            return true
        }

        HeatingTipsDialog.showHeatingTips(this, this)
        return false
    }

    // 取消加热
    fun cancelHeating() {
        val controlDialog = ControlDialog.build(context)
        controlDialog.show()
        controlDialog.showControlling("取消加热中")
        // On success the shared bean's heatDcStatus is set to "2" and the screen is redrawn from
        // it, so the button label can change before the next poll.
        controllManager?.cancelHeating { suc, msg ->
            if (suc) {
                controlDialog.showFinish("取消加热成功", true)
                BatteryManager.batteryRealTimeBean?.heatDcStatus = "2"

                BatteryManager.batteryRealTimeBean?.let {
                    initLoopData(it)
                }
            } else {
                // A server message, when present, replaces the default failure text.
                if (msg.isNullOrEmpty()) controlDialog.showFinish("取消加热失败", false)
                else controlDialog.showFinish(msg, false)
            }
        }
    }

    // 显示预约弹窗
    fun showAppointDialog() {
        // The popup opens with the shown time and current mode; its result is sent with the
        // switch's current state, not forced on.
        popupWindow = AppointHeatingPopupWindow.show(activity,
            binding.tvSelectTime.text.toString(),
            isOnce) {
            appointHeating(it.time, it.isOnce, binding.customSwitchView.check)
        }
    }

    // 预约加热
    fun appointHeating(time: String, once: Boolean, isCheck:Boolean) {
        val controlDialog = ControlDialog.build(context)
        controlDialog.show()
        controlDialog.showControlling("预约指令下发中")

        // On success the local mode, time text and switch are updated first, then the schedule is
        // reloaded so appointHeatingBean matches the server.
        controllManager?.appointHeating(time, once, isCheck) { suc, msg ->
            if (suc) {
                controlDialog.showFinish("预约设置成功", true)
                isOnce = once
                binding.tvSelectTime.text = time
                setRunMode(isOnce, isCheck)
                binding.customSwitchView.setCheck(isCheck)

                popupWindow?.dismiss()
                binding.customSwitchView.setCheckEnable(true)
                loadAppointHeating()
            } else {
                if (msg.isNullOrEmpty()) controlDialog.showFinish("预约设置失败", false)
                else controlDialog.showFinish(msg, false)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // After this the field is null, so any later controllManager?. call is skipped.
        controllManager?.cancel()
        controllManager = null
    }

    // 立即加热
    private fun heating() {
        val controlDialog = ControlDialog.build(context)
        controlDialog.show()
        controlDialog.showControlling("加热指令下发中")

        // Mirrors cancelHeating, but writes heatDcStatus "1" on success.
        controllManager?.heating { suc, msg ->
            if (suc) {
                controlDialog.showFinish("电池包开始加热", true)
                BatteryManager.batteryRealTimeBean?.heatDcStatus = "1"
                BatteryManager.batteryRealTimeBean?.let {
                    initLoopData(it)
                }
            } else {
                if (msg.isNullOrEmpty()) controlDialog.showFinish("电池包加热失败", false)
                else controlDialog.showFinish(msg, false)
            }
        }
    }

    // 运行设置
    private fun initRunSet() {
        // 单次设置
        binding.tvRunsetOnce.clickWithTrigger {
            // Both labels open the same popup; the mode is picked inside it, not by which label
            // was tapped.
            showAppointDialog()
        }

        // 循环设置
        binding.tvRunsetLoop.clickWithTrigger {
            showAppointDialog()
        }
    }

    /**
     * 设置运行模式
     * @param isOnce：是否单次运行
     * @param isOpen：是否打开预约
     */
    fun setRunMode(isOnce: Boolean, isOpen: Boolean) {
        this.isOnce = isOnce
        var drawable = if (isOpen) R.drawable.corner_eec72d_2 else R.drawable.corner_999_2
        // The apply blocks also recolour tvSelectTime as a side effect: #999999 when open,
        // input_text when closed. Example: isOnce=false, isOpen=true gives the loop label
        // corner_eec72d_2 with input_text colour, a cleared once label and grey time text.
        var txColor = if (isOpen) ContextCompat.getColor(context, R.color.input_text)
            .apply { binding.tvSelectTime.setTextColor(Color.parseColor("#999999")) } else ContextCompat.getColor(context, R.color.white)
            .apply { binding.tvSelectTime.setTextColor(ContextCompat.getColor(context, R.color.input_text)) }

        if (isOnce) {
            binding.tvRunsetOnce.setBackgroundResource(drawable)
            binding.tvRunsetOnce.setTextColor(txColor)
            binding.tvRunsetLoop.background = null
            binding.tvRunsetLoop.setTextColor(ContextCompat.getColor(context, R.color.input_text))
        } else {
            binding.tvRunsetLoop.setBackgroundResource(drawable)
            binding.tvRunsetLoop.setTextColor(txColor)
            binding.tvRunsetOnce.background = null
            binding.tvRunsetOnce.setTextColor(ContextCompat.getColor(context, R.color.input_text))

        }
    }

    // 请求预约信息
    fun loadAppointHeating() {
        // scopeDialog shows a loading dialog for the request; the request body adds the user's aid
        // and the current battery code to the base JSON.
        scopeDialog {
            Post<BaseBean<AppointHeatingBean>>("appointmentHeating/query") {
                json(PostRequest.getBaseJson().apply {
                    put("aid", UserInfoManager.userInfo.aid)
                    put("batteryCode", BatteryManager.currentBattery?.batteryCode)
                })
            }.await().let {
                appointHeatingBean = it.data
                setAppointInfo(it.data)
            }

        }.catch {
            val message = it.message
            // Falls back to the cause's message; when both are null, toString turns the null into
            // the text "null".
            val msg = if (message.isNullOrEmpty()) it.cause?.message.toString() else message
            toast(msg)
        }
    }

    // 有预约信息，赋值
    private fun setAppointInfo(appointHeatingBean: AppointHeatingBean?) {
        // With no schedule, the switch, both labels and the time text are reset, but the switch's
        // enabled state is left as it was.
        if (appointHeatingBean == null) {
            binding.customSwitchView.setCheck(false)
            binding.tvRunsetOnce.background = null
            binding.tvRunsetOnce.setTextColor(ContextCompat.getColor(context, R.color.input_text))
            binding.tvRunsetLoop.background = null
            binding.tvRunsetLoop.setTextColor(ContextCompat.getColor(context, R.color.input_text))
            binding.tvSelectTime.text = ""
            return
        }
        binding.run {
            // status 1 means the schedule is on, and heatingType 0 means once mode.
            customSwitchView.setCheck(appointHeatingBean.status == 1)
            setRunMode(appointHeatingBean.heatingType == 0, appointHeatingBean.status == 1)
            tvSelectTime.text = appointHeatingBean.heatingBegin

            customSwitchView.setCheckEnable(true)
        }
    }


    // 显示时间选择器
    private fun showTimePicker(block: (hour: String, min: String) -> Unit) {
        // Passes the picked hour and minute strings straight to block.
        DateTimePicker.ShowHourMinuteTimePicker(activity,
            "请选择时间",
            object : OnHourMinuteListener {
                override fun onTime(sHour: String, sMinute: String) {
                    block(sHour, sMinute)
                }
            })
    }


    override fun loadData() {
        loadAppointHeating()
    }

    /**
     * Runs on the main thread; every event other than LOOP_QUERY_BATTERY_DATA is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(model: CustomEventModel) {
        when (model) {
            CustomEventModel.LOOP_QUERY_BATTERY_DATA -> {
                // The cast throws if this event carries any other type.
                val batteryRealTimeBean = model.data as BatteryRealTimeBean
                initLoopData(batteryRealTimeBean)
            }

            else -> {}
        }
    }

    private fun initLoopData(batteryRealTimeBean: BatteryRealTimeBean) {
        // A null temperature skips the whole update, button label included; -9999 only skips the
        // gauge.
        batteryRealTimeBean.temperature?.let { temp ->
            val tempValue = temp.toInt()
            // -9999 表示无有效温度，不刷新温度显示
            if (tempValue != -9999) {
                binding.temperatureView.setTemp(tempValue)
            }
            if (isHeating(batteryRealTimeBean)) {
                binding.btHeating.text = "加热中"
            } else {
                binding.btHeating.text = "立即加热"
            }
        }
    }

    /**
     * Required so the base class registers this screen for onEvent.
     */
    override fun needRegisterEventBus() = true

}
