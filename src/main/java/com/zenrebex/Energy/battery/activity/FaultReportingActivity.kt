/*
 * Runs the fault-report screen. The user picks a fault type, writes a description, can attach
 * images from the album or camera, and submits. On submit, storage permission is requested and the
 * attached images are compressed. Each image is then uploaded on its own to "uploadFile", and the
 * returned URLs are posted with the fault type, user fields and text to "battery/fault/save".
 * faultType is written by the picker and read at submit time. fileUri is written by takePhoto,
 * read when the camera result returns, and saved across recreation so the result can still find
 * the file.
 */
package com.zenrebex.Energy.battery.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.FileProvider
import com.zenrebex.Energy.custom.dialog.CustomDialog
import com.zenrebex.Energy.databinding.ActivityFaultReportingBinding
import com.zenrebex.Energy.mine.dialog.ChangeHeadPopupWindowUtil
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.PostRequest
import com.zenrebex.Energy.network.upload.UploadResponse
import com.zenrebex.Energy.utils.compress.CompressUtils
import com.zenrebex.Energy.utils.compress.ImgCompressListListener
import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import com.example.scaffolding.ui.richtext.SpanUtils
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.zhihu.matisse.util.SelectPictureUtils
import java.io.File

class FaultReportingActivity : BaseTitleVBActivity<ActivityFaultReportingBinding>() {

    companion object {

        /**
         * Starts the screen with no extras; user fields are read from UserInfoManager at submit
         * time.
         */
        fun start(context: Context) {
            val intent = Intent(context, FaultReportingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * 1 app故障, 2 电池包故障: set by the type picker, 1 until something is picked.
     */
    var faultType: Int = 1

    override fun getTitleName() = "故障上报"

    /**
     * Builds the hotline line with a click span. A click first shows a confirmation dialog, and
     * only its confirm lambda opens the dialer via ACTION_DIAL. That action only prefills the
     * number and needs no call permission.
     */
    override fun dynamicUI() {
        SpanUtils.with(binding.tvPhone)
            .append("客服热线：")
            .append("400-0000000")
            .setClickSpan(Color.parseColor("#FFEEC72D"), false) {
                CustomDialog.buildNormal(
                    context,
                    "是否跳转到拨号页？", {}
                ) {
                    startActivity(
                        Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:400-0000000")
                        )
                    )
                }.show()
            }
            .create()
    }

    override fun initClick() {
        binding.selecteImgsView.selectImg = {
            selectImg()
        }
        binding.llErrorType.clickWithTrigger {
            showTypePicker()
        }
        // Clicks pass through couldCommit first, so comPress, and with it the whole
        // compress-upload-save chain, only starts with a non-empty description.
        binding.btCommit.clickWithTrigger {
            if(couldCommit()){
                comPress()
            }
        }
        binding.etErrorContent.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Enables the button only while the description has text. couldCommit repeats this
                // check, which still guards the path before the first text change fires.
                binding.btCommit.isEnabled= s.toString().isNotEmpty()
            }

        })
    }

    override fun loadData() {
    }


    /**
     * The loading dialog is created here and handed on to commit, which dismisses it when the
     * request ends. If permission is denied, only a toast is shown and nothing is sent.
     */
    private fun comPress() {
        getPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            if (it.isAllGranted) {
                val dialog =
                    NetConfig.dialogFactory.onCreate(this)
                dialog.show()
                CompressUtils.compress(context, binding.selecteImgsView.getImgs(),
                    object : ImgCompressListListener {

                        override fun onFinish(listResult: MutableList<String>) {
                            commit(dialog, listResult)
                        }


                        // On this branch the dialog is closed and no report is submitted.
                        override fun onNoPermission() {
                            dialog.dismiss()
                        }
                    })
            } else {
                toast("请授予文件读写权限")
            }
        }
    }

    /**
     * Uploads run one after another, each awaited before the next starts. An upload whose response
     * has no data or url is skipped silently, so listUrl can be shorter than listResult. An
     * exception from any request jumps to catch, and the report is not saved.
     */
    private fun commit(dialog: Dialog, listResult: List<String>) {
        scopeNetLife {
            val listUrl = arrayListOf<String>().apply {
                listResult.forEach { url ->
                    Post<BaseBean<UploadResponse>>("uploadFile") {
                        param("file", File(url))
                    }.await().data?.url?.let {
                        add(it)
                    }
                }
            }
            // For example, uploads returning "a.jpg" and "b.jpg" give "a.jpg,b.jpg"; with no
            // images the field is sent as an empty string.
            val strUrls = if (listUrl.isEmpty()) {
                ""
            } else {
                listUrl.joinToString(",")
            }
            val requestCommit = Post<BaseBean<String>>("battery/fault/save") {
                json(
                    PostRequest.baseJson.apply {
                        // faultType is 1 or 2: 1 if the picker was never used, otherwise the
                        // picked index plus one.
                        put("faultType", faultType)
                        put("aid", UserInfoManager.userInfo.aid)
                        put("userPhone", UserInfoManager.userInfo.identifier)
                        put("faultImgUrls",strUrls)
                        put("comments", binding.etErrorContent.text.toString())
                    }
                )
            }
            // Success only requires await to return without throwing. The response body is not
            // inspected before the toast and finish.
            val resultCommit = requestCommit.await()
            toast("上报成功！")
            finish()

        } .catch{ _,throwable->
            var msg=""
            // Falls back to the cause's message when the throwable has none. If there is no cause
            // either, toString on null shows the text "null".
            msg = if(throwable.message.isNullOrEmpty()){
                throwable.cause?.message.toString()
            }else{
                throwable.message.toString()
            }
            toast(msg)
        } .finally { _, _ ->
            dialog.dismiss()
        }
    }

    /**
     * Only the description is required; images and the fault type are optional.
     */
    private fun couldCommit():Boolean {
        if (binding.etErrorContent.text.toString().isEmpty()) {
            toast("请填写问题描述")
            return false
        }

        return true
    }

    /**
     * List order sets the codes sent to the server: index 0 "app故障" becomes 1 and index 1 "电池包故障"
     * becomes 2, so reordering the list changes them.
     */
    var errorTypes = mutableListOf("app故障", "电池包故障")
    fun showTypePicker() {
        val picker = OptionPicker(this)
        picker.setData(errorTypes)
        picker.setTitle("请选择故障类型")
        picker.setOnOptionPickedListener { index, item ->
            binding.tvErrorType.text = item.toString()
            faultType = index + 1
        }
        picker.show()

    }

    /**
     * Matched in onActivityResult to tell a camera result from an album result.
     */
    val REQ_CAMERA = 222

    private var mImageUri: Uri? = null
    private lateinit var imgName: String
    private var fileUri: File? = null
    //拍照
    fun takePhoto() {
        // Builds the target folder "images" under the app-specific pictures directory, followed by
        // a trailing separator.
        val path = StringBuilder()
            .append(
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path
            )
            .append(File.separator)
            .append("images")
            .append(File.separator)
            .toString()
        // currentThreadTimeMillis counts time spent running in the current thread, not wall-clock
        // time.
        imgName = "${SystemClock.currentThreadTimeMillis()}.jpg"
        fileUri = File(path, imgName)
        if (!fileUri!!.parentFile.exists()) {
            fileUri!!.parentFile.mkdirs()
        }
        mImageUri = Uri.fromFile(fileUri)
        // Android 7.0 及以上需通过 FileProvider 提供文件 Uri
        if (Build.VERSION.SDK_INT >= 24) {
            mImageUri = FileProvider.getUriForFile(this, "$packageName.fileProvider", fileUri!!)
        }
        val intentCamera = Intent()
        if (Build.VERSION.SDK_INT >= 24) {
            // Lets the camera app read and write the content Uri it receives as EXTRA_OUTPUT.
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        intentCamera.action = MediaStore.ACTION_IMAGE_CAPTURE
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
        this.startActivityForResult(intentCamera, REQ_CAMERA)
    }


    //选择图片
    fun selectImg() {
        // The popup reports which option was chosen; any other value does nothing.
        ChangeHeadPopupWindowUtil.show(binding.root) {
            if (it == ChangeHeadPopupWindowUtil.TYPE_ALBUM) {//打开相册
                toPickPhoto()
            } else if (it == ChangeHeadPopupWindowUtil.TYPE_PHOTOGRAPH) {//拍照
                toTakePhoto()
            }
        }
    }

    fun toPickPhoto() {
        if (checkAlbumPermission()) {
            // The picked files come back in onActivityResult under SelectPictureUtils.SELECT_CODE.
            SelectPictureUtils.select(this, 1)
        } else {
            // Shows the explanation dialog first and requests album permission only on confirm.
            // Picking starts only if everything is granted.
            CustomDialog.buildNormal(
                context,
                "我们即将使用您设备上的访问相册和文件读取权限，用于发布内容时上传图片或者更改头像使用",
                {}) {
                getAlbumPermission {
                    if (it.isAllGranted) {
                        SelectPictureUtils.select(this, 1)
                    }
                }
            }.show()
        }
    }

    fun toTakePhoto() {
        // The camera path needs storage and camera permissions together. If they are already
        // granted, the explanation dialog is skipped.
        if (isOpenPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) {
            takePhoto()
        } else {
            CustomDialog.buildNormal(
                context,
                "我们即将使用您设备上的文件读写、拍摄照片或录制视频权限，用于发布内容时上传图片、音视频或者更改头像使用",
                {}) {
                getPermission(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                ) {
                    if (it.isAllGranted) {
                        takePhoto()
                    }
                }
            }.show()
        }
    }

    // The photo's file is kept across a recreation while the camera app is open.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only written once takePhoto has set fileUri, so restore leaves it null otherwise.
        fileUri?.let { outState.putString("fileUri", it.path) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString("fileUri")?.let { fileUri = File(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. From the album only the first returned file is added. The
        // camera branch relies on fileUri, set by takePhoto or restored after recreation.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectPictureUtils.SELECT_CODE) {
                val picturesFile = SelectPictureUtils.getPicturesFile(data)
                if (!picturesFile.isNullOrEmpty()) {
                    picturesFile[0].apply {
                        binding.selecteImgsView.addImg(this.path)
                    }
                }
            } else if (requestCode == REQ_CAMERA) {
                binding.selecteImgsView.addImg(fileUri!!.path)
            }
        }

    }
}
