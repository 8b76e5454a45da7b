/*
 * Subtype of DeviceBaseBean that adds no fields or methods of its own.
 */
package com.symelio.stavix.module.home.bean;

import java.io.Serializable;

public class NormalDeviceDataBean extends DeviceBaseBean implements Serializable {
}
