// Stand-in for com.drake.net (Net): makes the loading dialog of NetConfig.dialogFactory.
package com.drake.net.interfaces

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

interface NetDialogFactory {
    fun onCreate(activity: FragmentActivity): Dialog
}
