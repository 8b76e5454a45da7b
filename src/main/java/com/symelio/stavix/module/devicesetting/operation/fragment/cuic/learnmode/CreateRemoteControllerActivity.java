package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.learnmode;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.CONTROL_DEVICE_TYPE;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.ACRemoteControllerActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.NormalRemoteControllerActivity;
import com.symelio.stavix.widget.remotecontroller.CONTROLLER_MODE;

/**
 * Learn mode of a new remote: opens the remote of the chosen type with no match code, in
 * LEARN_PRE mode, so that each key is learnt from the user's own remote; the remote is named and
 * added from there (InTitleActivity). This screen closes itself.
 */
public class CreateRemoteControllerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String devId = getIntent().getStringExtra("DEVICE_ID");
        String subDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        String devName = getIntent().getStringExtra("DEVICE_NAME");
        int ownerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        CONTROL_DEVICE_TYPE type = (CONTROL_DEVICE_TYPE) getIntent().getSerializableExtra(CONTROL_DEVICE_TYPE.DEVICE_TYPE);
        if (type == CONTROL_DEVICE_TYPE.ARC) {
            ACRemoteControllerActivity.startACRemoteControllerActivity(this, CONTROLLER_MODE.LEARN_PRE, type, "", "",
                    devId, subDevId, devName, ownerType);
        } else {
            NormalRemoteControllerActivity.startNormalRemoteControllerActivity(this, CONTROLLER_MODE.LEARN_PRE,
                    type == null ? CONTROL_DEVICE_TYPE.ATV : type, "", "", devId, subDevId, devName, ownerType);
        }
        finish();
    }
}
