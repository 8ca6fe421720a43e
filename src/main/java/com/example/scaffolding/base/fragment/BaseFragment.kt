/*
 * Fragment base that offers callback-style permission requests and optional EventBus registration.
 * getPermission stores the caller's callback in result. It answers at once when every permission
 * is already granted; otherwise it launches the single or multiple permission contract. The
 * launchers then report through result as a PermissionResultBean. Because result is one shared
 * field, a request made before an earlier one returns replaces its callback. EventBus register and
 * unregister run in onCreate and onDestroy, both gated by needRegisterEventBus.
 */
package com.example.scaffolding.base.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.scaffolding.system.permission.PermissionResultBean
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {
    var result: (PermissionResultBean) -> Unit = {}
    /**
     * The launchers are registered as field initializers, so registration happens at construction,
     * before the fragment is created. The single-permission result always carries an empty granted
     * list.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            result(PermissionResultBean(isGranted, arrayListOf()))

        }
    val permissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // allGranted stays true only if every permission was granted, and granted lists the
            // granted ones. For example, {CAMERA=true, LOCATION=false} gives false and [CAMERA].
            var allGranted = true
            val granted = arrayListOf<String>()
            it.forEach { entry ->
                if (entry.value) {
                    granted.add(entry.key)
                } else {
                    allGranted = false
                }
            }
            result(PermissionResultBean(allGranted, granted))
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(needRegisterEventBus()){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Override this to return true to subscribe. It must give the same answer in onCreate and
     * onDestroy so register and unregister pair up.
     */
    open fun needRegisterEventBus(): Boolean = false
    override fun onDestroy() {
        super.onDestroy()
        if(needRegisterEventBus()){
            EventBus.getDefault().unregister(this)
        }
    }

    fun getPermission(permissions: Array<String>, func: (PermissionResultBean) -> Unit) {
        result = func
        if (isOpenPermissions(*permissions)) {
            // On the already-granted path, the whole requested list is reported as granted and no
            // launcher runs.
            result(PermissionResultBean(true, permissions.toMutableList()))
            return
        }
        val granted = arrayListOf<String>()
        if (permissions.size <= 0) {
            result(
                PermissionResultBean(
                    true, granted
                )
            )
        } else if (permissions.size == 1) {
            permissionLauncher.launch(permissions[0])
        } else {
            permissionsLauncher.launch(permissions)
        }
    }


    /**
     * An empty argument list gives true, because the loop never runs.
     */
    fun isOpenPermissions(vararg permissions: String): Boolean {
        var allGranted = true
        for (permission in permissions) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            allGranted = allGranted && (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                requireContext(), permission
            ))
        }
        return allGranted
    }
}
