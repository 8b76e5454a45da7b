/*
 * Every method except setAccessToken returns an RxJava Disposable and reports its result through
 * an OnResponseListener whose type parameter names what comes back: Void where only completion
 * matters, or a response type, list, Integer or String. setAccessToken returns an IUserManager, so
 * it can be chained ahead of any request. Several requests come as overloads that differ only in
 * how much is passed: one tag or a tag list, one user or many, one attribute or a list.
 */
package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.bean.OnResponseListener;

import io.reactivex.disposables.Disposable;

import jalnodor.HouseConf;

import iotpublic.captchaget.CaptchaGetResponse;
import iotpublic.uploadfeedback.Pics;

import melderel.userattrget.UserAttr;
import melderel.userattrset.Attr;
import melderel.userconfigget.UserConfigGetResponse;
import melderel.usergetcompanyproto.UserGetCompanyResponse;
import melderel.userrefreshtoken.UserRefreshTokenResponse;
import melderel.userreg.UserRegResponse;
import melderel.uservcodecheck.UserVcodeCheckResponse;

import java.io.File;
import java.util.List;

/**
 * Account requests: registration, password and phone changes, user attributes and settings,
 * uploads and feedback.
 */
public interface IUserManager {
    IUserManager setAccessToken(String accessToken);
    /**
     * This overload and the next two byte-array overloads take the content as bytes with its
     * declared size and md5; they differ only in carrying no tag, one tag or a tag list.
     */
    Disposable putObject(String fileId, String name, String md5, int size, byte[] data, OnResponseListener<String> listener);
    Disposable putObject(String fileId, String name, String tag, String md5, int size, byte[] data, OnResponseListener<String> listener);
    /**
     * This variant takes a File and a key instead of raw bytes, size and digest.
     */
    Disposable putObject(File file, String key, OnResponseListener<String> listener);
    /**
     * Here the size parameter is named data_len and the tags come as a list; the listener is still
     * typed String.
     */
    Disposable putObject(String fileId, String name, List<String> tagList, String md5, int data_len, byte[] data, OnResponseListener<String> listener);
    /**
     * This overload also carries captchaId; the next one has the same parameters without it.
     */
    Disposable doRegister(String userName, String vcode, String textPass, String captchaId, String deviceId, String lang, String timeZone, int timeOffset, String appVer, String osVer, String deviceModels, String uniquePhoneID, OnResponseListener<UserRegResponse> listener);
    Disposable doRegister(String userName, String vcode, String textPass, String deviceId, String lang, String timeZone, int timeOffset, String appVer, String osVer, String deviceModels, String uniquePhoneID, OnResponseListener<UserRegResponse> listener);
    Disposable getCaptcha(OnResponseListener<CaptchaGetResponse> listener);
    /**
     * Both the user name and the refresh token are passed; the listener receives a
     * UserRefreshTokenResponse.
     */
    Disposable refreshToken(String userName, String refreshToken, OnResponseListener<UserRefreshTokenResponse> listener);
    Disposable lostPassWord(String userName, String newPass, String vcode, OnResponseListener<Void> listener);
    Disposable phoneChange(String oldPhone, String oldVcode, String newPhone, String newVcode, OnResponseListener<Void> listener);
    Disposable languageChange(String lang, OnResponseListener<Void> listener);
    Disposable passWordChange(String password, OnResponseListener<Void> listener);
    /**
     * The id arrives boxed as an Integer.
     */
    Disposable getUserIdByName(String userName, OnResponseListener<Integer> listener);
    Disposable setUserConfig(String lang, String skinId, List<HouseConf> houses, OnResponseListener<Void> listener);
    Disposable getUserConfig(OnResponseListener<UserConfigGetResponse> listener);
    Disposable getUserAttr(int userId, OnResponseListener<List<UserAttr>> listener);
    /**
     * Both getUserAttr overloads report a List<UserAttr>, even when only one id is asked for.
     */
    Disposable getUserAttr(List<Integer> userIds, OnResponseListener<List<UserAttr>> listener);
    Disposable setUserAttr(int userId, Attr attr, OnResponseListener<Void> listener);
    Disposable getUserGetCompany(String clientCode, long reqTime, String signKey, int protoType, String protoLanguage, OnResponseListener<UserGetCompanyResponse> listener);
    /**
     * This is the list form of setUserAttr(int, Attr, ...) for the same user.
     */
    Disposable setUserAttr(int userId, List<Attr> attrs, OnResponseListener<Void> listener);
    /**
     * Longitude and latitude are ints, not floating-point degrees.
     */
    Disposable setUserAddress(int longitude, int latitude, String siteName, OnResponseListener<Void> listener);
    Disposable postFeedback(String contact, String feedback, List<Pics> pics, OnResponseListener<Void> listener);
    Disposable getCodeByWeb(String deviceId, String encryptData, OnResponseListener<Void> listener);
    /**
     * type is a plain int; the listener receives a UserVcodeCheckResponse.
     */
    Disposable checkUserVcode(String userName, String vcode, int type, OnResponseListener<UserVcodeCheckResponse> listener);
}
