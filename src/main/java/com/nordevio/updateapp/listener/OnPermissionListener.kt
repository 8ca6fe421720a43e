/*
 * Single-method callback whose implementer answers onGetPermission with a Boolean result.
 */
package com.nordevio.updateapp.listener

interface OnPermissionListener {
    fun onGetPermission(): Boolean
}
