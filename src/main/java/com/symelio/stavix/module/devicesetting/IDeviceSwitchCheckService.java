/*
 * Callback contract that receives whether a switch check finished, along with the resulting switch
 * states.
 */
package com.symelio.stavix.module.devicesetting;

import java.util.ArrayList;

public interface IDeviceSwitchCheckService {
    void updateDoorBellData(boolean isFinish, ArrayList<Integer> switchList);
}
