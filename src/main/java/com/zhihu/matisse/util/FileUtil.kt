/*
 * Returns a directory path for a named cache and creates the directory when it is missing. When
 * external storage is mounted and read permission is held (or the API level is below 23), it uses
 * the app's external Documents directory. Otherwise it uses a cacheName subfolder of the internal
 * files directory.
 */
package com.zhihu.matisse.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.File

object FileUtil {
    public var TAG = "FileUtil"
    /**
     * 获取候补路径
     */
    fun getCacheDir(context: Context, cacheName: String): String {
        var cachePath: String? = null;
        if (Environment.MEDIA_MOUNTED == (Environment.getExternalStorageState())) { //获取候补路径
            cachePath =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    context.filesDir.absolutePath + File.separator + cacheName;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // cacheName is not appended here, so every caller, such as "crop" and
                    // "takephoto", gets the same Documents directory.
                    context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.path;
                } else {
                    TODO("VERSION.SDK_INT < KITKAT")
                }
        } else {
            cachePath = context.getFilesDir().getAbsolutePath() + File.separator + cacheName;
        }

        val file = File(cachePath);
        // mkdirs also creates missing parents; its result is not checked and is only logged below
        // through exists().
        if (!file.exists()) { //创建文件夹
            file.mkdirs();
        }
        Log.w(TAG, "文件夹是否被创建：" + file.exists() + ":::文件夹全名：" + file.path);
        return cachePath;
    }
}
