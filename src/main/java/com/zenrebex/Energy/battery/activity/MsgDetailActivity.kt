/*
 * Shows one message handed in through the launching intent and, unless it is already read, marks
 * it read on the server and broadcasts that over the event bus. start stores the MsgBean under the
 * "msg" extra, dynamicUI reads it back into msgBean and fills the three text views, and loadData
 * uses that same msgBean, so it must run after dynamicUI.
 */
package com.zenrebex.Energy.battery.activity

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.zenrebex.Energy.R
import com.zenrebex.Energy.databinding.ActivityMsgDetailBinding
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.msg.MsgBean
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.toast

class MsgDetailActivity : BaseTitleVBActivity<ActivityMsgDetailBinding>() {

    var msgBean: MsgBean? = null

    override fun getTitleName(): String {
        return "消息"
    }

    override fun getStatusBarColor(): Int {
        return R.color.color_FBFBFB
    }

    override fun dynamicUI() {
        rlTitlebarBg.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FBFBFB))
        // The extra must be present, because the non-null cast throws otherwise.
        msgBean = intent.getSerializableExtra("msg") as MsgBean
        binding.tvTime.text = msgBean?.pushTime
        binding.tvTitle.text = msgBean?.messageTitle
        binding.tvContent.text = msgBean?.messageContent
    }

    override fun initClick() {
    }

    override fun loadData() {
        // Already-read messages return here, so no request or event is sent.
        if (msgBean?.isRead!!) return
        // Mark the message as read on the server, then notify listeners
        scopeNetLife {
            Get<BaseBean<String>>("message/setting") {
                param("aid", UserInfoManager.getUserInfo().aid)
                param("taskId", msgBean?.taskId)
            }.await()
            // Posted only after await succeeds, carrying the message's taskId.
            EventBusUtils.post(CustomEventModel.READ_MSG.setData(msgBean!!.taskId))
        }.catch {
            // Prefers the exception's own message and falls back to its cause's message.
            val msg: String = if (it.message.isNullOrEmpty()) it.cause?.message.toString() else it.message.toString()
            toast(msg)
        }
    }

    companion object {
        /**
         * The "msg" key must match the one dynamicUI reads.
         */
        fun start(context: Context, msgBean: MsgBean) {
            val intent = Intent(context, MsgDetailActivity::class.java)
            intent.putExtra("msg", msgBean)
            context.startActivity(intent)
        }
    }

}
