/*
 * A card-shaped toggle switch in which a knob image slides across a track while the track's
 * background color fades between two colors. The init block inflates the layout, styles the card,
 * wires the click and posts measurement of three widths, which later set how far the knob slides.
 * A tap or setCheck runs bgAnimation and ivAnimation together. check flips only when the slide
 * ends, and the track is disabled while it runs. With interceptCheck set, a tap only proposes the
 * new state through onCheckChange, and the caller then animates through setCheck.
 */
package com.zenrebex.Energy.custom.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import androidx.cardview.widget.CardView

import com.zenrebex.Energy.R
import com.zenrebex.Energy.databinding.ViewCustomSwitchBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

    lateinit var binding: ViewCustomSwitchBinding;


    init {
        binding = ViewCustomSwitchBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        initCardView()
        initClick()
        initViewHeight()

    }


    fun initViewHeight() {
        // Widths are read in post callbacks because they are zero until layout has run; setCheck
        // waits until all three are nonzero.
        binding.viewLeft.post { leftWidth = binding.viewLeft.width }
        binding.ivAnimation.post {
            val layoutParams = binding.ivAnimation.layoutParams
            // Makes the knob square by setting its width to its measured height.
            layoutParams.width = binding.ivAnimation.height
            ivWidth = binding.ivAnimation.height
            binding.ivAnimation.layoutParams = layoutParams
        }

        binding.llAnim.post {
            bgWidth = binding.llAnim.width
        }

    }

    fun initCardView() {

        radius = this.resources.getDimension(R.dimen.dp_2);
        elevation = 0f;
        maxCardElevation = 0f;

    }

    fun initClick() {
        binding.llAnim.setOnClickListener {
            if (!checkEnable) {
                return@setOnClickListener
            }

            // With interception on, !check is only proposed to the listener; nothing animates and
            // check stays unchanged.
            if (interceptCheck) {
                onCheckChange?.invoke(!check)
            } else {
                bgAnimation()
                ivAnimation()
            }

        }
    }


    /**
     * 图片动画
     * */
    private fun ivAnimation() {
        // Disabled so a second tap cannot start another slide before check flips at the end of
        // this one.
        binding.llAnim.isEnabled = false
        // Travel distance is track width minus knob width minus two left insets; for example
        // bgWidth 100, ivWidth 40 and leftWidth 5 give 50. A checked switch slides back from 50 to
        // 0, and an unchecked one slides from 0 to 50.
        val animation =
            if (check) TranslateAnimation(
                (bgWidth - ivWidth - leftWidth * 2).toFloat(),
                0f,
                0f,
                0f
            ) else TranslateAnimation(0f, (bgWidth - ivWidth - leftWidth * 2).toFloat(), 0f, 0f);

        animation.duration = 300
        // fillAfter keeps the knob drawn at its end offset, since a TranslateAnimation does not
        // move the view's layout position.
        animation.fillAfter = true;
        animation.repeatCount = 0
        binding.ivAnimation.startAnimation(animation)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.llAnim.isEnabled = true
                // check changes only here, so bgAnimation, started just before, read the old value
                // to choose its color direction.
                check = !check
                // In intercepted mode the listener was already told on the tap, so it is not
                // called again when the slide ends.
                if (!interceptCheck) {
                    onCheckChange?.invoke(check)
                }

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }


    var leftWidth = 0
    var ivWidth = 0
    var bgWidth = 0

    var check: Boolean = false;
    var goalCheck: Boolean = false;
    @JvmField var interceptCheck = false;
    @JvmField var checkEnable = true
    @JvmField var onCheckChange: ((isCheck: Boolean) -> Unit)? = null

    fun setInterceptCheck(intercept: Boolean) { interceptCheck = intercept }
    fun setCheckEnable(enable: Boolean) { checkEnable = enable }
    fun setOnCheckChange(block: (isCheck: Boolean) -> Unit) { onCheckChange = block }


    /**
     * 动画显示选中
     */
    fun setCheck(isCheck: Boolean): CustomSwitchView {
        // goalCheck keeps the last requested state even when no animation runs; onResume only logs
        // it.
        goalCheck = isCheck
        if (check == isCheck) return this
        // Wait until the view sizes are measured, trying up to 41 times
        CoroutineScope(Job()).launch(Dispatchers.Main) {
            // Tries are 100 ms apart, so after about 4 s of zero widths it gives up without
            // animating, and check keeps its old value.
            for (i in 0 until 41) {
                if (leftWidth != 0 && ivWidth != 0 && bgWidth != 0) {
                    bgAnimation()
                    ivAnimation()
                    break
                }
                delay(100)
            }
        }

        return this
    }


    fun onResume() {
        // Logs the current and the last requested state so they can be compared.
        Log.e(
            "lllll",
            "onVisibilityChanged::isCheck" + check + "   goalCheck" + goalCheck
        )

    }

    private fun bgAnimation() {

        // Unchecked fades from the grey to the yellow, and checked fades the other way.
        val startColor = if (!check) Color.parseColor("#CCCBC4") else Color.parseColor("#EEC72D")
        val endColor = if (!check) Color.parseColor("#EEC72D") else Color.parseColor("#CCCBC4")

        //动画
        val colorAnim = ObjectAnimator.ofInt(
            this,
            "slideOffset",
            startColor,
            endColor
        )
        colorAnim.duration = 300
        colorAnim.setEvaluator(ArgbEvaluator())
        colorAnim.repeatCount = 0
        colorAnim.repeatMode = ValueAnimator.REVERSE
        colorAnim.start()
        // Each frame's ArgbEvaluator result is painted as the track background.
        colorAnim.addUpdateListener {
            val color = it.animatedValue as Int
            binding.llAnim.setBackgroundColor(color)
        }
    }


}
