/*
 * Marquee TextView that claims focus permanently and ignores focus losses, so the scrolling set up
 * in init never stops.
 */
package com.zenrebex.Energy.custom.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 跑马灯文字：始终视为获得焦点，文字一直滚动
 */
class ForcedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A limit of -1 repeats the marquee without end.
        marqueeRepeatLimit = -1
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun isFocused(): Boolean = true

    // 失去焦点时不停止滚动
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // Losing window focus would stop the marquee, so only gains are passed on.
        if (hasWindowFocus) super.onWindowFocusChanged(hasWindowFocus)
    }
}
