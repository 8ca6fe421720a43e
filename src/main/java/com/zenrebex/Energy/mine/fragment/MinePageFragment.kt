/*
 * Shows the profile header and a fixed menu on the user's own page, and keeps the header in step
 * with login state. dynamicUI fills the list and calls showUserInfo. initClick maps each row by
 * its icon resource to an action, sending rows that need an account through a login request first.
 * EventBus events for user info changes, login and logout redraw the header, which is why
 * needRegisterEventBus returns true.
 */
package com.zenrebex.Energy.mine.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.zenrebex.Energy.BuildConfig
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.activity.FaultReportingActivity
import com.zenrebex.Energy.databinding.FragmentMinePageBinding
import com.zenrebex.Energy.databinding.ItemHomeMineBinding
import com.zenrebex.Energy.login.WebActivity
import com.zenrebex.Energy.mine.activity.AccountManagerActivity
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.ConstantUrl
import com.zenrebex.Energy.utils.clickWithLogin
import com.zenrebex.Energy.utils.couldJumpLogin
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.example.scaffolding.base.adapter.EasyAdapter
import com.example.scaffolding.base.adapter.EasyAdapterConvert
import com.example.scaffolding.base.adapter.VBViewHolder
import com.example.scaffolding.base.fragment.BaseVBFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的
 */
class MinePageFragment : BaseVBFragment<FragmentMinePageBinding>() {

    /** 菜单项：图标和文字 */
    class MineMenu(val icon: Int, val content: String)

    /**
     * Built once per fragment instance, before dynamicUI attaches it to the list and initClick
     * reads its data.
     */
    val menuAdapter =
        EasyAdapter(ItemHomeMineBinding::class.java, object : EasyAdapterConvert<ItemHomeMineBinding, MineMenu> {
            override fun convert(holder: VBViewHolder<ItemHomeMineBinding>, item: MineMenu) {
                holder.vb.ivIcon.setImageResource(item.icon)
                holder.vb.tvContent.text = item.content
                // The red point is always hidden, so no menu row shows a badge.
                holder.vb.viewRedpoint.visibility = View.GONE
            }
        })

    override fun dynamicUI() {
        binding.rvMineMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMineMenu.adapter = menuAdapter
        // Rows are matched by icon in initClick, so each icon must be unique in this list and
        // match a branch there.
        menuAdapter.setList(
            mutableListOf(
                MineMenu(R.mipmap.icon_mine_account_manager, "账户管理"),
                MineMenu(R.mipmap.icon_fault_reporting, "故障上报"),
                MineMenu(R.mipmap.icon_mine_terms_of_service, "用户协议"),
                MineMenu(R.mipmap.icon_mine_privacy_agrement, "隐私政策"),
                MineMenu(R.mipmap.icon_mine_version_code, "检查更新（V${BuildConfig.VERSION_NAME}）")
            )
        )
        showUserInfo()
    }

    override fun initClick() {
        // Not logged in: asks for login, then LOGIN_SUC opens account management.
        binding.llUserInfo.clickWithLogin(AccountManagerActivity::class.java.name) {
            AccountManagerActivity.start(requireContext())
        }
        menuAdapter.setOnItemClickListener { _, _, position ->
            when (menuAdapter.data[position].icon) {
                R.mipmap.icon_mine_account_manager -> startWithLogin(AccountManagerActivity::class.java) {
                    AccountManagerActivity.start(requireContext())
                }
                R.mipmap.icon_fault_reporting -> startWithLogin(FaultReportingActivity::class.java) {
                    FaultReportingActivity.start(requireContext())
                }
                R.mipmap.icon_mine_terms_of_service -> WebActivity.newInstance(
                    requireContext(), "用户协议", ConstantUrl.H5Url.USER_AGREEMENT
                )
                R.mipmap.icon_mine_privacy_agrement -> WebActivity.newInstance(
                    requireContext(), "隐私政策", ConstantUrl.H5Url.PRIVACY_POLICY
                )
                // The version check is posted as an event instead of run here, which leaves it to
                // a subscriber of CHECK_UPDATE.
                R.mipmap.icon_mine_version_code -> EventBusUtils.post(CustomEventModel.CHECK_UPDATE)
            }
        }
    }

    /** 未登录时先去登录，登录成功后由 MainActivity 打开 clazz */
    private fun startWithLogin(clazz: Class<*>, block: () -> Unit) {
        if (couldJumpLogin()) {
            // On this path block is skipped; the class name carried by TOLOGIN is all that
            // identifies the target.
            EventBusUtils.post(CustomEventModel.TOLOGIN.setData(clazz.name))
        } else {
            block()
        }
    }

    override fun loadData() {
    }

    /**
     * 头像、昵称、手机号；未登录时显示登录提示
     */
    fun showUserInfo() {
        if (UserInfoManager.isLogin()) {
            val userInfo = UserInfoManager.userInfo
            // The default head shows while the avatar loads.
            Glide.with(this).load(userInfo.avatar)
                .placeholder(R.mipmap.icon_default_head).into(binding.ivHead)
            binding.tvName.text = userInfo.name
            binding.tvPhone.text = userInfo.identifier
            binding.tvPhone.visibility = View.VISIBLE
        } else {
            // Every field is reset here because this also runs after LOGOUT, when the previous
            // user's avatar, name and phone would otherwise remain.
            binding.ivHead.setImageResource(R.mipmap.icon_default_head)
            binding.tvName.text = "登录/注册"
            binding.tvPhone.text = ""
            binding.tvPhone.visibility = View.GONE
        }
    }

    override fun needRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(model: CustomEventModel) {
        when (model) {
            CustomEventModel.MODIFY_USERINFO,
            CustomEventModel.LOGIN_SUC,
            CustomEventModel.LOGOUT -> showUserInfo()

            else -> {}
        }
    }
}
