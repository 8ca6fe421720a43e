/*
 * Permission callback that opens the SelectPictureUtils picker for the activity only when every
 * requested permission was granted; any denial does nothing.
 */
package com.zenrebex.Energy.mine.activity

import com.example.scaffolding.system.permission.PermissionResultBean
import com.zhihu.matisse.util.SelectPictureUtils

class PickPhotoPermissionHandler(private val activity: AccountManagerActivity) :
    (PermissionResultBean) -> Unit {
    override fun invoke(result: PermissionResultBean) {
        if (result.isAllGranted) {
            SelectPictureUtils.select(activity, 1)
        }
    }
}
