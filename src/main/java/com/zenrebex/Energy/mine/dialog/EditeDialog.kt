/*
 * Shows a one-field text entry dialog and passes the entered text to the confirm callback. Callers
 * set the title, hint, starting text and empty-input message through chainable setters that only
 * store fields. initView copies those fields into the views, so the setters must be called before
 * it runs. The clear icon shows only while the field holds text. Confirming with an empty field
 * shows the empty-input toast and keeps the dialog open.
 */
package com.zenrebex.Energy.mine.dialog

import android.content.Context
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.zenrebex.Energy.databinding.DialogChangeNicknameBinding
import com.example.scaffolding.base.BaseDialog
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast

/**
 * 输入
 */
class EditeDialog(context: Context, var confirm: (content: String) -> Unit) :
    BaseDialog<DialogChangeNicknameBinding>(context) {

    var emptTips: String = "内容不能为空！"
    var hint: String = "请输入昵称"
    var contentText: String = ""
    var title: String = "修改昵称"

    override fun initWindow() {
    }

    override fun initView() {
        initDialogWindow()
        binding.tvTitle.text = title
        binding.etNickname.hint = hint
        binding.etNickname.setText(contentText)

        val text = binding.etNickname.text
        // Sets the clear icon for the prefilled contentText directly, without waiting for a text
        // change.
        binding.ivX.visibility = if (text.toString().isEmpty()) View.GONE else View.VISIBLE

    }

    override fun initData() {
    }

    override fun initClick() {
        binding.etNickname.doAfterTextChanged {
            binding.ivX.visibility = if (it.toString().isEmpty()) View.GONE else View.VISIBLE
        }

        // Emptying the field triggers the listener above, which then hides the icon.
        binding.ivX.clickWithTrigger { binding.etNickname.setText("") }

        binding.btCancel.clickWithTrigger {
            dismiss()
        }
        binding.btConfirm.clickWithTrigger {
            // Nothing is trimmed, so input made only of spaces counts as non-empty and reaches
            // confirm.
            if (binding.etNickname.text.toString().isEmpty()) {
                context.toast(emptTips)
                return@clickWithTrigger
            }
            confirm(binding.etNickname.text.toString())
            dismiss()
        }
    }

    companion object {
        fun build(context: Context, confirm: (content: String) -> Unit): EditeDialog {
            return EditeDialog(context, confirm)
        }
    }

    fun setContent(string: String): EditeDialog {
        contentText = string
        return this
    }

    fun setEmptTips(string: String): EditeDialog {
        emptTips = string
        return this
    }

    fun setHint(string: String): EditeDialog {
        hint = string
        return this
    }

    fun setTitle(string: String): EditeDialog {
        title = string
        return this
    }
}
