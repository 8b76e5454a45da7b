package com.symelio.stavix.module.adddevice.scanandcreate.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtils {

    /**
     * The low byte becomes the first octet, so 0x0100A8C0 gives 192.168.0.1.
     */
    public static InetAddress intToInetAddress(int hostAddress) {
        byte[] addressBytes = { (byte)(0xff & hostAddress),
                (byte)(0xff & (hostAddress >> 8)),
                (byte)(0xff & (hostAddress >> 16)),
                (byte)(0xff & (hostAddress >> 24)) };

        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            // Four bytes is always a valid length for getByAddress, so this is never reached.
            throw new AssertionError();
        }
    }

    /**
     * convert InetAddress to int
     * @param inetAddr the IP address
     * @return int form of the IP address
     * @throws IllegalArgumentException if param inetAddr is not an ipv4 address
     */
    public static int inetAddressToInt(InetAddress inetAddr)
            throws IllegalArgumentException {
        byte [] addr = inetAddr.getAddress();
        return ((addr[3] & 0xff) << 24) | ((addr[2] & 0xff) << 16) |
                ((addr[1] & 0xff) << 8) | (addr[0] & 0xff);
    }

}
