/*
 * Builds placeholder views for empty lists from two layouts: a general one and a product one. Each
 * view is inflated with no parent and sized to fill its container. The no-network variants also
 * swap the image to empt_nonet and show the caller's text.
 */
package com.zenrebex.Energy.custom.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenrebex.Energy.R

object EmptView {


    fun getListEmpt(context: Context): View {
        // Inflated without a parent, so layoutParams must be set here, MATCH_PARENT in both
        // directions, before the view is attached.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.view_empt_list, null)
        emptyView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        return emptyView
    }

    //设置无网络样式
    fun getNoNetEmpt(context: Context, content: String): View {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.view_empt_list, null)
        emptyView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // The layout must contain iv_image and tv_content; a null result assigned to these
        // non-null types would throw.
        var iv_image: ImageView = emptyView.findViewById(R.id.iv_image)
        var tv_content: TextView = emptyView.findViewById(R.id.tv_content)
        iv_image.setImageResource(R.mipmap.empt_nonet)
        tv_content.text = content

        return emptyView
    }


    /**
     * Product-list counterpart of getListEmpt; the image and text stay as the layout defines them.
     */
    fun getListEmptProd(context: Context): View {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.view_empt_list_prod, null)
        emptyView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        return emptyView
    }

    //设置无网络样式
    fun getNoNetEmptProd(context: Context, content: String): View {
        // Same steps as getNoNetEmpt, but on the product layout, which must also hold iv_image and
        // tv_content.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.view_empt_list_prod, null)
        emptyView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        var iv_image: ImageView = emptyView.findViewById(R.id.iv_image)
        var tv_content: TextView = emptyView.findViewById(R.id.tv_content)
        iv_image.setImageResource(R.mipmap.empt_nonet)
        tv_content.text = content

        return emptyView
    }
}
