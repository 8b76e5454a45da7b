package com.symelio.stavix.module.adddevice.apAdd.APAddBean;

/**
 * One Wi-Fi network: as the device lists them over UDP in AP mode (JSON), or as the phone sees
 * the network it is connected to. quality is kept as text, frequency in MHz.
 */
public class WiFiInfoBean {
    private String ssid;
    private String bssid;
    private String quality;
    private int frequency;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
}
