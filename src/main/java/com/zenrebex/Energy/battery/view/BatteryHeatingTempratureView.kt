/*
 * Shows a temperature from -40 to 100 as a number and one of 141 image frames, stepping both
 * through every whole degree from the last shown value to the new one. setTemp clamps the input
 * and either clears the view at the floor or passes the value to playTempAnim. playTempAnim builds
 * a linear ValueAnimator whose duration grows with the distance. lastTemp and tempAnimator are the
 * shared state: each new animation starts from the previous target and cancels the one before it.
 * showTextAnim runs a separate count on the text only and touches neither field.
 */
package com.zenrebex.Energy.battery.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.zenrebex.Energy.databinding.ViewBatteryHeatingTempratureBinding
import com.example.scaffolding.R

class BatteryHeatingTempratureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Time scale in milliseconds for the step animation: playTempAnim multiplies it by the
     * distance plus 39 and divides by 140.
     */
    val allDuration=2000L

    var binding: ViewBatteryHeatingTempratureBinding

    /**
     * Holds one frame for each whole degree, indexed by temperature + 40: -40 uses index 0, 25
     * uses index 65 and 100 uses index 140. setTemp keeps values in -40..100, so the index stays
     * in 0..140.
     */
    val imgs = mutableListOf<Int>(
        R.mipmap.temperature_0,
        R.mipmap.temperature_1,
        R.mipmap.temperature_2,
        R.mipmap.temperature_3,
        R.mipmap.temperature_4,
        R.mipmap.temperature_5,
        R.mipmap.temperature_6,
        R.mipmap.temperature_7,
        R.mipmap.temperature_8,
        R.mipmap.temperature_9,
        R.mipmap.temperature_10,
        R.mipmap.temperature_11,
        R.mipmap.temperature_12,
        R.mipmap.temperature_13,
        R.mipmap.temperature_14,
        R.mipmap.temperature_15,
        R.mipmap.temperature_16,
        R.mipmap.temperature_17,
        R.mipmap.temperature_18,
        R.mipmap.temperature_19,
        R.mipmap.temperature_20,
        R.mipmap.temperature_21,
        R.mipmap.temperature_22,
        R.mipmap.temperature_23,
        R.mipmap.temperature_24,
        R.mipmap.temperature_25,
        R.mipmap.temperature_26,
        R.mipmap.temperature_27,
        R.mipmap.temperature_28,
        R.mipmap.temperature_29,
        R.mipmap.temperature_30,
        R.mipmap.temperature_31,
        R.mipmap.temperature_32,
        R.mipmap.temperature_33,
        R.mipmap.temperature_34,
        R.mipmap.temperature_35,
        R.mipmap.temperature_36,
        R.mipmap.temperature_37,
        R.mipmap.temperature_38,
        R.mipmap.temperature_39,
        R.mipmap.temperature_40,
        R.mipmap.temperature_41,
        R.mipmap.temperature_42,
        R.mipmap.temperature_43,
        R.mipmap.temperature_44,
        R.mipmap.temperature_45,
        R.mipmap.temperature_46,
        R.mipmap.temperature_47,
        R.mipmap.temperature_48,
        R.mipmap.temperature_49,
        R.mipmap.temperature_50,
        R.mipmap.temperature_51,
        R.mipmap.temperature_52,
        R.mipmap.temperature_53,
        R.mipmap.temperature_54,
        R.mipmap.temperature_55,
        R.mipmap.temperature_56,
        R.mipmap.temperature_57,
        R.mipmap.temperature_58,
        R.mipmap.temperature_59,
        R.mipmap.temperature_60,
        R.mipmap.temperature_61,
        R.mipmap.temperature_62,
        R.mipmap.temperature_63,
        R.mipmap.temperature_64,
        R.mipmap.temperature_65,
        R.mipmap.temperature_66,
        R.mipmap.temperature_67,
        R.mipmap.temperature_68,
        R.mipmap.temperature_69,
        R.mipmap.temperature_70,
        R.mipmap.temperature_71,
        R.mipmap.temperature_72,
        R.mipmap.temperature_73,
        R.mipmap.temperature_74,
        R.mipmap.temperature_75,
        R.mipmap.temperature_76,
        R.mipmap.temperature_77,
        R.mipmap.temperature_78,
        R.mipmap.temperature_79,
        R.mipmap.temperature_80,
        R.mipmap.temperature_81,
        R.mipmap.temperature_82,
        R.mipmap.temperature_83,
        R.mipmap.temperature_84,
        R.mipmap.temperature_85,
        R.mipmap.temperature_86,
        R.mipmap.temperature_87,
        R.mipmap.temperature_88,
        R.mipmap.temperature_89,
        R.mipmap.temperature_90,
        R.mipmap.temperature_91,
        R.mipmap.temperature_92,
        R.mipmap.temperature_93,
        R.mipmap.temperature_94,
        R.mipmap.temperature_95,
        R.mipmap.temperature_96,
        R.mipmap.temperature_97,
        R.mipmap.temperature_98,
        R.mipmap.temperature_99,
        R.mipmap.temperature_100,
        R.mipmap.temperature_101,
        R.mipmap.temperature_102,
        R.mipmap.temperature_103,
        R.mipmap.temperature_104,
        R.mipmap.temperature_105,
        R.mipmap.temperature_106,
        R.mipmap.temperature_107,
        R.mipmap.temperature_108,
        R.mipmap.temperature_109,
        R.mipmap.temperature_110,
        R.mipmap.temperature_111,
        R.mipmap.temperature_112,
        R.mipmap.temperature_113,
        R.mipmap.temperature_114,
        R.mipmap.temperature_115,
        R.mipmap.temperature_116,
        R.mipmap.temperature_117,
        R.mipmap.temperature_118,
        R.mipmap.temperature_119,
        R.mipmap.temperature_120,
        R.mipmap.temperature_121,
        R.mipmap.temperature_122,
        R.mipmap.temperature_123,
        R.mipmap.temperature_124,
        R.mipmap.temperature_125,
        R.mipmap.temperature_126,
        R.mipmap.temperature_127,
        R.mipmap.temperature_128,
        R.mipmap.temperature_129,
        R.mipmap.temperature_130,
        R.mipmap.temperature_131,
        R.mipmap.temperature_132,
        R.mipmap.temperature_133,
        R.mipmap.temperature_134,
        R.mipmap.temperature_135,
        R.mipmap.temperature_136,
        R.mipmap.temperature_137,
        R.mipmap.temperature_138,
        R.mipmap.temperature_139,
        R.mipmap.temperature_140,
    )

    init {
        // Inflated without a parent and then added, so the layout's root becomes this
        // FrameLayout's only child.
        binding = ViewBatteryHeatingTempratureBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    // 温度范围 -40~100 ℃
    fun setTemp(temp: Int) {
        // Above -40 the value is clamped to 100 and animated. At or below -40 any running animation
        // stops, the frame is cleared with no animation, and lastTemp becomes -40.
        if (temp > -40) {
            // Values above 100 animate to the last frame, index 140.
            if (temp > 100) {
                playTempAnim(100)
            } else {
                playTempAnim(temp)
            }
        } else {
            // 温度 ≤ -40
            tempAnimator?.cancel()
            lastTemp = -40
            binding.tvTemperature.text = (-40).toString()
            // The image is cleared rather than set to the index 0 frame, so the floor shows text
            // only.
            binding.ivTemp.setImageDrawable(null)
        }
    }

    /**
     * Holds the value the next animation starts from. It is -40 at first, so a first setTemp(25)
     * steps through 65 degrees.
     */
    var lastTemp = -40

    /** The running step animation, cancelled when a new value arrives. */
    private var tempAnimator: ValueAnimator? = null

    private fun playTempAnim(tem: Int) {
        // A repeat of the current target starts nothing, so a running animation toward it goes on
        // undisturbed.
        if (tem == lastTemp) {
            return
        }
        var nums = mutableListOf<Int>()
        if (lastTemp < tem) {
            nums = imgs.subList(lastTemp + 40, tem + 40)
        } else {
            nums = imgs.subList(tem + 40, lastTemp + 40).reversed().toMutableList()
        }
        // Gives the duration in ms, using Long arithmetic with the multiply before the divide.
        // Moving 1 degree gives (1 + 39) * 2000 / 140 = 571, 20 to 25 gives 44 * 2000 / 140 = 628,
        // and -40 to 100 gives 179 * 2000 / 140 = 2557. Even a one-degree step takes over half a
        // second.
        var all = (Math.abs(tem - lastTemp) + 40 - 1) * allDuration / 140

        // Stopping the old animator keeps two listeners from writing the text and frame at once.
        // The view stays where the old one stopped, and the new one begins from the old target.
        tempAnimator?.cancel()
        // Emits every integer between the two ends in either direction, so cooling steps downward
        // through the same frames.
        val animator = ValueAnimator.ofInt(lastTemp, tem);
        animator.setDuration(all)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            binding.tvTemperature.text = it.animatedValue.toString()
            // animatedValue is an Int because the animator comes from ofInt; adding 40 turns the
            // degree into the frame index.
            binding.ivTemp.setImageResource(imgs[it.animatedValue as Int + 40])
        }
        // Set before start, so a following call starts from this target and cancels this animation
        // if it is still running.
        lastTemp = tem
        tempAnimator = animator
        animator.start()
    }

    /**
     * Counts the text from -40 to temp over the given duration without changing the frame,
     * lastTemp or tempAnimator. Its animator is not kept, so setTemp does not cancel it, and both
     * may write the text at the same time.
     */
    fun showTextAnim(duration: Long, temp: Int) {
        var animator = ValueAnimator.ofInt(-40, temp)
        animator.duration = duration;
        animator.setInterpolator(LinearInterpolator());
        animator.addUpdateListener {
            binding.tvTemperature.text = (it.animatedValue as Int).toString()
        }
        animator.start();
    }
}
