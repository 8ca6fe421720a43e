/*
 * Hooks BaseTitleActivity calls in order: content view, dynamicUI, initClick, loadData.
 */
package com.example.scaffolding.base.activity

import android.view.View

interface IBaseActFrg {

    fun getContentView(): View

    fun initClick()

    fun dynamicUI()

    fun loadData()

}
