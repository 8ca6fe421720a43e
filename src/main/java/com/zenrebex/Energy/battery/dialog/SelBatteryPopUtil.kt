/*
 * Shows a dropdown list of batteries under an anchor view and hands the tapped one back to the
 * caller. Each show call builds a new binding and PopupWindow. It then points the recycler at the
 * single adapter held by this object and refills that adapter with a copy of the list. Row
 * rendering highlights whichever item matches BatteryManager.currentBattery. A row tap invokes the
 * callback and then dismisses the popup.
 */
package com.zenrebex.Energy.battery.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.bean.BatteryBean
import com.zenrebex.Energy.databinding.ItemSelPopBatteryBinding
import com.zenrebex.Energy.databinding.PopupwindowSelBatteryBinding
import com.example.scaffolding.base.adapter.EasyAdapter
import com.example.scaffolding.base.adapter.EasyAdapterConvert
import com.example.scaffolding.base.adapter.VBViewHolder

object SelBatteryPopUtil {
    /**
     * Replaced by each show call and holds the most recently inflated popup layout.
     */
    var binding: PopupwindowSelBatteryBinding? = null
    var selectedText: String? = null

    fun show(view: View, list: List<BatteryBean>, selectedText: String, block: (BatteryBean) -> Unit) {
        this.selectedText = selectedText
        binding = PopupwindowSelBatteryBinding.inflate(LayoutInflater.from(view.context))
        val popupWindow = PopupWindow(view.context)
        popupWindow.contentView = binding?.root
        // A see-through background means only the inflated list layout is visible.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initWindow(popupWindow)
        popupWindow.isOutsideTouchable = true
        // The y offset is measured from the anchor's bottom edge, so an anchor 90 px tall places
        // the list 30 px below it, with x aligned to the anchor's left edge.
        popupWindow.showAsDropDown(
            view,
            0, view.height / 3
        )
        binding?.recyclerView?.layoutManager = LinearLayoutManager(view.context)
        binding?.recyclerView?.adapter = adapter
        // toMutableList copies the caller's list, so the adapter does not hold the caller's
        // collection itself.
        adapter.setNewInstance(list.toMutableList())
        // The listener is registered on every show, and it reads the item at the tapped position
        // from the adapter, so it sees the list that was just set.
        adapter.setOnItemClickListener { _, _, position ->
            block(adapter.getItem(position))
            popupWindow.dismiss()
        }
    }

    /**
     * Created once when the object initializes and shared by all show calls, so each popup refills
     * this adapter through setNewInstance instead of creating a new one.
     */
    val adapter: EasyAdapter<ItemSelPopBatteryBinding, BatteryBean> =
        EasyAdapter(
            ItemSelPopBatteryBinding::class.java,
            object : EasyAdapterConvert<ItemSelPopBatteryBinding, BatteryBean> {
                override fun convert(
                    holder: VBViewHolder<ItemSelPopBatteryBinding>,
                    item: BatteryBean
                ) {
                    // The divider appears above every row except the first, so the list starts
                    // without a leading line.
                    holder.vb.viewLine.visibility = if (holder.layoutPosition == 0) View.GONE else View.VISIBLE
                    holder.vb.tvName.text = item.comments
                    val currentBattery = BatteryManager.currentBattery
                    // TextUtils.equals treats two nulls as equal, so when there is no current
                    // battery, an item whose batteryCode is null is still drawn bold and dark.
                    if (TextUtils.equals(currentBattery?.batteryCode, item.batteryCode)) {
                        holder.vb.tvName.typeface = Typeface.DEFAULT_BOLD
                        holder.vb.tvName.setTextColor(Color.parseColor("#333333"))
                    } else {
                        holder.vb.tvName.typeface = Typeface.DEFAULT
                        holder.vb.tvName.setTextColor(Color.parseColor("#999999"))
                    }
                }
            }
        )

    /**
     * Both dimensions wrap the content, so the inflated layout decides the popup's size.
     */
    fun initWindow(popupWindow: PopupWindow) {
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
