/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getTotalCacheSize sums file lengths recursively through
 * getFolderSize and turns the byte total into a readable string with getFormatSize. clearAllCache
 * walks the same directories through deleteDir, removing children before their parent.
 */
package com.example.scaffolding.system.cache

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * <p>Description: 清除缓存的工具类</p>
 */
object CacheUtil {

    /**
     * Divides by 1024 step by step, stops at the first unit whose value is at least 1, and rounds
     * half-up to two decimals; e.g. 1536.0 is 1.5 KB and gives "1.50KB", while anything under 1024
     * bytes gives "0K".
     */
    fun getFormatSize(size: Double):String {
        val kiloByte = size / 1024
        if (kiloByte < 1)
            return "0K"
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            val result = BigDecimal(kiloByte.toString())
            return "${result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}KB"
        }

        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result = BigDecimal(megaByte.toString())
            return "${result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result = BigDecimal(gigaByte.toString())
            return "${result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}GB"
        }
        val result = BigDecimal(teraBytes)
        return "${result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}TB"
    }


    @Throws(Exception::class)
    fun getTotalCacheSize(context: Context):String {

        var cacheSize = getFolderSize(context.cacheDir)

        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()){
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    fun clearAllCache(context: Context){
        deleteDir(context.cacheDir)

        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()){
            deleteDir(context.externalCacheDir)
        }
    }


    /**
     * Returns false as soon as one child cannot be deleted, leaving the remaining entries in
     * place; a directory is deleted only after all its children are gone.
     */
    private fun deleteDir(dir: File?):Boolean{
        if (dir != null && dir.isDirectory){

            val list = dir.list()
            for (item in list ){
                val success = deleteDir(File(dir,item))
                if (!success){
                    return false
                }
            }
        }
        return dir!!.delete()
    }


    @Throws(Exception::class)
    fun getFolderSize(file:File?):Long{
        var size:Long = 0
        // Any exception is printed, and the bytes summed before it are returned.
        try {
            val fileList = file!!.listFiles()
            for (i in fileList.indices){
                size = if (fileList[i].isDirectory){
                    size + getFolderSize(fileList[i])
                }else{
                    size + fileList[i].length()
                }
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        return size
    }

}
