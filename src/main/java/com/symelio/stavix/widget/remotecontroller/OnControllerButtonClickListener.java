/*
 * Callbacks for a controller button press, one per mode, plus a continue-learn signal with no
 * argument.
 */
package com.symelio.stavix.widget.remotecontroller;

public interface OnControllerButtonClickListener {
    void onLearnModeClick(ControllerButton controllerButton);

    void onMatchModeClick(ControllerButton controllerButton);

    void onControlModeClick(ControllerButton controllerButton);

    void onContinueLearn();
}
