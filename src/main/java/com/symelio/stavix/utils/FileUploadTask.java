package com.symelio.stavix.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;

import java.io.File;

/**
 * Uploads a file (a user's picture) to the cloud's object store under a file id. execute(path,
 * fileId); the listener gets the result code and the stored object's answer, or onFileBroken when
 * the file cannot be read.
 */
public class FileUploadTask extends AsyncTask<String, Void, Void> {

    private OnDataFinishedListener mOnDataFinishedListener;

    /** The context is not needed; callers pass theirs. */
    public FileUploadTask(Context context) {
    }

    public void setOnDataFinishedListener(OnDataFinishedListener onDataFinishedListener) {
        mOnDataFinishedListener = onDataFinishedListener;
    }

    @Override
    protected Void doInBackground(String... params) {
        File file = new File(params[0]);
        String fileId = params[1];
        if (!file.isFile() || !file.canRead() || file.length() == 0) {
            if (mOnDataFinishedListener != null) {
                mOnDataFinishedListener.onFileBroken();
            }
            return null;
        }
        MkIot.getInstance().getUserManager().putObject(file, fileId, new OnResponseListener<String>() {
            @Override
            public void onResponse(long errCode, String result) {
                if (mOnDataFinishedListener != null) {
                    mOnDataFinishedListener.onDataSuccessfully(errCode, result);
                }
            }
        });
        return null;
    }

    public interface OnDataFinishedListener {
        void onDataSuccessfully(long errCode, String result);

        void onFileBroken();
    }
}
