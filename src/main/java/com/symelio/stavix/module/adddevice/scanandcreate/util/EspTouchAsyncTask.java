/*
 * Runs an EspTouch provisioning task in the background, logs each device result as it arrives, and
 * reports the outcome to a ScanFinishListener on the main thread. The caller passes five byte
 * arrays in a fixed order: SSID, BSSID, password, expected device count as text, and a broadcast
 * flag. cancelEsptouch stops both the AsyncTask and the running EspTouch task.
 */
package com.symelio.stavix.module.adddevice.scanandcreate.util;

import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.google.gson.Gson;
import com.symelio.mkiot.utils.logger.KLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class EspTouchAsyncTask extends AsyncTask<byte[], IEsptouchResult,
        List<IEsptouchResult>> {
    /**
     * Guards the building and setup of mEsptouchTask.
     */
    private final Object mLock = new Object();
    /**
     * Held weakly so that a running task does not keep a closed activity in memory.
     */
    private WeakReference<AppCompatActivity> mActivity;
    private IEsptouchTask mEsptouchTask;
    private ScanFinishListener scanFinishListener;

    public EspTouchAsyncTask(AppCompatActivity activity, ScanFinishListener scanFinishListener) {
        mActivity = new WeakReference<>(activity);
        this.scanFinishListener = scanFinishListener;
    }

    /**
     * cancel(true) interrupts the worker thread, and interrupt() also stops the EspTouch task that
     * is blocked in executeForResults.
     */
    public void cancelEsptouch() {
        cancel(true);
        if (mEsptouchTask != null) {
            mEsptouchTask.interrupt();
        }
    }

    @Override
    protected void onProgressUpdate(IEsptouchResult... values) {
        // Results are only logged, and only while the activity is still alive.
        Context context = mActivity.get();
        if (context != null) {
            IEsptouchResult result = values[0];
            KLog.e(TAG, "EspTouchResult: " + result);
        }
    }

    @Override
    protected List<IEsptouchResult> doInBackground(byte[]... params) {

        AppCompatActivity activity = mActivity.get();
        // With the activity gone the task cancels itself, and a cancelled AsyncTask does not run
        // onPostExecute.
        if (activity == null) {
            cancel(false);
            return null;
        }
        int taskResultCount;
        synchronized (mLock) {
            byte[] apSsid = params[0];
            byte[] apBssid = params[1];
            byte[] apPassword = params[2];
            byte[] deviceCountData = params[3];
            byte[] broadcastData = params[4];
            // An empty count array gives -1, and "3" gives 3; the value goes to executeForResults
            // as the expected result count.
            taskResultCount = deviceCountData.length == 0 ? -1 : Integer.parseInt(new String(deviceCountData));
            Context context = activity.getApplicationContext();
            mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, context);
            // The package-broadcast mode is turned on only when the first flag byte is exactly 1.
            mEsptouchTask.setPackageBroadcast(broadcastData[0] == 1);
            mEsptouchTask.setEsptouchListener(new IEsptouchListener() {

                @Override
                public void onEsptouchResultAdded(IEsptouchResult result) {
                    // publishProgress moves each result to onProgressUpdate on the main thread.
                    publishProgress(result);
                }
            });

        }
        return mEsptouchTask.executeForResults(taskResultCount);
    }

    @Override
    protected void onPreExecute() {

    }

    /**
     * onPostExecute方法在doInBackground任务完成之后在主线程中被执行。
     */
    @Override
    protected void onPostExecute(List<IEsptouchResult> resultList) {
        KLog.e(TAG, "EspTouchResult :" + new Gson().toJson(resultList));
        // scanFinish is called first on every path, before the specific outcome.
        scanFinishListener.scanFinish();
        // A null list is reported as portUsed.
        if (resultList == null) {
            scanFinishListener.portUsed();
            return;
        }
        // Only the first result decides between cancelled, failed and success.
        IEsptouchResult result = resultList.get(0);
        // check whether the task is cancelled and no results received
        if (result.isCancelled()) {
            scanFinishListener.cancelled();
            return;
        }
        // the configuration did not succeed
        if (!result.isSuc()) {
            scanFinishListener.scanFailed();
            return;
        }
        scanFinishListener.scanSuccess(resultList.get(0));

    }

    private static final String TAG = EspTouchAsyncTask.class.getSimpleName();

    public interface ScanFinishListener {

        void scanFinish();

        void portUsed();

        void scanFailed();

        void cancelled();

        void scanSuccess(IEsptouchResult result);
    }

}
