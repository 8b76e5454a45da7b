/*
 * Screen callbacks the presenter drives: recording and screenshot events, progress as a percentage
 * with hh:mm:ss text, available recording dates, stop and disconnect notices, and loading
 * dismissal.
 */
package com.symelio.stavix.module.humandetection;

import android.graphics.Bitmap;

import com.symelio.stavix.base.IBaseView;

import java.util.ArrayList;
import java.util.Calendar;

public interface IHumanoidDetectionView extends IBaseView {
    void onRecordingStart(boolean startRecordPlay);
    void otherPlayView();
    void playProgress(int percent,String progressTvStr);
    void getRecordListResult(ArrayList<Calendar> dates);
    void videoPlayStop();
    void tfDisconnected();
    void startScreenShootAnim(Bitmap bitmap, boolean isStart );
    void stopRecordResult(int result);
    void hideLoading();
}
