/*
 * Callback that receives the menu item picked in PageNavigationView's bottom bar, before the page
 * changes.
 */
package com.example.scaffolding.ui.pagenavigation

import android.view.MenuItem

interface OnPageItemSelectedListener {
    fun onSelect(item: MenuItem?)
}
