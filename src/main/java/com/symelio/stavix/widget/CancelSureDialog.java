/*
 * A confirm dialog built from the dialog_cancel_sure layout: a message and two buttons whose
 * clicks go to an OnBtnClick listener set with setBtnOnclickListener. Both message constructors
 * delegate to the three-argument constructor, which looks up the views and wires the clicks, then
 * fill in the texts. The click handlers only call the listener, so without one a click does
 * nothing here.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.symelio.stavix.R;

public class CancelSureDialog extends CustomDialog {

    private String mMsg;
    private TextView mTvMsg;
    private Button mBtnCancel, mBtnSure;
    private Context mContext;
    /**
     * Read at click time, so a listener set after construction still gets the clicks.
     */
    OnBtnClick mOnBtnClick;

    public CancelSureDialog(Context context, String msg) {
        this(context, LayoutInflater.from(context).inflate(R.layout.dialog_cancel_sure, null), R.style.MyDialog);
        mContext = context;
        mMsg = msg;
        // During the delegated constructor mMsg is not assigned yet, so the message is set again
        // here once it is stored.
        mTvMsg.setText(mMsg);
    }

    public CancelSureDialog(Context context, String msg, String cancel, String sure) {
        this(context, LayoutInflater.from(context).inflate(R.layout.dialog_cancel_sure, null), R.style.MyDialog);
        mContext = context;
        mMsg = msg;
        mTvMsg.setText(mMsg);
        mBtnCancel.setText(cancel);
        mBtnSure.setText(sure);
    }

    public CancelSureDialog(Context context, View layout, int style) {
        super(context, layout, style);
        mTvMsg = (TextView) findViewById(R.id.tv_dialog_msg);
        mBtnCancel = (Button) findViewById(R.id.btn_dialog_cancel);
        mBtnSure = (Button) findViewById(R.id.btn_dialog_sure);
        // When reached from the other constructors, mMsg is still null at this point, and those
        // constructors set the text afterwards.
        mTvMsg.setText(mMsg);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {//press cancel

            @Override
            public void onClick(View v) {
                // Nothing here dismisses the dialog; the listener must close it if needed.
                if (mOnBtnClick != null) {
                    mOnBtnClick.onCancelClick();
                }
            }
        });
        mBtnSure.setOnClickListener(new View.OnClickListener() {//press sure

            @Override
            public void onClick(View v) {
                if (mOnBtnClick != null) {
                    mOnBtnClick.onSureClick();
                }
            }
        });

    }

    public TextView getmTvMsg() {
        return mTvMsg;
    }

    public Button getmBtnCancel() {
        return mBtnCancel;
    }

    public Button getmBtnSure() {
        return mBtnSure;
    }

    public void setBtnOnclickListener(OnBtnClick onBtnClick) {
        mOnBtnClick = onBtnClick;
    }

    /**
     * Keeps the field and the shown text the same.
     */
    public void setMsgStr(String txt) {
        mMsg = txt;
        mTvMsg.setText(mMsg);
    }

    public void setCancelStr(String txt) {
        mBtnCancel.setText(txt);
    }

    public void setSureStr(String txt) {
        mBtnSure.setText(txt);
    }

    //set cancel sure onclick listener-->override this
    public interface OnBtnClick {
        void onCancelClick();

        void onSureClick();
    }
}
