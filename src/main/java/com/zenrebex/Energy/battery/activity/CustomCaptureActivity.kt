/*
 * Barcode scan screen that owns a CaptureManager bound to the layout's scanner view. onCreate
 * configures it from the launching intent and starts decoding. Every lifecycle, state-saving and
 * permission callback is forwarded, so the camera opens, pauses and closes with the activity.
 */
package com.zenrebex.Energy.battery.activity

import android.os.Bundle
import android.view.KeyEvent
import com.zenrebex.Energy.databinding.ActivityZxingCaptureBinding
import com.example.scaffolding.base.activity.BaseActivity
import com.example.scaffolding.ext.clickWithTrigger
import com.journeyapps.barcodescanner.CaptureManager

/**
 * 扫码页，扫码结果由CaptureManager返回给ScanContract
 */
class CustomCaptureActivity : BaseActivity() {

    lateinit var binding: ActivityZxingCaptureBinding
    lateinit var capture: CaptureManager
    /**
     * Tracked here rather than read from the camera, so it only reflects taps on the flashlight
     * button.
     */
    var isTorchOn = false

    override fun isTransparencyBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZxingCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        capture = CaptureManager(this, binding.zxingBarcodeScanner)
        // Runs before decode, so the scan settings from the intent and any saved state apply.
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
        binding.tvTitlebarLeft.clickWithTrigger { finish() }
        // 闪光灯开关
        binding.ivFlashlight.clickWithTrigger {
            isTorchOn = !isTorchOn
            if (isTorchOn) binding.zxingBarcodeScanner.setTorchOn() else binding.zxingBarcodeScanner.setTorchOff()
        }
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets keys first; keys it does not handle fall through to the activity's
        // default handling.
        return binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
