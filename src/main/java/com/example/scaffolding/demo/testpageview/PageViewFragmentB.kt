/*
 * Second demo page, built the same way as page A: a centred TextView created in code with its own
 * fixed label.
 */
package com.example.scaffolding.demo.testpageview

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Demo page B. */
class PageViewFragmentB : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            text = "页面B"
        }
}
