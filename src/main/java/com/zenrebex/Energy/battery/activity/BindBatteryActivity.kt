/*
 * Screen for binding a battery: it takes a battery code, typed or filled in from a QR scan, and a
 * vehicle model, then fetches the battery's info before opening the battery info screen. Two text
 * watchers keep the commit button enabled only while both fields are non-empty. Scanning checks
 * the camera permission first; otherwise a dialog's action lambda starts the scan. The request
 * runs under a loading dialog, and any failure is shown as a toast.
 */
package com.zenrebex.Energy.battery.activity

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.zenrebex.Energy.custom.dialog.CustomDialog
import com.zenrebex.Energy.databinding.ActivityBindBatteryBinding
import com.zenrebex.Energy.battery.bean.BatteryDetailBean
import com.zenrebex.Energy.network.BaseBean
import com.drake.net.Get
import com.drake.net.utils.scopeDialog
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

class BindBatteryActivity :
    BaseTitleVBActivity<ActivityBindBatteryBinding>() {

    override fun getTitleName(): String {
        return "电池绑定"
    }

    override fun isHideTitle(): Boolean = true
    override fun isTransparencyBar(): Boolean {
        return true
    }

    override fun dynamicUI() {
        binding.tvTitlebarTitle.text = "电池绑定"
        binding.tvTitlebarLeft.clickWithTrigger {
            finish()
        }
    }

    override fun initClick() {

        binding.ivScan.clickWithTrigger {
            toQrScan()
        }

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each watcher also reads the other field, so the button reflects both; for
                // example, code "A1" with an empty model leaves it disabled.
                binding.btCommit.isEnabled = s.toString().isNotEmpty() && binding.etMode.text.toString().isNotEmpty()
            }

            override fun beforeTextChanged(text:CharSequence, start:Int, count:Int, after:Int) {
            }

            override fun onTextChanged(text:CharSequence, start:Int, before:Int, count:Int) {
            }
        })

        binding.etMode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.btCommit.isEnabled = s.toString().isNotEmpty() && binding.etCode.text.toString().isNotEmpty()
            }

            override fun beforeTextChanged(text:CharSequence, start:Int, count:Int, after:Int) {
            }

            override fun onTextChanged(text:CharSequence, start:Int, before:Int, count:Int) {
            }
        })


        binding.btCommit.clickWithTrigger {
            //跳转到电池信息界面
            if (commitEnable())
            // commitEnable re-checks at click time and toasts which field is missing.
            loadBatterInfo()
        }
    }

    fun toQrScan(){
        if (isOpenPermissions(permission.CAMERA)){
            qrScan()
        }else{
            CustomDialog.buildNormal(context, "扫一扫进行获取相机权限用来获取电池产品号进行电池绑定",{ }){
                qrScan()
            }.show()
        }
    }

    /**
     * 绑定电池
     */
    private fun loadBatterInfo() {
        scopeDialog{
            // The screen opens only after await returns without throwing; a failed request jumps
            // to catch and never opens it.
            val batBean =
                Get<BaseBean<BatteryDetailBean>>("batteryInfo/getBatteryInfo") {
                    param("batteryCode",binding.etCode.text.toString())
                }.await()
            BatteryInfoActivity.start(
                context,  binding.etCode.text.toString(), binding.etMode.text.toString(), 1
            )
        }.catch {
            // Falls back to the cause's message when the exception has none; a null cause message
            // becomes the text "null" through toString.
            val msg = if (it.message.isNullOrEmpty()){
                it.cause?.message.toString()
            }else{
                it.message
            }
            toast(msg)
        }
    }

    /**
     * 判断是否可以提交
     * 1、电池二维码不能为空
     * 2、车型不能为空
     */
    private fun commitEnable():Boolean{
        // The early returns leave with false, and the order means a missing code is reported
        // before a missing model.
        return if (binding.etCode.text.toString().isEmpty()){
            toast("请输入电池包号")
            return false
        } else if (binding.etMode.text.toString().isEmpty()){
            toast("请输入车型")
            return false
        }else{
            true
        }
    }

    override fun loadData() {
    }

    // 扫码结果填入电池包号
    private val barcodeLauncher = registerForActivityResult(
        ScanContract()
    ) { result ->
        if (result.contents == null) {
        } else {
            // A null result, as from a cancelled scan, leaves the field unchanged; setText fires
            // the etCode watcher, so the button state updates.
            binding.etCode.setText(result.contents)
        }
    }

    /**
     * Launches through barcodeLauncher, which is registered as a property so that registration
     * happens during construction, as the Activity Result API requires.
     */
    fun qrScan() {
        val options = ScanOptions()
        // Limits decoding to QR codes, uses CustomCaptureActivity as the scanner screen and shows
        // an empty prompt.
        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE)
        options.setCaptureActivity(CustomCaptureActivity::class.java)
        options.setPrompt("")
        barcodeLauncher.launch(options)
    }

    companion object {
        fun start(
            context:Context
        ) {
            // Starts the screen with no extras or flags.
            Intent(context, BindBatteryActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }

}
