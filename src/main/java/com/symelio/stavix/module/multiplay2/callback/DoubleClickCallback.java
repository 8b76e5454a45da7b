/*
 * Listener told the position and device of a double-tapped item.
 */
package com.symelio.stavix.module.multiplay2.callback;

import com.symelio.stavix.module.home.bean.DeviceBaseBean;

public interface DoubleClickCallback {
    void onDoubleClick(int position, DeviceBaseBean userDeviceInfoBean);
}
