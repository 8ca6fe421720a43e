/*
 * Keeps a process-wide list of activities in the order they are registered, so other code can
 * check which activity classes are open and finish them singly or in bulk. Entries are added only
 * by addActivity and removed only by removeActivity. The finish methods call finish on entries but
 * do not take them off the list themselves.
 */
package com.example.scaffolding.base

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity

/**
 * 创建activity的管理类，使用单例模式
 */
object ActivityManager {

    /**
     * Created on first access. Insertion order matters because getTopActivity reads the last
     * element.
     */
    private val stack: ArrayList<AppCompatActivity> by lazy {
        ArrayList()
    }

    fun addActivity(activity: AppCompatActivity) {
        stack.add(activity)
    }

    fun removeActivity(activity: AppCompatActivity) {
        stack.remove(activity)
    }

    /**
     * Does a case-insensitive substring test on the fully qualified class name, so "main" matches
     * com.example.MainActivity. The Class overload below needs an exact name match instead.
     */
    fun isContainerActivity(name: String): Boolean {
        stack.forEach { act ->
            if (act::class.java.name.contains(name, true)) return true
        }
        return false
    }

    fun isContainerActivity(clazz: Class<out AppCompatActivity>): Boolean {
        stack.forEach { act ->
            if (TextUtils.equals(act::class.java.name, clazz.name)) return true
        }
        return false
    }

    /**
     * 返回最顶层的activity
     */
    fun getTopActivity(): AppCompatActivity? = if (stack.isEmpty()) null else stack.last()

    /**
     * 结束最顶层的activity
     */
    fun finishTopActivity() {
        val pop = getTopActivity()
        // Skips an empty list and an activity that is already finishing, so a repeated call does
        // not call finish on it again.
        if (null != pop && !pop.isFinishing) {
            pop.finish()
        }
    }

    /**
     * 根据类名结束指定的activity
     */
    fun finishActivity(vararg cls: Class<out AppCompatActivity>) {
        stack.forEach { act ->
            cls.forEach { clazz ->
                if (TextUtils.equals(act::class.java.name, clazz.name)) {
                    act.finish()
                }
            }
        }
    }


    /**
     * 结束外部的activity
     */
    fun finishOutActivity(outName: String) {
        // Finishes every entry whose class name does not contain outName, ignoring case.
        stack.forEach { act ->
            if (!act::class.java.name.contains(outName, true)) {
                act.finish()
            }
        }
    }

    /**
     * 结束外部的activity
     */
    fun finishOutActivity(vararg cls: Class<out AppCompatActivity>) {
        // When no classes are passed, cls.isNotEmpty() is false and nothing is finished, unlike
        // finishAllActivity.
        stack.forEach { act ->
            // 只结束不在指定类列表中的activity
            if (cls.isNotEmpty() && cls.none { clazz -> TextUtils.equals(act::class.java.name, clazz.name) }) {
                act.finish()
            }
        }
    }

    /**
     * 结束所有的activity
     */
    fun finishAllActivity() {
        stack.forEach { it.finish() }
    }

}
