/*
 * Permission callback that calls the activity's takePhoto only when every requested permission was
 * granted.
 */
package com.zenrebex.Energy.mine.activity

import com.example.scaffolding.system.permission.PermissionResultBean

class TakePhotoPermissionHandler(private val activity: AccountManagerActivity) :
    (PermissionResultBean) -> Unit {
    override fun invoke(result: PermissionResultBean) {
        if (result.isAllGranted) {
            activity.takePhoto()
        }
    }
}
