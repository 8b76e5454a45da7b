package com.symelio.mkiot.bean;

/**
 * Called when the iot gateway has dropped this session because the account signed in elsewhere.
 */
public interface OnIotgwKickedOutListener {
    void onIotgwKickedOutChanged();
}
