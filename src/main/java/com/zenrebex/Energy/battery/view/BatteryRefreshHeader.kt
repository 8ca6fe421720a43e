/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library that shows one line of text
 * set through setText. The refresh callbacks do nothing, so the text changes only when setText is
 * called. onFinish returns 0. getSpinnerStyle returns Translate, which moves the header along with
 * the content as it is pulled.
 */
package com.zenrebex.Energy.battery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenrebex.Energy.databinding.ViewTextBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class BatteryRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RefreshHeader {

    /**
     * The root of the inflated layout is a text view, which setText writes to directly.
     */
    var binding: ViewTextBinding

    init {
        // Inflated without a parent and added as the only child, so getView can return this layout
        // itself.
        binding = ViewTextBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    fun setText(text: String) {
        binding.root.text = text
    }

    // 这是显示状态监听 不用关注
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // 正常状态
            RefreshState.None -> {

            }
            // 下拉状态
            RefreshState.PullDownToRefresh -> {

            }
            // 显示更多
            RefreshState.PullUpToLoad -> {

            }
            // 手指释放就会刷新
            RefreshState.ReleaseToRefresh -> {

            }
            // 刷新中
            RefreshState.Refreshing -> {

            }
            // 刷新完成后会回到正常状态
            RefreshState.RefreshFinish -> {

            }

            RefreshState.Loading -> {

            }
            RefreshState.LoadFinish -> {

            }
            else -> {}
        }
    }

    override fun getSpinnerStyle() = SpinnerStyle.Translate
    override fun getView(): View = this
    override fun setPrimaryColors(vararg colors: Int) {}
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    //完成刷新
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // 返回值代表延迟多少时间后关闭 HeaderView
        return 0
    }

    /**
     * Reports no horizontal drag support; onHorizontalDrag below is empty either way.
     */
    override fun isSupportHorizontalDrag() = false
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
    /**
     * Returns false and starts no animation of its own.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean) = false
}
