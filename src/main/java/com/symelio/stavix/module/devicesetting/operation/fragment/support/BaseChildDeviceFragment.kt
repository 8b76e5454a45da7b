/*
 * Base fragment that turns numeric error codes into toasts and manages one blocking waiting
 * dialog; each showWaitingDialog call closes the previous dialog before building a new one, so
 * mDialogWaiting holds at most one dialog.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.support

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.R
import com.symelio.stavix.utils.ErrorUtils
import com.symelio.stavix.utils.ToastUtil
import com.symelio.stavix.widget.CustomDialog

open class BaseChildDeviceFragment : Fragment() {

    /**
     * The Long code is narrowed with toInt, and a lookup result of 0 shows no toast.
     */
    fun showErrorToast(code: Long) {
        ErrorUtils.getErrorMsg(
            requireContext(),
            code.toInt()
        ).takeIf { it != 0 }?.let { ToastUtil.showToast(it) }
    }

    fun showErrorToast(code: String) {
        var code = code
        // An empty code falls back to "1" before it is parsed.
        if (TextUtils.isEmpty(code)) {
            code = "1"
        }
        ErrorUtils.getErrorMsg(
            requireContext(),
            code.toInt()
        ).takeIf { it != 0 }?.let { ToastUtil.showToast(it) }
    }

    private var mDialogWaiting: CustomDialog? = null

    fun showWaitingDialog(): CustomDialog? {
        return showWaitingDialog("")
    }

    fun showWaitingDialog(tip: String?): CustomDialog? {
        // Closing any current dialog first keeps only one dialog referenced.
        dismissWaitingDialog()
        val customView =
            View.inflate(requireContext(), R.layout.dialog_waitting, null)
        // With an empty tip the tip view is hidden rather than left blank.
        if (ObjUtil.notEmpty(tip)) {
            val tvTip = customView.findViewById<TextView>(R.id.tvTip)
            tvTip.text = tip
        } else {
            val tvTip = customView.findViewById<View>(R.id.tvTip)
            tvTip.visibility = View.GONE
        }
        mDialogWaiting = CustomDialog(
            requireContext(),
            customView,
            R.style.MyDialog
        )
        mDialogWaiting?.show()
        // The dialog cannot be cancelled with back or an outside tap.
        mDialogWaiting?.setCancelable(false)
        return mDialogWaiting
    }

    fun isDialogShow(): Boolean {
        mDialogWaiting?.let {
            return it.isShowing
        }
        return false
    }

    fun dismissWaitingDialog() {
        mDialogWaiting?.let {
            // The reference is cleared only when the dialog is still showing.
            if (it.isShowing) {
                it.dismiss()
                mDialogWaiting = null
            }
        }
    }

    fun getCustomDialog() = mDialogWaiting
}
