/*
 * Swipe-to-reveal row. The menu child is laid out just past the right edge, and horizontal drags
 * scroll the whole layout left by up to the menu's width. Interception decides when a drag is
 * horizontal, onTouchEvent moves and snaps the row, and a Scroller drives the snap through
 * computeScroll.
 */
package com.zenrebex.Energy.battery.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller

/**
 * 侧滑菜单条目
 * 第一个子View是条目内容（宽度撑满），第二个子View是操作菜单，排在内容右侧；向左拖动露出菜单，过半松手展开，否则收起。
 */
class ItemDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = Scroller(context)
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f

    private val menu: View? get() = if (childCount > 1) getChildAt(1) else null
    private val menuWidth get() = menu?.measuredWidth ?: 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Placed at x = width, outside the visible area; scrolling by menuWidth brings it fully
        // into view.
        menu?.let { it.layout(width, it.top, width + it.measuredWidth, it.bottom) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                // A new touch stops any running snap, so the row follows the finger from where it
                // is.
                if (!scroller.isFinished) scroller.abortAnimation()
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(ev.x - downX)
                // 横向拖动时接管事件，不让列表滚动
                if (dx > touchSlop && dx > Math.abs(ev.y - downY)) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        // Returning false for taps leaves the content's own clicks working.
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                // A finger moving left raises scrollX: lastX 300 to x 260 adds 40, clamped to
                // 0..menuWidth.
                scrollTo((scrollX + (lastX - event.x)).toInt().coerceIn(0, menuWidth), 0)
                lastX = event.x
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With a 200px menu, scrollX 101 snaps open and 100 snaps closed.
                if (scrollX > menuWidth / 2) open() else close()
            }
        }
        return true
    }

    fun open() {
        smoothScrollTo(menuWidth)
    }

    // 收起菜单
    fun close() {
        smoothScrollTo(0)
    }

    private fun smoothScrollTo(x: Int) {
        // Scrolls from the current position to x over 200 ms; invalidate starts the computeScroll
        // chain.
        scroller.startScroll(scrollX, 0, x - scrollX, 0, 200)
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            invalidate()
        }
    }
}
