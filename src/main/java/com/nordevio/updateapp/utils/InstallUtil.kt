package com.nordevio.updateapp.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import java.io.File

// 安装程序
class InstallUtil(private val context: Context, private val mPath: String) {

    /**
     * The highest API level is tested first, so each branch only runs on the versions it supports.
     */
    fun install() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startInstallO()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startInstallN()
        } else {
            startInstall()
        }
    }

    private fun startInstall() {
        val install = Intent(Intent.ACTION_VIEW)
        install.setDataAndType(Uri.parse("file://$mPath"), "application/vnd.android.package-archive")
        // NEW_TASK lets the installer start even when context is not an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(install)
    }

    private fun startInstallN() {
        // The authority is the package name plus ".fileProvider". It must match a provider
        // declared in the manifest whose paths cover mPath; otherwise getUriForFile throws
        // IllegalArgumentException.
        val apkUri = FileProvider.getUriForFile(context,context.packageName + ".fileProvider", File(mPath))
        val install = Intent(Intent.ACTION_VIEW)
        install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Lets the installer read the content URI, which it could not open otherwise.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        install.setDataAndType(apkUri, "application/vnd.android.package-archive")
        context.startActivity(install)
    }

    private fun startInstallO() {
        // canRequestPackageInstalls exists from API 26, and this method is reached only through
        // the O branch of install.
        val isGranted = context.packageManager.canRequestPackageInstalls()
        if (isGranted) {
            startInstallN()
            return
        } else{
            // The button handler casts context to Activity, so this path requires an Activity
            // context.
            AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setPositiveButton("确定") { _, _ ->
                    //注意这个是8.0新API
                    val intent =Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    (context as Activity).startActivityForResult(intent, UNKNOWN_CODE)
                }
                .show()
        }
    }

    companion object {
        /**
         * Request code the hosting Activity matches in onActivityResult when the user returns from
         * settings.
         */
        var UNKNOWN_CODE = 2018
    }
}
