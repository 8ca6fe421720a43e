/*
 * Fills getContentView by creating the view binding reflectively from the generic type argument,
 * storing it in binding and returning its root.
 */
package com.example.scaffolding.base.activity

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseTitleVBActivity<T: ViewBinding>:BaseTitleActivity(){

    /*先赋值，才能得到root*/
    lateinit var binding: T

    override fun getContentView(): View {
        binding = getViewBinding()!!
        return binding.root
    }

    fun getViewBinding(): T? {
        // Only the direct superclass's type arguments are inspected, so a concrete class must
        // extend this with a concrete binding type.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            try {
                val types = type.actualTypeArguments
                for (t in types) {
                    // Uses the first type argument whose name ends in "Binding" and calls its
                    // static inflate(LayoutInflater). Any reflection error is printed and yields
                    // null, which makes the !! in getContentView throw.
                    if (t.typeName.endsWith("Binding")) {
                        val method = (t as Class<*>).getMethod("inflate", LayoutInflater::class.java)
                        return method.invoke(null, layoutInflater) as T
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

}
