package com.symelio.stavix.eventbus;

/**
 * Event carrying the tab to switch to.
 */

public class UpdateTabSwitchEvent {

    /**
     * Set only by the constructor; there is no setter, so the value is fixed.
     */
    private int changeToTab = 0;


    /**
     * The tab index is stored unchecked; range checks fall to the receiver.
     */
    public UpdateTabSwitchEvent(int changeToTab) {
        this.changeToTab = changeToTab;
    }

    public int getChangeToTab() {
        return changeToTab;
    }




}
