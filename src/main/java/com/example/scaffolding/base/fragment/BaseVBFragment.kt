/*
 * Fragment base that inflates its ViewBinding by reflection and drives the IBaseActFrg hooks.
 * onCreateView first fills binding, then calls dynamicUI, initClick and loadData in that order, so
 * the hooks can use binding. It then returns getContentView, which is binding.root. getViewBinding
 * calls the Binding class's one-argument inflate(LayoutInflater), so the root is never attached to
 * the container passed in.
 */
package com.example.scaffolding.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.scaffolding.base.activity.IBaseActFrg
import java.lang.reflect.ParameterizedType

abstract class BaseVBFragment<T : ViewBinding> : BaseFragment(), IBaseActFrg {
    lateinit var binding: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The !! throws if getViewBinding returns null. Everything after this line relies on
        // binding being set.
        binding = getViewBinding()!!
        dynamicUI()
        initClick()
        loadData()
        return getContentView()
    }

    override fun getContentView(): View {
        return binding.root
    }

    fun getViewBinding(): T? {
        // Only a class that directly extends BaseVBFragment with a concrete binding type yields a
        // ParameterizedType here.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            try {
                // Inflate the first generic argument that is a ViewBinding class
                for (t in type.actualTypeArguments) {
                    val tClassName = t.typeName
                    if (tClassName.endsWith("Binding")) {
                        val tClass = t as Class<*>
                        var inflateMethod = tClass.getMethod("inflate", LayoutInflater::class.java)
                        // This uses the fragment's own layoutInflater property, not the inflater
                        // argument of onCreateView.
                        return inflateMethod.invoke(null, layoutInflater) as T
                    }
                }
            } catch (e: Exception) {
                // Errors are printed and swallowed, leaving a null result.
                e.printStackTrace()
            }
        }
        return null
    }
}
