package com.symelio.stavix.module.adddevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.symelio.stavix.module.adddevice.apAdd.APAddBean.UdpUtil;
import com.symelio.stavix.module.adddevice.scanandcreate.util.AddUtils;
import com.symelio.stavix.module.adddevice.scanandcreate.util.NET_TYPE;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The rules the add-device flow routes by: the network type read from a device's capability codes
 * (Wi-Fi wins from any position, AP devices go to hotspot setup) and the frame the phone sends to a
 * device on its hotspot.
 */
public class AddFlowRulesTest {

    @Test
    public void networkTypeFromCapabilityCodes() {
        assertEquals(NET_TYPE.WIFI, AddUtils.getNetType(Arrays.asList(1, 11)));
        assertEquals(NET_TYPE.RJ45, AddUtils.getNetType(Arrays.asList(1, 12)));
        assertEquals(NET_TYPE.WIFI_AP, AddUtils.getNetType(Collections.singletonList(12)));
        assertNull(AddUtils.getNetType(Collections.singletonList(2)));
        assertNull(AddUtils.getNetType(Collections.emptyList()));
        assertNull(AddUtils.getNetType(null));
    }

    @Test
    public void hotspotFrameIsMarkerActionLengthThenBody() {
        byte[] frame = UdpUtil.getUdpMessage("{}", (short) 1);
        assertArrayEquals(new byte[]{(byte) 0xC8, 0, 1, 0, 0, 0, 2, '{', '}'}, frame);
    }
}
