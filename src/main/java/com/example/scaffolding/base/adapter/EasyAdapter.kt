/*
 * Adapter that needs no subclass: the binding class arrives as cls, and per-item binding is
 * delegated to an EasyAdapterConvert. getViewBinding is overridden to inflate from the stored
 * clazz rather than from generic type arguments. When the class is instantiated directly, those
 * arguments are only type variables, not classes. The initial list is applied in init through
 * setList.
 */
package com.example.scaffolding.base.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

open class EasyAdapter<VB : ViewBinding, T>(cls: Class<VB>, cov: EasyAdapterConvert<VB, T>,
                                       list:MutableList<T> = ArrayList()): BaseVBAdapter<VB,T>(){
    /**
     * Both fields are mutable. A new converter applies from the next convert call, and a new clazz
     * applies from the next holder created.
     */
    var converter: EasyAdapterConvert<VB, T> = cov
    var clazz: Class<VB> = cls

    init {
        this.setList(list)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val mBinding = getViewBinding(context, parent)!!
        val rootView = mBinding.root
        return VBViewHolder<VB>(mBinding, rootView)
    }

    override fun getViewBinding(context: Context, parent: ViewGroup): VB? {
        try {
                val tClassName = clazz.typeName
                // If the class name does not end in "Binding", null is returned, and the !! in
                // onCreateDefViewHolder throws.
                if (tClassName.endsWith("Binding")) {
                    val inflateMethod = clazz.getMethod(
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
                    return inflateMethod.invoke(null, LayoutInflater.from(context), parent, false) as VB
                }
        } catch (e: Exception) {
            // Failures such as a missing inflate method are printed and turned into a null result.
            e.printStackTrace()
        }
        return null
    }

    /**
     * All per-item binding is left to the supplied convert callback.
     */
    override fun convert(holder: VBViewHolder<VB>, item: T) {
        converter.convert(holder,item)
    }

}
