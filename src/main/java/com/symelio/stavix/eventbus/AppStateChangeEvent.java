/*
 * Event carrying whether a connection succeeded, as a public field.
 */
package com.symelio.stavix.eventbus;

public class AppStateChangeEvent {
    public boolean mConnSuccess;
    public AppStateChangeEvent(boolean connSuccess) {
        mConnSuccess = connSuccess;
    }
}
