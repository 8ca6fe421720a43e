/*
 * Inflates a layout into this frame and wires its btBind button so a click, routed through
 * clickWithLogin, starts BindBatteryActivity.
 */
package com.zenrebex.Energy.battery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenrebex.Energy.battery.activity.BindBatteryActivity
import com.zenrebex.Energy.databinding.ViewServiceNoBatteryBinding
import com.zenrebex.Energy.utils.clickWithLogin

class EmptBatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Inflated with no parent, so init must add the root itself; this initializer runs before init
     * because it is declared first.
     */
    var binding = ViewServiceNoBatteryBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        initClick()
    }

    fun initClick() {
        // Passes the target activity's class name along with the start action.
        binding.btBind.clickWithLogin(BindBatteryActivity::class.java.name) {
            BindBatteryActivity.start(context)
        }
    }
}
