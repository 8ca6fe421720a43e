/*
 * Launches the system camera to save a photo at a location chosen here, then resolves that
 * location back to a File. takePhoto stores the target Uri in the shared imgUri field that all
 * three getters read. The getters therefore work only after takePhoto, and each call replaces the
 * previous target. uri2File maps a file or content Uri to a path through MediaStore's DATA column.
 */
package com.zhihu.matisse.util

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.util.Date

object TakePhotoUtils {
    private var imgPath: String? = null
    private var imgUri: Uri? = null

    val TAKE_PHOTO_CODE = 10080

    fun takePhoto(
        activity: Activity,
        requestCode: Int? = TAKE_PHOTO_CODE,
    ) {
        // The name is the current epoch milliseconds followed by takephoto.jpg, so each call gets
        // a fresh file.
        imgPath = File(
            FileUtil.getCacheDir(activity, "takephoto"),
            "${Date().time}takephoto.jpg"
        ).toString()

        val imgFile = File(imgPath)
        if (!imgFile.parentFile.exists()) imgFile.parentFile.mkdirs()

        //SDK 24 及以上通过 MediaStore 生成 content uri
        imgUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(imgFile)
        } else {
            val contentValues = ContentValues(1)
            // From Android 10 MediaStore refuses a given DATA path and places the file itself (under
            // Pictures); uri2File reads back where.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) contentValues.put(MediaStore.Images.Media.DATA, imgFile.absolutePath)
            else contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imgFile.name)

            activity.application.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        }
        val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With EXTRA_OUTPUT the camera writes the full image to imgUri and the result Intent does
        // not carry it, so the getters read the stored imgUri instead.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
        activity.startActivityForResult(openCameraIntent, requestCode!!)
    }

    fun getTakePhotoStr(context: Context): String {
        Log.e("pathaaa", uri2File(imgUri!!,context)!!.path)
        return uri2File(imgUri!!,context)!!.path
    }

    fun getTakePhotoFile(context: Context): File {
        return uri2File(imgUri!!, context)!!
    }

    fun getTakePhotoUri(): Uri {
        return imgUri!!
    }
    /**
     * 根据传入图片uri参数返回图片file对象
     * @param uri
     * @param context
     */
    fun uri2File(uri: Uri, context: Context): File? {
        var img_path: String? = null
        // For a file Uri, the decoded path is looked up in MediaStore by its DATA value. A match
        // replaces the path with the stored DATA of the last matching row, and with no match the
        // decoded path itself is used.
        if ("file" == uri.scheme) {

            img_path = uri.encodedPath
            if (img_path != null) {
                img_path = Uri.decode(img_path)
                val cr: ContentResolver = context.getContentResolver()
                val buff = StringBuffer()
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA)
                    .append("=").append("?").append(")")
                val cur: Cursor? = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA),
                    buff.toString(), arrayOf(img_path), null
                )
                // index ends as the _ID of the last matching row, or stays 0 when there are no
                // rows; the content Uri built from it below is only printed.
                var index = 0
                var dataIdx = 0
                cur!!.moveToFirst()
                while (!cur.isAfterLast()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID)
                    index = cur.getInt(index)
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    img_path = cur.getString(dataIdx)
                    cur.moveToNext()
                }
                cur.close()
                if (index != 0) {
                    val u = Uri.parse("content://media/external/images/media/" + index)
                    println("temp uri is :$u")
                }
            }
            if (img_path != null) {
                return File(img_path)
            }
        } else if ("content" == uri.scheme) {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor = context.getContentResolver().query(uri, proj, null, null, null)!!
            if (cursor.moveToFirst()) {
                val columnIndex: Int =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                img_path = cursor.getString(columnIndex)
            }
            cursor.close()
            return File(img_path)
        }
        // Any other scheme, or a file Uri with no path, gives null.
        return null
    }
}
