/*
 * Shows a full-screen bottom popup offering album, camera and cancel, and reports the chosen
 * source to the caller as TYPE_ALBUM or TYPE_PHOTOGRAPH through block. The binding lives in the
 * object and is replaced on every show call, so it refers only to the latest popup.
 */
package com.zenrebex.Energy.mine.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.zenrebex.Energy.databinding.PopupwindowChangeheadBinding
import com.example.scaffolding.ext.clickWithTrigger

/**
 * 选择图片来源：相册 / 拍照 / 取消，从底部弹出
 */
object ChangeHeadPopupWindowUtil {
    var binding: PopupwindowChangeheadBinding? = null

    fun show(view: View, block: (Int) -> Unit) {
        val popupWindow = PopupWindow(view.context)

        binding = PopupwindowChangeheadBinding.inflate(LayoutInflater.from(view.context))
        popupWindow.contentView = binding?.root
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // initWindow makes the window fill the screen, so the root view covers it and a tap
        // outside the options lands on root.
        initWindow(popupWindow)
        popupWindow.isOutsideTouchable = true
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)

        // Each option passes its type to block, then dismisses.
        binding?.btAlbum?.clickWithTrigger {
            block(TYPE_ALBUM)
            popupWindow.dismiss()
        }
        binding?.btPhotograph?.clickWithTrigger {
            block(TYPE_PHOTOGRAPH)
            popupWindow.dismiss()
        }
        // Cancel and a tap on the dimmed area only dismiss, without calling block.
        binding?.btCancel?.clickWithTrigger {
            popupWindow.dismiss()
        }
        binding?.root?.clickWithTrigger {
            popupWindow.dismiss()
        }
    }

    fun initWindow(popupWindow: PopupWindow) {
        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * block receives 1 for album and 2 for camera; cancel never calls block.
     */
    const val TYPE_ALBUM = 1

    const val TYPE_PHOTOGRAPH = 2
}
