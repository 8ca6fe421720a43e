/*
 * Shows a full-screen popup anchored at the bottom that offers three map choices and reports the
 * chosen one to a callback as an integer code. Each show call inflates a new binding and stores it
 * in the shared binding field. It then shows the window and wires click handlers that call the
 * callback and dismiss the window. Cancel and taps on the bare root dismiss the window without
 * calling the callback.
 */
package com.zenrebex.Energy.utils.location

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.zenrebex.Energy.databinding.PopupwindowNavigationBinding
import com.example.scaffolding.ext.clickWithTrigger

/**
 * 选择导航地图：1 高德，2 百度，3 腾讯；取消不回调
 */
object NavigationPopupWindowUtil {
    /**
     * This field holds only the binding of the latest popup. A later show overwrites it, and
     * dismissing does not clear it.
     */
    var binding: PopupwindowNavigationBinding? = null

    fun show(view: View, block: (Int) -> Unit) {
        val popupWindow = PopupWindow(view.context)

        binding = PopupwindowNavigationBinding.inflate(LayoutInflater.from(view.context))
        popupWindow.contentView = binding?.root
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initWindow(popupWindow)
        popupWindow.isOutsideTouchable = true
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)

        // The callback runs before dismiss, so it still runs while the popup is on screen.
        binding?.btGaode?.clickWithTrigger {
            block(1)
            popupWindow.dismiss()
        }
        binding?.btBaidu?.clickWithTrigger {
            block(2)
            popupWindow.dismiss()
        }
        binding?.btTencent?.clickWithTrigger {
            block(3)
            popupWindow.dismiss()
        }
        binding?.btCancel?.clickWithTrigger {
            popupWindow.dismiss()
        }
        // initWindow sizes the window with MATCH_PARENT, so the root covers the whole screen. A
        // tap anywhere outside the buttons lands on the root and closes the popup.
        binding?.root?.clickWithTrigger {
            popupWindow.dismiss()
        }
    }

    fun initWindow(popupWindow: PopupWindow) {
        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
