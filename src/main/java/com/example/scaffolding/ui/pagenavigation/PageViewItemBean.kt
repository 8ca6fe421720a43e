/*
 * Pairs a fragment with an integer id.
 */
package com.example.scaffolding.ui.pagenavigation

import androidx.fragment.app.Fragment

class PageViewItemBean(
    var fragment: Fragment,
    var id: Int
)
