/*
 * Base activity that locks every screen to portrait, registers it with ActivityManager and
 * optionally with EventBus, and styles the status bar during onCreate, undoing the registrations
 * in onDestroy. It also offers runtime permission helpers. getPermission stores the caller's
 * callback in the shared result field, answers at once when everything is already granted, and
 * otherwise launches one of two launchers registered at construction. Each launcher later reports
 * back through whichever callback result holds at that moment.
 */
package com.example.scaffolding.base.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.scaffolding.R
import com.example.scaffolding.base.ActivityManager
import com.example.scaffolding.system.permission.PermissionResultBean
import com.example.scaffolding.ui.immersionbar.StatusBarUtils
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity() {
    fun getContext(): Context = this

    fun getActivity(): Activity = this

    // Property forms of the two above, for the callers that read `context` / `activity`.
    val context: Context @JvmName("contextProperty") get() = this

    val activity: Activity @JvmName("activityProperty") get() = this

    open fun isTransparencyBar(): Boolean = false

    /**
     * Read in both onCreate and onDestroy, so an override should return a constant; otherwise
     * register and unregister stop pairing up.
     */
    open fun needRegisterEventBus(): Boolean = false

    /**
     * Returns a color resource id, not a resolved color int.
     */
    open fun getStatusBarColor(): Int = R.color.white

    open fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, getStatusBarColor())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//全局APP竖屏
        ActivityManager.addActivity(this)
        if (needRegisterEventBus()) {
            // A subclass that returns true from needRegisterEventBus needs at least one @Subscribe
            // method, because EventBus rejects a subscriber that has none.
            EventBus.getDefault().register(this)
        }

        // A transparent bar replaces the colored bar, so getStatusBarColor and setStatusBar are
        // not consulted in that case.
        if (isTransparencyBar()) {
            StatusBarUtils.setTransparencyBar(this, true)
        } else {
            setStatusBar()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.removeActivity(this)
        if (needRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Launchers are created as property initializers, which runs during construction and so before
     * the activity is started, as registerForActivityResult requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            var list: MutableList<String> = mutableListOf()
            // Passes the single grant flag to the most recently stored callback.
            result.invoke(
                PermissionResultBean(
                    isGranted,
                    list
                )
            )
        }

    private val permissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            var ifGrant = true
            var list: MutableList<String> = mutableListOf()
            // The combined flag becomes false if any permission is denied, and the list gathers
            // only the granted names, e.g. {A=true, B=false} gives (false, [A]).
            grants.entries.forEach {
                if (it.value) {
                    list.add(it.key)
                } else {
                    ifGrant = false
                }
            }
            result.invoke(
                PermissionResultBean(
                    ifGrant,
                    list
                )
            )
        }

    fun getPermissionLauncher() = permissionLauncher
    fun getPermissionsLauncher() = permissionsLauncher

    fun checkAlbumPermission():Boolean{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above both permissions must be granted, so holding only
            // READ_MEDIA_IMAGES still returns false.
            isOpenPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            isOpenPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    fun getAlbumPermission(func: (PermissionResultBean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPermission(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            ) { result ->
                func(result)
            }
        } else {
            getPermission(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) { result ->
                func(result)
            }
        }
    }

    /**
     * ANDs the check over all arguments and returns true when none are given. Once a check fails,
     * && skips checkSelfPermission for the rest.
     */
    fun isOpenPermissions(vararg permissions: String): Boolean {
        var ifGrant = true
        permissions.forEach {
            ifGrant = ifGrant && ContextCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        return ifGrant
    }

    /**
     * Only one callback is kept, so a second getPermission call made before the first answers
     * takes over the reply.
     */
    var result: ((PermissionResultBean) -> Unit) = {}
    fun getPermission(permissions: Array<String>, func: (PermissionResultBean) -> Unit) {
        result = func
        if (isOpenPermissions(*permissions)) {
            // When every permission is already granted, the callback runs synchronously with the
            // full requested list.
            result.invoke(PermissionResultBean(true, permissions.toMutableList()))
        } else {
            val deniedPermission: MutableList<String> = mutableListOf()
            when {
                permissions.isEmpty() -> result.invoke(PermissionResultBean(true, deniedPermission))
                // A single permission uses the single-permission contract, and two or more use the
                // multiple-permissions contract.
                permissions.size == 1 -> permissionLauncher.launch(permissions[0])
                else -> permissionsLauncher.launch(permissions)
            }
        }
    }

}
