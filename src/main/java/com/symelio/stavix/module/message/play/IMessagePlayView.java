/*
 * Callbacks the presenter uses to return message pages, short-video lookups and finished downloads
 * to the play screen.
 */
package com.symelio.stavix.module.message.play;

import com.symelio.stavix.base.IBaseView;
import com.symelio.stavix.greendao.bean.VideoMessageBean;

import dalvevia.usergetshortvideo.UserGetShortVideoResponse;

import ralmedex.getmsg.MsgInfo;

import java.util.List;

public interface IMessagePlayView extends IBaseView {

    void getMsgResult(long time, List<MsgInfo> msgsList, int total);
    /**
     * Also receives download failures: null device id and response, zero timestamp, and the error
     * code as time.
     */
    void userGetShortVideoResult(String deviceId, long timestamp, long time, UserGetShortVideoResponse response);
    void cloudStartDataDecode(VideoMessageBean messageBean, int pos);
}
