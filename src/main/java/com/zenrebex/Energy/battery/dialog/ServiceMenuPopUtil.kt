/*
 * Pops up a two-option menu beside an anchor view and reports the chosen option to the caller as
 * TYPE_BIND or TYPE_BIND_MANAGE. Each show call inflates a new layout and PopupWindow. It measures
 * the layout without constraints to learn its width before showing, and it uses that width to
 * place the window. Either choice, or a tap on the menu's own background, dismisses the window.
 */
package com.zenrebex.Energy.battery.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.zenrebex.Energy.databinding.PopupwindowBindMenuBinding
import com.example.scaffolding.ext.clickWithTrigger

object ServiceMenuPopUtil {
    var binding: PopupwindowBindMenuBinding? = null


    /**
     * block receives one of the two constants below, and it runs before the popup closes.
     */
    fun show(view: View, block: (Int) -> Unit) {
        val popupWindow = PopupWindow(view.context)

        binding = PopupwindowBindMenuBinding.inflate(LayoutInflater.from(view.context))
        popupWindow.contentView = binding?.root
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initWindow(popupWindow)
        // 测量视图的宽度和高度
        binding?.root?.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        popupWindow.isOutsideTouchable = true

        // 计算视图的宽度
        val width: Int = binding?.root?.measuredWidth!!
        // With Gravity.RIGHT, the x offset is minus the menu width plus twice the anchor width,
        // and the y offset is a third of the anchor width. For example, a 300 px menu on a 48 px
        // anchor gives x = -204 and y = 16.
        popupWindow.showAsDropDown(
            view,
            -width + view.width * 2, view.width / 3, Gravity.RIGHT
        )
        // Each option passes its type to block, then dismisses.
        binding?.llBind?.clickWithTrigger {
            block(TYPE_BIND)
            popupWindow.dismiss()
        }
        binding?.llManager?.clickWithTrigger {
            block(TYPE_BIND_MANAGE)
            popupWindow.dismiss()
        }
        // Tapping the menu outside the two options only dismisses, without calling block.
        binding?.root?.clickWithTrigger {
            popupWindow.dismiss()
        }

    }

    fun initWindow(popupWindow: PopupWindow) {
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * These values are passed to the show callback so callers can tell the two options apart.
     */
    const val TYPE_BIND = 1
        
    
    const val TYPE_BIND_MANAGE = 2
}
