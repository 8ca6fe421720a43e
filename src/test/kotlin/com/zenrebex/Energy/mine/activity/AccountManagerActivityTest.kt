/*
 * Exercises the account management screen. It covers picking an avatar from the album or camera
 * and checking the uploaded size, the permission explanation path, nickname editing, and
 * confirming or declining logout and account cancellation. Each test signs in, opens the screen
 * through the base class helpers, drives its popup or dialog, and then checks the server's
 * recorded calls and users against UserInfoManager. pickAvatar is the common start for the photo
 * tests: it returns the screen and whatever was started for result, which is null when permissions
 * are missing.
 */
package com.zenrebex.Energy.mine.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.zenrebex.Energy.mine.MineAppTest
import com.zenrebex.Energy.mine.dialog.ChangeHeadPopupWindowUtil
import com.zenrebex.Energy.mine.dialog.EditeDialog
import com.zenrebex.Energy.mine.userinfo.UserInfoManager
import com.zhihu.matisse.util.SelectPictureUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog

class AccountManagerActivityTest : MineAppTest() {

    /** Account management of a signed-in user with [permissions] granted, its avatar tapped and [choice] picked. */
    private fun pickAvatar(choice: Int, vararg permissions: String): Pair<AccountManagerActivity, IntentForResult?> {
        login()
        // Granted before the screen opens, so choosing a source goes straight to the picker or
        // camera.
        grant(*permissions)
        val account = open(AccountManagerActivity::class.java)
        account.binding.llHead.performClick()
        return account to chooseSource(account, choice)
    }

    /** The uploaded avatar's pixel size, once the server holds it as the user's avatar. */
    private fun uploadedAvatarSize(): Pair<Int, Int> {
        // Waits until the server holds an avatar and the local user info carries the same url.
        // Only then has the upload finished and its answer been saved locally.
        val user = user(UserInfoManager.userInfo.aid)!!
        idleUntil { user.avatar != null && UserInfoManager.userInfo.avatar == user.avatar }
        return uploadedSize(user.avatar!!)
    }

    @Test
    fun albumPictureIsCompressedUploadedAndSavedAsTheAvatar() {
        val (account, picker) = pickAvatar(ChangeHeadPopupWindowUtil.TYPE_ALBUM, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        assertEquals(SelectPictureUtils.SELECT_CODE, picker!!.requestCode)
        answerWithPhoto(account, picker)

        // A 2400x1600 photo comes back as 1080x720: the long side is scaled to 1080 and the 3:2
        // shape is kept.
        assertEquals(1080 to 720, uploadedAvatarSize())
        // Exactly one upload call, carrying the signed-in user's aid.
        assertEquals(UserInfoManager.userInfo.aid, calls("account/uploadHeadImg").single().params["aid"].asInt)
    }

    @Test
    fun cameraPhotoIsUploadedAsTheAvatar() {
        val (account, camera) = pickAvatar(ChangeHeadPopupWindowUtil.TYPE_PHOTOGRAPH, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        answerWithPhoto(account, camera!!, 1600, 2400)
        // A portrait 1600x2400 photo keeps its orientation: the long side is again 1080, giving
        // 720x1080.
        assertEquals(720 to 1080, uploadedAvatarSize())
    }

    @Test
    fun cameraPhotoIsUploadedWhenTheScreenWasRecreatedWhileTheCameraWasOpen() {
        val (account, camera) = pickAvatar(ChangeHeadPopupWindowUtil.TYPE_PHOTOGRAPH, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // The result goes to the restored screen, not the one that opened the camera. The upload
        // still has to happen, so the camera's output location must survive the recreation.
        answerWithPhoto(recreate(account), camera!!, 1600, 2400)
        assertEquals(720 to 1080, uploadedAvatarSize())
    }

    @Test
    fun albumWithoutPermissionExplainsAsksAndThenOpensThePicker() {
        val (account, started) = pickAvatar(ChangeHeadPopupWindowUtil.TYPE_ALBUM)
        // With no permission granted, choosing the album starts nothing and shows an explanation
        // dialog instead.
        assertNull(started)

        latestDialog().binding.btConfirm.performClick()
        // Confirming asks for exactly these two permissions in this order. Once they are granted,
        // the album picker starts.
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES), answerPermissions(account))
        assertEquals(SelectPictureUtils.SELECT_CODE, shadowOf(account).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun emptyPickResultChangesNothing() {
        val (account, picker) = pickAvatar(ChangeHeadPopupWindowUtil.TYPE_ALBUM, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES)
        // An OK result whose Intent carries no data: no upload call is made and no avatar is
        // saved.
        shadowOf(account).receiveResult(picker!!.intent, Activity.RESULT_OK, Intent())
        idle()

        assertTrue(calls("uploadFile").isEmpty())
        assertNull(UserInfoManager.userInfo.avatar)
    }

    @Test
    fun nicknameIsSavedAndShownHereAndOnTheMineTab() {
        val user = login()
        val (main, mine) = mineTab()
        clickRow(mine.binding.rvMineMenu, 0)
        // Reached through the mine page's first row, so the mine page stays open underneath and
        // can be checked for the new name.
        val account = next(main, AccountManagerActivity::class.java)
        account.binding.llName.performClick()
        val dialog = ShadowDialog.getLatestDialog() as EditeDialog
        // The dialog opens filled with the user's current name.
        assertEquals(user.name, dialog.binding.etNickname.text.toString())

        dialog.binding.etNickname.setText("电池侠")
        dialog.binding.btConfirm.performClick()
        idleUntil { account.binding.tvName.text.toString() == "电池侠" }

        // Both the server's user record and the mine page underneath now carry the new name.
        assertEquals("电池侠", user.name)
        assertEquals("电池侠", mine.binding.tvName.text.toString())
    }

    @Test
    fun emptyNicknameIsRefused() {
        login()
        val account = open(AccountManagerActivity::class.java)
        account.binding.llName.performClick()
        val dialog = ShadowDialog.getLatestDialog() as EditeDialog
        // An empty name brings a toast and keeps the dialog open, and no edit request is sent.
        dialog.binding.etNickname.setText("")
        dialog.binding.btConfirm.performClick()
        idle()

        assertEquals("请输入昵称", toast())
        assertTrue(dialog.isShowing)
        assertTrue(calls("account/editContactInfo").isEmpty())
    }

    @Test
    fun logoutAfterConfirmSendsTheLeavingUsersRequestAndLogsOut() {
        val user = login()
        // Captured before logout: the logout call must still carry this token, and the server must
        // drop it afterwards.
        val token = UserInfoManager.token
        mineTab()
        val account = open(AccountManagerActivity::class.java)
        account.binding.llLogout.performClick()
        latestDialog().binding.btConfirm.performClick()
        idleUntil { !UserInfoManager.isLogin() }

        val call = calls("account/logout").single()
        assertEquals(token, call.token)
        assertEquals(user.aid, call.params["aid"].asInt)
        assertFalse(token in server.tokens)
        assertTrue(account.isFinishing)
    }

    @Test
    fun cancellationAfterConfirmRemovesTheAccountAndLogsOut() {
        val user = login()
        mineTab()
        val account = open(AccountManagerActivity::class.java)
        account.binding.llCancelAccount.performClick()
        latestDialog().binding.btConfirm.performClick()
        idleUntil { !UserInfoManager.isLogin() }

        assertEquals(user.aid, calls("account/cancellation").single().params["aid"].asInt)
        // The server no longer has a user under that aid.
        assertNull(user(user.aid))
    }

    @Test
    fun declinedConfirmsSendNothing() {
        login()
        mineTab()
        val account = open(AccountManagerActivity::class.java)
        // Declines both confirms in turn. No account/ request at all may be recorded, and the user
        // stays signed in.
        for (row in listOf(account.binding.llLogout, account.binding.llCancelAccount)) {
            row.performClick()
            latestDialog().binding.btCancel.performClick()
            idle()
        }
        assertEquals(emptyList<String>(), server.calls.map { it.path }.filter { it.startsWith("account/") })
        assertTrue(UserInfoManager.isLogin())
    }
}
