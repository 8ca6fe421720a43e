package com.example.scaffolding.system.permission

/**
 * <p>Description: 本实体是权限申请的结果</p>
 */
class PermissionResultBean constructor(
    val isAllGranted:Boolean,//是否申请的所有权限都被授权
    val grantedPermissions: MutableList<String>//被授权的权限列表
) {
}
