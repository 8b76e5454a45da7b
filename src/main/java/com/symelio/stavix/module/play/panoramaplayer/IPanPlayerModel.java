package com.symelio.stavix.module.play.panoramaplayer;

import com.symelio.stavix.module.play.base.BasePlayerModel;
import com.symelio.stavix.module.play.common.TfPlayTimeListener;

import io.reactivex.Observable;

/**
 *  全景加强  Player模块Model接口
 *
 *
 */

public interface IPanPlayerModel extends BasePlayerModel {

    /**
     * Playback rate for cloud recordings; doStartCloudBuffer also takes its own rate argument.
     */
    void setCloudRate(int rate);

    /**
     *  请求对讲
     * @param devid 设备Id
     * @return 成功与否
     */
    Observable<Integer> doStartTalk(String devid);

    /**
     *  停止对讲
     * @param devid 设备Id
     * @return 成功与否
     */
    Observable<Integer> doStopTalk(String devid);

    /**
     *  全景球机翻转
     * @param devid 设备Id
     * @param value 翻转值
     * @return 结果
     */
    Observable<Integer> doSetVideoFlip(String devid,int value);

    /**
     *  设置视频清晰度
     * @param devid 设备Id
     * @param value 清晰度值
     * @return 结果
     */
    Observable<Integer> doSetVideoQuality(String devid,int value);

    /**
     *  请求云录像
     * @param devId 设备Id
     * @param channel 通道
     * @param rate 播放速率
     * @param time 开始时间
     * @param playTime 播放时间回调
     * @return 结果
     */
    @Override
    Observable<Integer> doStartCloudBuffer(String devId, int channel, int rate, long time, TfPlayTimeListener playTime);

    /**
     * Counterpart of doStartCloudBuffer with no rate or start time; progress is reported through
     * playTime.
     */
    Observable<Integer> doStartVideoBuffer(String devId,int channel, TfPlayTimeListener playTime);

    /**
     *  停止云录像
     * @param devId 设备Id
     * @param streamid 流Id
     * @return 结果
     */
    @Override
    Observable<Integer> doStopCloudBuffer(String devId, int streamid);

    /**
     * Stops by device Id alone, whereas doStopCloudBuffer also needs the stream Id.
     */
    Observable<Integer> doStopVideoBuffer(String devId);
}
