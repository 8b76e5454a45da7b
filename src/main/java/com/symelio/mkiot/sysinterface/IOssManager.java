package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.bean.OnResponseListener;

import io.reactivex.disposables.Disposable;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.usergetshortvideo.UserGetShortVideoResponse;
import dalvevia.userobjectdel.DevInfo;
import dalvevia.uservideoidxget.VideoIdx;
import dalvevia.uservideourlget.UserVideoUrlGetResponse;

import java.util.List;

import jalrofen.facevideosdateget.Videos;

public interface IOssManager {
    IOssManager setAccessToken(String accessToken);
    Disposable userServeChange(String deviceSerialNo, String storageDays,
                               OnResponseListener<Integer> listener);
    /**
     * These overloads differ by parameter order and by int or long beginTime, so Java picks one
     * from the argument types. For example, getUserVideoUrl(sn, 1, 2, 3, l) binds beginTime 1,
     * duration 2, parent 3. getUserVideoUrl(sn, 1, 2L, 3, l) binds parent 1, beginTime 2, duration
     * 3.
     */
    Disposable getUserVideoUrl(String deviceSerialNo,
                               int beginTime, int duration, int parent,
                               OnResponseListener<UserVideoUrlGetResponse> listener);
    Disposable getUserVideoUrl(String deviceSerialNo, int beginTime, int duration,
                               OnResponseListener<UserVideoUrlGetResponse> listener);
    Disposable getUserVideoUrl(String deviceSerialNo, int parent, long beginTime, int duration,
                               OnResponseListener<UserVideoUrlGetResponse> listener);
    Disposable getUserVideoUrl(String deviceSerialNo, long beginTime, int duration,
                               OnResponseListener<UserVideoUrlGetResponse> listener);
    /**
     * multiType sits between deviceSerialNo and week. The next overload omits it and is otherwise
     * the same.
     */
    Disposable getUserVideoIdx(int parent, String deviceSerialNo, int multiType, String week,
                               long beginTime, int recordTime, int dayNum, int secondFlag,
                               OnResponseListener<List<VideoIdx>> listener);
    Disposable getUserVideoIdx(int parent, String deviceSerialNo, String week,
                               long beginTime, int recordTime, int dayNum, int secondFlag,
                               OnResponseListener<List<VideoIdx>> listener);
    /**
     * The two getUserVideoDay overloads put different ints first: this one has multiType then
     * limit, the one below has limit then flag. Moving a call between them needs reordering, not
     * just dropping an argument.
     */
    Disposable getUserVideoDay(int multiType, int limit, String deviceSerialNo,
                               int flag, String timeTag, int parent, int from_time,
                               OnResponseListener<List<String>> listener);
    Disposable getUserVideoDay(int limit, int flag, String deviceSerialNo,
                               String timeTag, int parent, int from_time,
                               OnResponseListener<List<String>> listener);
    Disposable getUserCssCfg(String deviceId, OnResponseListener<List<DevCssCfg>> listener);
    Disposable getUserCssCfg(List<String> devices, OnResponseListener<List<DevCssCfg>> listener);
    Disposable getUserCssCfg(String deviceId, String service_name, long int_value, String txt_value,
                             OnResponseListener<List<DevCssCfg>> listener);
    Disposable getFaceVideoDate(String deviceId, int trackId,
                                OnResponseListener<List<Videos>> listener);
    Disposable getFaceVideoOffset(String deviceId, int trackId, String videoUTCTime, int timeoffset,
                                  OnResponseListener<Long> listener);
    Disposable delUserObject(List<DevInfo> devices, OnResponseListener<String> listener);

    /**
     * In every getUserShortVideo overload, to_time is a long and from_time an int.
     */
    Disposable getUserShortVideo(String deviceSerialNo, int parent, long to_time, int from_time,
                                 OnResponseListener<UserGetShortVideoResponse> listener);

    /**
     * This adds cur, max_len and video_encrypt after from_time.
     */
    Disposable getUserShortVideo(String deviceSerialNo, int parent, long to_time, int from_time,
                                 String cur, long max_len, String video_encrypt,
                                 OnResponseListener<UserGetShortVideoResponse> listener);

    /**
     * This is the only overload with no parent argument.
     */
    Disposable getUserShortVideo(String deviceSerialNo, long to_time, int from_time,
                                 OnResponseListener<UserGetShortVideoResponse> listener);
}
