package com.symelio.stavix.module.devicesetting;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * A sub-device's timeout config, as the cloud sends it in SubDevConfig.getConfig(): a JSON object
 * with the command timeout, the position range (min..max) and the match tolerance (deviation).
 */
public class TimeOutCfg {
    private int timeout;
    private int min;
    private int max;
    private int deviation;

    /**
     * Parses the config text; an empty or unreadable text gives null.
     */
    public static TimeOutCfg parseString(String config) {
        if (config == null || config.trim().isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(config, TimeOutCfg.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public int getTimeout() {
        return timeout;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getDeviation() {
        return deviation;
    }
}
