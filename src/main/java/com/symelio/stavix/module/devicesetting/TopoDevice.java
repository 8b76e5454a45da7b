package com.symelio.stavix.module.devicesetting;

import java.util.Objects;

/**
 * One node of a hub's Zigbee topology, built from a neighbor-table entry: MAC and network address
 * (hex text), node type (0 = hub/coordinator), whether it listens when idle, and its RSSI.
 * Two entries with equal fields are the same device.
 */
public class TopoDevice {
    private final String macAddress;
    private final String networkAddress;
    private final int nodeType;
    private final int rxOnWhenIdle;
    private final int rssi;

    public TopoDevice(String macAddress, String networkAddress, int nodeType, int rxOnWhenIdle, int rssi) {
        this.macAddress = macAddress;
        this.networkAddress = networkAddress;
        this.nodeType = nodeType;
        this.rxOnWhenIdle = rxOnWhenIdle;
        this.rssi = rssi;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getNetworkAddress() {
        return networkAddress;
    }

    public int getNodeType() {
        return nodeType;
    }

    public int getRxOnWhenIdle() {
        return rxOnWhenIdle;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TopoDevice)) return false;
        TopoDevice that = (TopoDevice) o;
        return nodeType == that.nodeType && rxOnWhenIdle == that.rxOnWhenIdle && rssi == that.rssi
                && Objects.equals(macAddress, that.macAddress) && Objects.equals(networkAddress, that.networkAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(macAddress, networkAddress, nodeType, rxOnWhenIdle, rssi);
    }

    @Override
    public String toString() {
        return "TopoDevice{mac=" + macAddress + ", addr=" + networkAddress + ", type=" + nodeType
                + ", rxOnWhenIdle=" + rxOnWhenIdle + ", rssi=" + rssi + "}";
    }
}
