/*
 * Reads and writes the detection settings of a camera channel through IPCManager and sends the
 * results to the view. Each write sends a ten-field AlarmBean whose fields all start at 500. A
 * bulk write overwrites all ten fields, while a single-item write overwrites only the field that
 * changeBean picks. A single-item write also builds a bean from the old value, so on failure the
 * view gets the earlier value back. The linger time calls go through addDisposable, which
 * registers the handle they return with the presenter.
 */
package com.symelio.stavix.module.ipcsettings;

import com.google.gson.Gson;
import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

public class IPCSecuritySettingPresenter extends BasePresenter<IIPCSecuritySettingView> {
	
	public IPCSecuritySettingPresenter(IIPCSecuritySettingView view) {
		super(view);
	}

	/** 一键开启或关闭全部检测项 */
	public void setAlarmClicked(String strDeviceId,int channel ,boolean bOpen) {
		
		// All ten fields start at 500, and each branch below then overwrites every one of them.
		AlarmBean data = new AlarmBean(500, 500, 500, 500, 500, 500, 500, 500, 500, 500);
		if (bOpen) {
			// Turning on uses 2 for motion, voice and body infrared, and 1 for the other seven
			// fields.
			data.setMotionDetect(2);			// 运动检测
			data.setVoiceDetect(2);				// 语音检测
			data.setHumanDetect(1);				// 人形侦测
			data.setCryDetect(1);				// 哭声检测
			data.setHumanBodyInfrared(2);		// 人体红外
			data.setSmokeDetection(1);			// 烟雾检测
			data.setShadowDetection(1);			// 光影检测
			data.setHumanTrack(1);				// 人形追踪
			data.setFaceDetect(1);				// 人脸检测
			data.setTamperProof(1);				// 防拆检测
		} else {
			data.setMotionDetect(0);				// 运动检测
			data.setVoiceDetect(0);					// 语音检测
			data.setHumanDetect(0);					// 人形侦测
			data.setCryDetect(0);					// 哭声检测
			data.setHumanBodyInfrared(0);			// 人体红外
			data.setSmokeDetection(0);				// 烟雾检测
			data.setShadowDetection(0);				// 光影检测
			data.setHumanTrack(0);					// 人形追踪
			data.setFaceDetect(0);					// 人脸检测
			data.setTamperProof(0);					// 防拆检测
		}
		KLog.i("setAlarmClicked strDeviceId="+strDeviceId+"，channel="+channel);
		KLog.i("setAlarmClicked data="+new Gson().toJson(data));
		// This call shows no waiting dialog, and its callback hides none.
		IPCManager.setAlarm(strDeviceId,channel, data, new OnResponseListener<Void>() {
			@Override public void onResponse(long errorCode, Void obj) {
				KLog.i("onSetAlarmClicked onResult="+errorCode);
				// Reports key 0 and the requested bean whatever errorCode is; the long error code
				// is narrowed to int.
				if (mView != null) mView.onSetAlarmResult(channel,(int) errorCode, 0, data);
			}
		});
	}
	
	/** 获取指定通道的报警设置 */
	public void getAlarmClicked(String strDeviceID,int channel ) {
		if(mView !=null){
			// The dialog is hidden in the callback whether or not the read succeeded.
			mView.showNetDialog();
		}
		IPCManager.getAlarm(strDeviceID, channel, new OnResponseListener<AlarmBean>() {
			@Override public void onResponse(long errorCode, AlarmBean response) {
				KLog.i("getAlarmClicked deviceID="+strDeviceID+"，channel="+channel);
				KLog.i("getAlarmClicked errorCode="+errorCode+", response="+new Gson().toJson(response));
				if (mView != null) {
					mView.hideNetDialog();
					// The response is handed to the view without any check, along with the channel
					// it was read for.
					mView.onGetAlarmResult(channel, response);
				}
			}
		});
	}
	
	public void doSetAlarmClicked(String strDeviceId,int channel, int key, int value, int oldValue) {
		if (mView != null) mView.showNetDialog();
		// The two beans differ only in the chosen field. For example, key KEY_MOTION with value 1
		// and oldValue 0 gives motionDetect 1 in data and 0 in oldBean, and the other nine fields
		// stay at 500.
		final AlarmBean data = changeBean(key, value);
		final AlarmBean oldBean = changeBean(key, oldValue);
		
		KLog.i("onSetAlarmClicked key="+key+"， value="+value+", oldValue="+oldValue);
		KLog.i("onSetAlarmClicked data="+new Gson().toJson(data));

		IPCManager.setAlarm(strDeviceId, channel ,data, new OnResponseListener<Void>() {
			@Override public void onResponse(long errorCode, Void obj) {
				KLog.i("onSetAlarmClicked onResult="+errorCode);
				if (mView != null) {
					mView.hideNetDialog();
					// Code 0 sends data back; any other code sends oldBean, so the view receives
					// the value from before the change.
					mView.onSetAlarmResult(channel, (int) errorCode, key, errorCode == 0 ? data : oldBean);
				}
			}
		});
	}
	
	public void getLingerTime(String strDeviceId, int channel) {
		addDisposable(IPCManager.getLingerTime(strDeviceId, channel, (errorCode, result) -> {
			KLog.i("getLingerTime ret ="+errorCode + ", result ="+result);
			// The result goes to the view whatever errorCode is.
			if (mView != null)mView.updateGetBodyDuration(result);
		}));
	}
	
	public void setLingerTime(String deviceId, int channel ,int lingerTime) {
		if (mView != null) mView.showNetDialog();
		addDisposable(IPCManager.setLingerTime(deviceId, channel, lingerTime, (errorCode, result) -> {
			KLog.i("setLingerTime ret ="+errorCode + ", result ="+result + ", lingerTime="+lingerTime);
			if (mView != null) {
				mView.hideNetDialog();
				// Here too the dialog closes and the result is passed on whatever errorCode is.
				mView.setBodyDurationResult(result);
			}
		}));
	}
	
	
	// 按设置项编号只修改对应字段，其余字段为500
	private AlarmBean changeBean(int id, int value) {
		AlarmBean data = new AlarmBean(500, 500, 500, 500, 500, 500, 500, 500, 500, 500);
		
		// Only eight keys are mapped; the smoke and shadow fields can be set only through
		// setAlarmClicked.
		switch (id) {
		case IPCSecuritySettingActivity.KEY_MOTION:
			data.setMotionDetect(value);
			break;
		case IPCSecuritySettingActivity.KEY_BODY:
			data.setHumanBodyInfrared(value);
			break;
		case IPCSecuritySettingActivity.KEY_FACE:
			data.setFaceDetect(value);
			break;
		case IPCSecuritySettingActivity.KEY_HUMAN_DETECT:
			data.setHumanDetect(value);
			break;
		case IPCSecuritySettingActivity.KEY_HUMAN_TRACK:
			data.setHumanTrack(value);
			break;
		case IPCSecuritySettingActivity.KEY_VOICE:
			data.setVoiceDetect(value);
			break;
		case IPCSecuritySettingActivity.KEY_CRY:
			data.setCryDetect(value);
			break;
		case IPCSecuritySettingActivity.KEY_TAMPER:
			data.setTamperProof(value);
			break;
		// An unknown key returns a bean with all ten fields left at 500.
		default:
			break;
		}
		return data;
	}
}
