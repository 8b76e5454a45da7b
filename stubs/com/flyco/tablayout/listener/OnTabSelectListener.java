// Replaces com.flyco.tablayout.listener.OnTabSelectListener of FlycoTabLayout (not served): told when a
// CommonTabLayout tab is tapped (onTabSelect for a new one, onTabReselect for the current one).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
