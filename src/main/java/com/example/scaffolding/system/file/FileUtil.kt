/*
 * Resolves and creates a storage directory. With external storage mounted and read permission
 * granted, or below Android M, it uses the app's external Documents directory. Otherwise it uses
 * cacheName under the internal files directory.
 */
package com.example.scaffolding.system.file

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.File

object FileUtil {

    var TAG ="FileUtil"

    /**
     * 获取缓存目录路径，目录不存在时创建
     */
    fun getCacheDir(context: Context, cacheName:String):String{
        val cacheDir:String //缓存、存储空间地址

        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()){

            // 这里针对了对存储的读取权限进行处理
            cacheDir = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // 路径：Android/data/包名/files/Documents
                context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.path
            }else{
                // cacheName is used only in the internal-storage branches; the external Documents
                // path ignores it.
                context.filesDir.absolutePath + File.separator + cacheName
            }
        }else{
            cacheDir = context.filesDir.absolutePath + File.separator + cacheName
        }
        val appDir = File(cacheDir)
        // A failed mkdirs is shown only by the warning log below; the path is returned either way.
        if (!appDir.exists()) {
            appDir.mkdirs()
        }

        Log.w(TAG, "文件夹是否被创建：" + appDir.exists() + ":::文件夹全名：" + appDir.path)
        return cacheDir
    }

}
