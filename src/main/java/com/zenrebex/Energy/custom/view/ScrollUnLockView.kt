/*
 * Slide switch built on an inflated layout. The icon's translationX is the slider's only position,
 * dragged between 0 and maxOffset by the touch listener. isOpen decides which end is the start and
 * which is the goal. A release near the goal fires lockBlock and leaves the icon there; otherwise
 * the icon animates back. State changes only through setOpen, while offsetStart just returns the
 * icon.
 */
package com.zenrebex.Energy.custom.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.zenrebex.Energy.databinding.ViewScrollUnlockBinding

/**
 * 滑动开启/关闭电池
 * 关闭时滑块在左端，拖到右端回调 lockBlock(1)；开启时滑块在右端并显示 llClose，拖回左端回调 lockBlock(0)。
 * 拖动开始回调 touchBlock(0)，松手回调 touchBlock(1)。拖到端点后滑块停在那里，直到 setOpen 或 offsetStart。
 */
class ScrollUnLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding = ViewScrollUnlockBinding.inflate(LayoutInflater.from(context), this, true)

    private var lockBlock: ((offset: Int) -> Unit)? = null
    private var touchBlock: ((offset: Int) -> Unit)? = null
    var isOpen = false
        private set
    private var downX = 0f
    private var downOffset = 0f

    init {
        initTouch()
        // Starts closed. Before layout, maxOffset is 0, and onSizeChanged corrects the position
        // later.
        setOpen(false)
    }

    fun setLockBlock(block: (offset: Int) -> Unit) {
        lockBlock = block
    }

    fun setTouchBlock(block: (offset: Int) -> Unit) {
        touchBlock = block
    }

    // 设置开关状态，滑块回到该状态的起点
    fun setOpen(open: Boolean) {
        isOpen = open
        binding.llClose.visibility = if (open) View.VISIBLE else View.GONE
        binding.flBg.isSelected = open
        offsetStart()
    }

    // 滑块回到当前状态的起点
    fun offsetStart() {
        // Cancelling first stops a running animation from overriding the new target.
        binding.ivIcon.animate().cancel()
        binding.ivIcon.animate().translationX(startOffset()).setDuration(200).start()
    }

    // 滑块可移动的距离：左右各留出与起点相同的边距
    private fun maxOffset(): Float {
        val parent = binding.ivIcon.parent as View
        // Example: a 300-wide track with the icon at left 10 and right 60 gives 300 - 10 - 60 =
        // 230, leaving a 10px gap at both ends.
        return (parent.width - binding.ivIcon.left - binding.ivIcon.right).coerceAtLeast(0).toFloat()
    }

    private fun startOffset() = if (isOpen) maxOffset() else 0f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted because the icon's left and right are set by the layout pass that follows the
        // size change.
        post { binding.ivIcon.translationX = startOffset() }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouch() {
        binding.ivIcon.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    binding.ivIcon.animate().cancel()
                    // Uses raw screen coordinates, since the icon's own movement would shift
                    // event.x.
                    downX = event.rawX
                    downOffset = binding.ivIcon.translationX
                    touchBlock?.invoke(0)
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: down at rawX 100 with offset 0, then a move to 150 gives 50,
                    // clamped to the track.
                    binding.ivIcon.translationX =
                        (downOffset + event.rawX - downX).coerceIn(0f, maxOffset())
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touchBlock?.invoke(1)
                    // With maxOffset 230, a release within 23px of end counts as reaching it.
                    // CANCEL, or a track not yet measured, always animates back.
                    val end = if (isOpen) 0f else maxOffset()
                    // 拖到离终点不足一成的位置算滑到底
                    if (event.actionMasked == MotionEvent.ACTION_UP && maxOffset() > 0
                        && Math.abs(binding.ivIcon.translationX - end) <= maxOffset() / 10
                    ) {
                        binding.ivIcon.translationX = end
                        lockBlock?.invoke(if (isOpen) 0 else 1)
                    } else {
                        offsetStart()
                    }
                }
            }
            true
        }
    }
}
