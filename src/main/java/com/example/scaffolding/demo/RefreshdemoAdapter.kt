/*
 * Demo list adapter that binds each String item as the text of the item layout's tvTest view.
 */
package com.example.scaffolding.demo

import com.example.scaffolding.base.adapter.BaseVBAdapter
import com.example.scaffolding.base.adapter.VBViewHolder
import com.example.scaffolding.databinding.ItemRefershdemoBinding

class RefreshdemoAdapter : BaseVBAdapter<ItemRefershdemoBinding, String>() {
    override fun convert(holder: VBViewHolder<ItemRefershdemoBinding>, item: String) {
        holder.vb.tvTest.text = item
    }
}
