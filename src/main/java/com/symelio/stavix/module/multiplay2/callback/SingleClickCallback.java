/*
 * Listener told the position and device of a single-tapped item.
 */
package com.symelio.stavix.module.multiplay2.callback;

import com.symelio.stavix.module.home.bean.DeviceBaseBean;

public interface SingleClickCallback {
    void onSingleClick(int position, DeviceBaseBean userDeviceInfoBean);
}
