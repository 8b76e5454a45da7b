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
    Disposable userServeChange(String oldDevId, String newDevId,
                               OnResponseListener<Integer> listener);
    /**
     * These overloads differ by whether they take chNo and by int fIdx or long timestamp, so Java
     * picks one from the argument types. For example, getUserVideoUrl(sn, 1, 2, 3, l) binds chNo 1,
     * fIdx 2, recType 3. getUserVideoUrl(sn, 1, 2L, 3, l) binds chNo 1, timestamp 2, recType
     * 3.
     */
    Disposable getUserVideoUrl(String deviceId,
                               int chNo, int fIdx, int recType,
                               OnResponseListener<UserVideoUrlGetResponse> listener);
    Disposable getUserVideoUrl(String deviceId, int fIdx, int recType,
                               OnResponseListener<UserVideoUrlGetResponse> listener);
    Disposable getUserVideoUrl(String deviceId, int chNo, long timestamp, int recType,
                               OnResponseListener<UserVideoUrlGetResponse> listener);
    Disposable getUserVideoUrl(String deviceId, long timestamp, int recType,
                               OnResponseListener<UserVideoUrlGetResponse> listener);
    /**
     * chNo sits between deviceId and day. The next overload omits it and is otherwise
     * the same.
     */
    Disposable getUserVideoIdx(int recType, String deviceId, int chNo, String day,
                               long startTime, int getType, int getNum, int tz,
                               OnResponseListener<List<VideoIdx>> listener);
    Disposable getUserVideoIdx(int recType, String deviceId, String day,
                               long startTime, int getType, int getNum, int timeZone,
                               OnResponseListener<List<VideoIdx>> listener);
    /**
     * chNo sits between deviceId and startDay. The next overload omits it and is otherwise
     * the same.
     */
    Disposable getUserVideoDay(int page, int perPage, String deviceId,
                               int chNo, String startDay, int recType, int timeZone,
                               OnResponseListener<List<String>> listener);
    Disposable getUserVideoDay(int page, int perPage, String deviceId,
                               String startDay, int recType, int timeZone,
                               OnResponseListener<List<String>> listener);
    Disposable getUserCssCfg(String deviceId, OnResponseListener<List<DevCssCfg>> listener);
    Disposable getUserCssCfg(List<String> devices, OnResponseListener<List<DevCssCfg>> listener);
    Disposable getUserCssCfg(String deviceId, String clientId, long requestTime, String signKey,
                             OnResponseListener<List<DevCssCfg>> listener);
    Disposable getFaceVideoDate(String deviceId, int userId,
                                OnResponseListener<List<Videos>> listener);
    Disposable getFaceVideoOffset(String deviceId, int userId, String date, int sTime,
                                  OnResponseListener<Long> listener);
    Disposable delUserObject(List<DevInfo> devices, OnResponseListener<String> listener);

    /**
     * In every getUserShortVideo overload, timeStamp is a long and vidType an int.
     */
    Disposable getUserShortVideo(String deviceId, int chNo, long timeStamp, int vidType,
                                 OnResponseListener<UserGetShortVideoResponse> listener);

    /**
     * This adds clientId, requestTime and signKey after vidType.
     */
    Disposable getUserShortVideo(String deviceId, int chNo, long timeStamp, int vidType,
                                 String clientId, long requestTime, String signKey,
                                 OnResponseListener<UserGetShortVideoResponse> listener);

    /**
     * This is the only overload with no chNo argument.
     */
    Disposable getUserShortVideo(String deviceId, long timeStamp, int vidType,
                                 OnResponseListener<UserGetShortVideoResponse> listener);
}
