/*
 * Result callbacks for loading user attributes, uploading an object and editing the file id; each
 * carries the operation's error code.
 */
package com.symelio.stavix.module.personal

import com.symelio.stavix.base.IBaseView
import melderel.userattrget.UserAttr

interface IMineFragmentView : IBaseView {

    fun userInfoResult(errorCode: Long, response: List<UserAttr>)

    fun putObjectResult(errorCode: Long, fileId: String)

    fun editUserInfoFileIdResult(errorCode: Long)

}
