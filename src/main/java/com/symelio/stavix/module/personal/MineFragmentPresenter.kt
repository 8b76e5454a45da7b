/*
 * Loads a user's attributes, uploads a file and sets a single user attribute, and forwards each
 * outcome to IMineFragmentView. Each SDK request returns a handle, which is passed to
 * addDisposable. Every callback checks that mView is non-null before calling it.
 */
package com.symelio.stavix.module.personal

import android.content.Context
import android.os.Handler
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.base.BasePresenter
import com.symelio.stavix.utils.FileUploadTask
import com.symelio.stavix.utils.SharedPreferenceUtil
import com.symelio.stavix.utils.ToastUtil
import melderel.userattrget.UserAttr
import melderel.userattrset.Attr
import java.io.File
import javax.inject.Inject

class MineFragmentPresenter @Inject constructor(view: IMineFragmentView) :
    BasePresenter<IMineFragmentView>(view) {

    fun getUserDetailsInfo(userId: Int) {
        mkIot.userManager.getUserAttr(userId, object : OnResponseListener<List<UserAttr>> {
            override fun onResponse(errCode: Long, response: List<UserAttr>) {
                // The view may be gone when the response arrives, so results are delivered only
                // while mView is non-null.
                if (ObjUtil.notNull(mView)) {
                    mView.userInfoResult(errCode, response)
                }
            }
        }).let {
            addDisposable(it)
        }
    }

    fun putObject(context: Context, file: File, fileId: String) {
        val fileUploadTask = FileUploadTask(context)
        fileUploadTask.setOnDataFinishedListener(object : FileUploadTask.OnDataFinishedListener {
            override fun onDataSuccessfully(errCode: Long, result: String) {
                if (ObjUtil.notNull(mView)) {
                    mView.putObjectResult(errCode, result)
                }
            }
            override fun onFileBroken() {
                // Posting to the application's main looper runs the toast on the UI thread,
                // whatever thread reports the broken file.
                Handler(SmartHomeApplication.getApplication().mainLooper).post {
                    ToastUtil.showToast(R.string.error_code_8008)
                }
            }
        })
        // The file is passed as its path string together with fileId; the upload's result string
        // reaches putObjectResult.
        fileUploadTask.execute(file.toString(), fileId)
    }

    fun modifyUserInfoFileId(attr: Attr) {
        // The user id comes from shared preferences and falls back to 0 when no id is stored.
        val mUserId = SharedPreferenceUtil.getInt("USERINFO_SFDDER" ,
            "USR_ID", 0)

        mkIot.userManager.setUserAttr(mUserId, attr
            , object : OnResponseListener<Void> {
                override fun onResponse(errCode: Long, result: Void?) {
                    if (ObjUtil.notNull(mView)) {
                        mView.editUserInfoFileIdResult(errCode)
                    }
                }
            }).let {
                addDisposable(it)
            }
    }

}
