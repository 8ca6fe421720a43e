/*
 * Describes one navigation page: the fragment it shows, its menu title, its icon resource and an
 * optional icon size.
 */
package com.example.scaffolding.ui.pagenavigation

import androidx.fragment.app.Fragment

class PageNavigationItemBean {
    var fragment: Fragment
    var title: String
    /**
     * A drawable resource id; -1 leaves the menu item without an icon.
     */
    var selectBg: Int //选择显示的图片
    /**
     * 0 or less keeps the bar's default icon size.
     */
    var iconSize = 0
    /**
     * setNavigationMenu overwrites this with the item's position.
     */
    var id = 0

    constructor(fragment: Fragment, selectBg: Int, title: String) {
        this.fragment = fragment
        this.selectBg = selectBg
        this.title = title
    }

    constructor(fragment: Fragment, selectBg: Int, title: String, iconSize: Int) {
        this.fragment = fragment
        this.selectBg = selectBg
        this.title = title
        this.iconSize = iconSize
    }
}
