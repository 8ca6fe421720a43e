/*
 * Shows a transient notice with a heating icon and a fixed message in a dialog without a
 * background. Callers use showHeatingTips, which launches a coroutine on the main dispatcher in
 * the lifecycle owner's scope. That coroutine builds the dialog, shows it, waits and dismisses it,
 * so nothing outside that coroutine holds a reference to it.
 */
package com.zenrebex.Energy.custom.dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenrebex.Energy.R
import com.zenrebex.Energy.databinding.DialogControlBinding
import com.example.scaffolding.base.BaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeatingTipsDialog(context: Context?) :
    BaseDialog<DialogControlBinding>(context) {

    override fun initWindow() {
        initDialogWindow()
        // Runs initNobg after the shared window setup so the background change applies to the
        // window already configured by initDialogWindow.
        initNobg()
    }

    override fun initView() {
        binding.ivLoading.setImageResource(R.mipmap.icon_heating)
        binding.tvContent.text ="电池包正在加热中"

    }

    override fun initData() {
    }

    override fun initClick() {

    }

    companion object {
        fun showHeatingTips(
            context: Context, lifecycleOwner: LifecycleOwner
        ) {
            // Dispatchers.Main keeps show and dismiss on the UI thread, since the dialog touches
            // views.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                HeatingTipsDialog(context).apply {
                    show()
                    // initClick sets no handlers, so this 1500 ms timer is what closes the dialog,
                    // also when the owner is destroyed during the wait.
                    try {
                        delay(1500)
                    } finally {
                        dismiss()
                    }
                }
            }
        }
    }
}
