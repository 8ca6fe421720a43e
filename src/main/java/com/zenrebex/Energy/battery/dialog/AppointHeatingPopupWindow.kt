/*
 * Singleton that builds a new dialog on every show and keeps the latest binding and run-mode
 * choice in its own fields. As a result, setOnce, commitEnable and isOnce act on the most recent
 * dialog. The caller supplies the initial time text and mode. Commit is enabled only while the
 * time text is non-empty, and this is re-checked whenever the picker sets a new time.
 */
package com.zenrebex.Energy.battery.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.zenrebex.Energy.R
import com.zenrebex.Energy.databinding.PopupwindowAppointHeatingBinding
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ui.picker.DateTimePicker

/**
 * 预约加热弹窗：单次/循环、加热时间(HH:mm)，选了时间才能提交
 */
object AppointHeatingPopupWindow {
    var binding: PopupwindowAppointHeatingBinding? = null
    private var once = true

    fun show(activity: Activity, time: String, isOnce: Boolean, block: (AppointHeatingPopResult) -> Unit): Dialog {
        val dialog = AppointHeatingDialog(activity)
        binding = PopupwindowAppointHeatingBinding.inflate(LayoutInflater.from(activity))
        binding!!.run {
            tvSelectTime.text = time
            tvRunsetOnce.clickWithTrigger { setOnce(true) }
            tvRunsetLoop.clickWithTrigger { setOnce(false) }
            llSelectTime.clickWithTrigger {
                DateTimePicker.ShowHourMinuteTimePicker(activity, "请选择时间", TimePickerListener { hour, minute ->
                    tvSelectTime.text = "$hour:$minute"
                    tvCommit.isEnabled = commitEnable()
                })
            }
            val commit = CommitClickHandler(block)
            tvCommit.clickWithTrigger { commit(it) }
            // 点击弹窗外的区域关闭
            val dismiss = DismissClickHandler(dialog)
            root.clickWithTrigger { dismiss(it) }
            // With an empty initial time text, commit stays disabled until a time is picked.
            tvCommit.isEnabled = commitEnable()
        }
        // Called after the binding exists, because setOnce styles the option buttons through it.
        setOnce(isOnce)
        dialog.setContentView(binding!!.root)
        dialog.show()
        return dialog
    }

    // 选中的运行方式显示黄色背景
    private fun setOnce(isOnce: Boolean) {
        once = isOnce
        // Only one option carries the highlight drawable; passing 0 clears the other's background.
        binding?.tvRunsetOnce?.setBackgroundResource(if (isOnce) R.drawable.corner_eec72d_2 else 0)
        binding?.tvRunsetLoop?.setBackgroundResource(if (isOnce) 0 else R.drawable.corner_eec72d_2)
    }

    fun commitEnable(): Boolean = !binding?.tvSelectTime?.text.isNullOrEmpty()

    fun isOnce(): Boolean = once

    class AppointHeatingPopResult(val isOnce: Boolean, val time: String)

    class AppointHeatingDialog(context: Context) : Dialog(context, com.example.scaffolding.R.style.PopDialog)
}
