/*
 * Shows the details of one battery, looked up by its code, and in bind mode also lets the user
 * bind that battery. The start helper puts the code, vehicle model and mode into the intent.
 * dynamicUI reads them back into fields and shows the commit button only in bind mode. loadData
 * then fetches and renders the details, and commit sends the bind request. Both requests read the
 * fields set in dynamicUI, so that method must run before either of them.
 */
package com.zenrebex.Energy.battery.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.zenrebex.Energy.MainActivity
import com.zenrebex.Energy.battery.bean.BatteryDetailBean
import com.zenrebex.Energy.databinding.ActivityBatteryInfoBinding
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.example.scaffolding.base.ActivityManager
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast

class BatteryInfoActivity : BaseTitleVBActivity<ActivityBatteryInfoBinding>() {
    companion object{
        const val TYPE_BIND=1
        const val TYPE_DETAIL=2
        /**
         * type should be TYPE_BIND or TYPE_DETAIL; any other value hides the commit button but is
         * otherwise treated like bind mode when loading.
         */
        fun start(context: Context,batteryCode:String,carMode:String,type: Int){
            val intent= Intent(context,BatteryInfoActivity::class.java);
            intent.putExtra("batteryCode",batteryCode)
            intent.putExtra("carMode",carMode)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    var batteryCode:String? =null;
    var carMode:String? =null

    override fun getTitleName(): String {
        return ""
    }

    override fun dynamicUI() {
        // Either extra can be null if the activity was started without start(); the requests then
        // send null for it.
        batteryCode=intent.getStringExtra("batteryCode")
        carMode=intent.getStringExtra("carMode")
        binding.tvTitlebarTitle.text="电池信息"
        binding.tvTitlebarLeft.clickWithTrigger {
            finish()
        }

        // An intent without a type falls back to TYPE_DETAIL, which matches the field's default.
        type=intent.getIntExtra("type",TYPE_DETAIL)
        binding.btCommit.isVisible=type==TYPE_BIND


    }


    var type=TYPE_DETAIL;

    override fun initClick() {

        binding.btCommit.clickWithTrigger {
            commit()
        }
    }

    private fun commit(){
       scopeDialog {
          // The request body is the base JSON from PostRequest plus aid, batteryCode and the
          // vehicle model. All steps after await run only when the call succeeds; any failure
          // jumps to catch.
          val result=Post<BaseBean<Any>>("batteryInfo/bindBattery"){
               json(PostRequest.getBaseJson().run {
                   put("aid",UserInfoManager.getUserInfo().aid)
                   put("batteryCode",batteryCode);
                   put("bindVehicleModel",carMode)
               })
          }.await()
           // Other screens are notified through the event bus before this screen closes.
           EventBusUtils.post(CustomEventModel.BIND_BATTERY_SUC);
           ActivityManager.finishOutActivity(MainActivity::class.java)
           finish()
           toast("绑定成功")
       }.catch {
           // When the exception has no message, its cause's message is used instead. If both are
           // missing, toString on null gives the text "null".
           val message=if(it.message.isNullOrEmpty()) it.cause?.message.toString() else it.message
           toast(message)
       }
    }

    override fun loadData() {
        loadBatterInfo()
    }

    //获取电池信息
    private fun loadBatterInfo(){
        scopeDialog {
           val resp=Get<BaseBean<BatteryDetailBean>>("batteryInfo/getBatteryInfo"){
               // aid is added only in detail mode; bind mode looks the battery up by its code
               // alone.
               if(type==TYPE_DETAIL) {
                   param("aid",UserInfoManager.getUserInfo().aid)
               }
                param("batteryCode",batteryCode)
           }.await()
            initInfo(resp.data);
        }.catch {
            val message=if(it.message.isNullOrEmpty()) it.cause?.message.toString() else it.message
            toast(message);
        }
    }

    private fun initInfo(batteryDetailBean: BatteryDetailBean?) {
        // A null data field leaves the views unchanged and shows no error.
        if(batteryDetailBean!=null) {
            binding.tvBatteryNumber.text = batteryDetailBean.batteryCode
            binding.tvBatteryMode.text = batteryDetailBean.batteryModelName
            binding.tvCarMode.text = batteryDetailBean.vehicleModelName
            binding.tvTboxNumber.text = batteryDetailBean.terminalCode

            var endTime=batteryDetailBean.qualityTime;
            // The end-time row is hidden when qualityTime is null or empty.
            if(endTime.isNullOrEmpty()){
                binding.llEndTime.visibility=View.GONE
            }else {
                binding.llEndTime.visibility=View.VISIBLE
                try {
                    // Only the text before the first space is kept, so "A B" shows "A". A value
                    // with no space is shown whole.
                    binding.tvWarrantyExpirationTime.text = endTime.toString().split(" ")[0]
                } catch (e: Exception) {

                }
            }

        }
    }


    override fun isHideTitle(): Boolean {
        return true
    }

    override fun isTransparencyBar(): Boolean {
        return true
    }

}
