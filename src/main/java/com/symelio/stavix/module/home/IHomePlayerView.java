/*
 * View contract that starts and stops video buffering, each returning an Observable of Integer.
 */
package com.symelio.stavix.module.home;

import com.symelio.stavix.base.IBaseView;

import io.reactivex.Observable;

public interface IHomePlayerView extends IBaseView {
    Observable<Integer> doStartVideoBuffer(String str, int i);
    Observable<Integer> doStopVideoBuffer(String str);
}
