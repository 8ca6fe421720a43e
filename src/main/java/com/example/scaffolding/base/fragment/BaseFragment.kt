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
    /**
     * Holds only the latest callback, so a second request before the first answer replaces it.
     */
    var result: (PermissionResultBean) -> Unit = {}
    /**
     * Launchers are created at construction because the Activity Result API needs them registered
     * before the fragment is created.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { bb ->
            result(PermissionResultBean(bb, arrayListOf()))

        }
    val permissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // bb stays true only if every permission was granted, and rs lists the granted ones.
            // For example, {CAMERA=true, LOCATION=false} gives false and [CAMERA].
            var bb = true
            val rs = arrayListOf<String>()
            it.forEach { em ->
                if (em.value) {
                    rs.add(em.key)
                } else {
                    bb = false
                }
            }
            result(PermissionResultBean(bb, rs))
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(needRegisterEventBus()){
            EventBus.getDefault().register(this)
        }
    }

    open fun needRegisterEventBus(): Boolean = false
    override fun onDestroy() {
        super.onDestroy()
        // This uses the same flag as onCreate so register and unregister stay paired. The flag
        // must not change during the fragment's life.
        if(needRegisterEventBus()){
            EventBus.getDefault().unregister(this)
        }
    }

    fun getPermission(permissions: Array<String>, func: (PermissionResultBean) -> Unit) {
        result = func
        // Already granted permissions skip the dialog. An empty array also counts as granted here.
        if (isOpenPermissions(*permissions)) {
            result(PermissionResultBean(true, permissions.toMutableList()))
            return
        }
        val rs = arrayListOf<String>()
        if (permissions.size <= 0) {
            result(
                PermissionResultBean(
                    true, rs
                )
            )
        } else if (permissions.size == 1) {
            permissionLauncher.launch(permissions[0])
        } else {
            permissionsLauncher.launch(permissions)
        }
    }


    fun isOpenPermissions(vararg permissions: String): Boolean {
        var rs = true
        for (permission in permissions) {
            // requireContext throws if the fragment is not attached.
            rs = rs && (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                requireContext(), permission
            ))
        }
        return rs
    }
}
