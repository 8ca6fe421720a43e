/*
 * Base dialog that builds its ViewBinding by reflection and sets up its window. onCreate finds the
 * binding class in the subclass's generic superclass and calls that class's static
 * inflate(LayoutInflater). It sets the root view as the content, then runs initWindow, initView
 * and initData in that order. Clicks on views that use this dialog as their listener go to
 * onViewClick. The other methods size, place and style the window for bottom, centered or
 * full-screen use.
 */
package com.nordevio.updateapp.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.nordevio.updateapp.R
import java.lang.reflect.ParameterizedType

/**
 * context!! throws on a null context, and every instance uses DialogTheme.
 */
abstract class BaseDialog<T : ViewBinding>(context: Context?) :
    Dialog(context!!, R.style.DialogTheme), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before setContentView and initView read it; if reflection finds no
        // binding, the !! throws here.
        binding = viewBinding!!
        setContentView(binding.root)
        initWindow()
        initView()
        initData()
    }

    /**
     * Each read inflates a new view tree, so it is read only once. Only a direct subclass that
     * names a concrete Binding class works; a type variable fails the Class cast and gives null.
     */
    val viewBinding: T? get() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            try {
                val types = type.actualTypeArguments
                for (argument in types) {
                    val className = argument.typeName
                    if (className.endsWith("Binding")) {
                        val clazz = argument as Class<*>
                        val method = clazz.getMethod("inflate",
                            LayoutInflater::class.java)
                        return method.invoke(null,
                            layoutInflater) as T
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    protected abstract fun initData()
    protected abstract fun initView()
    protected abstract fun initWindow()
    protected abstract fun onViewClick(v: View?)
    public override fun onClick(v: View) {
        onViewClick(v)
    }

    /**
     * A size of 0 means WRAP_CONTENT, a value in (0, 1] is a share of the screen (0.8 of 1080 px
     * is 864), and any other value is taken as pixels, so -1f passes through as MATCH_PARENT. The
     * dialog can't then be closed with back or an outside tap.
     */
    protected fun windowDeploy(width: Float, height: Float, gravity: Int) {
        val window = window
        val lp = window!!.attributes
        //宽度设置
        if (width == 0f) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (width > 0 && width <= 1) {
            lp.width = (context.resources.displayMetrics.widthPixels * width).toInt()
        } else {
            lp.width = width.toInt()
        }
        //高度设置
        if (height == 0f) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (height > 0 && height <= 1) {
            lp.height = (context.resources.displayMetrics.heightPixels * height).toInt()
        } else {
            lp.height = height.toInt()
        }
        lp.verticalMargin = -0.1f
        window!!.attributes = lp
        window.setGravity(gravity)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * 用于设置popwindow
     */
    fun initPopWindow() {
        // Docks a full-width window, as tall as its content, at the bottom, with a transparent
        // background and its own animation.
        val dialogWindow = window
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        context.setTheme(R.style.PopDialog)
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.main_menu_pop_style)
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Centers a window that fills the screen, with a transparent background.
     */
    fun initDialogWindow() {
        val dialogWindow = window
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        context.setTheme(R.style.DialogTheme)
        dialogWindow.setGravity(Gravity.CENTER)
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun initNopadding() {
        val dialogWindow = window
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun initNobg() {
        val p = window!!.attributes //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度设置为屏幕
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        p.dimAmount = 0f
        window!!.attributes = p
    }

    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T
}
