/*
 * Row holder that keeps the inflated binding as vb beside the root view.
 */
package com.example.scaffolding.base.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VBViewHolder<VB: ViewBinding>(val vb: VB, v: View): BaseViewHolder(v)
