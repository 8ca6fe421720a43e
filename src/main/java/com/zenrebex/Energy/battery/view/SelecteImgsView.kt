/*
 * A grid of picked image paths, with a placeholder entry at the end standing in for the "add"
 * tile. Clicking the add tile calls selectImg so the host can pick an image and pass its path to
 * addImg, and each delete icon calls removeImg. Those two methods keep the data as paths followed
 * by one placeholder until it holds maxCount paths; at that point the placeholder is dropped.
 * getImgs returns the paths without the placeholder.
 */
package com.zenrebex.Energy.battery.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrebex.Energy.databinding.ItemShowSelectedImgsBinding
import com.example.scaffolding.base.adapter.EasyAdapter
import com.example.scaffolding.base.adapter.EasyAdapterConvert
import com.example.scaffolding.base.adapter.VBViewHolder
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ui.glide.GlideUtils

class SelecteImgsView : RecyclerView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Called when the add tile is clicked; if it is left null, that click does nothing.
     */
    var selectImg: (() -> Unit)? = null
    /**
     * This is the list size at which addImg swaps the placeholder out for the last path, so the
     * grid holds at most this many images.
     */
    var maxCount = 3

    // An empty path marks the "add image" slot
    @get:JvmName("getImgAdapter")
    val adapter =
        EasyAdapter(ItemShowSelectedImgsBinding::class.java, object : EasyAdapterConvert<ItemShowSelectedImgsBinding, String> {
            override fun convert(holder: VBViewHolder<ItemShowSelectedImgsBinding>, item: String) {
                if (item.isEmpty()) {
                    holder.vb.ivSelected.visibility = View.GONE
                    holder.vb.ivSelimg.visibility = View.VISIBLE

                    holder.vb.ivSelimg.clickWithTrigger {
                        selectImg?.invoke()
                    }

                    holder.vb.ivDel.visibility = View.GONE
                } else {
                    holder.vb.ivSelimg.visibility = View.GONE
                    holder.vb.ivSelected.visibility = View.VISIBLE
                    GlideUtils.setImage(holder.vb.ivSelected, item)
                    holder.vb.ivDel.visibility = View.VISIBLE
                    holder.vb.ivDel.clickWithTrigger {
                        // layoutPosition is read at click time, so earlier removals that shift
                        // items still remove the right entry.
                        removeImg(holder.layoutPosition)
                    }
                }
            }
        })


    init {
        layoutManager = GridLayoutManager(context, 3)
        setAdapter(this.adapter)
        // Starting with only the placeholder shows just the add tile.
        adapter.setNewInstance(mutableListOf(""))
    }

    fun removeImg(position: Int) {
        // When the list is full of paths (e.g. maxCount 3, ["a","b","c"]), removeImg(1) gives
        // ["a","c"], and the placeholder is appended again to get ["a","c",""].
        if (adapter.data.size == maxCount && !adapter.data.contains("")){
            adapter.removeAt(position)
            adapter.addData("")
        }else {
            adapter.removeAt(position)
        }

    }

    fun addImg(path: String) {
        // With ["a","b",""] and maxCount 3, adding "c" drops the placeholder and gives
        // ["a","b","c"].
        if (adapter.data.size == maxCount && adapter.data.contains("")) {
            adapter.remove("")
            adapter.addData(path)
        }else {
            // This inserts before the last slot, where the placeholder is: ["a",""] becomes
            // ["a","new",""].
            adapter.addData(adapter.data.size - 1, path)
        }
        adapter.notifyDataSetChanged()
    }

    fun getImgs(): List<String> {
        val list = arrayListOf<String>()
        list.addAll(adapter.data)
        // This strips only the trailing placeholder, so the copy holds just real paths.
        if (list[list.size - 1].isNullOrEmpty()) {
            list.removeLast()
        }
        return list
    }
}
