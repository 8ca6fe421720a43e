/*
 * Shows a battery's live state as a panel with two tabs, one for temperature and one for a grid of
 * cell voltages, plus a heating button and a start button. Callers push a BatteryRealTimeBean
 * through setBatteryData, which stores it for the soc and temperature getters and refreshes the
 * cell grid, the temperature styling and the start button. The start button first runs
 * checkStartEnable, which either shows a tip dialog or toast or lets forceStart send the command
 * through ControllManager. cleanData resets the display to its empty state and the temperature
 * tab.
 */
package com.zenrebex.Energy.custom.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.zenrebex.Energy.ControllManager
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.activity.BatteryHeatingActivity
import com.zenrebex.Energy.battery.bean.BatteryRealTimeBean
import com.zenrebex.Energy.custom.dialog.ControlDialog
import com.zenrebex.Energy.custom.dialog.ControlTips
import com.zenrebex.Energy.databinding.ItemBatteryCellBinding
import com.zenrebex.Energy.databinding.ViewBatteryStateBinding
import com.example.scaffolding.base.adapter.EasyAdapter
import com.example.scaffolding.base.adapter.EasyAdapterConvert
import com.example.scaffolding.base.adapter.VBViewHolder
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import com.example.scaffolding.ui.richtext.SpanUtils

class BatteryStateView:FrameLayout {

    /**
     * Latest snapshot from setBatteryData; checkStartEnable refuses to proceed while it is null,
     * and the soc and temperature getters read through it.
     */
    var batteryRealTimeBean: BatteryRealTimeBean? = null

    /**
     * The getter ignores the backing field and returns 0 when there is no bean.
     */
    var soc: Long = 0
        get() = batteryRealTimeBean?.soc ?:0

    var temperature: Int = 0
        get() = batteryRealTimeBean?.temperature ?:0

    /**
     * Selected tab: true shows the temperature panel, false the cell grid; initSwitch applies it.
     */
    var isTemp = true

    lateinit var binding: ViewBatteryStateBinding
    var controllManager:ControllManager ?= null

    constructor(context: Context):this(context,null)
    /**
     * The secondary constructor body runs after all property initializers, so cellAdapter already
     * exists when initCell attaches it; binding must be assigned before initCell and initClick
     * touch it.
     */
    constructor(context: Context, attrs: AttributeSet?=null) : super(context, attrs){
        // Inflated without a parent and then attached with addView.
        binding = ViewBatteryStateBinding.inflate(LayoutInflater.from(context))
        controllManager = ControllManager()
        addView(binding.root)
        initCell()
        initClick()
    }

    // 单体adapter
    val cellAdapter = EasyAdapter(ItemBatteryCellBinding::class.java,
        object : EasyAdapterConvert<ItemBatteryCellBinding, BatteryRealTimeBean.BatteryCellRealTimeBean> {
            // Labels each cell by its adapter position, not by any field of the item.
            override fun convert(
                holder: VBViewHolder<ItemBatteryCellBinding>,
                item: BatteryRealTimeBean.BatteryCellRealTimeBean,
            ) {
                // Position 0 becomes "C01" and position 11 becomes "C12"; numbers from 10 upward
                // get no leading zero.
                val number = holder.layoutPosition + 1
                val cellNumber = if (number < 10){
                    "0$number"
                }else{
                    number.toString()
                }
                holder.vb.tvCellNumber.text = "C$cellNumber"
                holder.vb.tvCellVoltage.text = item.cellVoltage
            }
        })


    private fun initCell(){
        // Cells are laid out five per row.
        binding.rvStateCell.layoutManager = GridLayoutManager(context, 5)
        binding.rvStateCell.adapter = cellAdapter
        // Starts with an empty list so the grid exists before any data arrives.
        cellAdapter.setNewInstance(arrayListOf())
    }

    private fun initClick(){
        // Both tab clicks only flip isTemp and let initSwitch redraw both panels.
        binding.flStateTemp.clickWithTrigger {
            isTemp = true
            initSwitch()
        }
        binding.flStateCell.clickWithTrigger {
            isTemp = false
            initSwitch()
        }
        binding.btHeating.clickWithTrigger {
            BatteryHeatingActivity.start(context)
        }
        binding.btBatteryStart.clickWithTrigger {
            // When checkStartEnable returns false it has already shown a toast or tip dialog, so
            // nothing else is done here.
            if (checkStartEnable()) forceStart()
        }
    }

    /**
     * Keeps only the most recent tip dialog, replaced on each new tip, so cancelControlDialog can
     * dismiss it.
     */
    var controlTipsDialog: Dialog? = null

    /**
     * Decides from temperature and soc whether force start is allowed; branch order matters
     * because the allowed windows are tested before the tip cases that would overlap them.
     */
    fun checkStartEnable(): Boolean {
        if(batteryRealTimeBean == null){
            context.toast("当前没有电池数据")
            return false
        }
        // Allowed windows: at 0℃ or above with soc 13 to 24, or at -10 to -1℃ with soc 20 to 29;
        // for example 5℃ with soc 20 or -5℃ with soc 25 both return true.
        if (temperature >= 0 && soc >= 13 && soc < 25 || temperature in -10..-1 && soc >= 20 && soc < 30) {
            return true
        } else if (temperature >= 0 && soc >= 25 || temperature in -10..-1 && soc >= 30) {
            controlTipsDialog = ControlTips.showTips(context, "当前电池为正常状态，" +
                    "\n请滑动开启电池")
            return false
        } else if (temperature >= 0 && soc < 13) {
            controlTipsDialog = ControlTips.showSpanTips(context, {
                SpanUtils.with(this)
                    .append("当前为常温状态，电量低于13%" +
                            "\n无法启动电池，请进行外接充电" +
                            "\n充电至13%以上，可进行").append("【电池包强启】")
                    .append("\n充电至25%以上，可进行").append("【滑动开启电池】").create()
            })
            return false
        } else if (temperature < -10) {
            controlTipsDialog = ControlTips.showSpanTips(context, {
                SpanUtils.with(this)
                    .append("当前为极低温状态，无法启动电池" + "\n需进入").append("【电池包加热】")
                    .setBold().append("加热至-10℃以上").create()
            })
            return false
        } else if (temperature in -10..-1) {
            // For example -5℃ with soc 15: shows a two-part tip asking for charging to at least
            // 20.
            if (soc < 20) {
                controlTipsDialog = ControlTips.showDoubleTips(
                    context,
                    "当前为低温状态，电量低于20%"
                            + "\n无法启动电池，"
                            + "\n请进行外接充电至20%以上", "从保护电池的角度" +
                            "\n建议车辆启动后开启加热至0°以上"
                )
                return false
            }
        }
        return false
    }

    fun cancelControlDialog(){
        controlTipsDialog?.dismiss()
    }



    /**
     * Shows a progress dialog, sends the command, then turns the same dialog into a success or
     * failure result from the callback.
     */
    fun forceStart(){
        val controlDialog = ControlDialog.build(context)
        controlDialog.show()
        controlDialog.showControlling("强启指令下发中")
        controllManager?.forceStart { suc, message ->
            if (suc) {
                controlDialog.showFinish("开始强制启动", true)
            } else {
                // A null or empty message falls back to a generic failure text.
                if (message.isNullOrEmpty()) {
                    controlDialog.showFinish("强制启动失败", false)
                } else {
                    controlDialog.showFinish(message, false)
                }
            }
        }
    }

    /**
     * Passing null temperature takes the "--" path in setTemperature, and the tab returns to
     * temperature.
     */
    fun cleanData(){
        setCellData(arrayListOf())
        setTemperature(null)
        setSoc(0)
        isTemp = true
        initSwitch()
    }

    /**
     * The two branches are mirror images: one panel visible, the top background pointing at the
     * chosen side, and the selected and normal labels swapped.
     */
    private fun initSwitch(){
        if (isTemp){
            // 选择温度
            binding.clStateTemp.visibility = View.VISIBLE
            binding.llStateCell.visibility = View.GONE
            binding.llStateTop.setBackgroundResource(R.mipmap.bg_battery_state_left)
            binding.tvStateTempSel.visibility = View.VISIBLE
            binding.tvStateTempNor.visibility = View.GONE
            binding.tvStateCellSel.visibility = View.GONE
            binding.tvStateCellNor.visibility = View.VISIBLE
        }else{
            binding.clStateTemp.visibility = View.GONE
            binding.llStateCell.visibility = View.VISIBLE
            binding.llStateTop.setBackgroundResource(R.mipmap.bg_battery_state_right)
            binding.tvStateTempSel.visibility = View.GONE
            binding.tvStateTempNor.visibility = View.VISIBLE
            binding.tvStateCellSel.visibility = View.VISIBLE
            binding.tvStateCellNor.visibility = View.GONE
        }
    }

    /**
     * The bean is stored first so the soc and temperature getters used by checkStartEnable see the
     * new values.
     */
    fun  setBatteryData(batteryRealTimeBean: BatteryRealTimeBean){
        this.batteryRealTimeBean = batteryRealTimeBean
        setCellData(batteryRealTimeBean.batteryCellInfoList)
        setTemperature(batteryRealTimeBean.temperature)
        setSoc(batteryRealTimeBean.soc)
    }

    /**
     * soc
     */
    fun setSoc(soc: Long?) {
       startEnable(true)
    }

    /**
     * 温度
     */
    private fun setTemperature(temperature: Int?) {
        // A missing reading, or the value -9999, shows "--" with default colours instead of a
        // number.
        if (temperature == null || temperature == -9999) {
            binding.llTempBg.setBackgroundResource(R.mipmap.img_temperature_default)
            binding.tvStateTemp.setTextColor(Color.parseColor("#FF333333"))
            binding.tvStateTempUnit.setTextColor(Color.parseColor("#FF333333"))
            heatingEnable(true)
            binding.tvStateTemp.text = "--"
            binding.tvStateTempTips.text = ""
            startEnable(true)
            return
        }
        // Capped by getShowTemp and then parsed back, so 120 displays and is compared as 100.
        val temperatureS = getShowTemp(temperature)
        binding.tvStateTemp.text = temperatureS

        // For example -35 gets the red style, -15 and -10 get yellow, and -9 gets the default
        // style.
        if (temperatureS.toInt() <= -30) {
            binding.tvStateTempTips.text = ""
            binding.llTempBg.setBackgroundResource(R.mipmap.img_temperature_red)
            binding.tvStateTemp.setTextColor(Color.parseColor("#FFE70000"))
            binding.tvStateTempUnit.setTextColor(Color.parseColor("#FFE70000"))
            heatingEnable(true)
        } else if (temperatureS.toInt() <= -10) {
            binding.tvStateTempTips.text = ""
            binding.llTempBg.setBackgroundResource(R.mipmap.img_temperature_yellow)
            binding.tvStateTemp.setTextColor(Color.parseColor("#ffd2a800"))
            binding.tvStateTempUnit.setTextColor(Color.parseColor("#ffd2a800"))
            heatingEnable(true)
        } else {
            binding.llTempBg.setBackgroundResource(R.mipmap.img_temperature_default)
            binding.tvStateTemp.setTextColor(Color.parseColor("#FF333333"))
            binding.tvStateTempUnit.setTextColor(Color.parseColor("#FF333333"))
            heatingEnable(true)
            binding.tvStateTempTips.text = ""
        }
    }

    /**
     * Returns "0" for null and "100" for anything above 100; lower values, negatives included,
     * pass through unchanged.
     */
    fun getShowTemp(temperature: Int?): String {
        if (temperature == null) {
            return "0"
        }
        if (temperature.toInt() > 100) {
            return "100"
        }
        return temperature.toString()
    }

    /**
     * Switches the start button's clickable state together with its background, icon and text
     * colour so they stay in step.
     */
    fun startEnable(enable:Boolean){
        if(enable){
            binding.btBatteryStart.isEnabled = true
            binding.btBatteryStart.setBackgroundResource(R.drawable.bg_bt_battery_heating)
            binding.ivBatteryStart.setImageResource(R.mipmap.icon_start_sel)
            binding.tvBatteryStart.setTextColor(Color.parseColor("#ff333333"))
        }else{
            binding.btBatteryStart.isEnabled = false
            binding.btBatteryStart.setBackgroundResource(R.drawable.corner_e9e8e3_4)
            binding.ivBatteryStart.setImageResource(R.mipmap.icon_start_nor)
            binding.tvBatteryStart.setTextColor(Color.parseColor("#FF999999"))
        }
    }

    /**
     * Same pattern as startEnable, applied to the heating button.
     */
    fun heatingEnable(enable:Boolean){
        if(enable){
            binding.btHeating.isEnabled = true
            binding.btHeating.setBackgroundResource(R.drawable.bg_bt_battery_heating)
            binding.ivHeating.setImageResource(R.mipmap.icon_heating_sel)
            binding.tvHeating.setTextColor(Color.parseColor("#ff333333"))
        }else{
            binding.btHeating.isEnabled = false
            binding.btHeating.setBackgroundResource(R.drawable.corner_e9e8e3_4)
            binding.ivHeating.setImageResource(R.mipmap.icon_heating_nor)
            binding.tvHeating.setTextColor(Color.parseColor("#FF999999"))
        }
    }

    /**
     * 单体
     */
    private fun setCellData(batteryCellInfoList: List<BatteryRealTimeBean.BatteryCellRealTimeBean>?) {
        // A null or empty list resets the grid to a fresh empty list; otherwise the adapter gets
        // its own mutable copy built by toMutableList.
        if (batteryCellInfoList.isNullOrEmpty()){
            cellAdapter.setNewInstance(arrayListOf())
        }else{
            cellAdapter.setNewInstance(batteryCellInfoList.toMutableList())
        }
    }

}
