/*
 * Shows the signed-in user's avatar, nickname and masked phone number from UserInfoManager, and
 * lets the user change the avatar or nickname, open the phone-change screen, log out or cancel the
 * account. An avatar change goes from a popup to the album or camera, then through a permission
 * check, and returns in onActivityResult. That hands the file to compressUpLoad, which compresses
 * it under a loading dialog, and then to uploadFile, which sends two requests before caching the
 * new URL. takePhoto and onActivityResult share fileUri and mImageUri, so both are kept in the
 * saved instance state. Successful profile edits update the cached user info and post
 * MODIFY_USERINFO.
 */
package com.zenrebex.Energy.mine.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.zenrebex.Energy.R
import com.zenrebex.Energy.custom.dialog.CustomDialog
import com.zenrebex.Energy.databinding.ActivityAccountManagerBinding
import com.zenrebex.Energy.mine.dialog.ChangeHeadPopupWindowUtil
import com.zenrebex.Energy.mine.dialog.EditeDialog
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.network.upload.UploadResponse
import com.zenrebex.Energy.utils.InputCheckUtil
import com.zenrebex.Energy.utils.compress.CompressUtils
import com.zenrebex.Energy.utils.compress.ImgCompressListener
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.bumptech.glide.Glide
import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNet
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.base.activity.BaseTitleVBActivity
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import com.zhihu.matisse.util.SelectPictureUtils
import java.io.File

/**
 * 账户管理
 */
class AccountManagerActivity : BaseTitleVBActivity<ActivityAccountManagerBinding>() {
    /**
     * Output target given to the camera and later loaded into the avatar view; it is a file URI
     * before Android 7.0 and a FileProvider content URI from then on.
     */
    private var mImageUri: Uri? = null

    /**
     * The same capture target as a File, because compression and upload need a real file rather
     * than a URI.
     */
    private var fileUri: File? = null
    private var imgName: String? = null
    /**
     * Request code that onActivityResult uses to tell a camera result apart from a
     * SelectPictureUtils.SELECT_CODE gallery result.
     */
    val REQ_CAMERA = 222

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountManagerActivity::class.java))
        }
    }

    override fun getTitleName(): String {
        return "账户管理"
    }

    override fun dynamicUI() {

        // The screen shows the locally cached user info; nothing is fetched from the server here.
        val userInfoResponse = UserInfoManager.userInfo

        binding.apply {

            Glide.with(context).load(userInfoResponse.avatar)
                .placeholder(R.mipmap.icon_default_head).into(ivHead)

            tvName.text = userInfoResponse.name

            tvPhone.text = "+86 ${hidePhoneNum(userInfoResponse.identifier.toString())}"

        }

    }


    //隐藏手机号中间四位
    fun hidePhoneNum(phone: String): String {
        // Masks the middle four digits of each eleven-digit run, so 13812345678 becomes
        // 138****5678; a string without eleven consecutive digits is returned unchanged.
        return phone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
    }

    override fun initClick() {

        //头像
        binding.llHead.clickWithTrigger {
            onChangeHead()
        }

        //昵称
        binding.llName.clickWithTrigger {
            //弹框
            val dialog = EditeDialog.build(context) { changeNickname(it) }
                .setContent(binding.tvName.text.toString()).setEmptTips("请输入昵称")
            // The dialog is prefilled with the nickname currently on screen, and its input is
            // capped at 12 characters.
            dialog.show()
            InputCheckUtil.setMaxLength(dialog.binding.etNickname, 12)

        }

        //手机号
        binding.llPhone.clickWithTrigger {

            ChangePhoneActivity.start(context)

        }

        //退出登录
        binding.llLogout.clickWithTrigger {
            // The cancel callback does nothing; only the confirm callback logs out.
            CustomDialog.buildNormal(context, "是否退出当前账号？", {}, { onLogOut() })
                .couldClose(false).show()
        }

        //注销账号
        binding.llCancelAccount.clickWithTrigger {
            val dialog = CustomDialog.buildNormal(
                context,
                "是否注销当前账号，注销后与账户相关信息将全部清除",
                {},
                { onCancellation() }
            )
            // The confirm button of the cancellation dialog gets a red background, and its text
            // colour is set on the binding of the dialog returned by setConfirmTextDrawable.
            val drawable = resources.getDrawable(R.drawable.corner_ee2d2d_2)
            val confirmDialog = dialog.setConfirmTextDrawable(drawable)
            confirmDialog.show()
            confirmDialog.binding.btConfirm.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

    }

    /**
     * 点击注销账号
     */
    internal fun onCancellation() {
        // scopeDialog shows a loading dialog while the request runs. On failure the toast shows
        // the exception message, or its cause's message when that is empty; if both are null, the
        // toast reads "null".
        scopeDialog {
            cancellationRequest()
        }.catch {
            if (it.message.isNullOrEmpty()) {
                toast(it.cause?.message.toString())
            } else {
                toast(it.message)
            }

        }
    }

    /**
     * 点击退出登录
     */
    internal fun onLogOut() {
        // The logout event is posted once the request has been sent, so it is built from the user
        // that is logging out. Server errors are swallowed, so the local logout always goes ahead.
        scopeNet {
            logOut()
        }.catch { }.finally { EventBusUtils.post(CustomEventModel.LOGOUT) }
    }

    /**
     * 修改名称/昵称
     */
    internal fun changeNickname(nickname: String) {

        // The view, the cache and the event change only after the server accepts the edit; if
        // await throws, the catch block runs instead and none of them change.
        scopeDialog {
            Post<BaseBean<Any>>("account/editContactInfo") {
                nicknameRequest(nickname)
            }.await()
            binding.tvName.text = nickname

            //更新数据
            val userinfo = UserInfoManager.userInfo
            // The cached object is modified and saved back, so the new name outlives this screen.
            userinfo.name = nickname
            UserInfoManager.saveUserInfo(userinfo)
            EventBusUtils.post(CustomEventModel.MODIFY_USERINFO)
            toast("修改成功")

        }.catch {
            if (it.message.isNullOrEmpty()) {
                toast(it.cause?.message.toString())
            } else {
                toast(it.message)
            }

        }

    }


    //拍照，或者相册
    fun onChangeHead() {

        // The popup reports a type constant; a value other than the two handled here does nothing.
        ChangeHeadPopupWindowUtil.show(binding.root) {
            when (it) {
                ChangeHeadPopupWindowUtil.TYPE_ALBUM -> {
                    toPickPhoto()
                }

                ChangeHeadPopupWindowUtil.TYPE_PHOTOGRAPH -> {
                    toTakePhoto()
                }

            }
        }
    }

    //选择相册
    fun toPickPhoto() {
        // With permission the picker opens for one image. Without it, an explanation dialog comes
        // first, and the picker opens only if every requested permission is then granted.
        if (checkAlbumPermission()) {
            SelectPictureUtils.select(this, 1)
        } else {

            CustomDialog.buildNormal(
                context,
                "我们即将使用您设备上的访问相册和文件读取权限，用于发布内容时上传图片或者更改头像使用",
                {},
                {
                    getAlbumPermission {
                        if (it.isAllGranted) {
                            SelectPictureUtils.select(this@AccountManagerActivity, 1)
                        }
                    }
                }
            ).show()


        }

    }

    //调用相机
    fun toTakePhoto() {

        // Same flow as toPickPhoto, but it needs storage read, storage write and camera
        // permissions before takePhoto runs.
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
                {},
                {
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
                }
            ).show()


        }

    }

    //拍摄
    fun takePhoto() {

        // Photos are stored in an images subfolder of the app's external Pictures directory, and
        // each file is named from the current thread time in milliseconds plus .jpg.
        val imgFolderPath =
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path + File.separator + "images" + File.separator
        imgName = "${SystemClock.currentThreadTimeMillis()}.jpg"

            fileUri = File(imgFolderPath, imgName)

            // The folder is created first, so the camera app has a place to write the file.
            if (!fileUri!!.parentFile.exists()) fileUri!!.parentFile.mkdirs()


        //7.0以上的兼容
            mImageUri = Uri.fromFile(fileUri)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //兼容7.0，把fileUri转换为Content Uri

                val authority = packageName + ".fileProvider"

                mImageUri = FileProvider.getUriForFile(this, authority, fileUri!!)
            }

            //调用摄像头
            val intentCamera = Intent()
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // These flags let the camera app read and write through the content URI.
                intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
               }


                intentCamera.action = MediaStore.ACTION_IMAGE_CAPTURE
                // With EXTRA_OUTPUT the full-size photo is written to mImageUri, so the result is
                // read from that file and not from the returned data.
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)


            startActivityForResult(intentCamera, REQ_CAMERA)

    }

    override fun loadData() {
    }

    // The camera's target survives the screen being recreated while the camera app is in front.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("fileUri", fileUri)
        outState.putParcelable("mImageUri", mImageUri)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the capture target so a camera result still finds its file after the activity
        // is recreated.
        fileUri = savedInstanceState.getSerializable("fileUri") as File?
        mImageUri = savedInstanceState.getParcelable("mImageUri")
    }

    //用户图片选择结果回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, and no upload happens.
        if (resultCode == RESULT_OK) {
            if (requestCode == SelectPictureUtils.SELECT_CODE) {
                val mSelected = SelectPictureUtils.getPicturesFile(data)
                // 头像
                if (!mSelected.isNullOrEmpty()) {
                    // The preview shows the original picture at once, before compression and
                    // upload finish.
                    Glide.with(this)
                        .load(mSelected[0])
                        .placeholder(R.mipmap.icon_default_head)
                        .into(binding.ivHead)

                    //这个是原图，拍照是要根据实体文件做出的压缩
                    val file: File = mSelected[0]

                    compressUpLoad(file)
                }

            } else if (requestCode == REQ_CAMERA) {
                //相机拍摄完成后 结果回调

                Glide.with(this).load(mImageUri)
                    .placeholder(R.mipmap.icon_default_head).into(binding.ivHead)

                // fileUri comes from takePhoto or from the restored instance state.
                compressUpLoad(fileUri!!)
            }
        }

    }
    /**
     * Storage permissions are requested again before compressing. The dialog shown here is passed
     * to uploadFile on success, which dismisses it in its finally block; on a compression error or
     * missing permission it is dismissed here instead.
     */
    fun compressUpLoad(file: File){
       getPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
           if (it.isAllGranted){
               val dialog = NetConfig.dialogFactory.onCreate(this@AccountManagerActivity)
               dialog.show()

               CompressUtils.compress(context, file, object : ImgCompressListener {
                   override fun onSuccess(compressFile: File) {
                       uploadFile(compressFile, dialog)
                   }

                   override fun onError(e: Throwable) {
                       dialog.dismiss()
                   }

                   override fun onNoPermission() {
                       dialog.dismiss()
                   }
               })
           }else{
               // When permission is denied, no dialog is shown and nothing is uploaded.
               toast("请授予文件读写权限")
           }
       }

    }


    //上传头像
    fun uploadFile(file: File, dialog: Dialog) {

        val userInfoResponse = UserInfoManager.userInfo


            // scopeNetLife ties the work to the activity's lifecycle. The first request uploads
            // the file and returns its URL, and the second sends that URL to
            // account/uploadHeadImg.
            scopeNetLife {

                var response = Post<BaseBean<UploadResponse>>(path = "uploadFile") {
                    UploadFileBodyInit(file)(this)
                }.await()

                var url = response.data?.url

                // An empty or missing URL ends the block quietly, with no toast and no save,
                // though finally still closes the dialog.
                if (url.isNullOrEmpty()) return@scopeNetLife

                //通知服务端头像url
                Post<BaseBean<Any>>(path = "account/uploadHeadImg") {
                    UploadHeadBlock(userInfoResponse, url)(this)
                }.await()

                toast("修改成功")

                //设置头像
                Glide.with(context).load(url)
                    .placeholder(R.mipmap.icon_default_head)
                    .into(binding.ivHead)

                //更新数据，发送广播
                userInfoResponse.avatar = url
                // The URL is written into the user object read when uploadFile started, then saved
                // and announced.
                UserInfoManager.saveUserInfo(userInfoResponse)
                EventBusUtils.post(CustomEventModel.MODIFY_USERINFO)

            }.catch {
                if (it.message.isNullOrEmpty()) {
                    toast(it.cause?.message.toString())
                } else {
                    toast(it.message)
                }

            }.finally {
                // 关闭dialog
                dialog.dismiss()
            }


    }

}
