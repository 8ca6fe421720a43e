/*
 * Extension helpers that place a drawable resource on one side of a TextView while keeping
 * whatever drawables the other three sides already hold.
 */
package com.example.scaffolding.ext

import android.widget.TextView

/** 设置TextView左边的图标 */
fun TextView.drawableLeft(drawableInt: Int) {
    val drawable = resources.getDrawable(drawableInt, null)
    // setCompoundDrawables draws with the drawable's own bounds, so they are set to its intrinsic
    // size first. Without this the bounds stay empty and the icon does not appear.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // compoundDrawables is ordered left, top, right, bottom, and only index 0 is replaced here.
    setCompoundDrawables(
        drawable,
        compoundDrawables[1],
        compoundDrawables[2],
        compoundDrawables[3])
}

/** 设置TextView右边的图标 */
fun TextView.drawableRight(drawableInt: Int) {
    val drawable = resources.getDrawable(drawableInt, null)
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    setCompoundDrawables(
        compoundDrawables[0],
        compoundDrawables[1],
        drawable,
        compoundDrawables[3])
}

fun TextView.drawableBottom(drawableInt: Int) {
    val drawable = resources.getDrawable(drawableInt, null)
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

    setCompoundDrawables(
        compoundDrawables[0],
        compoundDrawables[1],
        compoundDrawables[2],
        drawable)
}

fun TextView.drawableTop(drawableInt: Int) {
    val drawable = resources.getDrawable(drawableInt, null)
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    setCompoundDrawables(compoundDrawables[0], drawable, compoundDrawables[2], compoundDrawables[3])
}

/**
 * Clears all four sides at once, not just one.
 */
fun TextView.hideDrawable() {
    setCompoundDrawables(null, null, null, null)
}
