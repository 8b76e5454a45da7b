/*
 * Presenter for the personal-details screen. It fetches and edits user attributes, uploads a file
 * and logs out. It also builds the picker choices for sex, height and weight, and converts between
 * their codes, list positions and labels. SDK requests return a handle that goes to addDisposable,
 * and each callback reaches the view only while mView is non-null.
 */
package com.symelio.stavix.module.personal

import android.content.Context
import android.os.Handler
import com.symelio.mkiot.DeviceConnApi
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.base.BasePresenter
import com.symelio.stavix.utils.FileUploadTask
import com.symelio.stavix.utils.PickViewString
import com.symelio.stavix.utils.SharedPreferenceUtil
import com.symelio.stavix.utils.ToastUtil
import melderel.userattrget.UserAttr
import melderel.userattrset.Attr
import melderel.userlogout.UserLogoutResponse
import java.io.File
import java.util.regex.Pattern
import javax.inject.Inject

class PersonalActivityPresenter @Inject constructor(view: IPersonalActivityView) :
    BasePresenter<IPersonalActivityView>(view) {

    fun getUserDetailsInfo(userId: Int) {
        mkIot.userManager.getUserAttr(userId, object : OnResponseListener<List<UserAttr>> {
            override fun onResponse(errCode: Long, response: List<UserAttr>) {
                if (ObjUtil.notNull(mView)) {
                    mView.userInfoResult(errCode, response)
                }
            }
        }).let {
            addDisposable(it)
        }
    }

    /**
     * Maps sex code 1 to male and 2 to female; any other value, including 3 and 0, gives the
     * secret label.
     */
    fun getSexStr(context: Context, tx: Int): String {
        return when (tx) {
            1 -> context.getString(R.string.personal_fragment_male)
            2 -> context.getString(R.string.personal_fragment_female)
            else -> context.getString(R.string.personal_fragment_secret)
        }
    }

    /**
     * Codes 1, 2 and 3 sit at list positions 0, 1 and 2; getSex and getSexIndex convert between
     * the two.
     */
    fun getSexData(context: Context): ArrayList<PickViewString>{
        return arrayListOf(
            PickViewString(1, context.getString(R.string.personal_fragment_male)),
            PickViewString(2, context.getString(R.string.personal_fragment_female)),
            PickViewString(3, context.getString(R.string.personal_fragment_secret))
        )
    }

    fun getHeightsData(): ArrayList<PickViewString> {
        val heightsData = ArrayList<PickViewString>()
        // The range is inclusive, giving 51 entries from 150cm to 200cm, each keyed by its own
        // number.
        for (index in 150..200) {
            heightsData.add(PickViewString(index, "${index}cm"))
        }
        return heightsData
    }

    fun getWeightsData(): ArrayList<PickViewString> {
        val heightsData = ArrayList<PickViewString>()
        // Inclusive range: 51 entries from 50kg to 100kg.
        for (index in 50..100) {
            heightsData.add(PickViewString(index, "${index}kg"))
        }
        return heightsData
    }

    /**
     * Strips every non-digit and parses the rest, so a picker label such as 175cm yields 175. A
     * string without digits leaves an empty string, and parseInt then throws
     * NumberFormatException.
     */
    fun getNumber(str: String):Int{
        val number = Pattern.compile("[^0-9]").matcher(str).replaceAll("")
        return Integer.parseInt(number.trim())
    }

    /**
     * Converts a sex code to its position in getSexData; for example, 2 gives 1. Unknown codes
     * land on the last position, 2.
     */
    fun getSex(tx: Int): Int {
        return when (tx) {
            1 -> 0
            2 -> 1
            else -> 2
        }
    }

    /**
     * Inverse of getSex: position 1 gives code 2, and any position beyond 1 gives 3.
     */
    fun getSexIndex(index: Int): Int {
        return when (index) {
            0 -> 1
            1 -> 2
            else -> 3
        }
    }

    fun modifyUserInfo(attrList: List<Attr>) {
        // Falls back to user id 0 when none is stored in shared preferences.
        val mUserId = SharedPreferenceUtil.getInt(
            "USERINFO_SFDDER",
            "USR_ID", 0
        )
        // Sends all attributes in one request and reports through editUserInfoResult.
        // modifyUserInfoFileId instead sends a single attribute and reports through
        // editUserInfoFileIdResult.
        mkIot.userManager.setUserAttr(mUserId, attrList
            , object : OnResponseListener<Void> {
                override fun onResponse(errCode: Long, result: Void?) {
                    if (ObjUtil.notNull(mView)) {
                        mView.editUserInfoResult(errCode)
                    }
                }
            }).let {
                addDisposable(it)
            }
    }

    fun modifyUserInfoFileId(attr: Attr) {
        val mUserId = SharedPreferenceUtil.getInt(
            "USERINFO_SFDDER",
            "USR_ID", 0
        )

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

    fun putObject(context: Context, file: File, fileId: String) {
        val fileUploadTask = FileUploadTask(context)
        fileUploadTask.setOnDataFinishedListener(object : FileUploadTask.OnDataFinishedListener {
            override fun onDataSuccessfully(errCode: Long, result: String) {
                if (ObjUtil.notNull(mView)) {
                    mView.putObjectResult(errCode, result)
                }
            }
            override fun onFileBroken() {
                // Posting to the main looper runs the toast on the UI thread, whichever thread
                // reports the broken file.
                Handler(SmartHomeApplication.getApplication().mainLooper).post {
                    ToastUtil.showToast(R.string.error_code_8008)
                }
            }
        })
        fileUploadTask.execute(file.toString(), fileId)
    }

    fun logOut() {
        // Pending device-connection callbacks are cancelled first, before the logout request is
        // issued.
        DeviceConnApi.cancelAllConnectCallback()
        mkIot.doLogout(object : OnResponseListener<UserLogoutResponse> {
            override fun onResponse(errCode: Long, result: UserLogoutResponse?) {
                if (ObjUtil.notNull(mView)) {
                    mView.logoutResult(errCode)
                }
            }
        }).let {
            addDisposable(it)
        }
    }

}
