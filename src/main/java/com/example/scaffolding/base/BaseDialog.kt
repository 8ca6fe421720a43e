/*
 * Serves as a base for dialogs that build their content from a ViewBinding found by reflection on
 * the subclass's type argument. onCreate inflates the binding, sets its root as the content view,
 * and then runs the four abstract hooks in a fixed order: window, view, data, click. The other
 * helpers change the dialog window's size, gravity, background, dimming and cancel behaviour for
 * subclasses to call.
 */
package com.example.scaffolding.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.example.scaffolding.R
import java.lang.reflect.ParameterizedType

/**
 * Dialog基类，使用ViewBinding
 */
abstract class BaseDialog<T : ViewBinding>(context : Context?) : Dialog(context, R.style.DialogTheme){

    lateinit var binding : T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getViewBinding returns null when no binding type is found or inflation fails, and the !!
        // then throws. Every subclass must therefore declare its concrete binding class as the
        // type argument.
        binding = getViewBinding()!!
        setContentView(binding.root)

        initWindow()
        // The hooks run after setContentView, so they can reach views through binding.
        initView()
        initData()
        initClick()
    }

    /**
     * 初始化窗口
     */
    protected abstract fun initWindow()
    /**
     * 初始化视图
     */
    protected abstract fun initView()
    /**
     * 初始化数据
     */
    protected abstract fun initData()

    /**
     * 初始化点击事件
     */
    protected abstract fun initClick()

    /**
     * 获取 ViewBinding
     */
    @Suppress("UNCHECKED_CAST")
    fun getViewBinding(): T? {
        return try {
            // Reads the generic superclass of the runtime class, so the type argument is visible
            // only when the concrete class extends BaseDialog directly with a fixed binding type.
            val superClass = javaClass.genericSuperclass
            if (superClass is ParameterizedType) {
                val actualTypeArguments = superClass.actualTypeArguments
                actualTypeArguments.forEach { type ->
                    if (type.typeName.endsWith("Binding")) {
                        val clazz = type as Class<*>
                        val method = clazz.getMethod("inflate", LayoutInflater::class.java)!!
                        return method.invoke(null, layoutInflater) as T
                    }
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 设置窗口
     */
    protected fun windowDeploy(width: Float, height: Float, gravity: Int) {
        // Each dimension is read as follows: 0 means WRAP_CONTENT, a value in (0, 1] is a fraction
        // of the screen size, and anything else is taken as pixels. For example, width 0.8 on a
        // 1080-pixel-wide screen gives 864, while 300 gives 300.
        val lp = window!!.attributes
        // 设置宽度
        lp.width = if (width == 0F) {
            // 设置宽度为屏幕的自适应
            WindowManager.LayoutParams.WRAP_CONTENT
        } else if (width > 0 && width <= 1) {
            ((context.resources.displayMetrics.widthPixels * width).toInt())
        } else {
            (width.toInt())
        }

        // 设置高度
        lp.height = if (height == 0F) {
            // 设置高度为屏幕的自适应
            WindowManager.LayoutParams.WRAP_CONTENT
        } else if (height > 0 && height <= 1) {
            (context.resources.displayMetrics.heightPixels * height).toInt()
        } else {
            (height.toInt())
        }
        // 设置垂直边距
        lp.verticalMargin = -0.1f
        window!!.setAttributes(lp)
        //设置浮层显示的位置
        window!!.setGravity(gravity)
        // Both touch-outside and back-button cancellation are turned off, so the dialog has to be
        // dismissed from code.
        setCanceledOnTouchOutside(false) //外部不可取消
        setCancelable(false) //不响应返回按钮事件
    }

    /**
     *底部窗口
     */
    fun initPopWindow() {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        context.setTheme(R.style.PopDialog)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.main_menu_pop_style)
        // The window is full width, wraps its content in height, sits at the bottom and uses the
        // pop animation style.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     *全屏显示
     */
    fun initDialogWindow() {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        context.setTheme(R.style.DialogTheme)
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     *全屏显示2
     */
    fun initNopadding() {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 无对话框背景时
     */
    fun initNobg() {
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Leaves whatever lies behind the dialog undimmed, while the width fills the screen.
        lp.dimAmount = 0.0f //不变暗
        window!!.attributes = lp
    }

}
