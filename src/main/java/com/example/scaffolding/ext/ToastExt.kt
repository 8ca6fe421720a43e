/*
 * Toast helpers: a single function shows the message, and the overloads for fragments, activities
 * and any context delegate to it.
 */
package com.example.scaffolding.ext

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun toast(ctx: Context, msg: String?, time: Int = Toast.LENGTH_SHORT){
    // Null, empty and the literal text "null" show nothing. Exceptions thrown while showing are
    // swallowed.
    if(!msg.isNullOrEmpty() && msg!="null"){
        var toast = Toast(ctx)
        try {
            toast.cancel()
            toast = Toast.makeText(ctx, msg, time)
            toast.setText(msg)
            toast.show()
        }catch (e: Exception){

        }
    }
}

fun Fragment.toast(msg: String?, time: Int = Toast.LENGTH_SHORT){
    toast(requireContext(), msg, time)
}

fun AppCompatActivity.toast(msg: String?, time: Int = Toast.LENGTH_SHORT){
    toast(this, msg, time)
}

/**
 * Renamed on the JVM because this extension and the top-level toast would otherwise compile to the
 * same static signature.
 */
@JvmName("contextToast")
fun Context.toast(msg: String?, time: Int = Toast.LENGTH_SHORT){
    toast(this, msg, time)
}
