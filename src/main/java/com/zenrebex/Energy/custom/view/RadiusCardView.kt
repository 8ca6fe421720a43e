/*
 * Clips all drawing to a rounded rectangle whose four corner radii come from XML attributes. The
 * clip is rebuilt at the current size on every draw.
 */
package com.zenrebex.Energy.custom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.zenrebex.Energy.R

/**
 * 可分别设置四个圆角的CardView（rcv_topLeftRadiu、rcv_topRightRadiu、rcv_bottomLeftRadiu、rcv_bottomRightRadiu）
 */
class RadiusCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CardView(context, attrs) {

    private val radii: FloatArray
    private val path = Path()
    private val rect = RectF()

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView)
        // Attributes left unset default to 0, giving a square corner.
        val topLeft = array.getDimension(R.styleable.RadiusCardView_rcv_topLeftRadiu, 0f)
        val topRight = array.getDimension(R.styleable.RadiusCardView_rcv_topRightRadiu, 0f)
        val bottomRight = array.getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadiu, 0f)
        val bottomLeft = array.getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadiu, 0f)
        array.recycle()
        // addRoundRect takes x,y pairs clockwise from the top-left, so each value is repeated to
        // keep the corner circular.
        radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        // 圆角由裁剪实现，CardView自身不再整体圆角
        radius = 0f
    }

    /**
     * Overriding draw rather than onDraw clips the background and children as well.
     */
    override fun draw(canvas: Canvas) {
        path.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, radii, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        // Restoring to the saved count removes exactly this clip.
        canvas.restoreToCount(save)
    }
}
