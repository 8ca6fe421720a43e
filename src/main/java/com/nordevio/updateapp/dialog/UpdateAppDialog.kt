/*
 * Update prompt that shows a title and a message and forwards update, install and close taps to
 * OnDialogListener. Download code reports progress through setProgress. setProgress posts a
 * message, and the handler then shows and fills the progress bar, while the update button's text
 * shows the current state. downloadComplete then hides the update button and shows the install
 * button.
 */
package com.nordevio.updateapp.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.nordevio.updateapp.R
import com.nordevio.updateapp.databinding.DialogUpdateAppBinding

class UpdateAppDialog : BaseDialog<DialogUpdateAppBinding> {
    val TAG = "updateApp"
    var title: String? = null
    var content: String? = null
    var onDialogListener: OnDialogListener? = null

    interface OnDialogListener {
        fun onUpdate()
        fun onX()
        fun onInstall()
    }

    /**
     * Leaves title, content and the listener null; set them before the dialog is created, since
     * initView reads the texts only once.
     */
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, title: String?, content: String?, onDialogListener: OnDialogListener?)
            : super(context) {
        this.title = title
        this.content = content
        this.onDialogListener = onDialogListener
    }

    override fun initWindow() {
        setCancelable(false)
    }

    override fun initView() {
        binding.tvTitle?.setText(title)
        binding.tvContent?.setText(content)
        binding.btnUpdate?.setOnClickListener(this)
        binding.ivX?.setOnClickListener(this)
        binding.btnInstall?.setOnClickListener(this)
    }

    override fun initData() {}
    /**
     * Does nothing while the dialog is hidden; a progress below 1, such as 0, changes only the
     * button text and leaves the bar alone.
     */
    fun setProgress(progress: Int) {
        if (isShowing) {
            if (progress >= 1) {
                val msg = handler.obtainMessage()
                val bundle = Bundle()
                bundle.putInt("progress", progress)
                msg.data = bundle
                msg.what = 1
                msg.sendToTarget()
            }
            binding.btnUpdate?.setText("下载中...")
        }
    }

    /**
     * The no-argument Handler runs on the Looper of the thread that constructs the dialog.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                val progress = msg.data.getInt("progress")
                binding.pbUpdate!!.setVisibility(View.VISIBLE)
                binding.pbUpdate!!.setProgress(progress)
            }
        }
    }

    fun showOnPaused() {
        binding.btnUpdate?.setText("下载暂停")
    }

    fun showRedownload() {
        binding.btnUpdate?.setText("重新下载")
    }

    /**
     * onDialogListener must be set before any of these buttons is tapped, or the !! throws.
     */
    override fun onViewClick(v: View?) {
        when (v!!.getId()) {
            R.id.btn_update -> onDialogListener!!.onUpdate()
            R.id.btn_install -> onDialogListener!!.onInstall()
            R.id.iv_x -> onDialogListener!!.onX()
        }
    }

    fun downloadComplete() {
        binding.btnInstall!!.setVisibility(View.VISIBLE)
        binding.btnUpdate!!.setVisibility(View.GONE)
    }
}
