/*
 * Contract an adapter implements to bind one item of type T into its view binding.
 */
package com.example.scaffolding.base.adapter

import androidx.viewbinding.ViewBinding

/**
 * Fills one item's views through holder.vb for the given item.
 */
interface EasyAdapterConvert<VB : ViewBinding, T> {
    fun convert(holder: VBViewHolder<VB>, item: T)
}
