/*
 * Draws a battery made of a level number, voltage and current texts, an update time, and a fill
 * whose colour follows the level. A translate animation moves the fill up. showSoc checks the
 * level, the age of updateTime and the last shown level, then posts animation2Soc once the fill
 * container has a height. lastSoc is shared by both methods. updateBatteryTime must run before
 * showSoc, since the age check reads updateTime.
 */
package com.zenrebex.Energy.battery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.zenrebex.Energy.R
import com.zenrebex.Energy.databinding.ViewBatterySocBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 *  描述 : 首页电池
 */
class BatterySocView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var binding: ViewBatterySocBinding
    /**
     * Starts at 0, so a first showSoc(0) only sets the text and colour and runs no animation.
     */
    var lastSoc = 0 //记录上次电量
    var updateTime: String? =""//电池soc更新时间

    init {
        binding = ViewBatterySocBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    //设置电流
    fun setElectricCurrent(current:String){
        binding.tvElectricCurrent.text=current
    }

    //设置电压
    fun setVoltage(voltage:String){
        binding.tvVoltage.text=voltage
    }

    //电池更新时间
    fun updateBatteryTime(time:String){
        updateTime=time
        binding.tvBatteryUpdateTime.text="数据最后更新时间："+ time
    }

    //清空数据
    fun cleanData(){
        setVoltage("--")
        setElectricCurrent("--")
        showNoSoc()
    }

    /**
     * Returns whole minutes since updateTime, so an update 45.5 minutes ago gives 45. Empty or
     * null gives 0, which counts as fresh. Text that does not match the format makes parse throw
     * ParseException.
     */
    private fun initBatteryTime(format:String= "yyyy-MM-dd HH:mm:ss"): Long {
        val currentTime=System.currentTimeMillis()
        if(updateTime.isNullOrEmpty()){
            return 0
        }
        val sdf =SimpleDateFormat(format, Locale.getDefault())
        val lastUpdateTime=sdf.parse(updateTime)?.time?:0L
        return (currentTime-lastUpdateTime)/(1000*60) //返回几分钟前
    }

    private fun initSocProcess(soc:Int){
        // Sets the colour by level: 10 or less is red and 11 to 20 is yellow, both hiding the
        // green top. Above 20 the default fill shows with the top.
        if(soc<=10){
            binding.viewGreenTop.visibility= View.GONE
            binding.viewProcess.setBackgroundResource(R.drawable.bg_battery_soc_overlay_red)
        }else if(soc<=20){
            binding.viewGreenTop.visibility= View.GONE
            binding.viewProcess.setBackgroundResource(R.drawable.bg_battery_soc_overlay_yellow)
        }else{
            binding.viewGreenTop.visibility= View.VISIBLE
            binding.viewProcess.setBackgroundResource(R.drawable.bg_battery_soc_overlay)
        }
    }

    fun showNoSoc(){
        binding.tvElectricQuantity.text = "--"
        binding.flAnimation.post {
            animation2Soc(binding.flAnimation.height, 0)
        }
    }

    fun showSoc(soc: Int?) {
        if (soc == null) {
            binding.tvElectricQuantity.text = "--"
            return
        }
        if (soc > 100 || soc < 0) {
            return
        }

        val minute=initBatteryTime() //获取BMS_SOC更新时间距离现在几分钟前
        if(minute>30){
            //SOC超过30分钟未更新时不显示电量进度颜色
            binding.viewGreenTop.visibility= View.GONE
            binding.viewProcess.setBackgroundResource(0)
            binding.tvElectricQuantity.text=soc.toString()
            return
        }

        // Coloured before the same-level return, so fresh data after stale data restores the colour.
        initSocProcess(soc)
        if(soc==lastSoc){
            // Text is written here only for 0. After showNoSoc the text is "--" while lastSoc is
            // 0, so a following showSoc(0) would otherwise leave "--".
            if(soc==0){
                binding.tvElectricQuantity.text=soc.toString()
            }
            return
        }
        binding.tvElectricQuantity.text=soc.toString()
        // Posted so the container has been laid out and its height is not 0 on the first call.
        binding.flAnimation.post {
            animation2Soc(binding.flAnimation.height, soc)
        }
    }

    fun animation2Soc(height: Int, soc: Int) {
        if (lastSoc == soc) {
            return
        }
        // Offsets are level percentages of the height. With height 400, lastSoc 20 and soc 75, the
        // fill moves upward from -80 to -300 px over 550 ms, and fillAfter holds it there.
        val heightTo = height * soc / 100
        val fromHeight = height * lastSoc / 100
        val translateAnimation =
            TranslateAnimation(0f, 0f, -fromHeight.toFloat(), -heightTo.toFloat())
        translateAnimation.duration = Math.abs(((soc - lastSoc) * 1000 / 100).toLong())
        translateAnimation.fillAfter = true
        translateAnimation.repeatCount = 0
        binding.flAnimation.startAnimation(translateAnimation)
        // Set when the animation starts, not when it ends, so the next call measures from the new
        // level.
        lastSoc = soc
    }

}
