/*
 * Result callbacks for the personal-details screen: loading attributes, editing attributes and the
 * file id, uploading an object and logging out; each carries the operation's error code.
 */
package com.symelio.stavix.module.personal

import com.symelio.stavix.base.IBaseView
import melderel.userattrget.UserAttr

interface IPersonalActivityView : IBaseView {

    fun userInfoResult(errorCode: Long, response: List<UserAttr>)

    fun editUserInfoResult(errorCode: Long)

    fun editUserInfoFileIdResult(errorCode: Long)

    fun putObjectResult(errorCode: Long, fileId: String)

    fun logoutResult(errorCode: Long)

}
