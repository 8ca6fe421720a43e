/*
 * Base adapter for BaseQuickAdapter that builds each row's holder from a ViewBinding found by
 * reflection. onCreateDefViewHolder asks getViewBinding for a binding. getViewBinding reads the
 * subclass's generic type arguments, picks the first class whose name ends in "Binding", and calls
 * its static inflate(LayoutInflater, ViewGroup, boolean) with attachToParent false. The result is
 * wrapped in a VBViewHolder. The layout id passed up is 0, since rows come from the binding.
 */
package com.example.scaffolding.base.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import java.lang.reflect.ParameterizedType

/**
 * 通用adapter
 *
 */
abstract class BaseVBAdapter<VB : ViewBinding, T>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VBViewHolder<VB>>(0,data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        // The !! throws NullPointerException whenever getViewBinding returns null, such as when no
        // type argument matches or reflection fails.
        val mBinding = getViewBinding(context, parent)!!
        val rootView = mBinding.root
        return VBViewHolder<VB>(mBinding, rootView)
    }

    open fun getViewBinding(context: Context, parent: ViewGroup): VB? {
        // This is a ParameterizedType only when the concrete class directly extends BaseVBAdapter
        // with real type arguments.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            try {
                // Inflate the first generic argument that is a ViewBinding class
                for (t in type.actualTypeArguments) {
                    val tClassName = t.typeName
                    // The match is by name suffix alone, so VB should be listed before any other
                    // type whose name also ends in "Binding".
                    if (tClassName.endsWith("Binding")) {
                        val tClass = t as Class<*>
                        var inflateMethod = tClass.getMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        if (context is Activity) {
                            return inflateMethod.invoke(null, context.layoutInflater, parent, false) as VB
                        }
                        if( context is Fragment){
                            return inflateMethod.invoke(null, context.layoutInflater, parent, false) as VB
                        }
                        // Contexts that are not an Activity get their inflater from
                        // LayoutInflater.from.
                        return inflateMethod.invoke(null, LayoutInflater.from(context), parent, false) as VB
                    }
                }
            } catch (e: Exception) {
                // Reflection errors are printed and swallowed, and the method then returns null.
                e.printStackTrace()
            }
        }
        return null
    }

}
