package com.example.scaffolding.base.adapter

import androidx.viewbinding.ViewBinding

/**
 * Fills one item's views through holder.vb for the given item.
 */
interface EasyAdapterCovert<VB : ViewBinding, T> {
    fun covert(holder: VBViewHolder<VB>, item: T)
}
