// Replaces com.flyco.tablayout.listener.CustomTabEntity of FlycoTabLayout (not served): the title and the
// selected / unselected icons (0: none) of one CommonTabLayout tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
