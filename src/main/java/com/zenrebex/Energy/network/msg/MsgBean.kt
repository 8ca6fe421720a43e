/*
 * Holds one message record, Serializable, and derives from its fields whether it counts as read
 * and which icon its msgType selects.
 */
package com.zenrebex.Energy.network.msg

import com.zenrebex.Energy.R

import java.io.Serializable

data class MsgBean(
    var id: Int,
    var messageContent: String,
    var messageTitle: String,
    var pushTime: String,
    var readStatus: Int?,
    var readTime: String,
    var taskId: String,
    var msgType: Int
) : Serializable {
    /**
     * A null readStatus also counts as read.
     */
    val isRead get() = readStatus == null || readStatus == 1

    val notifyImg get() = when(msgType) {
        2 -> R.mipmap.icon_bj
        3 -> R.mipmap.icon_wl
        4 -> R.mipmap.icon_hd
        5 -> R.mipmap.icon_bx
        6 -> R.mipmap.icon_xx
        else -> R.mipmap.icon_xt
    }
}
