/*
 * Fluent builder for styled text. append records where the newest piece starts, each style setter
 * spans from there to the current end, and create pushes the result into the TextView. create also
 * turns on link handling when a click span was added.
 */
package com.example.scaffolding.ui.richtext

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Builds a styled text for one TextView: each setter styles the text appended last; create() sets it.
 */
class SpanUtils private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()
    private var start = 0
    private var hasClick = false

    fun append(text: CharSequence): SpanUtils {
        start = builder.length
        builder.append(text)
        return this
    }

    private fun span(what: Any): SpanUtils {
        // Example: append("ab") then append("cde") leaves start at 2, so setBold spans indices 2
        // to 5 only.
        builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setBold(): SpanUtils = span(StyleSpan(Typeface.BOLD))

    fun setForegroundColor(@ColorInt color: Int): SpanUtils = span(ForegroundColorSpan(color))

    fun setClickSpan(@ColorInt color: Int, underline: Boolean, l: View.OnClickListener): SpanUtils {
        hasClick = true
        return span(object : ClickableSpan() {
            override fun onClick(widget: View) = l.onClick(widget)

            override fun updateDrawState(ds: TextPaint) {
                // Draws the clickable part in the given colour with the chosen underline, in place
                // of the default link look.
                ds.color = color
                ds.isUnderlineText = underline
            }
        })
    }

    fun create(): SpannableStringBuilder {
        if (hasClick) {
            // ClickableSpan only receives taps with LinkMovementMethod; the transparent highlight
            // hides the pressed-link background.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }
        textView.text = builder
        return builder
    }

    companion object {
        fun with(textView: TextView): SpanUtils = SpanUtils(textView)
    }
}
