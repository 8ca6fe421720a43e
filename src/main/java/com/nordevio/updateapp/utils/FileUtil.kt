/*
 * Resolves a directory path for the app's files. External storage is used when it is mounted and
 * read permission is held or the OS predates runtime permissions; otherwise the path falls back to
 * a subfolder of the app's internal files directory. Both methods share this decision chain and
 * differ only in which external location they pick. Each creates the directory when it is absent,
 * logs whether it now exists, and returns the path as a string rather than a File.
 */
package com.nordevio.updateapp.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.File

object FileUtil {

    /**
     * Tag used for the Log.w calls below; it is a var, so callers can change it.
     */
    var TAG = "FileUtil"

    /**
     * 如果系统处于挂载状态且有存储权限，则返回SD卡根目录下的 包名/cacheName 路径
     * 如果未处于挂载状态或无存储权限，则返回内存下的相对路径
     * 文件夹不存在时会被创建。
     * @param cacheName 文件夹名
     */
    fun getOutPath(context: Context, cacheName: String): String {
        // 判断SD卡是否处于挂载状态
        val mounted = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        // Below API 23, permissions are granted at install time, so the runtime check is skipped
        // there. For example, with storage mounted, permission granted, package "a.b" and
        // cacheName "apk", the result is "<external root>/a.b/apk".
        val outPut =
            // 如果处于挂载状态
            if (mounted) {
                // 判断是否有读写存储权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // 判断SDK版本是否匹配
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 返回SD卡根目录下的 包名/cacheName 路径
                        Environment.getExternalStorageDirectory().absolutePath + File.separator + context.packageName + "/" + cacheName
                    } else {
                        TODO("VERSION.SDK_INT < KITKAT")
                    }
                } else {
                    // 无存储权限时返回内存下的相对路径
                    context.filesDir.absolutePath + File.separator + cacheName
                }
            } else {
                // 返回内存下的相对路径
                context.filesDir.absolutePath + File.separator + cacheName
            }
        File(
            outPut
        ).also { file ->
            if (!file.exists()) {
                // mkdirs also creates missing parent folders. Its boolean result is ignored; the
                // log line below reports exists(), so a failed creation appears there as false.
                file.mkdirs()
            }
            Log.w(TAG, "文件夹是否被创建：${file.exists()}:::文件夹全名：${file.path}")
        }
        // The path is returned even when creation failed, so callers get a path that is not
        // guaranteed to exist.
        return outPut
    }

    /**
     * 如果系统处于挂载状态且有存储权限，则返回应用外部存储下的Documents路径；
     * 如果未处于挂载状态或无存储权限，则返回内存下的相对路径
     * 文件夹不存在时会被创建。
     * @param cacheName 文件夹名
     */
    fun getCacheDir(context: Context, cacheName: String): String {
        // 判断SD卡是否处于挂载状态
        val mounted = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        // This follows the same chain as getOutPath, but the external branch ignores cacheName and
        // uses the app-specific Documents folder. The internal fallback still appends cacheName,
        // so the two branches name differently structured folders.
        val outPut =
            // 如果处于挂载状态
            if (mounted) {
                // 判断是否有读写存储权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // 判断SDK版本是否匹配
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 返回SD下的Documents的路径
                        val externalFilesDir =
                            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                        // This folder is app-specific, yet this branch is reached only when read
                        // permission is held or the API level is below 23.
                        externalFilesDir!!.path
                    } else {
                        TODO("VERSION.SDK_INT < KITKAT")
                    }
                } else {
                    // 无存储权限时返回内存下的相对路径
                    context.filesDir.absolutePath + File.separator + cacheName
                }
            } else {
                // 返回内存下的相对路径
                context.filesDir.absolutePath + File.separator + cacheName
            }
        File(
            outPut
        ).also { file ->
            if (!file.exists()) {
                file.mkdirs()
            }
            Log.w(TAG, "文件夹是否被创建：${file.exists()}:::文件夹全名：${file.path}")
        }
        return outPut
    }

}
